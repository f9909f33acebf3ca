/*
 * Shows a grid of goods for one category, fetched as JSON over HTTP, with one spinner to switch
 * category and another to choose the sort order. onCreate reads the category list and the starting
 * category from the launching Intent, loads that category through getGoods, sorts it by ascending
 * price and wraps it in a MyAdapter. Each spinner listener builds a fresh MyAdapter over a sorted
 * list, stores it in the shared adapter field and posts a message to handler, which attaches that
 * adapter to the grid. The cart count label is filled in onCreate and refreshed in every onResume.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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

public class opengoodsActivity extends Activity {
	
	/**
	 * Shared by every row view built in MyAdapter.getView to load thumbnails from their URLs.
	 */
	RemoteImageHelper lazyImageHelper = new RemoteImageHelper();
	/**
	 * Replaced whenever a spinner changes the list. The handler attaches whatever adapter this
	 * field holds when its message is handled, and the sort listener reads its list back through
	 * getList.
	 */
	private MyAdapter adapter;
	GridView lv;	
	
	CarDB carDB;

	private ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();

	WindowManager windowManager;
	/**
	 * Screen width in pixels, read once in onCreate; getView sizes each thumbnail from it.
	 */
	int sw;
	int sh;
	private TextView sousuo;
	private TextView tvcate;
	private TextView ivback;
	
	/**
	 * Index-aligned with catids: entry i of both comes from entry i of the Intent's mapList, and
	 * the category spinner position indexes both arrays.
	 */
	private String[] catnames;
	private String[] catids;
	
	private TextView carAmount;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_result_goodlists);
		
		carDB = new CarDB();
		
		StrictMode.ThreadPolicy policy = null;
		// permitAll lets getGoods run its blocking HTTP request directly on the main thread, which
		// onCreate and the spinner listeners both do; without it, API levels above 9 reject
		// network access there.
		if (Build.VERSION.SDK_INT > 9) {
			policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 得到屏幕宽度和高度
        sw = windowManager.getDefaultDisplay().getWidth();
        sh = windowManager.getDefaultDisplay().getHeight();
		
		sousuo = (TextView) findViewById(R.id.sousuo);
		sousuo.setOnClickListener(new toActivitycartsoClickListener());
		
		tvcate =  (TextView) findViewById(R.id.catname);
		
		ivback = (TextView) findViewById(R.id.back);
		
		String carAmounts = carDB.getAmounts(this)+"";
	    carAmount = (TextView) findViewById(R.id.caramount2);
	    carAmount.setText(carAmounts);
	    
	   carAmount.setOnClickListener(new View.OnClickListener()
	    {
	    	@Override
	    	public void onClick(View v)
	    	{
	    	Log.i("applog", "carAmount===setOnClickListener");
			Intent intent = new Intent();  
			intent.setClass(opengoodsActivity.this, yongyaoActivity.class);
			startActivity(intent);
	    	}
	    });
	    
		Intent intent = getIntent();
		String catname = intent.getStringExtra("catname");
		String cid = intent.getStringExtra("catid");
				
		
		// Each map in mapList must hold "catname" and "catid". The loop below copies them into the
		// two parallel arrays and remembers the index whose name equals the starting catname, or
		// the last such index if names repeat.
		arrayList = (ArrayList<Map<String, String>>) intent.getSerializableExtra( "mapList");
		catnames = new String[arrayList.size()];
		catids = new String[arrayList.size()];
		
		Log.i("applog6","opengoo  arrayList size = "+arrayList.size()); 
		
		for (int i = 0; i<arrayList.size();i++){
			
			catnames[i] = arrayList.get(i).get("catname").toString();
			catids[i] = arrayList.get(i).get("catid").toString();
			Log.i("applog6","opengoo  catname = "+catnames[i]+"   catid = "+catids[i]);
			if(catname.equals(catnames[i])){
				classificationPosition = i;
			}
		}

		classificationSpinner = (Spinner) findViewById(R.id.spin_classification);
		classificationAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, catnames);
		classificationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		classificationSpinner.setAdapter(classificationAdapter);
		// Preselecting classificationPosition makes the spinner show the category the activity was
		// opened for. The sort spinner's position 0 matches the ascending price order applied to
		// the first list below.
		classificationSpinner.setSelection(classificationPosition, true);
		
		sortSpinner = (Spinner) findViewById(R.id.spin_sort);
		sortAdapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item, sorts);
		sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sortSpinner.setAdapter(sortAdapter);
		sortSpinner.setSelection(0, true);
		
		tvcate.setText(catname);	
		
		ivback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opengoodsActivity.this.finish();
			}
		});
			
		lv = (GridView) findViewById(R.id.lve);
		// The initial list is sorted by ascending price so that it agrees with the sort spinner's
		// preselected first entry.
		List<Map<String, String>> listDefault = getGoods(cid);
		Collections.sort(listDefault, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map lhs, Map rhs) {
                // Prices are stored with a one-character currency sign in front (see getGoods), so
                // substring(1) strips it before parsing; "￥12.5" compares as 12.5.
                Double s1 = Double.parseDouble(((String) lhs.get("price"))
                        .substring(1));
                Double s2 = Double.parseDouble(((String)rhs.get("price"))
                        .substring(1));
                return Double.compare(s1, s2);
            }
        });
	    adapter = new MyAdapter(this, listDefault,
				R.layout.record_row_goods, from, to);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent,
					View view,int position,long id){
				// The item is the same map getGoods built, so every key read here exists. chajia
				// already carries its unit suffix.
				GridView listView = (GridView) parent;
				HashMap<String, Object> map = (HashMap<String, Object>) listView
						.getItemAtPosition(position);			
				String itemid = map.get("itemid").toString();
				String title = map.get("title").toString();
				String username = map.get("username").toString();
				String wangzhi = map.get("wangzhi").toString();
				String chajia = map.get("chajia").toString();
				
				Intent intent = new Intent();  
				intent.setClass(opengoodsActivity.this, goodshowActivity.class);
				intent.putExtra("itemid", itemid);
				intent.putExtra("title", title);
				intent.putExtra("username", username);
				intent.putExtra("wangzhi", wangzhi);
				intent.putExtra("chajia", chajia);			
				startActivity(intent);	
				
			}			
		});			
		// Message 1 comes from a category change and also carries the new category name for the
		// title; message 2 comes from a sort change and only rebinds. In both cases setAdapter
		// attaches the newly built adapter held in the adapter field.
		handler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch(msg.what){
				case 1:
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					String catnamecg = (String) msg.obj;
					tvcate.setText(catnamecg);
					Log.i("applog6","opengoo  tvcate = "+catnamecg); 
					break;
				case 2:
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					break;
				}				
			}			
		};
		
		classificationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The new category's goods are fetched and sorted by whichever order the
						// sort spinner currently shows, so changing category keeps the chosen
						// sort.
						int sortSpinnerPosition = sortSpinner.getSelectedItemPosition(); 
						
						List<Map<String,String>> list = getGoods(catids[position]);
						
						switch (sortSpinnerPosition) {
						case 0://价格由低至高
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            Double s1 = Double.parseDouble(((String) lhs.get("price"))
		                                    .substring(1));
		                            Double s2 = Double.parseDouble(((String)rhs.get("price"))
		                                    .substring(1));
		                            return Double.compare(s1, s2);

		                        }
							});
							// Each case builds a new adapter over the sorted list; the message
							// sent after the switch is what attaches it to the grid.
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
							break;
						case 1://价格由高至低
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            Double s1 = Double.parseDouble(((String) lhs.get("price"))
		                                    .substring(1));
		                            Double s2 = Double.parseDouble(((String)rhs.get("price"))
		                                    .substring(1));
		                            // Passing s2 first reverses the comparison, so the highest
		                            // price comes first.
		                            return Double.compare(s2, s1);

		                        }
							});
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
							break;
						case 2://按点击量
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            // Hits and orders are plain numeric strings with no prefix, so
		                            // they are parsed as they are and compared with s2 first,
		                            // giving descending order with the largest count first.
		                            Double s1 = Double.parseDouble(((String) lhs.get("hits")));
		                            Double s2 = Double.parseDouble(((String)rhs.get("hits")));			                     
		                            return Double.compare(s2, s1);

		                        }
							});
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
							break;
						case 3://按购买量
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            Double s1 = Double.parseDouble(((String) lhs.get("orders")));
		                            Double s2 = Double.parseDouble(((String)rhs.get("orders")));			                     			                      
		                            return Double.compare(s2, s1);

		                        }
							});
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
							break;
						default:
							break;
						}
						
						// The category name travels in msg.obj so the handler can update the title
						// label along with the grid.
						Message msg = new Message();
						msg.what = 1;
						String ctnm = catnames[position];
						Log.i("applog6","opengoo  ctnm = "+ctnm); 
						msg.obj = ctnm;
						handler.sendMessage(msg);
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
		});
		
		sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The current adapter's list is sorted in place and wrapped again, so a
						// sort change reuses the goods already loaded instead of fetching them
						// again.
						List<Map<String,String>> list = adapter.getList();
						
						switch (position) {
						case 0://价格由低至高
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            Double s1 = Double.parseDouble(((String) lhs.get("price"))
		                                    .substring(1));
		                            Double s2 = Double.parseDouble(((String)rhs.get("price"))
		                                    .substring(1));
		                            return Double.compare(s1, s2);

		                        }
							});
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
					    	handler.sendEmptyMessage(2); 
							break;
						case 1://价格由高至低
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            Double s1 = Double.parseDouble(((String) lhs.get("price"))
		                                    .substring(1));
		                            Double s2 = Double.parseDouble(((String)rhs.get("price"))
		                                    .substring(1));
		                            return Double.compare(s2, s1);

		                        }
							});
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
					    	handler.sendEmptyMessage(2); 
							break;
						case 2://按点击量
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            Double s1 = Double.parseDouble(((String) lhs.get("hits")));
		                            Double s2 = Double.parseDouble(((String)rhs.get("hits")));			                     
		                            return Double.compare(s2, s1);

		                        }
							});
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
					    	handler.sendEmptyMessage(2); 
							break;
						case 3://按购买量
							Collections.sort(list, new Comparator<Map<String, String>>() {
		                        @Override
		                        public int compare(Map lhs, Map rhs) {
		                            Double s1 = Double.parseDouble(((String) lhs.get("orders")));
		                            Double s2 = Double.parseDouble(((String)rhs.get("orders")));			                     			                      
		                            return Double.compare(s2, s1);

		                        }
							});
							adapter = new MyAdapter(opengoodsActivity.this, list,R.layout.record_row_goods, from, to);
					    	handler.sendEmptyMessage(2); 
							break;
						default:
							break;
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
		});
	}
	
	/**
	 * Builds the request URL by appending cid, fetches the body through GetNetData, and turns each
	 * element of the "goodslist" array into a string map keyed for the grid columns, the sort
	 * comparators and the detail screen. Network and JSON errors are only logged. The caller then
	 * receives an empty list, or the maps parsed before a bad element, rather than an exception.
	 */
	private List<Map<String, String>> getGoods(String cid) {	
		
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String url = "http://www.shop.example/soap/android/indexgoodslist/index.php?";
		
		url = url + "cid=" + cid;	
		Log.v("url", url);
			
		try {
			String jsonstring=GetNetData.getResultForHttpGet(url);
			Log.i("applog",
					"opengoodsAc jsonstring=  " + jsonstring);	
			
			JSONObject jsonObj = new JSONObject(jsonstring);
			JSONArray array = jsonObj.getJSONArray("goodslist");
			int length = array.length();
			Map<String, String> map;
			for (int i = 0; i < length; i++) {
				map = new HashMap<String, String>();
				JSONObject oj = array.getJSONObject(i);
									
				// ToDBC normalises the title's characters before display.
				map.put("title", ToDBC(oj.getString("title").toString()));	
											
				// The price is prefixed with a currency sign for display; the price comparators
				// depend on that prefix being exactly one character.
				map.put("price", "￥"+oj.getString("price").toString());				
				map.put("itemid", oj.getString("itemid").toString());				
				map.put("thumb", oj.getString("thumb"));
				map.put("linkurl", oj.getString("linkurl").toString());
				map.put("gongxiao", oj.getString("gongxiao").toString());
				map.put("username", oj.getString("username").toString());
				map.put("hits", oj.getString("hits").toString());
				map.put("orders", oj.getString("orders").toString());
				map.put("wangzhi", oj.getString("wangzhi").toString());
				// chajia gets a unit suffix here, so it reaches both the grid and the detail
				// screen already formatted.
				map.put("chajia", oj.getString("chajia").toString()+"元");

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
	 * Opens the search screen when the sousuo label is tapped.
	 */
	public class toActivitycartsoClickListener implements View.OnClickListener {
		public void onClick(View arg0){			
			Intent intent = new Intent();   
			intent.setClass(opengoodsActivity.this, SearchActivity.class);
			startActivity(intent);			
		}		
	}
	
	/**
	 * Keeps its own reference to the data list passed to the constructor, so the sort listener can
	 * get it back, sort it in place and build a new adapter over the same maps.
	 */
	public class MyAdapter extends SimpleAdapter{
		List<Map<String, String>> list;
		public List<Map<String, String>> getList(){
			return list;
		}
		public void setList(List<Map<String,String>> list){
			this.list = list;
		}
		
		public MyAdapter(Context context, 
				List<Map<String, String>> data,
				int resource, String[] from, int[] to) {	
			super(context, data, resource, from, to);
			list = data;
		}

		/**
		 * After SimpleAdapter binds the from/to columns, the thumbnail is loaded from the record's
		 * "thumb" URL. Its view is then forced to a square 45% of the screen width, rounded up;
		 * with sw at 720 that is ceil(324.0) = 324 pixels on each side.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = super.getView(position, convertView, parent);
			Map<String, Object> record = (Map<String, Object>) getItem(position);
			ImageView imageview = (ImageView) view.findViewById(R.id.img);			
			lazyImageHelper.loadImage(imageview, record.get("thumb").toString());
		
			ViewGroup.LayoutParams paramsimg = imageview.getLayoutParams();
			int imgWidth = (int) Math.ceil(sw*0.45);			
			paramsimg.width = imgWidth;
			paramsimg.height = imgWidth;		
			imageview.setLayoutParams(paramsimg);	
	        return view;
		}
	}	
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Refreshes the cart count each time the screen returns to the foreground, since the
	    // screen opened from carAmount may have changed it.
	    String carAmounts = carDB.getAmounts(this);
	    carAmount.setText(carAmounts);
	    // The page start and resume calls here pair with the page end and pause calls in onPause,
	    // so the analytics timing spans the period the screen is visible.
	    MobclickAgent.onPageStart("SplashScreen");
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("SplashScreen");
	    MobclickAgent.onPause(this);
	}	
	
	/**
	 * from and to pair by index: "title" goes to R.id.title, "price" to R.id.price, "thumb" to
	 * R.id.img, "gongxiao" to R.id.info and "chajia" to R.id.chajia.
	 */
	private String[] from = { "title", "price","thumb","gongxiao","chajia"};

	private int[] to = { R.id.title, R.id.price, R.id.img , R.id.info,R.id.chajia};
	
	private Handler handler;
	
	/**
	 * Each instance starts from the first entry. It changes only when a category name matches, so
	 * with no match the first entry is selected.
	 */
	private int classificationPosition   = 0;
	/**
	 * The order matches cases 0 to 3 in both spinner listeners: ascending price, descending price,
	 * by hits, by orders.
	 */
	private String[] sorts = {"价格由低至高","价格由高至低","按点击量","按购买量"};
	private Spinner classificationSpinner = null; 
	private Spinner sortSpinner = null;
	private ArrayAdapter<String> classificationAdapter  = null;
	private ArrayAdapter<String> sortAdapter = null;
	
	/**
	 * Walks the characters once, turning char 12288 into a plain space (32) and shifting every
	 * char from 65281 to 65374 down by 65248 onto 33 to 126. For example, char 65313 becomes 65,
	 * 'A'. All other characters are left unchanged.
	 */
	public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

}
