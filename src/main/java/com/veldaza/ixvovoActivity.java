/*
 * Lists eight com.ixvovo tab screens, numbered 1 to 8 by showTabs in the order passed; reordering
 * the arguments renumbers the rows.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.ixvovo tabs.
 */
public class ixvovoActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.ixvovo.Tab001Activity.class,
				com.ixvovo.Tab002Activity.class,
				com.ixvovo.Tab003Activity.class,
				com.ixvovo.Tab004Activity.class,
				com.ixvovo.Tab005Activity.class,
				com.ixvovo.Tab006Activity.class,
				com.ixvovo.Tab007Activity.class,
				com.ixvovo.Tab008Activity.class);
	}
}
