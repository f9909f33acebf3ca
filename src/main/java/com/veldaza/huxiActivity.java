/*
 * Lists eight com.obdetix tab screens, numbered 1 to 8 by showTabs in the order passed; reordering
 * the arguments renumbers the rows.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.obdetix tabs.
 */
public class huxiActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.obdetix.Tab001Activity.class,
				com.obdetix.Tab002Activity.class,
				com.obdetix.Tab003Activity.class,
				com.obdetix.Tab004Activity.class,
				com.obdetix.Tab005Activity.class,
				com.obdetix.Tab006Activity.class,
				com.obdetix.Tab007Activity.class,
				com.obdetix.Tab008Activity.class);
	}
}
