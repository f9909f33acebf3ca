/*
 * Shows the five com.dallavio tab screens as rows 1 to 5 via showTabs, numbered in the order the
 * classes are passed.
 */
package com.veldaza;

import android.os.Bundle;

/**
 * Lists the com.dallavio tabs.
 */
public class dallavioActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTabs(
				com.dallavio.Tab001Activity.class,
				com.dallavio.Tab002Activity.class,
				com.dallavio.Tab003Activity.class,
				com.dallavio.Tab004Activity.class,
				com.dallavio.Tab005Activity.class);
	}
}
