/*
 * Fetches one ranking list of store items and shows it in a ListView. onCreate sets up the Volley
 * queue and calls jiexiJson, and the success listener forwards the response to mJsonHandler as a
 * Message. handleMessage builds a Bean per "catlist" entry, binds the list through MyAdapter2 and
 * opens goodshowActivity when a row is tapped. Back pressed twice within 2000 ms clears the cart
 * through CarDB and finishes, and MobclickAgent page timing is paired across onResume and onPause.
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

public class Tab07Activity extends Activity {
	/**
	 * Created in onCreate and also handed to every MyAdapter2, so the list request and the adapter
	 * share this one queue until onDestroy stops it.
	 */
	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter2 mAdapter;
	private  Bean bean;
	private ArrayList<Bean> beanList;
	private long mExitTime;
	static final int LIST_SIZE = 2000;
	String url ="http://www.store-api.example/soap/android/paihang/evdaro.php";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_paihang);

	// Must exist before jiexiJson runs, since the request is added to it there.
	mQueue = Volley.newRequestQueue(Tab07Activity.this);	
	mListView = (ListView) findViewById(R.id.volley_listview);

	jiexiJson();
}
 /**
  * Sends a GET to url (the body argument is null) and returns at once; the result arrives later
  * through the listeners.
  */
 public void jiexiJson() {
		
	         JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,null, 

	                new Response.Listener<JSONObject>() {
	             @Override
	            public void onResponse(JSONObject response) {
	                 Message msg= Message.obtain();
	                 msg.obj = response;
	                 mJsonHandler.sendMessage(msg);
	                } 
	             }, 

	                new Response.ErrorListener() {
	 @Override
	            public void onErrorResponse(VolleyError error) {
	                    // A failed request only prints its error; beanList and the ListView stay
	                    // as they were.
	                    System.out.println(error.toString());
	 }
	            });
	         mQueue.add(jsonObjectRequest);

	} 
	private Handler mJsonHandler = new Handler() {
	     @Override
	     public void handleMessage(Message msg) {
	      // A fresh list per handled response; the click listener reads this field at tap time,
	      // not the list that existed when it was set.
	      beanList = new ArrayList<Bean>();
	      try { 
	         JSONObject jsonObject = (JSONObject) msg.obj;
	    
	         // A missing "catlist" throws and the catch skips everything, so no adapter is set; an
	         // empty array also sets none.
	         JSONArray jsonArray = jsonObject.getJSONArray("catlist");
	         for (int i = 0; i < jsonArray.length(); i++) { 
	         	                //解析每组键值对
	        	 bean = new Bean();
	        	 JSONObject jsonObj2 = jsonArray.getJSONObject(i);
	        	 // Any absent key makes getString throw and ends the loop; rows added before it
	        	 // remain shown through the adapter set on the last full pass.
	        	 bean.setitemid(jsonObj2.getString("itemid"));
	        	 bean.setName(jsonObj2.getString("title"));
	        	 bean.setprice(jsonObj2.getString("price"));	  
	        	 bean.setprice2(jsonObj2.getString("price2"));   
	        	 bean.setchajia(jsonObj2.getString("chajia"));	  
	        	 bean.setImgUrl(jsonObj2.getString("thumb"));	  
	        	 bean.setgongxiao(jsonObj2.getString("gongxiao"));	  
	        	 bean.setusername(jsonObj2.getString("username"));	        	 
	        	 bean.setcuxiao(jsonObj2.getString("cuxiao"));
	        	 bean.setfukuan(jsonObj2.getString("fukuan"));	        	 
	        	 bean.setyoufei(jsonObj2.getString("youfei"));
	        	 bean.setdingdan(jsonObj2.getString("dingdan"));
	        	 bean.setnum(jsonObj2.getString("num"));
	        	 bean.setwangzhi(jsonObj2.getString("wangzhi"));
	        	 beanList.add(bean);
		             // Adapter and click listener are reset on every pass over the same growing
		             // beanList, so after the loop the ListView holds all parsed entries.
		             mAdapter = new MyAdapter2(Tab07Activity.this,mQueue,beanList); 
		             mListView.setAdapter(mAdapter);
		             mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() //列表点击事件
		             {
		                 public void onItemClick(AdapterView adapterView, View view, int position, long id)
		                 {
		                 	String itemid = beanList.get(position).getitemid();
		                 	String title = beanList.get(position).getName();
		                 	String username = beanList.get(position).getusername();
		                 	String chajia = beanList.get(position).getchajia();
		                 	String wangzhi = beanList.get(position).getwangzhi();
		                
		                  	Intent intent = new Intent();
		                   intent.setClass(Tab07Activity.this, goodshowActivity.class);
		                   intent.putExtra("itemid", itemid);
		                   intent.putExtra("title", title);
		                   intent.putExtra("username", username);
		                   intent.putExtra("chajia", chajia);
		                   intent.putExtra("wangzhi", wangzhi);
		                   startActivity(intent);  //进入货详细品页页面
		                 }
		             });
	         }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	     }

		
		
	 };
	  /**
	   * 监听Back键按下事件:
	   * 两次按下间隔不超过2秒时清空购物车并关闭当前Activity.
	  */
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	      boolean rtn=false;
	      switch(keyCode){
	             // Example: mExitTime at 0 and a press at 10000 ms gives 10000 > 2000, so the hint
	             // shows and mExitTime becomes 10000; a press at 11500 gives 1500, so the cart is
	             // cleared and finish runs; at 12500 it gives 2500 and the hint shows again.
	             case KeyEvent.KEYCODE_BACK:
	            	//先判断时间间隔  
	                    if (System.currentTimeMillis() - mExitTime > 2000) {  
	                        Toast.makeText(Tab07Activity.this, "再按一次退出药口袋", Toast.LENGTH_SHORT).show();  
	                        mExitTime = System.currentTimeMillis();  
	                    } else { 
	                    	  CarDB Rukul = new CarDB(); 
	                          Rukul.Clear(Tab07Activity.this);// 清空购物车 

	                    	
	                        finish();  
	                    } 
	                    rtn = true;
	                    //拦截事件](由于已经响应了BACK键,不用再交由系统处理)
	                    break;
	             default:
	                    // Keys other than Back get the default handling and its consumed flag is
	                    // returned.
	                    rtn = super.onKeyDown(keyCode, event);
	                    break;
	            }
	            return rtn;
	  } 
	  /**
		 * 友盟统计
		 */
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onPageStart("SplashScreen");
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			// Ends the page before MobclickAgent.onPause, the reverse of the order used in
			// onResume.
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
