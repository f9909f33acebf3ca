/*
 * Shows eight com.melnezo tab screens as a numbered list through TabListActivity.showTabs;
 * argument order decides the numbers, so Tab001Activity is row 1 and Tab008Activity row 8.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.melnezo tabs.
 */
public class melnezoActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.melnezo.Tab001Activity.class,
				com.melnezo.Tab002Activity.class,
				com.melnezo.Tab003Activity.class,
				com.melnezo.Tab004Activity.class,
				com.melnezo.Tab005Activity.class,
				com.melnezo.Tab006Activity.class,
				com.melnezo.Tab007Activity.class,
				com.melnezo.Tab008Activity.class);
	}
}
