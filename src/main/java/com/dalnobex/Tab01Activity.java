/*
 * Screen that only inflates layout_5 when created, with no data or key handling.
 */
package com.dalnobex;

import android.app.Activity;
import android.os.Bundle;

import com.veldaza.R;

public class Tab01Activity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	setContentView(R.layout.layout_5);
	}
}
