/*
 * Shows a fixed layout and does nothing else; this screen has no behaviour of its own.
 */
package com.dallavio;

import android.app.Activity;
import android.os.Bundle;

import com.veldaza.R;

public class Tab001Activity extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_5);
		
	}
}
