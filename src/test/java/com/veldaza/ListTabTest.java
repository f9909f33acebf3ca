/*
 * Drives several tab screens under Robolectric against the shop server that ShopTestCase starts
 * before each test. It checks what their lists show and what a tapped row starts. Lists fill from
 * background requests, so every check first runs waitUntil until the adapter holds the expected
 * row count. listOf, loaded and row pull the ListView and its Bean items out of a built activity.
 * The last test builds and destroys every tab activity that declares an mQueue field, then waits
 * until no Volley dispatcher thread is left beyond those alive beforehand.
 */
package com.veldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.example.volley.entity.Bean;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ListTabTest extends ShopTestCase {

	private static ListView listOf(Activity tab) {
		return (ListView) tab.findViewById(R.id.volley_listview);
	}

	private static ListView loaded(Class<? extends Activity> screen) throws Exception {
		final ListView list = listOf(Robolectric.buildActivity(screen).setup().get());
		// Waits for exactly three rows, so a feed of any other length fails by timing out after 10
		// s rather than by an assertion.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		return list;
	}

	private static Bean row(ListView list, int position) {
		return (Bean) list.getAdapter().getItem(position);
	}

	@Test
	public void listTabShowsItsFeedAndHandsOnTheTappedRow() throws Exception {
		ListView list = loaded(com.belrezo.Tab002Activity.class);
		assertEquals("皮炎平软膏", row(list, 0).getName());
		assertEquals("鱼油软胶囊", row(list, 1).getName());
		// chajia is the gap between price2 and price, computed by the server when it loads its
		// data, so it follows from the row's two prices.
		assertEquals("2.10", row(list, 0).getchajia());
		// Passing a null view with position 1 and id 1 picks the second row; assertShowsGood then
		// checks the extras of the intent that the tap started.
		list.performItemClick(null, 1, 1);
		assertShowsGood((Activity) list.getContext(), "itemid", "3", "title", "鱼油软胶囊", "username", "healthhome",
				"chajia", "32.00", "wangzhi", "http://m.shop.example/item/3.html");
	}

	@Test
	public void rankingTabListsByOrdersWithRankAndHandsOnTheTappedRow() throws Exception {
		final ListView list = listOf(Robolectric.buildActivity(com.quaroren.Tab02Activity.class).setup().get());
		// Waits for four rows, not three, so loaded can't be reused here.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		String[] titles = { "电子血压计", "维生素Ｃ片", "复合维生素", "鱼油软胶囊" };
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], row(list, i).getName());
			// Ranks run 1 to 4 down the list because the server sorts the ranking feed by orders,
			// highest first, and numbers the rows from 1.
			assertEquals(String.valueOf(i + 1), row(list, i).getnum());
		}
		// Builds the second row's view directly, to check that the rank reaches the num TextView
		// and not only the Bean.
		TextView num = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.num);
		assertEquals("2", num.getText().toString());
		list.performItemClick(null, 0, 0);
		assertShowsGood((Activity) list.getContext(), "itemid", "4", "chajia", "69.00");
	}

	@Test
	public void backTwiceWithinTwoSecondsClearsTheCartAndCloses() throws Exception {
		Activity tab = Robolectric.buildActivity(com.dalnobex.Tab03Activity.class).setup().get();
		// Puts one good in the cart, so the test can see that the first back press keeps it and
		// the second one clears it.
		new CarDB().add_goods("12", tab);
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(tab.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
		// The first press only warns: the stored list still holds the added good.
		assertEquals("0|12", new CarDB().getGoodsIdList(tab));
		// Pressed again at once, well inside the two-second window.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(tab.isFinishing());
		assertFalse(tab.getSharedPreferences("test", Context.MODE_PRIVATE).contains("id"));
	}

	@Test
	public void withNoServerTheListStaysEmpty() throws Exception {
		// Must run before the screen is built, so its request goes to a closed port and fails.
		proxyToNothing();
		ListView list = listOf(Robolectric.buildActivity(com.belrezo.Tab002Activity.class).setup().get());
		// Uses settle rather than waitUntil because there is no condition to wait for, only about
		// a second for the failure to arrive and be handled.
		settle();
		// A failed request leaves the adapter unset, not set and empty.
		assertNull(list.getAdapter());
	}

	/**
	 * Picks the Volley dispatcher threads, by type, out of every live thread in the JVM.
	 */
	private static Set<Thread> requestThreads() {
		Set<Thread> threads = new HashSet<>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
				threads.add(thread);
			}
		}
		return threads;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void closedListTabsLeaveNoRequestThreads() throws Exception {
		// Dispatcher threads that earlier tests left alive are recorded first, so only threads
		// started by these tabs can fail the final wait.
		final Set<Thread> before = requestThreads();
		int tabs = 0;
		// Walks the compiled classes under target/classes/com relative to the working directory; a
		// package folder without matching Tab classes adds nothing.
		for (File dir : new File("target/classes/com").listFiles()) {
			for (String name : dir.list()) {
				if (name.matches("Tab\\d+Activity\\.class")) {
					Class<?> tab = Class.forName("com." + dir.getName() + "." + name.replace(".class", ""));
					try {
						// getDeclaredField ignores inherited fields, so only tabs that declare
						// mQueue themselves are built.
						tab.getDeclaredField("mQueue");
					} catch (NoSuchFieldException e) {
						continue;
					}
					// Runs setup and then destroy, so any queue a tab started must be gone after
					// its onDestroy for the final wait to pass.
					Robolectric.buildActivity((Class<Activity>) tab).setup().destroy();
					tabs++;
				}
			}
		}
		// Pins the number of queue-owning tabs at 72, so adding or removing one of them means
		// changing this count.
		assertEquals(72, tabs);
		// Passes once every current dispatcher thread was already alive before; otherwise it fails
		// after 10 s.
		waitUntil(() -> before.containsAll(requestThreads()));
	}
}
