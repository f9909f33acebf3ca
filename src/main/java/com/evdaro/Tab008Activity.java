/*
 * Requests a JSON product list and renders it in a ListView, launching goodshowActivity on a tap.
 * Control runs from onCreate, which prepares the queue and view, to jiexiJson, which queues the
 * request. Its success listener posts the response to mJsonHandler. The handler fills beanList
 * with Bean objects from "catlist", sets a MyAdapter over it and adds the click listener. Since
 * that listener reads the beanList field, taps always use the list from the latest parse.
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
public class  Tab008Activity extends Activity {
	
	private RequestQueue mQueue;
	private Bean bean;
	private MyAdapter mAdapter;
	private ListView mListView;
	/**
	 * A new list per response; MyAdapter shares this instance, so clicked positions map directly
	 * onto its entries.
	 */
	private ArrayList<Bean> beanList;
	static final int LIST_SIZE = 2000;
	
		String url = "http://www.shop.example/soap/android/tabdata/evdaro/seven.php";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
        // Created before jiexiJson runs, because that call adds to it; each MyAdapter also
        // receives this queue.
        mQueue = Volley.newRequestQueue(this);
        mListView = (ListView)findViewById(R.id.volley_listview);
        jiexiJson();
		
    }
	
	    /**
	     * Volley chooses GET because the body is null. The response or error arrives later through
	     * the listeners below, not as a return value.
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
	                        msg.obj = jsonObject;
	                        mJsonHandler.sendMessage(msg);

	                    }
	                }, 



	                new Response.ErrorListener() {

	                    // Only prints the error; the list is never filled, and taps do nothing.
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
     * Built without a Looper, so it uses the creating thread's Looper, the UI thread, where list
     * view updates are allowed.
     */
    private Handler mJsonHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			//在这里更新UI
			beanList = new ArrayList<Bean>();
			try {
				
				JSONObject jsonObject = (JSONObject) msg.obj;
				// getJSONArray throws when "catlist" is absent or not an array, and the catch
				// skips every row. With zero entries no adapter or listener is set.
				JSONArray jsonArray = jsonObject.getJSONArray("catlist");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					// Any absent key throws here and stops the loop. Rows already parsed still
					// show, since the adapter was reset after each add: a bad second entry leaves
					// one row.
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
					mAdapter = new MyAdapter(Tab008Activity.this, mQueue, beanList);  
					
					mListView.setAdapter(mAdapter); 
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String itemid = beanList.get(position).getitemid();
							String title = beanList.get(position).getName();
							String username = beanList.get(position).getusername();
							String chajia = beanList.get(position).getchajia();
							String wangzhi = beanList.get(position).getwangzhi();
							Intent Intent = new Intent();
							// Sends just these five values to goodshowActivity, keyed by their
							// field names.
							Intent intent=new Intent(Tab008Activity.this,goodshowActivity.class);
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
