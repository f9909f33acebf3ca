/*
 * Checks Tab02Activity: the ad list becomes ViewPager pages with one dot each, and the pager
 * advances every three seconds, moving the focused dot. Each page opens ADActivity with its link
 * and title, the category words start their screens, and an empty ad list leaves no pages.
 */
package com.veldaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnobex.Tab02Activity;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTabTest extends ShopTestCase {

	private static final String[] TITLES = { "春季健康节", "血压计特惠", "感冒药专区" };

	private static int dotShown(View dot) {
		// The drawable resource the dot's background came from, which tells focused and normal
		// dots apart.
		return shadowOf(dot.getBackground()).getCreatedFromResId();
	}

	@Test
	public void adsBecomePagesAndDotsThatRotateAndOpenTheirLink() throws Exception {
		ActivityController<Tab02Activity> screen = Robolectric.buildActivity(Tab02Activity.class).setup();
		final Activity home = screen.get();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		final ViewGroup dots = (ViewGroup) home.findViewById(R.id.custom_space);
		// Ready only once three pages and three dots exist and the first page has its image, since
		// both fetches are asynchronous.
		waitUntil(() -> pager.getAdapter().getCount() == 3 && dots.getChildCount() == 3
				&& pager.getChildCount() > 0
				&& ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		assertEquals(0, pager.getCurrentItem());
		// Each 3000 ms of main-looper time advances one page and wraps from the last: 0, 1, 2, 0.
		for (int expected : new int[] { 1, 2, 0 }) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
			assertEquals(expected, pager.getCurrentItem());
			for (int i = 0; i < 3; i++) {
				assertEquals(i == expected ? R.drawable.dot_focused : R.drawable.dot_normal,
						dotShown(dots.getChildAt(i)));
			}
		}
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			Intent ad = shadowOf(home).getNextStartedActivity();
			assertEquals(ADActivity.class.getName(), screenOf(ad));
			String link = ad.getStringExtra("wangzhi");
			// The link's only digits are the ad number, so n picks the matching title without
			// assuming page order.
			int n = Integer.parseInt(link.replaceAll("\\D", ""));
			assertEquals("http://m.shop.example/ad/" + n + ".html", link);
			assertEquals(TITLES[n - 1], ad.getStringExtra("title"));
		}
		// After destroy the rotation stops, so three more seconds leave the pager on page 0.
		screen.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void categoryWordsStartTheirScreens() {
		Activity home = Robolectric.buildActivity(Tab02Activity.class).setup().get();
		assertEquals(huxiActivity.class.getName(), screenOf(startedBy(home, R.id.huxi)));
		assertEquals(dallavioActivity.class.getName(), screenOf(startedBy(home, R.id.gandan)));
		Intent list = startedBy(home, R.id.qx4);
		assertEquals(mainlistActivity.class.getName(), screenOf(list));
		// qx4 opens mainlistActivity with a fixed catid and a catname equal to its own label.
		assertEquals("783", list.getStringExtra("catid"));
		assertEquals("轮椅拐杖", list.getStringExtra("catname"));
		assertEquals("轮椅拐杖", ((TextView) home.findViewById(R.id.qx4)).getText().toString());
	}

	@Test
	public void emptyAdListLeavesNoPages() throws Exception {
		// An empty JSON array yields an adapter with no pages and no dots, without errors.
		HttpServer empty = serveEverywhere("[]");
		Activity home = Robolectric.buildActivity(Tab02Activity.class).setup().get();
		settle();
		empty.stop(0);
		assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.custom_space)).getChildCount());
	}
}
