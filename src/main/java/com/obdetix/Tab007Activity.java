/*
 * Requests a JSON product list from one fixed URL when the screen opens, lists each entry as a
 * row, and starts goodshowActivity with the chosen row's details. onCreate must create the Volley
 * queue and find the ListView before jiexiJson runs, since the response path uses both. onResponse
 * forwards the JSON to mJsonHandler, which fills beanList, sets MyAdapter and installs a click
 * listener that reads that same beanList.
 */
package com.obdetix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.volley.adapter.MyAdapter;
import com.example.volley.entity.Bean;
import com.veldaza.R;
import com.veldaza.goodshowActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab007Activity extends Activity {

	private RequestQueue mQueue;
	private ArrayList<Bean> beanList;
	private Bean bean;// 一个Bean对象
	private MyAdapter mAdapter;
	static final int LIST_SIZE = 2000;
	private ListView mListView;
	String url = "http://www.shop.example/soap/android/tabdata/huxi/six.php"; 
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);

		// 创建一个请求队列
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);

		// 调用jiexiJson()方法请求Json数据
		jiexiJson();
	}

	// 构建获取并解析Json数据方法
	public void jiexiJson() {
		// Passing null as the body makes this a GET; a reply that is not a JSON object goes to the
		// error listener.
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					// 请求成功时的回调函数
					@Override
					public void onResponse(JSONObject response) {
						// The handler hop makes parsing a separate message on the handler's looper
						// rather than part of the Volley callback.
						Message msg = Message.obtain();
						msg.obj = response;
						mJsonHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					// 请求失败时的回调函数
					@Override
					public void onErrorResponse(VolleyError error) {
						// An error is only printed; the ListView keeps no rows and no retry
						// follows.
						System.out.println(error.toString());
					}
				});
		mQueue.add(mJsonRequest);

	}

	//接收请求到的json，解析到beanList
	private Handler mJsonHandler = new Handler() {
		// The handler is built as a field initialiser, so it uses the looper of the thread that
		// constructs the activity, where setAdapter may be called.
		public void handleMessage(Message msg) {
			beanList = new ArrayList<Bean>();		
			JSONObject jb = (JSONObject) msg.obj;
			JSONArray jsonArray;			
			try {
				// getJSONArray throws if "catlist" is absent or not an array, and any missing key
				// in an entry throws from getString, stopping at that entry; an empty array means
				// setAdapter is never called.
				jsonArray = jb.getJSONArray("catlist");
				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					bean.setitemid(jsonObject.getString("itemid"));
					bean.setName(jsonObject.getString("title"));
					bean.setprice(jsonObject.getString("price"));
					bean.setprice2(jsonObject.getString("price2"));
					bean.setchajia(jsonObject.getString("chajia"));
					bean.setImgUrl(jsonObject.getString("thumb"));
					bean.setgongxiao(jsonObject.getString("gongxiao"));
					bean.setusername(jsonObject.getString("username"));
					bean.setcuxiao(jsonObject.getString("cuxiao"));
					bean.setfukuan(jsonObject.getString("fukuan"));
					bean.setyoufei(jsonObject.getString("youfei"));
					bean.setdingdan(jsonObject.getString("dingdan"));
					bean.setwangzhi(jsonObject.getString("wangzhi"));
					beanList.add(bean);
					// Replaced after each added entry, so entries parsed before a failing one
					// remain visible: a failure at entry 4 leaves rows 1 to 3.
					mAdapter = new MyAdapter(Tab007Activity.this, mQueue,beanList);
					mListView.setAdapter(mAdapter);
					mListView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View arg1, int position, long id) {
									// beanList is read when the row is tapped, and position maps
									// straight into it: the first row, position 0, passes
									// beanList.get(0)'s fields.
									String itemid = beanList.get(position)
											.getitemid();
									String title = beanList.get(position)
									.getName();
									String username = beanList.get(position)
											.getusername();
									String chajia = beanList.get(position)
											.getchajia();
									String wangzhi = beanList.get(position)
											.getwangzhi();
									Intent intent = new Intent();									
									intent.setClass(Tab007Activity.this,
											goodshowActivity.class);									
									intent.putExtra("itemid", itemid);
									intent.putExtra("title", title);
									intent.putExtra("username", username);
									intent.putExtra("chajia", chajia);
									intent.putExtra("wangzhi", wangzhi);									
									startActivity(intent);
								}
							});

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		};
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
