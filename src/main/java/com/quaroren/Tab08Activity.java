/*
 * Fetches one ranking list of store items and shows it in a ListView. onCreate makes the Volley
 * queue and calls jiexiJson, whose success listener posts the response to mJsonHandler as a
 * Message. handleMessage parses each "catlist" entry into a Bean, binds the list through
 * MyAdapter2 and starts goodshowActivity on a row tap. Back pressed twice within 2000 ms empties
 * the cart through CarDB and finishes the screen, and MobclickAgent page timing is paired across
 * onResume and onPause.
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

public class Tab08Activity extends Activity {
	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter2 mAdapter;
	private  Bean bean;
	private ArrayList<Bean> beanList;
	  /**
	   * Time in ms of the last hint-showing Back press; starting at 0 means the first press shows
	   * the hint.
	   */
	  private long mExitTime;
	static final int LIST_SIZE = 2000;
	String url ="http://www.store-api.example/soap/android/paihang/pifu.php";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_paihang);

	mQueue = Volley.newRequestQueue(Tab08Activity.this);	
	mListView = (ListView) findViewById(R.id.volley_listview);

	jiexiJson();
}
 public void jiexiJson() {
		
	         JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,null, 

	                new Response.Listener<JSONObject>() {
	             @Override
	            public void onResponse(JSONObject response) {
	                 // msg.obj carries the response, and handleMessage casts it back to
	                 // JSONObject, so nothing else may be sent to mJsonHandler.
	                 Message msg= Message.obtain();
	                 msg.obj = response;
	                 mJsonHandler.sendMessage(msg);
	                } 
	             }, 

	                new Response.ErrorListener() {
	 @Override
	            public void onErrorResponse(VolleyError error) {
	                    // On error only the message is printed; no list is built and the view
	                    // keeps its earlier contents.
	                    System.out.println(error.toString());
	 }
	            });
	         mQueue.add(jsonObjectRequest);

	} 
	/**
	 * Constructed along with the activity, so it uses that thread's Looper and handleMessage runs
	 * there, where the ListView may be updated.
	 */
	private Handler mJsonHandler = new Handler() {
	     @Override
	     public void handleMessage(Message msg) {
	      beanList = new ArrayList<Bean>();
	      try { 
	         JSONObject jsonObject = (JSONObject) msg.obj;
	    
	         // Throws if "catlist" is absent, skipping all parsing and setting no adapter; an
	         // empty array likewise sets no adapter.
	         JSONArray jsonArray = jsonObject.getJSONArray("catlist");
	         for (int i = 0; i < jsonArray.length(); i++) { 
	         	                //解析每组键值对
	        	 bean = new Bean();
	        	 JSONObject jsonObj2 = jsonArray.getJSONObject(i);
	        	 // A missing key makes getString throw and ends the loop; for example, if entry 3
	        	 // of 4 fails, the adapter set after entry 2 shows 3 rows.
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
		             mAdapter = new MyAdapter2(Tab08Activity.this,mQueue,beanList); 
		             mListView.setAdapter(mAdapter);
		             mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() //列表点击事件
		             {
		                 public void onItemClick(AdapterView adapterView, View view, int position, long id)
		                 {
		                 	// position indexes beanList at tap time; the five values reach
		                 	// goodshowActivity as String extras keyed by the same names.
		                 	String itemid = beanList.get(position).getitemid();
		                 	String title = beanList.get(position).getName();
		                 	String username = beanList.get(position).getusername();
		                 	String chajia = beanList.get(position).getchajia();
		                 	String wangzhi = beanList.get(position).getwangzhi();
		                
		                  	Intent intent = new Intent();
		                   intent.setClass(Tab08Activity.this, goodshowActivity.class);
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
	             // Example: with mExitTime at 0, a press at 10000 ms gives 10000 > 2000, so the
	             // hint shows and mExitTime becomes 10000; a press at 11500 gives 1500, so the
	             // cart is cleared and the screen finishes; a press at 12500 gives 2500 and only
	             // repeats the hint.
	             case KeyEvent.KEYCODE_BACK:
	            	//先判断时间间隔  
	                    if (System.currentTimeMillis() - mExitTime > 2000) {  
	                        Toast.makeText(Tab08Activity.this, "再按一次退出药口袋", Toast.LENGTH_SHORT).show();  
	                        mExitTime = System.currentTimeMillis();  
	                    } else { 
	                       CarDB Rukul = new CarDB(); 
	                       Rukul.Clear(Tab08Activity.this);// 清空购物车 

	                    	
	                        finish();  
	                    } 
	                    rtn = true;
	                    //拦截事件](由于已经响应了BACK键,不用再交由系统处理)
	                    break;
	             default:
	                    // Keys other than Back go to the default handling, whose consumed flag is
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
			// onPageStart here and onPageEnd in onPause must use the same page name so each visit
			// counts as one timed page.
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
