/*
 * Shows eight com.melrirex tab screens as a numbered list through TabListActivity.showTabs;
 * argument order decides the numbers, so Tab001Activity is row 1 and Tab008Activity row 8.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.melrirex tabs.
 */
public class melrirexActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.melrirex.Tab001Activity.class,
				com.melrirex.Tab002Activity.class,
				com.melrirex.Tab003Activity.class,
				com.melrirex.Tab004Activity.class,
				com.melrirex.Tab005Activity.class,
				com.melrirex.Tab006Activity.class,
				com.melrirex.Tab007Activity.class,
				com.melrirex.Tab008Activity.class);
	}
}
