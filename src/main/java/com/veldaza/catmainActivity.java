/*
 * Fetches the top categories with parent id "0", then fetches the children of each, and flattens
 * both levels into one list where children follow their parent. Labels and Intents grow in two
 * parallel lists handed to TabListActivity.showEntries.
 */
package com.veldaza;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Map;

/**
 * The categories: each top category, then its children. A top category opens opengoodsActivity,
 * a child goodlistActivity, each with the extras that screen reads. When the fetch fails the
 * list is empty.
 */
public class catmainActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The categories are fetched on the UI thread, as the two grid screens do.
		if (Build.VERSION.SDK_INT > 9) {
			// permitAll lifts StrictMode's ban on network calls from the main thread, which would
			// otherwise stop the fetches below.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		}
		// ArrayList copies are Serializable, as putExtra needs; this one object goes as mapList to
		// every top Intent and as mapList1 to every child Intent.
		ArrayList<Map<String, String>> tops = new ArrayList<Map<String, String>>(
				goodlistActivity.getClassificationSpinner("0"));
		ArrayList<String> labels = new ArrayList<String>();
		ArrayList<Intent> intents = new ArrayList<Intent>();
		for (Map<String, String> top : tops) {
			labels.add(top.get("catname"));
			intents.add(new Intent(this, opengoodsActivity.class).putExtra("catname", top.get("catname"))
					.putExtra("catid", top.get("catid")).putExtra("mapList", tops));
			// One request per top category, so n tops make n + 1 fetches in all.
			ArrayList<Map<String, String>> children = new ArrayList<Map<String, String>>(
					goodlistActivity.getClassificationSpinner(top.get("catid")));
			for (Map<String, String> child : children) {
				// Four leading spaces mark a child, e.g. tops A and B with child a1 under A give
				// rows A, "    a1", B.
				labels.add("    " + child.get("catname"));
				// A child Intent carries its own name and id, its parent's under the 1 suffix, the
				// top list, and as mapList2 its siblings under that parent.
				intents.add(new Intent(this, goodlistActivity.class).putExtra("catname", child.get("catname"))
						.putExtra("catid", child.get("catid")).putExtra("catname1", top.get("catname"))
						.putExtra("catid1", top.get("catid")).putExtra("mapList1", tops)
						.putExtra("mapList2", children));
			}
		}
		showEntries(labels.toArray(new String[0]), null, intents.toArray(new Intent[0]));
	}
}
