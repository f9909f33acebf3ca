/*
 * Displays the layout_5 view and does nothing else; no data is loaded or handled here.
 */
package com.quaroren;

import android.app.Activity;
import android.os.Bundle;

import com.veldaza.R;

public class Tab01Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_5);
	}
}
