/*
 * Shows a fixed screen: onCreate only inflates layout_5, with no data loading or listeners.
 */
package com.melnezo;

import android.app.Activity;
import android.os.Bundle;

import com.veldaza.R;

public class Tab001Activity extends Activity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_5);
	}
	
	

}
