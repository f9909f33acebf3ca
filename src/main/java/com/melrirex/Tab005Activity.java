/*
 * Fetches a product list as JSON with Volley, turns each entry of its catlist array into a Bean,
 * and shows the Beans in a ListView through MyAdapter. onCreate sets up the queue and the list,
 * then calls jiexiJson. jiexiJson queues the request, and its success listener forwards the reply
 * to mJsonHandler, which parses it and fills the list. Tapping a row opens goodshowActivity with
 * five of that row's fields.
 */
package com.melrirex;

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

public class Tab005Activity extends Activity {
	/**
	 * Created in onCreate and shared by the JSON request and by every MyAdapter built here; it is
	 * stopped in onDestroy.
	 */
	private RequestQueue mQueue; 
	private ListView mListView;
	/**
	 * Replaced by a fresh list on each handled reply, and row clicks read whichever list is
	 * current.
	 */
	private ArrayList<Bean> beanList;
	private Bean bean;
	private MyAdapter mAdapter;

	static final int LIST_SIZE = 2000;

	String url = "http://www.shop.example/soap/android/tabdata/melrirex/four.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lizi);

		mQueue = Volley.newRequestQueue(Tab005Activity.this);
		mListView = (ListView) findViewById(R.id.volley_listview);
		// The queue and mListView must already be assigned, because the reply handler uses both.
		jiexiJson();

	}

	public void jiexiJson() {

		// With a null request body this constructor issues a GET, and Volley parses the reply body
		// into one JSONObject before calling the listener.
		JsonObjectRequest jsObjReq = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Message msg = Message.obtain();
						msg.obj = response;
						mJsonHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failure is only printed, with no retry, so the list stays as it was.
						System.out.println(error.toString());
					}
				});

		mQueue.add(jsObjReq);
	}

	/**
	 * The handler is built while the activity is constructed on the main thread, so handleMessage
	 * runs on the UI thread, where the ListView may be changed.
	 */
	private Handler mJsonHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			beanList = new ArrayList<Bean>();
			try {
				JSONObject jsonObject = (JSONObject) msg.obj;
				// Throws JSONException if catlist is missing or is not an array, so no rows
				// appear. With an empty array the loop never runs and no adapter is set.
				JSONArray jsonArray = jsonObject.getJSONArray("catlist");

				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
					// Each getString throws if its key is absent. One entry lacking a key, such as
					// wangzhi, stops parsing there, but entries added earlier stay shown.
					bean.setitemid(jsonObjectItem.getString("itemid"));
					bean.setName(jsonObjectItem.getString("title"));
					bean.setprice(jsonObjectItem.getString("price"));
					bean.setprice2(jsonObjectItem.getString("price2"));
					bean.setchajia(jsonObjectItem.getString("chajia"));
					bean.setImgUrl(jsonObjectItem.getString("thumb"));
					bean.setgongxiao(jsonObjectItem.getString("gongxiao"));
					bean.setusername(jsonObjectItem.getString("username"));
					bean.setcuxiao(jsonObjectItem.getString("cuxiao"));
					bean.setfukuan(jsonObjectItem.getString("fukuan"));
					bean.setyoufei(jsonObjectItem.getString("youfei"));
					bean.setdingdan(jsonObjectItem.getString("dingdan"));
					bean.setwangzhi(jsonObjectItem.getString("wangzhi"));
					beanList.add(bean);
					// This runs once per entry. With three entries, the adapter and click listener
					// are attached three times over the same list, and the last time covers all
					// three.
					mAdapter = new MyAdapter(Tab005Activity.this, mQueue, beanList);
					mListView.setAdapter(mAdapter);
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {								
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							 // position indexes beanList directly, which lines up with the rows
							 // because the adapter holds this same list.
							 String itemid = beanList.get(position).getitemid(); 
							 String title =beanList.get(position).getName(); 
							 String username = beanList.get(position).getusername();
							 String chajia = beanList.get(position).getchajia();
							 String wangzhi = beanList.get(position).getwangzhi();
							 Intent intent = new  Intent();
						 intent = new Intent(Tab005Activity.this, goodshowActivity.class);
						 intent.putExtra("itemid",itemid);
						 intent.putExtra("title",title);
						 intent.putExtra("username",username);
						 intent.putExtra("chajia",chajia);
							intent.putExtra("wangzhi", wangzhi);
						 startActivity(intent); 

						}
					});	

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};




	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
