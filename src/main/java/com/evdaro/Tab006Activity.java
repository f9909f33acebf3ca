/*
 * Loads a JSON product list from one endpoint and shows it in a list, opening goodshowActivity
 * when a row is tapped. onCreate builds the Volley queue and the list view, then jiexiJson queues
 * the request. The success callback passes the JSON to mJsonHandler, which parses the "catlist"
 * array into Bean objects and binds them through MyAdapter. The click listener reads the shared
 * beanList field, so taps follow whichever list the latest response built.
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
public class  Tab006Activity extends Activity {
	
	private RequestQueue mQueue;
	private Bean bean;
	private MyAdapter mAdapter;
	private ListView mListView;
	/**
	 * Replaced on each response; the adapter gets this same list, so row positions index straight
	 * into it.
	 */
	private ArrayList<Bean> beanList;
	static final int LIST_SIZE = 2000;
	
		String url = "http://www.shop.example/soap/android/tabdata/evdaro/five.php";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		
        // Must exist before jiexiJson, which adds its request to this queue; every adapter built
        // later reuses it too.
        mQueue = Volley.newRequestQueue(this);
        mListView = (ListView)findViewById(R.id.volley_listview);
        jiexiJson();
		
    }
	
	    /**
	     * A null body makes Volley send a GET. The request runs in the background, and either the
	     * success or the error listener below reports back.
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

	                    // Only logs the error, so the list stays empty and rows get no click
	                    // listener.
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
     * With no Looper argument this handler runs on the thread that creates the activity, the UI
     * thread, so it may update mListView.
     */
    private Handler mJsonHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			//在这里更新UI
			beanList = new ArrayList<Bean>();
			try {
				
				JSONObject jsonObject = (JSONObject) msg.obj;
				// Throws JSONException if "catlist" is missing, and the catch then skips every
				// row. An empty array leaves the view with no adapter or listener.
				JSONArray jsonArray = jsonObject.getJSONArray("catlist");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					// A missing key makes getString throw and ends the loop. Rows added so far
					// remain, because the adapter is rebound after each add: if the third entry
					// lacks "price2", two rows show.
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
					mAdapter = new MyAdapter(Tab006Activity.this, mQueue, beanList);  
					
					mListView.setAdapter(mAdapter); 
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String itemid = beanList.get(position).getitemid();
							String title = beanList.get(position).getName();
							String username = beanList.get(position).getusername();
							String chajia = beanList.get(position).getchajia();
							String wangzhi = beanList.get(position).getwangzhi();
							Intent Intent = new Intent();
							// Only these five fields reach goodshowActivity, each under its own
							// name as the extra key.
							Intent intent=new Intent(Tab006Activity.this,goodshowActivity.class);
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
