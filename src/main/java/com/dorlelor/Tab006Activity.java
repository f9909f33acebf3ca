/*
 * Fetches one product list as JSON through Volley and shows it in a ListView, opening
 * goodshowActivity with the details of the tapped item. onCreate creates the request queue and
 * finds the list view before it calls jiexiJson, because the parsing step reads both fields.
 * jiexiJson posts the response to mJsonHandler as a Message. handleMessage turns each "catlist"
 * entry into a Bean, rebuilds beanList and the adapter, and attaches the click listener. onDestroy
 * stops the queue that onCreate created.
 */
package com.dorlelor;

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

public class Tab006Activity extends Activity {
	private ListView mListView;
	private RequestQueue mQueue;
	
	/**
	 * jiexiJson fetches this endpoint with GET, because it passes a null request body.
	 */
	String url="http://www.shop.example/soap/android/tabdata/dorlelor/five.php";
	private ArrayList<Bean> beanList;
	static final int LIST_SIZE = 2000;
	private MyAdapter mAdapter;
	/**
	 * The handler is created on the thread that constructs the activity, so handleMessage runs on
	 * that thread and can touch mListView.
	 */
	private Handler mJsonHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 数据集合对象初始换
			beanList = new ArrayList<Bean>();
			// beanList was replaced by a new list just above, so a second response replaces the
			// shown items instead of adding to them.
			try {
				JSONObject jsonObject = (JSONObject) msg.obj;
				// Throws JSONException if "catlist" is missing or is not an array, and then
				// nothing is shown.
				JSONArray jsonArray = jsonObject.getJSONArray("catlist");
				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject beanJson = jsonArray.getJSONObject(i);
					// Each getString throws if its key is absent, and the catch then ends the
					// loop. Beans added on earlier passes stay visible, because the adapter is set
					// inside the loop.
					bean.setitemid(beanJson.getString("itemid"));
					bean.setName(beanJson.getString("title"));
					bean.setprice(beanJson.getString("price"));
					bean.setprice2(beanJson.getString("price2"));
					bean.setchajia(beanJson.getString("chajia"));
				    bean.setImgUrl(beanJson.getString("thumb"));
				    bean.setgongxiao(beanJson.getString("gongxiao"));
					bean.setusername(beanJson.getString("username"));
					bean.setcuxiao(beanJson.getString("cuxiao"));
					bean.setfukuan(beanJson.getString("fukuan"));
					bean.setyoufei(beanJson.getString("youfei"));
					bean.setdingdan(beanJson.getString("dingdan"));
                    bean.setwangzhi(beanJson.getString("wangzhi"));
					//把数据添加到集合里面
					beanList.add(bean);
					//将beanList传进mAdapter
					mAdapter = new MyAdapter(Tab006Activity.this, mQueue, beanList);
					// Runs once for each entry over the same growing list. With three entries, the
					// view gets an adapter three times, the last one holding all three beans. An
					// empty "catlist" never reaches this line and leaves the view without an
					// adapter.
					mListView.setAdapter(mAdapter);
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							//得到itemid
							String itemid=beanList.get(position).getitemid();
							// position indexes the same beanList object that backs the adapter,
							// and the field is read at click time.
							String title=beanList.get(position).getName();
							String username=beanList.get(position).getusername();
							String chajia=beanList.get(position).getchajia();
							String wangzhi=beanList.get(position).getwangzhi();
							Intent intent=new Intent(Tab006Activity.this,goodshowActivity.class);
							// The detail screen receives only these five extras. The other Bean
							// fields are not passed.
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
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);
		jiexiJson();
	}
	private Bean bean;
	/**
	 * 解析json数据
	 */
	public void jiexiJson() {
		// 数据请求
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// 请求成功将结果传递给handler来异步处理
						Message message = Message.obtain();
						message.obj = jsonObject;
						// Sending through the handler moves parsing to a later turn of that
						// thread's message loop.
						mJsonHandler.sendMessage(message);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only printed, so the list stays empty.
						System.out.println(error.toString());
					}
				});
		// 将网络请求加入到队列
		mQueue.add(jsonObjectRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
