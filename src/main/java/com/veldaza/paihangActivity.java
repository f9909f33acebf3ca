/*
 * Shows the eleven com.quaroren tab screens as rows numbered 1 to 11 through showTabs.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.quaroren tabs.
 */
public class paihangActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Labels follow position, so Tab010Activity and Tab011Activity appear as 10 and 11, after
		// Tab09Activity.
		showTabs(
				com.quaroren.Tab01Activity.class,
				com.quaroren.Tab02Activity.class,
				com.quaroren.Tab03Activity.class,
				com.quaroren.Tab04Activity.class,
				com.quaroren.Tab05Activity.class,
				com.quaroren.Tab06Activity.class,
				com.quaroren.Tab07Activity.class,
				com.quaroren.Tab08Activity.class,
				com.quaroren.Tab09Activity.class,
				com.quaroren.Tab010Activity.class,
				com.quaroren.Tab011Activity.class);
	}
}
