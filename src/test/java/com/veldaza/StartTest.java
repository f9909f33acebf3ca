/*
 * Checks screens that need no server: a static tab's layout, the launcher's entries, and the
 * screens that those entries and a category screen start. entries takes the first child of the
 * content frame as the screen's own root view. pick builds a screen, clicks the child at an index
 * and returns the class name of the intent that the click started.
 */
package com.veldaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static ViewGroup entries(Activity activity) {
		// The content frame's first child is the root of the layout the screen set.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Clicks the entry at index and returns the screen it started. */
	private static String pick(Class<? extends Activity> screen, int index) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		entries(activity).getChildAt(index).performClick();
		return ShopTestCase.screenOf(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void staticTabShowsLayout5() {
		Activity tab = Robolectric.buildActivity(com.belrezo.Tab001Activity.class).setup().get();
		View shown = entries(tab);
		View layout5 = LayoutInflater.from(tab).inflate(R.layout.layout_5, null);
		// Compares classes only, because the freshly inflated layout is a separate instance.
		assertEquals(layout5.getClass(), shown.getClass());
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) shown).getOrientation());
		// The tab shows an empty vertical LinearLayout.
		assertEquals(0, ((ViewGroup) shown).getChildCount());
	}

	@Test
	public void launcherListsTheMainScreensAndStartsThem() {
		Activity index = Robolectric.buildActivity(indexActivity.class).setup().get();
		ViewGroup list = entries(index);
		assertEquals(5, list.getChildCount());
		for (int i = 0; i < 5; i++) {
			// Entry texts must match Constant.ConValue.mTextviewArray, in order.
			assertEquals(Constant.ConValue.mTextviewArray[i], ((TextView) list.getChildAt(i)).getText().toString());
		}
		// Each pick builds a fresh launcher, so index 4 and index 0 are checked independently of
		// each other.
		assertEquals(MyInfoFragment.class.getName(), pick(indexActivity.class, 4));
		assertEquals(MainActivity.class.getName(), pick(indexActivity.class, 0));
	}

	@Test
	public void categoryScreenStartsThePickedTab() {
		assertEquals(com.belrezo.Tab002Activity.class.getName(), pick(pifuActivity.class, 1));
	}
}
