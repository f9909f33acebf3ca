/*
 * Shows a fixed screen by inflating one layout in onCreate, with no data loading or input
 * handling.
 */
package com.evdaro;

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
