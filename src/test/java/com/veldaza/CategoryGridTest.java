package com.veldaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CategoryGridTest extends ShopTestCase {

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

	private static final ArrayList<Map<String, String>> TOP = categories("保健品", "20", "成人用品", "21",
			"医疗器械", "22", "药品", "23");

	private static String[] titles(Activity screen) {
		return titles((GridView) screen.findViewById(R.id.lve));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String startedBy(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opengoodsShowsTheCategoryByPriceResortsAndSwitchesCategory() {
		CarDB cart = new CarDB();
		cart.add_goods_count("2", RuntimeEnvironment.getApplication());
		Intent intent = new Intent().putExtra("catname", "医疗器械").putExtra("catid", "22")
				.putExtra("mapList", TOP);
		ActivityController<opengoodsActivity> controller = Robolectric.buildActivity(opengoodsActivity.class, intent).setup();
		opengoodsActivity screen = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("医疗器械", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "感冒灵颗粒", "止咳糖浆", "血糖试纸", "电子血压计" }, titles(screen));
		assertEquals("2", text(screen, R.id.caramount2));

		select(screen, R.id.spin_sort, 1);
		assertArrayEquals(new String[] { "电子血压计", "血糖试纸", "止咳糖浆", "感冒灵颗粒" }, titles(screen));
		select(screen, R.id.spin_sort, 2);
		assertArrayEquals(new String[] { "感冒灵颗粒", "电子血压计", "血糖试纸", "止咳糖浆" }, titles(screen));
		select(screen, R.id.spin_sort, 3);
		assertArrayEquals(new String[] { "感冒灵颗粒", "电子血压计", "止咳糖浆", "血糖试纸" }, titles(screen));

		select(screen, R.id.spin_classification, 0);
		assertEquals("保健品", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "维生素C片", "复合维生素", "鱼油软胶囊" }, titles(screen));

		GridView grid = (GridView) screen.findViewById(R.id.lve);
		grid.performItemClick(null, 0, 0);
		Intent show = shadowOf(screen).getNextStartedActivity();
		assertEquals(goodshowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("1", show.getStringExtra("itemid"));
		assertEquals("维生素C片", show.getStringExtra("title"));
		assertEquals("vitashop", show.getStringExtra("username"));
		assertEquals("http://m.shop.example/item/1.html", show.getStringExtra("wangzhi"));
		assertEquals("10.00元", show.getStringExtra("chajia"));

		cart.add_goods_count("3", screen);
		controller.pause().resume();
		assertEquals("5", text(screen, R.id.caramount2));
		assertEquals(yongyaoActivity.class.getName(), startedBy(screen, R.id.caramount2));
		assertEquals(SearchActivity.class.getName(), startedBy(screen, R.id.sousuo));
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void goodlistFollowsTheTopAndChildCategories() {
		Intent intent = new Intent().putExtra("catname", "维生素").putExtra("catid", "759")
				.putExtra("catname1", "保健品").putExtra("catid1", "20").putExtra("mapList1", TOP)
				.putExtra("mapList2", categories("维生素", "759", "男人滋补", "760", "女性保健", "761"));
		goodlistActivity screen = Robolectric.buildActivity(goodlistActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("维生素", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "维生素C片", "复合维生素" }, titles(screen));
		@SuppressWarnings("unchecked")
		Map<String, String> row = (Map<String, String>) ((GridView) screen.findViewById(R.id.lve)).getAdapter().getItem(0);
		assertEquals("128人关注", row.get("dingdan"));
		assertEquals("维康药房", row.get("truename"));
		select(screen, R.id.spin_sort, 1);
		assertArrayEquals(new String[] { "复合维生素", "维生素C片" }, titles(screen));

		select(screen, R.id.spin_classification, 2);
		Spinner children = (Spinner) screen.findViewById(R.id.spin_classification2);
		assertEquals(2, children.getAdapter().getCount());
		assertEquals("血压计类", children.getAdapter().getItem(0));
		assertEquals("血压计类", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "电子血压计" }, titles(screen));

		select(screen, R.id.spin_classification2, 1);
		assertEquals("血糖用品", text(screen, R.id.catname));
		assertArrayEquals(new String[] { "血糖试纸" }, titles(screen));
	}
}
