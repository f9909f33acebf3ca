/*
 * Fetches a product list from its own endpoint and renders it in a ListView, launching
 * goodshowActivity with the tapped item's details. onCreate creates the Volley queue and starts
 * jiexiJson. The success callback relays the JSON through mJsonHandler, which turns each "catlist"
 * entry into a Bean and binds the list via MyAdapter. A confirmed double back press exits, and
 * onResume/onPause report page visits to Umeng analytics.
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

public class Tab08Activity extends Activity {
	/**
	 * Requested once per onCreate; the reply is expected to be a JSON object with a "catlist"
	 * array.
	 */
	String url = "http://www.shop-data.example/soap/android/tabdata/index/six.php";
    static final int LIST_SIZE = 2000;
    /**
     * The one queue for this screen: it is created in onCreate, shared with each MyAdapter, and
     * stopped in onDestroy.
     */
    private RequestQueue mQueue;
    private ListView mListView;
    
    private Bean bean;
    private MyAdapter mAdapter;
    /**
     * Reassigned to a new list per response, and the item listener indexes it when a row is
     * tapped.
     */
    private ArrayList<Bean> beanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {     

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizi);
       
        mQueue = Volley.newRequestQueue(this);
        mListView = (ListView) findViewById(R.id.volley_listview);
 
        
        jiexiJson();
        
    }
    
    /**
     * With a null body, Volley's JsonObjectRequest sends a GET; the method returns immediately and
     * the listeners fire later.
     */
    public void jiexiJson() {
    	 JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(url, null, 
                 new Response.Listener<JSONObject>() {
                     @Override
                     public void onResponse(JSONObject response) {
                         // Parsing is deferred to mJsonHandler as its own message instead of
                         // running inside this callback.
                         Message msg = Message.obtain();
                         msg.obj = response;
                         mJsonHandler.sendMessage(msg);
                     }
                 }, new Response.ErrorListener() {
                     @Override
                     public void onErrorResponse(VolleyError error) {  
                         // Errors are only printed; there is no retry, and the ListView keeps its
                         // current adapter.
                         System.out.println(error.toString());
                     }
                 });
         //填完请求添加到请求队列中
         mQueue.add(mJsonObjectRequest);
    }
    
    /**
     * As a field initializer it attaches to the looper of the thread creating the activity, the
     * thread that also owns mListView.
     */
    private  Handler mJsonHandler = new Handler() {
        public void handleMessage(Message msg) {
            //在这里处理msg  		    	            
        	beanList = new ArrayList<Bean>();
    
            try {
            	JSONObject mJsonObject = (JSONObject)msg.obj;
                // If "catlist" is absent or not an array, this throws and the catch leaves the
                // view as it was; with an empty array no adapter is set at all.
                JSONArray mJsonArray = mJsonObject.getJSONArray("catlist");
	          
                for (int i = 0; i < mJsonArray.length(); i++) {
                    bean = new Bean();
                    JSONObject item = mJsonArray.getJSONObject(i);  
                    // A missing key makes getString throw and stops the loop: if item five lacks
                    // "thumb", items one to four remain displayed.
                    bean.setitemid(item.getString("itemid"));
                    bean.setName(item.getString("title"));
                    bean.setprice(item.getString("price"));
                    bean.setprice2(item.getString("price2"));
                    bean.setchajia(item.getString("chajia"));
                    bean.setImgUrl(item.getString("thumb"));
                    bean.setgongxiao(item.getString("gongxiao"));
                    bean.setusername(item.getString("username"));
                    bean.setcuxiao(item.getString("cuxiao"));
                    bean.setfukuan(item.getString("fukuan"));
                    bean.setyoufei(item.getString("youfei"));
                    bean.setdingdan(item.getString("dingdan"));
                    bean.setwangzhi(item.getString("wangzhi"));
                    beanList.add(bean);
                    
                    // Recreated and reattached each iteration along with the listener, so after
                    // the last pass the view reflects every parsed item.
                    mAdapter = new MyAdapter(Tab08Activity.this, mQueue, beanList);
                    
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
            			@Override
            			public void onItemClick(AdapterView<?> parent, View view, int position,
            					long id) {
            				String itemid;
            				String title;
            				String username;
            				String chajia;
            				String wangzhi;
            				itemid = beanList.get(position).getitemid();
            				title = beanList.get(position).getName();
            				username = beanList.get(position).getusername();
            				chajia = beanList.get(position).getchajia();
            				wangzhi = beanList.get(position).getwangzhi();
            				
            				// Forwards only itemid, title, username, chajia and wangzhi; the
            				// remaining parsed fields stay behind.
            				Intent intent = new Intent(Tab08Activity.this, goodshowActivity.class); //实例化Intent
            				intent.putExtra("itemid", itemid); //用Intent传递值，后面是值的key值和值
            				intent.putExtra("title", title);//如果key相同，后面的值将覆盖前面的值
            				intent.putExtra("username", username);
            				intent.putExtra("chajia", chajia);
            				intent.putExtra("wangzhi", wangzhi);
            				startActivity(intent); //启动Intent
            			}
            		});
                }              
            } catch (JSONException e) {
                e.printStackTrace();
            }                            
        }
    };
    
    /**
     * 双击退出函数
     */
    private long mExitTime;
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// Example: with mExitTime 0, a press at 10000 ms is more than 2000 after it, so the
    		// toast shows and 10000 is stored. A press at 11500 is 1500 later and exits; a gap of
    		// exactly 2000 also exits.
    		if ((System.currentTimeMillis() - mExitTime) > 2000) {
    			Toast.makeText(this, "再按一次退出百宝盒", Toast.LENGTH_SHORT).show();
    			mExitTime = System.currentTimeMillis();
    		} else {
    			// Reached only by the confirming press, and it runs before finish.
    			CarDB  chexiao = new CarDB();
    			chexiao.Clear(Tab08Activity.this);
    			finish();
    			}
    		// Back presses are always consumed; any other key goes to the superclass.
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("SplashScreen"); //统计页面，"SplashScreen"为页面名称
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("SplashScreen"); //保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the queue's dispatcher threads, which would otherwise outlive this screen.
        mQueue.stop();
    }
}
