/*
 * Shows eight com.dorlelor tab screens as a numbered list through TabListActivity.showTabs;
 * argument order decides the numbers, so Tab001Activity is row 1 and Tab008Activity row 8.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.dorlelor tabs.
 */
public class dorlelorActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.dorlelor.Tab001Activity.class,
				com.dorlelor.Tab002Activity.class,
				com.dorlelor.Tab003Activity.class,
				com.dorlelor.Tab004Activity.class,
				com.dorlelor.Tab005Activity.class,
				com.dorlelor.Tab006Activity.class,
				com.dorlelor.Tab007Activity.class,
				com.dorlelor.Tab008Activity.class);
	}
}
