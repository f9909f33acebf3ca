/*
 * Has the same flow as Tab010Activity but fetches a different endpoint. A Volley request queued in
 * onCreate returns a JSON object. Its catlist array becomes Beans shown through MyAdapter, and
 * tapping a row starts goodshowActivity with that row's itemid, title, username, chajia and
 * wangzhi. Failures are only printed. A back press shows an exit prompt, and a second press within
 * two seconds clears CarDB and finishes.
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

public class Tab011Activity extends Activity {
	private RequestQueue mQueue;//请求队列
	private ListView mListView;
	private MyAdapter mAdapter;
	/**
	 * Assigned anew on each response. Taps look it up when they happen, so they follow the most
	 * recent data.
	 */
	private ArrayList<Bean> beanList;
    private Bean bean;
    /**
     * Holds when the prompt toast was last shown; zero at first, so the opening back press only
     * prompts.
     */
    private long mExitTime;
    static final int LIST_SIZE = 2000;
	String url="http://www.shop.example/soap/android/tabdata/index/nine.php";
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView)this.findViewById(R.id.volley_listview);
		// Runs after the list view is found, because the response handler writes into mListView.
		jiexiJson();
	}
	/**
	 * The no-argument Handler binds to the constructing thread's looper, here the main thread, so
	 * list updates happen on the UI thread.
	 */
	private Handler mJsonHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg){				
			beanList=new ArrayList<Bean>();
			try{
				JSONObject json = (JSONObject) msg.obj;
			    // If catlist is absent, the exception leaves the screen without an adapter, and
			    // the list shows nothing.
			    JSONArray results = json.getJSONArray("catlist");
				// For an empty catlist no adapter is set, so the list stays blank.
				for (int i = 0; i < results.length(); i++) {
					bean = new Bean();
					JSONObject temp = results.getJSONObject(i);
						bean.setitemid(temp.getString("itemid"));
						bean.setName(temp.getString("title"));
						bean.setprice(temp.getString("price"));
						bean.setprice2(temp.getString("price2"));
						bean.setchajia(temp.getString("chajia"));
						bean.setImgUrl(temp.getString("thumb"));
						bean.setgongxiao(temp.getString("gongxiao"));
						bean.setusername(temp.getString("username"));
						bean.setcuxiao(temp.getString("cuxiao"));						
						bean.setfukuan(temp.getString("fukuan"));
						bean.setyoufei(temp.getString("youfei"));
						bean.setdingdan(temp.getString("dingdan"));
						bean.setwangzhi(temp.getString("wangzhi"));
						beanList.add(bean);
						// Rebinding inside the loop means an exception on entry n still shows
						// entries 0 to n−1.
						mAdapter = new MyAdapter(Tab011Activity.this, mQueue, beanList);
						mListView.setAdapter(mAdapter);  
						//点击跳转
		    			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		    	            @Override  
		    	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
		    	                // The adapter and the click use the same beanList, so position
		    	                // picks the tapped Bean.
		    	                String itemid = beanList.get(position).getitemid(),
		    	                	   title = beanList.get(position).getName(),
		    	                	  username = beanList.get(position).getusername(),
		    	                   chajia = beanList.get(position).getchajia(),
		    	                   wangzhi = beanList.get(position).getwangzhi();
		       		            //第一个参数是上下文contex， 第二个是你将要打开的Activity  
		    	                Intent intent = new Intent(Tab011Activity.this, goodshowActivity.class);
		    	                intent.putExtra("itemid",itemid);
		    	                intent.putExtra("title",title);
		    	                intent.putExtra("username",username);
		    	                intent.putExtra("chajia",chajia);
		    	                intent.putExtra("wangzhi",wangzhi);
		    	                startActivity(intent);
		    	                }
		    	        	}); 
					}		
				}catch (JSONException e) {
					e.printStackTrace();
			}
		}
	};
 	/**
 	 * Fire-and-forget: only adds the request; parsing happens once the response comes back.
 	 */
 	public void jiexiJson(){	
		JsonObjectRequest jsonObjectRequest =  new JsonObjectRequest(url,
			null, 
			new Response.Listener<JSONObject>() { //接口回调，现在只是获得一个JSONObject对象，所以使用<JSONObject>
			@Override
			public void onResponse(JSONObject jsonObject) {
				//成功则解析Json 
				Message msg = Message.obtain();
				msg.obj = jsonObject;
				mJsonHandler.sendMessage(msg);
			}
		}, 
		new Response.ErrorListener() { //接口回调
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				//打印log日志
				System.out.println(volleyError.toString());
			}
		});

		mQueue.add(jsonObjectRequest); //增加一个请求
	}
 	    //显示退出的Toast
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// The window is 2000 ms: a second press 800 ms after the prompt exits, and one 3000 ms
			// later prompts again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出示例商城", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				CarDB carDB = new CarDB();
				carDB.Clear(this);
				// CarDB.Clear runs first, so stored cart data is gone before the screen closes.
				finish();
			}
		} else
			// 如果返回值为true，那么Back键将无效
			returnValue = super.onKeyDown(keyCode, event);
		//监听返回键
		return returnValue;		
	}
 	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen"); //统计页面，"SplashScreen"为页面名称，可自定义
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page record started in onResume, keeping the two calls paired under one name.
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
