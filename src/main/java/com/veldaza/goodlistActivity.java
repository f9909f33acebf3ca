/*
 * Shows a grid of goods for one category, with two linked category spinners and a sort spinner
 * above it. onCreate reads the starting category and both spinner lists from the launching intent,
 * preselects the matching entries, then fetches goods through getGoods and binds them through
 * MyAdapter sorted by price. Picking a first-level category fetches its subcategories through
 * getClassificationSpinner, rebuilds the second spinner and reloads goods. Picking a subcategory
 * reloads goods for it, and picking a sort reorders the current list. Each listener stores a new
 * adapter in the shared field and posts a message, and the handler binds that adapter to the grid
 * and may update the title.
 */
package com.veldaza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.veldaza.base.GetNetData;
import com.veldaza.base.RemoteImageHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class goodlistActivity extends Activity {
	
	/**
	 * Used only in onCreate to read the screen size.
	 */
	WindowManager windowManager;
	// 图片懒处理
	RemoteImageHelper lazyImageHelper = new RemoteImageHelper();

	// 屏幕宽高
	int sw;
	/**
	 * Both are read once in onCreate; the width sets the size of every grid thumbnail in
	 * MyAdapter.getView.
	 */
	int sh;

	private TextView sousuo;
	private TextView tvcate;
	private TextView ivback;
	/**
	 * Shows the count returned by CarDB.getAmounts; onResume reads it again so the badge reflects
	 * changes made on other screens.
	 */
	private TextView carAmount;
	CarDB carDB;
	GridView lv;
	/**
	 * Created in onCreate before any listener that sends to it; message 1 rebinds the grid and
	 * sets the title, message 2 only rebinds.
	 */
	private Handler handler;
	/**
	 * Replaced by every spinner listener; the sort listener reads the list of whichever adapter is
	 * current, so it sorts the goods last shown.
	 */
	private MyAdapter adapter;

	// spin
	private String[] catnames1;
	/**
	 * Parallel to catnames1: index i of both arrays describes the same entry, and a spinner
	 * position indexes both.
	 */
	private String[] catids1;
	/**
	 * Rebuilt with catids2 whenever the first spinner changes, so positions of the second spinner
	 * always index the latest pair.
	 */
	private String[] catnames2;
	private String[] catids2;

	/**
	 * Replaced in onCreate by the intent extra "mapList1"; each map must carry "catname" and
	 * "catid".
	 */
	private ArrayList<Map<String, String>> arrayList1 = new ArrayList<Map<String, String>>();
	private ArrayList<Map<String, String>> arrayList2 = new ArrayList<Map<String, String>>();

	private Spinner classificationSpinner1 = null;
	private Spinner classificationSpinner2 = null;
	private ArrayAdapter<String> classificationAdapter1 = null;
	private ArrayAdapter<String> classificationAdapter2 = null;
	private Spinner sortSpinner = null;
	private ArrayAdapter<String> sortAdapter = null;
	/**
	 * Positions match the switch cases below: 0 price ascending, 1 price descending, 2 "hits"
	 * descending, 3 "orders" descending.
	 */
	private String[] sorts = {"价格由低至高", "价格由高至低", "按关注度", "按购买量"};
	
	/**
	 * Each instance starts from the first entry, so a position never indexes another instance's
	 * lists.
	 */
	private int classificationPosition1=0;
	private int classificationPosition2=0;


	// 属性元素与资源ID对应
	String[] from = { "title", "price", "thumb", "gongxiao", "chajia", "dingdan", "truename" };
	/**
	 * Paired with from by index, so "title" goes to R.id.title, "thumb" to R.id.img and so on;
	 * both arrays must stay the same length and order.
	 */
	int[] to = { R.id.title, R.id.price, R.id.img, R.id.info, R.id.chajia, R.id.ddl, R.id.sjname };

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_result_goodlists_2);
		// getGoods and getClassificationSpinner run network requests on the UI thread, here and in
		// the spinner listeners, as in opengoodsActivity. Permitting everything in the thread policy
		// keeps StrictMode from rejecting those calls.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		}
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Log.i("hoten", "onCreate");
		// Width in pixels; with a 720 pixel screen each thumbnail becomes 324 pixels square.
		sw = windowManager.getDefaultDisplay().getWidth();
		sh = windowManager.getDefaultDisplay().getHeight();
		sousuo = (TextView) findViewById(R.id.sousuo);
		sousuo.setOnClickListener(new toActivitycartsoClickListener());

		tvcate = (TextView) findViewById(R.id.catname);
		ivback = (TextView) findViewById(R.id.back);

		carAmount = (TextView) findViewById(R.id.caramount2);
		carDB = new CarDB();
		// The string is shown as given on the cart badge, which opens yongyaoActivity when tapped.
		String carAmounts = carDB.getAmounts(this);
		carAmount = (TextView) findViewById(R.id.caramount2);
		carAmount.setText(carAmounts);
		carAmount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("hoten", "carAmount===setOnClickListener");
				Intent it = new Intent();
				it.setClass(goodlistActivity.this, yongyaoActivity.class);
				startActivity(it);
			}
		});
		Log.i("hoten", "listcarAmounts===" + carAmounts);
		carAmount.setText(carAmounts);

		// Expected extras are "catname" and "catid" for the category whose goods show first,
		// "catname1" for the first-level entry to preselect, and the serialized lists "mapList1"
		// and "mapList2" for the two spinners.
		Intent intent1 = getIntent();
		String catname = intent1.getStringExtra("catname");
		String cid = intent1.getStringExtra("catid");
		String   catname1 = intent1.getStringExtra("catname1");
		intent1.getStringExtra("catid1");
		arrayList1 = (ArrayList<Map<String, String>>) intent1.getSerializableExtra("mapList1");
		arrayList2 = (ArrayList<Map<String, String>>) intent1.getSerializableExtra("mapList2");
		// The arrays are sized from the lists and filled in the same index order, keeping names
		// and ids aligned.
		catnames1 = new String[arrayList1.size()];
		catids1 = new String[arrayList1.size()];
		catnames2 = new String[arrayList2.size()];
		catids2 = new String[arrayList2.size()];
		Log.i("hoten6", "opengoo  arrayList size = "+arrayList2.size());
		Log.i("hoten6", "opengoo  arrayList size = "+arrayList1.size());
		
		// If several entries share the incoming name, the last match wins. If none match, the
		// first entry is selected.
		for (int i = 0; i < arrayList2.size(); i++) {
			catnames2[i] = arrayList2.get(i).get("catname").toString();
			catids2[i] = arrayList2.get(i).get("catid").toString();
			Log.i("hoten6", "opengoo  catname2 = "+catnames2[i]+"   catid2 = "+catids2[i]);
		if (catname.equals(catnames2[i])){
			classificationPosition2=i;
		}
		}
		// Same matching as above, but against the first-level names and the "catname1" extra.
		for (int i = 0; i < arrayList1.size(); i++) {
			catnames1[i] = arrayList1.get(i).get("catname").toString();
			catids1[i] = arrayList1.get(i).get("catid").toString();
			Log.i("hoten6", "opengoo  catname1 = "+catnames1[i]+"   catid1 = "+catids1[i]);
		if (catname1.equals(catnames1[i])){
			classificationPosition1=i;
		}
		}

		classificationSpinner1 = (Spinner) findViewById(R.id.spin_classification);
		classificationAdapter1 = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, catnames1);

		classificationAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		classificationSpinner1.setAdapter(classificationAdapter1);
		// The listeners are attached further down, after these initial selections have been made.
		classificationSpinner1.setSelection(classificationPosition1,true);

		classificationSpinner2 = (Spinner) findViewById(R.id.spin_classification2);
		classificationAdapter2 = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, catnames2);

		classificationAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		classificationSpinner2.setAdapter(classificationAdapter2);
		classificationSpinner2.setSelection(classificationPosition2,true);

		sortSpinner = (Spinner) findViewById(R.id.spin_sort);
		sortAdapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, sorts);

		sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sortSpinner.setAdapter(sortAdapter);
		// Position 0 matches the price-ascending order applied to the first goods list below.
		sortSpinner.setSelection(0,true);

		// Handler built without a Looper attaches to the thread running onCreate, the main thread,
		// so handleMessage may touch views.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					// setAdapter is what swaps in the adapter the listener just built; msg.obj
					// carries the category name as a String for the title.
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					String catnamecg = (String) msg.obj;
					tvcate.setText(catnamecg);
					Log.i("hoten6", "opengoo  tvcate = "+catnamecg);
					break;
				case 2:
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					break;
				}
			}

		};

		classificationSpinner1
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				// Fetches the children of the chosen first-level id; on a failed request the list
				// is empty, giving zero-length arrays below.
				List<Map<String, String>> mapList2 = getClassificationSpinner(catids1[arg2]);
				catnames2 = new String[mapList2.size()];
				catids2 = new String[mapList2.size()];
				for (int i = 0; i < mapList2.size(); i++) {
					catnames2[i] = mapList2.get(i).get("catname").toString();
					catids2[i] = mapList2.get(i).get("catid").toString();
					Log.i("hoten6", "opengoo  catname2 = "+catnames2[i]+"   catid2 = "+catids2[i]);
				}


				classificationAdapter2 = new ArrayAdapter<String>(goodlistActivity.this,
						R.layout.simple_spinner_item, catnames2);

				classificationAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				classificationSpinner2.setAdapter(classificationAdapter2);
				// The current sort choice is reused so the new goods appear in the order already
				// chosen.
				int position = sortSpinner.getSelectedItemPosition();
				// Goods for index 0 of the new subcategory list are shown, matching the name sent
				// in the message below. A category without subcategories shows its own goods.
				List<Map<String, String>> mapListgoodshow = getGoods(catids2.length > 0 ? catids2[0] : catids1[arg2]);

				switch (position) {
					case 0:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								// getGoods stores price as "￥" followed by the number, so
								// substring(1) drops that one character: "￥12.5" parses to 12.5.
								Double s1 = Double.parseDouble(o1.get("price").substring(1));
								Double s2 = Double.parseDouble(o2.get("price").substring(1));
								// Arguments in natural order give ascending price.
								return Double.compare(s1, s2);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
					case 1:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("price").substring(1));
								Double s2 = Double.parseDouble(o2.get("price").substring(1));
								// Swapping the arguments reverses the order, so the highest price
								// comes first.
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
					case 2:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								// "hits" is stored unformatted by getGoods and parses directly; an
								// item with 30 comes before one with 7.
								Double s1 = Double.parseDouble(o1.get("hits"));
								Double s2 = Double.parseDouble(o2.get("hits"));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
					case 3:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								// "orders" is stored unformatted as well and sorts descending the
								// same way.
								Double s1 = Double.parseDouble(o1.get("orders"));
								Double s2 = Double.parseDouble(o2.get("orders"));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
				}

				// Sending message 1 makes the handler bind the new adapter and show the chosen
				// name as the title.
				Message msg = new Message();
				msg.what = 1;
				// Picks the same entry whose id was used for the fetch above: the first
				// subcategory, or the chosen category itself when it has none.
				String ctnm = catnames2.length > 0 ? catnames2[0] : catnames1[arg2];
				Log.i("hoten6", "opengoo  ctnm = "+ctnm);
				msg.obj = ctnm;
				handler.sendMessage(msg);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		classificationSpinner2
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				int position = sortSpinner.getSelectedItemPosition();
				// arg2 indexes the current catids2, which the first spinner's listener refreshes
				// together with this spinner's adapter.
				List<Map<String, String>> mapListgoodshow = getGoods(catids2[arg2]);

				switch (position) {
					case 0:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("price").substring(1));
								Double s2 = Double.parseDouble(o2.get("price").substring(1));
								return Double.compare(s1, s2);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
					case 1:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("price").substring(1));
								Double s2 = Double.parseDouble(o2.get("price").substring(1));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
					case 2:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("hits"));
								Double s2 = Double.parseDouble(o2.get("hits"));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
					case 3:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("orders"));
								Double s2 = Double.parseDouble(o2.get("orders"));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						break;
				}

				Message msg = new Message();
				msg.what = 1;
				// The title becomes the selected subcategory's name.
				String ctnm = catnames2[arg2];
				Log.i("hoten6", "opengoo  ctnm = "+ctnm);
				msg.obj = ctnm;
				handler.sendMessage(msg);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		sortSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				// Collections.sort works in place on the list held by the current adapter; the new
				// MyAdapter wraps that same reordered list.
				List<Map<String, String>> mapListgoodshow = adapter.getList();
				switch (arg2) {
					case 0:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("price").substring(1));
								Double s2 = Double.parseDouble(o2.get("price").substring(1));
								return Double.compare(s1, s2);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						// Message 2 rebinds the grid without changing the title.
						handler.sendEmptyMessage(2);
						break;
					case 1:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("price").substring(1));
								Double s2 = Double.parseDouble(o2.get("price").substring(1));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						handler.sendEmptyMessage(2);
						break;
					case 2:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("hits"));
								Double s2 = Double.parseDouble(o2.get("hits"));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						handler.sendEmptyMessage(2);
						break;
					case 3:
						Collections.sort(mapListgoodshow, new Comparator<Map<String, String>>() {
							public int compare(Map<String, String> o1, Map<String, String> o2) {
								Double s1 = Double.parseDouble(o1.get("orders"));
								Double s2 = Double.parseDouble(o2.get("orders"));
								return Double.compare(s2, s1);
							}
						});
						adapter = new MyAdapter(goodlistActivity.this, mapListgoodshow, R.layout.record_row_goods, from, to);
						handler.sendEmptyMessage(2);
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		// The title starts as the incoming category name until a spinner selection replaces it.
		tvcate.setText(catname);
		// Back closes this screen and returns to the one that started it.
		ivback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("hoten", "ivback");
				finish();
			}
		});

		lv = (GridView) findViewById(R.id.lve);

		// The first goods list comes from the incoming "catid" and is sorted by ascending price,
		// matching sort position 0 set above.
		List<Map<String, String>> mapList = getGoods(cid);
		Collections.sort(mapList, new Comparator<Map<String, String>>() {
			public int compare(Map<String, String> o1, Map<String, String> o2) {
				Double s1 = Double.parseDouble(o1.get("price").substring(1));
				Double s2 = Double.parseDouble(o2.get("price").substring(1));
				return Double.compare(s1, s2);
			}
		});
		adapter = new MyAdapter(this, mapList, R.layout.record_row_goods, from, to);
		lv.setAdapter(adapter);

		// 点击商品处相关事件
		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				GridView listView = (GridView) parent;
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) listView.getItemAtPosition(position);

				// These extras go to goodshowActivity; chajia already carries the "元" suffix added
				// in getGoods.
				String itemid = map.get("itemid").toString();

				String title = map.get("title").toString();
				String username = map.get("username").toString();
				String wangzhi = map.get("wangzhi").toString();
				String chajia = map.get("chajia").toString();
				Intent intent = new Intent();
				intent.setClass(goodlistActivity.this, goodshowActivity.class);
				intent.putExtra("itemid", itemid);
				intent.putExtra("title", title);
				intent.putExtra("username", username);
				intent.putExtra("wangzhi", wangzhi);
				intent.putExtra("chajia", chajia);
				startActivity(intent);

			}
		});

	}

	/**
	 * Keeps a reference to the same list it hands to SimpleAdapter, so getList returns the backing
	 * data and sorting it reorders what the grid shows.
	 */
	public class MyAdapter extends SimpleAdapter {
		List<Map<String, String>> list;

		public MyAdapter(Context context, List<Map<String, String>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
			list = data;
		}

		public List<Map<String, String>> getList() {
			return list;
		}

		/**
		 * Changes only this field; SimpleAdapter keeps the list passed to the constructor.
		 */
		public void setList(List<Map<String, String>> list) {
			this.list = list;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// super.getView binds the text fields by the from and to arrays; the thumbnail is then
			// loaded from the "thumb" value through lazyImageHelper.
			View view = super.getView(position, convertView, parent);
			@SuppressWarnings("unchecked")
			// 将list里的数据映射出来
			Map<String, Object> record = (Map<String, Object>) getItem(position);

			// 根据资源Id将图片在image中展示
			ImageView imageView = (ImageView) view.findViewById(R.id.img);

			lazyImageHelper.loadImage(imageView, record.get("thumb").toString());

			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// The image is square at 45 percent of the screen width rounded up, e.g. 0.45 of 1080
			// gives 486 by 486.
			int imgWidth = (int) Math.ceil(sw * 0.45);
			int imgHeight = imgWidth;
			params.width = imgWidth;
			params.height = imgHeight;
			imageView.setLayoutParams(params);
			return view;
		}
	}

	/**
	 * Requests the goods list for cid and turns each entry of the "goodslist" array into a map of
	 * display strings. On a protocol, I/O or JSON error the stack trace is printed and the entries
	 * parsed before the failure are returned, so the list may be partial or empty, never null.
	 */
	private List<Map<String, String>> getGoods(String cid) {
		// 初始化list集合，存放所有数据
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String url = "http://www.medshop.example/soap/android/goodlist/index.php?";
		url += "cid=" + cid;
		Log.v("url", url);

		try {
			// 获取后台返回json数据
			String jsonstring = GetNetData.getResultForHttpGet(url);
			Log.i("hoten", "goodlistAc jsonstring=  " + jsonstring);
			JSONObject jsonObject = new JSONObject(jsonstring);
			JSONArray goodsList = jsonObject.getJSONArray("goodslist");
			int len = goodsList.length();
			for (int i = 0; i < len; i++) {
				// 对每一条商品数据建立一个Map容器
				Map<String, String> map = new HashMap<String, String>();
				JSONObject oj = goodsList.getJSONObject(i);
				// ToDBC turns full-width characters in the title into their half-width forms.
				map.put("title", ToDBC(oj.getString("title").toString()));
				// The "￥" prefix added here is what every price comparator strips with
				// substring(1).
				map.put("price", "￥" + oj.getString("price").toString());
				map.put("itemid", oj.getString("itemid").toString());
				map.put("thumb", oj.getString("thumb"));
				map.put("linkurl", oj.getString("linkurl").toString());
				map.put("gongxiao", oj.getString("gongxiao").toString());
				map.put("username", oj.getString("username").toString());
				// "hits" and "orders" are kept as plain numbers because the comparators parse them
				// with Double.parseDouble.
				map.put("hits", oj.getString("hits").toString());
				map.put("orders", oj.getString("orders").toString());
				map.put("wangzhi", oj.getString("wangzhi").toString());
				// The suffix makes this a display string shown through R.id.ddl in each row.
				map.put("dingdan", oj.getString("dingdan").toString() + "人关注");
				map.put("truename", oj.getString("truename").toString());
				// The "元" suffix is part of the value later passed on to goodshowActivity.
				map.put("chajia", oj.getString("chajia").toString() + "元");
				list.add(map);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Attached to the search text in onCreate; opens SearchActivity.
	 */
	public class toActivitycartsoClickListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(goodlistActivity.this, SearchActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 全角转换为半角
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is the ideographic space, which becomes the ASCII space 32; the loop then
			// skips the range check for it.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// Characters 65281 to 65374 are full-width forms of ASCII 33 to 126, so subtracting
			// 65248 maps each onto its ASCII counterpart, e.g. 65313 becomes 65.
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * MobclickAgent page and session calls here are paired with the matching end and pause calls
	 * in onPause under the same page name.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// Read again on every resume so the badge shows items added on other screens.
		String carAmounts = carDB.getAmounts(this);
		carAmount.setText(carAmounts);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	/**
	 * Fetches the subcategories of cid as maps with "catname" and "catid". A blank or
	 * whitespace-only id is sent as "0". On a request or JSON error the entries parsed so far are
	 * returned, possibly none.
	 */
	static List<Map<String, String>> getClassificationSpinner(String cid) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String url = "http://www.medshop.example/soap/android/opencat/index.php?";
			if((cid.trim().equals(""))||cid.trim()==null){
				cid="0";
			}
		url += "cid=" + cid;
		Log.v("url", url);

		try {
			// 获取后台返回json数据
			String jsonstring = GetNetData.getResultForHttpGet(url);
			JSONObject jsonObject = new JSONObject(jsonstring);
			// The response keeps its entries under "goodslist", the same key getGoods reads.
			JSONArray goodsList = jsonObject.getJSONArray("goodslist");

			int len = goodsList.length();
			for (int i = 0; i < len; i++) {
				Map<String, String> map = new HashMap<String, String>();
				JSONObject oj = goodsList.getJSONObject(i);
				map.put("catname", ToDBC(oj.getString("catname").toString()));
				map.put("catid", oj.getString("catid").toString());
				list.add(map);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
