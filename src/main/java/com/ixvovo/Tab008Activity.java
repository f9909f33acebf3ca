/*
 * Shows a product list fetched as JSON from one fixed address and opens goodshowActivity for the
 * row tapped. onCreate creates the queue, finds the list view and then starts the request. The
 * response is passed through mJsonHandler, which builds one Bean per "catlist" element, attaches a
 * MyAdapter over them and sets the click listener. Queued requests stop with the activity in
 * onDestroy.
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

public class Tab008Activity extends Activity {

	static final int LIST_SIZE = 2000;

	/**
	 * Created in onCreate; the request and each MyAdapter use this same queue.
	 */
	private RequestQueue mQueue;
	private ListView mListView;
	/**
	 * A new list is made per response, and the click listener reads rows from whatever list is
	 * here when the tap happens.
	 */
	private ArrayList<Bean> beanList;
	private MyAdapter mAdapter;
	private Bean bean;
	String url = "http://www.shop.example/soap/android/tabdata/ixvovo/seven.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);
		// Placed after the field setup because the request uses mQueue and the handler uses
		// mListView.
		jiexiJson();
	}

	public void jiexiJson() {
		// A null JSON body means a GET request; Volley delivers the result on the main thread.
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
						// An error is only printed, so the screen keeps any rows it already had.
						System.out.println(error.toString());
					}
				});

		// 加入请求队列
		mQueue.add(mJsonRequest);
	}

	/**
	 * The no-argument constructor binds it to the looper of the thread that creates the activity,
	 * the main thread.
	 */
	private Handler mJsonHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			beanList = new ArrayList<Bean>();
			try {
				JSONArray json = ((JSONObject) msg.obj)
						.getJSONArray("catlist");

				// 遍历商品列表
				for (int i = 0; i < json.length(); i++) {
					bean = new Bean();
					// jsonobject循环赋值
					JSONObject jsonObject = json.getJSONObject(i);

					// An absent key makes getString throw, which ends parsing; with two items
					// where index 0 lacks "title", no beans are added.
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

					// The adapter is rebuilt for each added bean, and the last one attached is
					// what the view shows.
					mAdapter = new MyAdapter(Tab008Activity.this, mQueue,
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

							// The detail screen receives only item id, title, username, chajia and
							// wangzhi; the other parsed fields are not passed.
							Intent intent = new Intent();
							intent.setClass(Tab008Activity.this,
									goodshowActivity.class);
							// 传递ID到商品详情页
							intent.putExtra("itemid", ItemId);
							intent.putExtra("title", Title);
							intent.putExtra("username", Username);
							intent.putExtra("chajia", Chajia);
							intent.putExtra("wangzhi", Wangzhi);

							Tab008Activity.this.startActivity(intent);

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
