/*
 * Opens a numbered list of the eleven com.dalnobex tab screens through TabListActivity.showTabs,
 * which labels them 1 to 11.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.dalnobex tabs.
 */
public class MainActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Argument order sets the labels, so Tab010Activity is row 10 and Tab011Activity row 11.
		showTabs(
				com.dalnobex.Tab01Activity.class,
				com.dalnobex.Tab02Activity.class,
				com.dalnobex.Tab03Activity.class,
				com.dalnobex.Tab04Activity.class,
				com.dalnobex.Tab05Activity.class,
				com.dalnobex.Tab06Activity.class,
				com.dalnobex.Tab07Activity.class,
				com.dalnobex.Tab08Activity.class,
				com.dalnobex.Tab09Activity.class,
				com.dalnobex.Tab010Activity.class,
				com.dalnobex.Tab011Activity.class);
	}
}
