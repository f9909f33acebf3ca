/*
 * Fetches a JSON catalog from a fixed endpoint and shows its entries in a list, and tapping an
 * entry opens goodshowActivity with that entry's details. onCreate builds a Volley queue and finds
 * the list view, then jiexiJson queues the request. The response listener wraps the reply in a
 * Message for jsonHandler, which parses the "catlist" array into Bean objects in beanList and
 * binds them through MyAdapter. beanList, bean and mAdapter are fields that handleMessage replaces
 * on each response, and onDestroy stops the queue.
 */
package com.evdaro;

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

public class Tab004Activity extends Activity {
	static final int LIST_SIZE = 2000;
	/**
	 * Endpoint fetched once per onCreate; its reply must be a JSON object holding a "catlist"
	 * array, or parsing stops at once.
	 */
	String url = "http://www.shop.example/soap/android/tabdata/evdaro/three.php";

	private ListView mListView;
	private RequestQueue mQueue;
	private MyAdapter mAdapter;
	private ArrayList<Bean> beanList;
	private Bean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);

		// The queue must exist before jiexiJson runs, since that method adds its request to it;
		// each MyAdapter built later receives the same queue.
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);
		jiexiJson();
	}

	/**
	 * Created by a field initializer while the activity is being constructed, so it binds to the
	 * main thread's looper and handleMessage runs where views may be changed.
	 */
	private Handler jsonHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A new list for each response, so a repeated response replaces the rows instead of
			// appending; an empty "catlist" skips the loop and sets no adapter.
			beanList = new ArrayList<Bean>();
			try {
				JSONObject jsonObj = (JSONObject) msg.obj;
				JSONArray jsonArray = jsonObj.getJSONArray("catlist");

				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// getString throws JSONException when a key is absent, which ends the loop;
					// entries added before it stay visible because an adapter is set after each
					// one.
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

					// A new adapter is set after each entry is added, so after the last pass it
					// covers the whole list; with 3 entries, adapters over 1, 2 and then 3 rows
					// are set.
					mAdapter = new MyAdapter(Tab004Activity.this, mQueue,
							beanList);
					mListView.setAdapter(mAdapter);

					mListView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {

									// position indexes beanList as it stands when the row is
									// tapped, which is the list the current adapter shows.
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
									intent.setClass(Tab004Activity.this,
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
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		};
	};

	public void jiexiJson() {
		// With a null request body, this constructor sends a GET request.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				url,
				null,
				new Response.Listener<JSONObject>() {

					// Volley delivers this on the main thread; the Message hands the object to
					// jsonHandler, which parses it on a later pass of the same looper.
					public void onResponse(JSONObject response) {
						Message msg = Message.obtain();
						msg.obj = response;
						jsonHandler.sendMessage(msg);

					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						// Failures are only printed, so the list stays empty and no new request is
						// made.
						System.out.println(error.toString());
					}
				});
		mQueue.add(jsonObjectRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
