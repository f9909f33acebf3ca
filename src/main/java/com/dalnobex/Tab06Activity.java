/*
 * Retrieves this tab's product feed and shows it as a list. onCreate builds the Volley queue, then
 * jiexiJson requests url. The JSON reply is handed to mJsonHandler in a Message, where each
 * "catlist" item becomes a Bean shown through MyAdapter. A tap on a row opens goodshowActivity
 * with five of that Bean's fields. A repeated back press within two seconds clears CarDB and
 * finishes, and the queue is stopped in onDestroy.
 */
package com.dalnobex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.volley.adapter.MyAdapter;
import com.example.volley.entity.Bean;
import com.umeng.analytics.MobclickAgent;
import com.veldaza.CarDB;
import com.veldaza.R;
import com.veldaza.goodshowActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab06Activity extends Activity {
	static final int LIST_SIZE = 2000;
	/**
	 * Source requested by jiexiJson; without a "catlist" array in its reply, handleMessage adds no
	 * rows.
	 */
	String url = "http://www.shop.example/soap/android/tabdata/index/four.php";
	private MyAdapter mAdapter;// 自定义Adapter
	private RequestQueue mQueue;
	private ListView mListView;// 显示数据的listView
	private ArrayList<Bean> beanList;// 装载每一个Bean实体的list
	/**
	 * Bean currently being filled; a new one is assigned each pass, so no two list elements share
	 * an object.
	 */
	private Bean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		mQueue = Volley.newRequestQueue(this); // 新建请求队列
		mListView = (ListView) findViewById(R.id.volley_listview);// 获取ListView
		// Runs once mQueue and mListView are ready, because the request goes into that queue and
		// its result is bound to that view.
		jiexiJson();
	}

	/**
	 * 处理请求返回后发来的消息 将获取到的json数据解析出来并显示在ListView当中
	 */

	private Handler mJsonHandler = new Handler() {
		// Executes on the main thread, as the Handler was created with the activity. A fresh list
		// is made per call, so a second response replaces the rows.
		public void handleMessage(android.os.Message msg) {
			beanList = new ArrayList<Bean>();
			try {
				JSONObject totalJson = (JSONObject) msg.obj;
				// If "catlist" is missing, the exception is caught below and the view is
				// untouched. An empty array leaves the list without an adapter.
				JSONArray jsonArray = totalJson.getJSONArray("catlist");
				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject jsonObject = null;
					jsonObject = jsonArray.getJSONObject(i);
					// An absent key makes getString throw and halts the loop; rows parsed earlier
					// remain. Example: if entry 1 lacks "dingdan", only row 0 appears.
					bean.setitemid(jsonObject.getString("itemid"));// 商品Id
					bean.setName(jsonObject.getString("title"));// 商品名字
					bean.setprice(jsonObject.getString("price"));// 价格
					bean.setprice2(jsonObject.getString("price2"));// 价格
					bean.setchajia(jsonObject.getString("chajia"));// 差价
					bean.setImgUrl(jsonObject.getString("thumb"));// 图片地址
					bean.setgongxiao(jsonObject.getString("gongxiao"));// 功效说明
					bean.setusername(jsonObject.getString("username"));// 商家用户名
					bean.setcuxiao(jsonObject.getString("cuxiao"));// 促销信息
					bean.setfukuan(jsonObject.getString("fukuan"));// 付款信息
					bean.setyoufei(jsonObject.getString("youfei"));// 邮费
					bean.setdingdan(jsonObject.getString("dingdan"));// 订单信息
					bean.setwangzhi(jsonObject.getString("wangzhi"));// 推广网址
					beanList.add(bean);// 将新建的Bean存入beanList当中
					// A new adapter is made on each pass over the same growing list, so the last
					// one shows every parsed entry; six entries give six rows.
					mAdapter = new MyAdapter(Tab06Activity.this, mQueue,
							beanList);// 新建ListView控制器
					mListView.setAdapter(mAdapter);// 将数据显示在ListView上

					// 给ListView设置点击监听器
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// position is used as a beanList index, matching the list the adapter
							// was built on. Price and image are not passed to the next screen.
							String itemid = beanList.get(position).getitemid();
							String title = beanList.get(position).getName();
							String username = beanList.get(position)
									.getusername();
							String chajia = beanList.get(position).getchajia();
							String wangzhi = beanList.get(position).getwangzhi();
							Intent intent = new Intent(Tab06Activity.this,
									goodshowActivity.class);
							intent.putExtra("itemid", itemid);
							intent.putExtra("title", title);
							// 往下一个页面传入商家用户名
							intent.putExtra("username", username);
							intent.putExtra("chajia", chajia);
							intent.putExtra("wangzhi", wangzhi);
							// 打开新的Activity
							startActivity(intent);
						};
					});

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	};

	public void jiexiJson() {
		// A null body means a GET, and Volley runs the listener on the main thread. The listener
		// only forwards the JSONObject; mJsonHandler does the parsing.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Message msg = Message.obtain();
						msg.obj = response;// 将获取到的数据设置到message当中
						mJsonHandler.sendMessage(msg);// 通知Handler更新ui
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The error is only logged, so the list stays blank and the request is
						// never retried.
						System.out.println(error.toString());
					}
				});
		mQueue.add(jsonRequest);
	}
	
	/**
	 * Moment the last hint appeared. Because it starts at 0, the first back press only shows the
	 * hint.
	 */
	private long mExitTime;
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	   if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    // Example: a press at 30000 ms shows the hint and stores 30000. Another at 31900 ms (gap
	    // 1900) exits, and one at 32500 ms (gap 2500) shows the hint again.
	    if ((System.currentTimeMillis() - mExitTime) > 2000) {
	    Toast.makeText(this, "再按一次退出示例商城", Toast.LENGTH_SHORT).show();
	    mExitTime = System.currentTimeMillis();
	    } else {
	     CarDB carDB=new CarDB();
	     carDB.Clear(this);
	     finish();
	    }
	    // The key is consumed either way, blocking the default back action, so the screen closes
	    // only through finish().
	    return true;
	   }
	   return super.onKeyDown(keyCode, event);

 
	  }
	public void onResume() {
		super.onResume();
		// Tracking begins here and ends in onPause under the same page name; both calls must stay
		// paired.
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
