/*
 * Builds a plain vertical list of clickable TextViews in code and makes it the activity's whole
 * content; subclasses call one of the show methods from onCreate. showTabs turns classes into
 * numeric labels, the class overload of showEntries turns classes into explicit Intents, and the
 * Intent overload draws the rows.
 */
package com.veldaza;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen that lists entries, each with the Intent it starts, and starts the one picked. Screens
 * are started with startActivity, each on its own.
 */
public abstract class TabListActivity extends Activity {

	/**
	 * labels, icons and screens are parallel; icons may be null.
	 */
	protected void showEntries(String[] labels, int[] icons, Class<?>[] screens) {
		// Each Intent targets an app class, with this activity as the Context.
		Intent[] intents = new Intent[screens.length];
		for (int i = 0; i < screens.length; i++) {
			intents[i] = new Intent(this, screens[i]);
		}
		showEntries(labels, icons, intents);
	}

	/**
	 * labels, icons and intents are parallel; icons may be null.
	 */
	protected void showEntries(String[] labels, int[] icons, Intent[] intents) {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// The row count follows intents.length, so labels or icons shorter than intents throw
		// ArrayIndexOutOfBoundsException, longer ones are ignored, and an empty array gives an
		// empty screen.
		for (int i = 0; i < intents.length; i++) {
			// Held in a final local so each row's listener keeps its own Intent.
			final Intent intent = intents[i];
			TextView entry = new TextView(this);
			entry.setText(labels[i]);
			entry.setTextSize(18);
			entry.setPadding(24, 24, 24, 24);
			if (icons != null) {
				// icons[i] is a drawable resource id drawn left of the text; the zeros leave the
				// other sides empty.
				entry.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
				entry.setCompoundDrawablePadding(16);
			}
			entry.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					startActivity(intent);
				}
			});
			list.addView(entry);
		}
		// Calling a show method again replaces the whole list.
		setContentView(list);
	}

	/**
	 * Lists the tabs in order, each labelled by its number.
	 */
	protected void showTabs(Class<?>... tabs) {
		String[] labels = new String[tabs.length];
		for (int i = 0; i < tabs.length; i++) {
			// Labels are one-based, so the first tab reads "1".
			labels[i] = String.valueOf(i + 1);
		}
		showEntries(labels, null, tabs);
	}
}
