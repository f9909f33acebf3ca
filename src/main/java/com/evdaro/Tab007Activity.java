/*
 * Fetches a JSON item list from a fixed endpoint and lists it, starting goodshowActivity for the
 * tapped row. onCreate sets the layout, creates the Volley queue and calls jiexiJson. That method
 * queues a request whose success listener forwards the JSON through mJsonHandler. The handler
 * turns each "catlist" entry into a Bean, binds the list with MyAdapter and installs a click
 * listener. The beanList field links parsing and tapping, since the listener looks rows up in it
 * at click time.
 */
package com.evdaro;

import android.annotation.SuppressLint;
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

@SuppressLint("NewApi")
public class  Tab007Activity extends Activity {
	
	private RequestQueue mQueue;
	private Bean bean;
	private MyAdapter mAdapter;
	private ListView mListView;
	/**
	 * Rebuilt from scratch on every response and given to MyAdapter as is, so adapter position n
	 * is beanList entry n.
	 */
	private ArrayList<Bean> beanList;
	static final int LIST_SIZE = 2000;
	
		String url = "http://www.shop.example/soap/android/tabdata/evdaro/six.php";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		
        mQueue = Volley.newRequestQueue(this);
        // Found only after setContentView has inflated the layout that holds it.
        mListView = (ListView)findViewById(R.id.volley_listview);
        jiexiJson();
		
    }
	
	    /**
	     * With null as the body, Volley issues a GET. Only one request is sent, from onCreate, and
	     * nothing retries it here.
	     */
	    public void jiexiJson(){
	    	
	        //创建Json对象请求
	        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
	                url, 
	                null, 
	                new Response.Listener<JSONObject>() {

	                    @Override
	                    public void onResponse(JSONObject jsonObject) {
	                        //获取数据成功会回调这里
	                    	//将数据发送给handler更新
	                        Message msg = Message.obtain();
	                        // The handler casts obj back to JSONObject, so only a JSONObject may
	                        // be put here.
	                        msg.obj = jsonObject;
	                        mJsonHandler.sendMessage(msg);

	                    }
	                }, 



	                new Response.ErrorListener() {

	                    // A failure is printed and nothing else, so the screen keeps an empty
	                    // list.
	                    @Override
	                    public void onErrorResponse(VolleyError error) {
	                        // 获取数据失败会回调这里
	                        System.out.println(error.toString());
	                    }
	                });

	        //将请求加入请求队列
	        mQueue.add(jsonObjectRequest);
	        
	        
	        }
	

	
    /**
     * Bound to the Looper of the thread that builds the activity, the UI thread, which is what
     * lets handleMessage touch the ListView.
     */
    private Handler mJsonHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			//在这里更新UI
			beanList = new ArrayList<Bean>();
			try {
				
				JSONObject jsonObject = (JSONObject) msg.obj;
				// A missing or non-array "catlist" throws, and no rows are built. An empty array
				// sets neither adapter nor click listener.
				JSONArray jsonArray = jsonObject.getJSONArray("catlist");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					// If any key is absent, getString throws and parsing stops at that entry.
					// Earlier entries stay visible because the adapter is set again after each
					// add: a bad fourth entry leaves three rows.
					bean.setitemid(jsonObject2.getString("itemid"));
					bean.setName(jsonObject2.getString("title"));
					bean.setprice(jsonObject2.getString("price"));
					bean.setprice2(jsonObject2.getString("price2"));
					bean.setchajia(jsonObject2.getString("chajia"));
					bean.setImgUrl(jsonObject2.getString("thumb"));
					bean.setgongxiao(jsonObject2.getString("gongxiao"));
					bean.setusername(jsonObject2.getString("username"));
					bean.setcuxiao(jsonObject2.getString("cuxiao"));
					bean.setfukuan(jsonObject2.getString("fukuan"));
				    bean.setyoufei(jsonObject2.getString("youfei"));
					bean.setdingdan(jsonObject2.getString("dingdan"));
					bean.setwangzhi(jsonObject2.getString("wangzhi"));
					beanList.add(bean);
					mAdapter = new MyAdapter(Tab007Activity.this, mQueue, beanList);  
					
					mListView.setAdapter(mAdapter); 
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String itemid = beanList.get(position).getitemid();
							String title = beanList.get(position).getName();
							String username = beanList.get(position).getusername();
							String chajia = beanList.get(position).getchajia();
							String wangzhi = beanList.get(position).getwangzhi();
							Intent Intent = new Intent();
							// Passes itemid, title, username, chajia and wangzhi as extras keyed
							// by those same names; the other Bean fields are not sent.
							Intent intent=new Intent(Tab007Activity.this,goodshowActivity.class);
							intent.putExtra("itemid",itemid);
							intent.putExtra("title",title);
							intent.putExtra("username",username);
							intent.putExtra("chajia",chajia);
							intent.putExtra("wangzhi",wangzhi);
							startActivity(intent);
																		
									}
								});
					
					
					}
			}catch (JSONException e) { 	e.printStackTrace(); }
		 }
		};	
    


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
