/*
 * Fetches one ranking list of store items and shows it in a ListView. onCreate builds the Volley
 * queue and calls jiexiJson, whose success listener passes the response to mJsonHandler as a
 * Message. handleMessage turns each "catlist" entry into a Bean, binds the list through MyAdapter2
 * and opens goodshowActivity on a row tap. Two Back presses within 2000 ms empty the cart through
 * CarDB and finish the screen, and MobclickAgent page timing is paired across onResume and
 * onPause.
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

public class Tab06Activity extends Activity {
	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter2 mAdapter;
	private  Bean bean;
	private ArrayList<Bean> beanList;
	  /**
	   * Time in ms of the last Back press that showed the hint; it starts at 0, so the first press
	   * shows the hint.
	   */
	  private long mExitTime;
	static final int LIST_SIZE = 2000;
	String url ="http://www.store-api.example/soap/android/paihang/kouerbihou.php";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_paihang);
	mQueue = Volley.newRequestQueue(Tab06Activity.this);	
	mListView = (ListView) findViewById(R.id.volley_listview);
	jiexiJson();
}
 public void jiexiJson() {
		
	         JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,null, 

	                new Response.Listener<JSONObject>() {
	             @Override
	            public void onResponse(JSONObject response) {
	                 // The response travels as msg.obj, and handleMessage casts it back to
	                 // JSONObject, so only such objects may be sent to mJsonHandler.
	                 Message msg= Message.obtain();
	                 msg.obj = response;
	                 mJsonHandler.sendMessage(msg);
	                } 
	             }, 

	                new Response.ErrorListener() {
	 @Override
	            public void onErrorResponse(VolleyError error) {
	                    // On failure only the error text is printed; no list is built and the
	                    // ListView keeps what it showed before.
	                    System.out.println(error.toString());
	 }
	            });
	         mQueue.add(jsonObjectRequest);

	} 
	/**
	 * Built while the activity is constructed, so it binds to that thread's Looper and
	 * handleMessage runs there, where the ListView may be touched.
	 */
	private Handler mJsonHandler = new Handler() {
	     @Override
	     public void handleMessage(Message msg) {
	      beanList = new ArrayList<Bean>();
	      try { 
	         JSONObject jsonObject = (JSONObject) msg.obj;
	    
	         // If "catlist" is missing this throws and the catch skips all parsing, so no adapter
	         // is set; an empty array also leaves the loop unrun and sets no adapter.
	         JSONArray jsonArray = jsonObject.getJSONArray("catlist");
	         for (int i = 0; i < jsonArray.length(); i++) { 
	         	                //解析每组键值对
	        	 bean = new Bean();
	        	 JSONObject jsonObj2 = jsonArray.getJSONObject(i);
	        	 // Each getString throws if its key is absent, which ends the loop in the catch;
	        	 // for example, if entry 2 of 5 lacks "price2", the adapter set after entry 1
	        	 // still shows 2 rows.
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
		             mAdapter = new MyAdapter2(Tab06Activity.this,mQueue,beanList); 
		             mListView.setAdapter(mAdapter);
		             mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() //列表点击事件
		             {
		                 public void onItemClick(AdapterView adapterView, View view, int position, long id)
		                 {
		                 	// position indexes beanList as the field holds it at tap time; the
		                 	// five values go to goodshowActivity as String extras under the same
		                 	// key names.
		                 	String itemid = beanList.get(position).getitemid();
		                 	String title = beanList.get(position).getName();
		                 	String username = beanList.get(position).getusername();
		                 	String chajia = beanList.get(position).getchajia();
		                 	String wangzhi = beanList.get(position).getwangzhi();
		                
		                  	Intent intent = new Intent();
		                   intent.setClass(Tab06Activity.this, goodshowActivity.class);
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
	             // cart is cleared and the screen finishes; a press at 12500 instead gives 2500
	             // and only shows the hint again.
	             case KeyEvent.KEYCODE_BACK:
	            	//先判断时间间隔  
	                    if (System.currentTimeMillis() - mExitTime > 2000) {  
	                        Toast.makeText(Tab06Activity.this, "再按一次退出药口袋", Toast.LENGTH_SHORT).show();  
	                        mExitTime = System.currentTimeMillis();  
	                    } else { 
	                       CarDB Rukul = new CarDB(); 
	                       Rukul.Clear(Tab06Activity.this);// 清空购物车 

	                    	
	                        finish();  
	                    } 
	                    rtn = true;
	                    //拦截事件](由于已经响应了BACK键,不用再交由系统处理)
	                    break;
	             default:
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
			// onPageStart here and onPageEnd in onPause must name the same page so each visit is
			// timed as one page.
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
