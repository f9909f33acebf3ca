/*
 * Lists eight com.evdaro tab screens, numbered 1 to 8 by showTabs in the order passed; reordering
 * the arguments renumbers the rows.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.evdaro tabs.
 */
public class evdaroActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.evdaro.Tab001Activity.class,
				com.evdaro.Tab002Activity.class,
				com.evdaro.Tab003Activity.class,
				com.evdaro.Tab004Activity.class,
				com.evdaro.Tab005Activity.class,
				com.evdaro.Tab006Activity.class,
				com.evdaro.Tab007Activity.class,
				com.evdaro.Tab008Activity.class);
	}
}
