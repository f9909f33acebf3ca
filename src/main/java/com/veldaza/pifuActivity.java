/*
 * Lists eight com.belrezo tab screens, numbered 1 to 8 by showTabs in the order passed; reordering
 * the arguments renumbers the rows.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.belrezo tabs.
 */
public class pifuActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.belrezo.Tab001Activity.class,
				com.belrezo.Tab002Activity.class,
				com.belrezo.Tab003Activity.class,
				com.belrezo.Tab004Activity.class,
				com.belrezo.Tab005Activity.class,
				com.belrezo.Tab006Activity.class,
				com.belrezo.Tab007Activity.class,
				com.belrezo.Tab008Activity.class);
	}
}
