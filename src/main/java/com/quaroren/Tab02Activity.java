/*
 * Requests a JSON list of items from a fixed URL, shows it in a list and opens goodshowActivity
 * for the tapped row. onCreate uses the activity_paihang layout, creates the Volley queue and
 * finds the ListView before it calls jiexiJson. mJsonHandler receives the response on the main
 * thread, builds one Bean per "catlist" element and binds them through MyAdapter2. A double back
 * press within two seconds clears CarDB and finishes, and the lifecycle callbacks report to
 * MobclickAgent.
 */
package com.quaroren;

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
import com.example.volley.adapter.MyAdapter2;
import com.example.volley.entity.Bean;
import com.umeng.analytics.MobclickAgent;
import com.veldaza.CarDB;
import com.veldaza.R;
import com.veldaza.goodshowActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab02Activity extends Activity {
	/**
	 * Set up in onCreate before the first request is added; each MyAdapter2 also receives it, and
	 * onDestroy stops it.
	 */
	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter2 mAdapter;
	/**
	 * Rebuilt on every response; the click listener reads this field when a row is tapped, so the
	 * position indexes the current list.
	 */
	private ArrayList<Bean> beanList;
	private Bean bean;
	
	String url = "http://www.drugshop.example/soap/android/paihang/ganmao.php";
	static final int LIST_SIZE = 2000;
	/**
	 * Milliseconds of the last back press that showed the toast; the starting 0 puts the first
	 * press in the toast branch.
	 */
	private long mExitTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paihang);

		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);

		jiexiJson();
	}

	public void jiexiJson() {
		// Passing null as the body makes Volley use GET; the listener is called on the main thread
		// and just passes the object to mJsonHandler.
		JsonObjectRequest jr = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Message m = Message.obtain();
						m.obj = response;
						mJsonHandler.sendMessage(m);
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(error.toString());
					}
				});
		mQueue.add(jr);
	}

	private Handler mJsonHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			beanList = new ArrayList<Bean>();
			try {
				// Every element must carry all fourteen keys read below: getString turns numbers
				// into text but throws on a missing key, which ends parsing there. If the third
				// element lacks price2, the last adapter bound was created after two Beans; an
				// empty catlist binds nothing.
				JSONArray ja = ((JSONObject) msg.obj).getJSONArray("catlist");				
				for (int i = 0; i < ja.length(); i++) {
					bean=new Bean();
					JSONObject jo = ja.getJSONObject(i);	
								
					bean.setitemid(jo.getString("itemid"));			
					bean.setName(jo.getString("title"));
					bean.setprice(jo.getString("price"));
					bean.setprice2(jo.getString("price2"));
					bean.setchajia(jo.getString("chajia"));	
					bean.setImgUrl(jo.getString("thumb"));	
					bean.setgongxiao(jo.getString("gongxiao"));	
					bean.setusername(jo.getString("username"));	
					bean.setcuxiao(jo.getString("cuxiao"));	
					bean.setfukuan(jo.getString("fukuan"));	
					bean.setyoufei(jo.getString("youfei"));	
					bean.setdingdan(jo.getString("dingdan"));	
					bean.setnum(jo.getString("num"));	
					bean.setwangzhi(jo.getString("wangzhi"));	
					
					beanList.add(bean);
					mAdapter = new MyAdapter2(Tab02Activity.this, mQueue,	beanList);
					mListView.setAdapter(mAdapter);
					
					mListView.setOnItemClickListener(new ListView.OnItemClickListener() { 
							@Override 
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
							
							String itemid = beanList.get(position).getitemid();
							String title = beanList.get(position).getName();
							String username = beanList.get(position).getusername();
							String chajia = beanList.get(position).getchajia();
							String wangzhi = beanList.get(position).getwangzhi();
							
							Intent intent = new Intent(Tab02Activity.this, goodshowActivity.class);
							intent.putExtra("itemid",itemid);
							intent.putExtra("title",title);
							intent.putExtra("username",username);
							intent.putExtra("chajia",chajia);
							intent.putExtra("wangzhi",wangzhi);
							startActivity(intent);
						} 
					}); 
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	// 两秒内连按两次返回键才退出，并清空购物车
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at 10000 ms shows the toast and saves 10000; a press at 11500 (gap
			// 1500) clears the cart and exits, but one at 12500 (gap 2500) shows the toast again.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(this, "再按一次退出药口袋", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				CarDB mycardb=new CarDB();
				mycardb.Clear(this);			
				finish();
			}
			// The back key is consumed here, so the default handling never closes the screen on
			// the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}
	@Override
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
