/*
 * Shows the layout_5 layout when created and does nothing else.
 */
package com.melrirex;

import android.app.Activity;
import android.os.Bundle;

import com.veldaza.R;

public class Tab001Activity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_5);	
	}

}
