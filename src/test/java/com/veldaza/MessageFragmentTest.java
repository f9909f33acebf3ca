/*
 * Hosts MessageFragment in a bare FragmentActivity and checks the offer grid it loads from the
 * shop server for a category. It also checks the thumbnail sizing, the screen a tap starts, and
 * the order of offers when location settings are stored. offersOf builds a fresh host on each call
 * and keeps it in the host field, which the tests then use for the display width and for started
 * intents.
 */
package com.veldaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalranix.slidefragment.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageFragmentTest extends ShopTestCase {

	private FragmentActivity host;

	private GridView offersOf(String cid, final int expected) throws Exception {
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MessageFragment fragment = MessageFragment.newInstance(cid);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// A one-element array lets the lambda store the grid it finds, because locals captured by
		// a lambda must be effectively final.
		final GridView[] grid = new GridView[1];
		waitUntil(() -> {
			// Looked up on every pass, because the fragment's view may not exist until the looper
			// has run the commit.
			grid[0] = (GridView) host.findViewById(R.id.ggv);
			return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() == expected;
		});
		return grid[0];
	}

	@Test
	public void showsTheOffersOfItsCategoryAndOpensTheTappedOne() throws Exception {
		GridView grid = offersOf("22", 4);
		assertArrayEquals(new String[] { "血糖试纸", "感冒灵颗粒", "止咳糖浆", "电子血压计" }, titles(grid));
		final ImageView thumb = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.img);
		int width = host.getWindowManager().getDefaultDisplay().getWidth();
		// The thumbnail is 27% of the display width, rounded up; for example, a 480 px display
		// gives ceil(129.6) = 130.
		assertEquals((int) Math.ceil(width * 0.27), thumb.getLayoutParams().width);
		waitUntil(() -> thumb.getDrawable() != null);
		grid.performItemClick(null, 1, 1);
		assertShowsGood(host, "itemid", "6", "title", "感冒灵颗粒", "username", "drugstore");
	}

	@Test
	public void withLbsOnTheNearbyOffersComeNearestFirst() throws Exception {
		// With lbs set to 1 and a position stored, the expected two titles are the server's nearby
		// offers: shops within 50 km, nearest first.
		RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
				.putString("lbs", "1").putString("mLongitude", "116.40").putString("mLatitude", "39.90").commit();
		assertArrayEquals(new String[] { "电子血压计", "血糖试纸" }, titles(offersOf("22", 2)));
	}
}
