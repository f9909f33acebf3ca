/*
 * Drives catmainActivity, opengoodsActivity and goodlistActivity under Robolectric, with network
 * access routed through ShopTestCase. It checks the category rows, the extras handed to each grid,
 * price sorting and category switching, and what happens when no server answers. fromCatmain
 * builds the Intents the grid screens start with, so those tests also depend on catmain's extras.
 * select and the main-looper idles let listeners and posted results land before each assert.
 */
package com.veldaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CategoryGridTest extends ShopTestCase {

	/**
	 * Builds category maps in catmain's shape from alternating name and id arguments; an odd
	 * argument count throws ArrayIndexOutOfBoundsException.
	 */
	private static ArrayList<Map<String, String>> categories(String... nameIdPairs) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < nameIdPairs.length; i += 2) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("catname", nameIdPairs[i]);
			map.put("catid", nameIdPairs[i + 1]);
			list.add(map);
		}
		return list;
	}

	/**
	 * The four top categories in server order; List and HashMap equality let them match the
	 * mapList extras.
	 */
	private static final ArrayList<Map<String, String>> TOP = categories("保健品", "20", "成人用品", "21",
			"医疗器械", "22", "药品", "23");

	/**
	 * The flattened rows catmain shows, each top category followed by its children; indexOf here
	 * picks the row to tap, so the order must match the screen.
	 */
	private static final String[] CATEGORIES = { "保健品", "维生素", "男人滋补", "女性保健", "成人用品", "安全套", "女性用品",
			"医疗器械", "血压计类", "血糖用品", "药品", "感冒", "皮肤", "呼吸" };

	private catmainActivity catmain;

	/** Starts catmainActivity and taps the entry of that category. */
	private Intent fromCatmain(String category) {
		// Kept in a field so the caller can read catmain's rows after the tap.
		catmain = Robolectric.buildActivity(catmainActivity.class).setup().get();
		StartTest.entries(catmain).getChildAt(Arrays.asList(CATEGORIES).indexOf(category)).performClick();
		// Returns the Intent the click passed to startActivity; Robolectric records it without
		// starting the target.
		return shadowOf(catmain).getNextStartedActivity();
	}

	@Test
	public void catmainListsTheCategoriesAndHandsThemOnToTheGrids() {
		Intent top = fromCatmain("医疗器械");
		ViewGroup entries = StartTest.entries(catmain);
		String[] labels = new String[entries.getChildCount()];
		for (int i = 0; i < labels.length; i++) {
			// trim drops the four-space child indent so labels compare with CATEGORIES.
			labels[i] = ((TextView) entries.getChildAt(i)).getText().toString().trim();
		}
		assertArrayEquals(CATEGORIES, labels);
		assertEquals(opengoodsActivity.class.getName(), screenOf(top));
		assertEquals("医疗器械", top.getStringExtra("catname"));
		assertEquals("22", top.getStringExtra("catid"));
		assertEquals(TOP, top.getSerializableExtra("mapList"));

		Intent child = fromCatmain("血糖用品");
		assertEquals(goodlistActivity.class.getName(), screenOf(child));
		assertEquals("血糖用品", child.getStringExtra("catname"));
		assertEquals("778", child.getStringExtra("catid"));
		assertEquals("医疗器械", child.getStringExtra("catname1"));
		assertEquals("22", child.getStringExtra("catid1"));
		assertEquals(TOP, child.getSerializableExtra("mapList1"));
		// mapList2 holds only the children of the tapped row's parent, in server order.
		assertEquals(categories("血压计类", "779", "血糖用品", "778"), child.getSerializableExtra("mapList2"));
	}

	@Test
	public void catmainWithNoServerListsNothing() throws Exception {
		// With no server reachable every fetch fails, so catmain shows no rows instead of
		// throwing.
		proxyToNothing();
		assertEquals(0, StartTest.entries(Robolectric.buildActivity(catmainActivity.class).setup().get()).getChildCount());
	}

	private static String[] titles(Activity screen) {
		return titles((GridView) screen.findViewById(R.id.lve));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// Idling runs the selection listener before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opengoodsShowsTheCategoryByPriceResortsAndSwitchesCategory() {
		CarDB cart = new CarDB();
		// Stored before the screen starts, so the badge reads 2 after setup.
		cart.add_goods_count("2", RuntimeEnvironment.getApplication());
		ActivityController<opengoodsActivity> controller = Robolectric.buildActivity(opengoodsActivity.class,
				fromCatmain("医疗器械")).setup();
		opengoodsActivity screen = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("医疗器械", text(screen, R.id.catname));
		// The default order is ascending price; spin_sort position 1 gives the exact reverse, and
		// positions 2 and 3 give other fixed orders.
		assertArrayEquals(new String[] { "感冒灵颗粒", "止咳糖浆", "血糖试纸", "电子血压计" }, titles(screen));
		assertEquals("2", text(screen, R.id.caramount2));

		select(screen, R.id.spin_sort, 1);
		assertArrayEquals(new String[] { "电子血压计", "血糖试纸", "止咳糖浆", "感冒灵颗粒" }, titles(screen));
		select(screen, R.id.spin_sort, 2);
		assertArrayEquals(new String[] { "感冒灵颗粒", "电子血压计", "血糖试纸", "止咳糖浆" }, titles(screen));
		select(screen, R.id.spin_sort, 3);
		assertArrayEquals(new String[] { "感冒灵颗粒", "电子血压计", "止咳糖浆", "血糖试纸" }, titles(screen));

		// Position 0 switches to the first top category, renaming the screen and reloading its
		// goods.
		select(screen, R.id.spin_classification, 0);
		assertEquals("保健品", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "维生素C片", "复合维生素", "鱼油软胶囊" }, titles(screen));

		GridView grid = (GridView) screen.findViewById(R.id.lve);
		grid.performItemClick(null, 0, 0);
		assertShowsGood(screen, "itemid", "1", "title", "维生素C片", "username", "vitashop",
				"wangzhi", "http://m.shop.example/item/1.html", "chajia", "10.00元");

		// A further 3 is stored through the screen's own Context; pause and resume let the badge
		// re-read it: 2 + 3 = 5.
		cart.add_goods_count("3", screen);
		controller.pause().resume();
		assertEquals("5", text(screen, R.id.caramount2));
		assertEquals(yongyaoActivity.class.getName(), screenOf(startedBy(screen, R.id.caramount2)));
		assertEquals(SearchActivity.class.getName(), screenOf(startedBy(screen, R.id.sousuo)));
		screen.findViewById(R.id.back).performClick();
		// back finishes this screen rather than starting another.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void goodlistFollowsTheTopAndChildCategories() throws Exception {
		// The Intent from tapping a child row starts goodlistActivity directly with both levels'
		// extras.
		goodlistActivity screen = Robolectric.buildActivity(goodlistActivity.class, fromCatmain("维生素")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("维生素", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "维生素C片", "复合维生素" }, titles(screen));
		Map<String, String> row = row((GridView) screen.findViewById(R.id.lve), 0);
		assertEquals("128人关注", row.get("dingdan"));
		assertEquals("维康药房", row.get("truename"));
		select(screen, R.id.spin_sort, 1);
		assertArrayEquals(new String[] { "复合维生素", "维生素C片" }, titles(screen));

		// Top position 2 refills spin_classification2 with that top's two children and loads the
		// first of them.
		select(screen, R.id.spin_classification, 2);
		Spinner children = (Spinner) screen.findViewById(R.id.spin_classification2);
		assertEquals(2, children.getAdapter().getCount());
		assertEquals("血压计类", children.getAdapter().getItem(0));
		assertEquals("血压计类", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "电子血压计" }, titles(screen));

		select(screen, R.id.spin_classification2, 1);
		assertEquals("血糖用品", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "血糖试纸" }, titles(screen));

		// With no server, switching still shows the new name, taken from the category list, while
		// its goods come back empty.
		proxyToNothing();
		select(screen, R.id.spin_classification, 3);
		assertEquals("药品", text(screen, R.id.catname));
		assertEquals(0, titles(screen).length);
	}

	@Test
	public void goodlistSortsManyGoodsThatSharePrices() throws Exception {
		// One digit per good: 32 goods sharing only the prices 0, 1 and 2, so the sort must cope
		// with many ties.
		String prices = "01102121111110012002221222120211";
		StringBuilder goods = new StringBuilder("{\"goodslist\":[");
		for (int i = 0; i < prices.length(); i++) {
			goods.append(i == 0 ? "{" : ",{");
			for (String key : new String[] { "catname", "catid", "title", "itemid", "thumb", "linkurl", "gongxiao",
					"username", "hits", "orders", "wangzhi", "dingdan", "truename", "chajia" }) {
				// Every other field is the good's index, so the goods differ in everything but
				// price.
				goods.append('"').append(key).append("\":\"").append(i).append("\",");
			}
			goods.append("\"price\":\"").append(prices.charAt(i)).append("\"}");
		}
		HttpServer shop = serveEverywhere(goods.append("]}").toString());
		Intent intent = new Intent().putExtra("catname", "0").putExtra("catid", "0").putExtra("catname1", "0")
				.putExtra("mapList1", categories("0", "0")).putExtra("mapList2", categories("0", "0"));
		goodlistActivity screen = Robolectric.buildActivity(goodlistActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		shop.stop(0);
		GridView grid = (GridView) screen.findViewById(R.id.lve);
		// All 32 goods reach the grid; none is dropped for sharing a price.
		assertEquals(prices.length(), grid.getCount());
		for (int i = 1; i < prices.length(); i++) {
			// Prices compare as strings, which for single digits matches numeric order.
			assertTrue(row(grid, i - 1).get("price").compareTo(row(grid, i).get("price")) <= 0);
		}
	}
}
