/*
 * Fetches a JSON product list from a fixed address and shows it in a ListView, opening
 * goodshowActivity for a tapped row. The Volley request is queued at the end of onCreate. Its
 * success callback hands the response to mJsonHandler on the main thread, where each "catlist"
 * element becomes a Bean. The beans feed a MyAdapter, and the row-click listener reads them back
 * by position.
 */
package com.ixvovo;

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

	static final int LIST_SIZE = 2000;

	/**
	 * Shared by the JSON request and each MyAdapter; onDestroy stops it.
	 */
	private RequestQueue mQueue;
	private ListView mListView;
	private ArrayList<Bean> beanList;
	private MyAdapter mAdapter;
	private Bean bean;
	String url = "http://www.shop.example/soap/android/tabdata/ixvovo/six.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);
		// Called after mQueue and mListView are set, since the request and its handler use both.
		jiexiJson();
	}

	public void jiexiJson() {
		// Passing null as the body makes Volley issue a GET; the listeners run on the main thread.
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					// 监听方法
					@Override
					public void onResponse(JSONObject response) {

						// 交给handler在主线程处理数据
						Message msg = Message.obtain();
						// 将获得的返回值用msg传递
						msg.obj = response;
						// msg的传递数据为JSONObject
						mJsonHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					// 监听方法
					@Override
					public void onErrorResponse(VolleyError error) {
						// Nothing is shown to the user here; the list keeps its earlier contents.
						System.out.println(error.toString());
					}
				});

		// 加入请求队列
		mQueue.add(mJsonRequest);
	}

	private Handler mJsonHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			beanList = new ArrayList<Bean>();
			try {
				// The cast assumes the message came from onResponse above; a missing "catlist" key
				// throws and jumps to the catch.
				JSONArray json = ((JSONObject) msg.obj)
						.getJSONArray("catlist");

				// 遍历商品列表
				for (int i = 0; i < json.length(); i++) {
					// The bean field is reassigned on each pass, so after the loop it holds the
					// last item read.
					bean = new Bean();
					// jsonobject循环赋值
					JSONObject jsonObject = json.getJSONObject(i);

					// Each getString throws on an absent key: for items 0, 1 and 2 with "wangzhi"
					// missing from item 2, only two beans are added.
					bean.setitemid(jsonObject.getString("itemid"));
					bean.setName(jsonObject.getString("title"));
					bean.setprice(jsonObject.getString("price"));
					bean.setprice2(jsonObject.getString("price2"));
					bean.setchajia(jsonObject.getString("chajia"));// 差价
					bean.setImgUrl(jsonObject.getString("thumb")); // 图片
					bean.setgongxiao(jsonObject.getString("gongxiao"));
					bean.setusername(jsonObject.getString("username"));
					bean.setcuxiao(jsonObject.getString("cuxiao")); // 促销信息
					bean.setfukuan(jsonObject.getString("fukuan")); // 付款信息
					bean.setyoufei(jsonObject.getString("youfei"));
					bean.setdingdan(jsonObject.getString("dingdan")); // 订单条数
					bean.setwangzhi(jsonObject.getString("wangzhi")); // 网址

					beanList.add(bean);

					// An adapter is rebuilt and attached after every bean, so the list view ends
					// up with the one made last.
					mAdapter = new MyAdapter(Tab007Activity.this, mQueue,
							beanList);

					mListView.setAdapter(mAdapter);

					// 点击条目时将该条数据通过intent传给商品详情页
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							// 获得itemid
							String ItemId = beanList.get(position).getitemid();
							String Title = beanList.get(position).getName();
							String Username = beanList.get(position)
									.getusername();
							String Chajia = beanList.get(position).getchajia();
							String Wangzhi = beanList.get(position)
									.getwangzhi();

							Intent intent = new Intent();
							intent.setClass(Tab007Activity.this,
									goodshowActivity.class);
							// 传递ID到商品详情页
							intent.putExtra("itemid", ItemId);
							intent.putExtra("title", Title);
							intent.putExtra("username", Username);
							intent.putExtra("chajia", Chajia);
							intent.putExtra("wangzhi", Wangzhi);

							Tab007Activity.this.startActivity(intent);

						}
					});

				}

			} catch (JSONException e) {
				// Beans parsed before the failing item stay in beanList and remain clickable.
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
