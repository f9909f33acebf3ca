/*
 * Shows one ranking list of products fetched as JSON and opens a detail screen for a tapped row.
 * onCreate builds a Volley queue and finds the list view, then jiexiJson sends the request. The
 * response listener passes the JSON object to mJsonHandler, which turns each entry of the
 * "catlist" array into a Bean and binds the list to a MyAdapter2 that shares the same queue. A tap
 * passes five of the row's fields to goodshowActivity. The back key needs two presses within two
 * seconds, and the second press clears CarDB before finishing.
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

/**
 *
 *  The activity show the product list. Actually it contains a ListView
 */
public class Tab03Activity extends Activity {
    static final int LIST_SIZE = 2000;

    private long mExitTime;
 	/**
 	 * Endpoint queried by jiexiJson; the sibling tab screens share this layout, parsing and click
 	 * handling and differ in this address.
 	 */
 	String url="http://www.shop-portal.example/soap/android/paihang/dorlelor.php";
    // A RequestQueue for our requests
    private RequestQueue mQueue;
    // The listview which shows the product list
    private ListView mListView;
    private Bean bean;
    private ArrayList<Bean> beanList;
    private MyAdapter2 mAdapter;

    /**
     * The queue and list view are assigned before jiexiJson runs, because the response handler
     * later reads both to build the adapter.
     */
    @Override    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paihang);
        mQueue = Volley.newRequestQueue(this);
        mListView = (ListView) findViewById(R.id.volley_listview);
        jiexiJson(); // Fetch and parse the product data
     }  
    /**
     * Built during field initialisation, and an activity is instantiated on the main thread, so
     * handleMessage runs on the UI thread and may touch mListView. Each response gets a fresh
     * beanList. If an entry lacks any required key, getString throws and the loop stops, but rows
     * bound before it stay shown: with "num" missing only in the third entry, just the first two
     * rows appear.
     */
    private Handler mJsonHandler = new Handler() {
        @Override        public void handleMessage(Message msg) {
        	beanList = new ArrayList<Bean>();
        	try { 
                JSONObject jsonObjs = (JSONObject)msg.obj;
        		JSONArray jsonObjectsschool =jsonObjs.getJSONArray("catlist");
        		for (int i=0; i<jsonObjectsschool.length();i++){
        			bean = new Bean();
        		    JSONObject jsonObjs2 = jsonObjectsschool.getJSONObject(i);
        		    bean.setitemid(jsonObjs2.getString("itemid"));
        		    bean.setName(jsonObjs2.getString("title"));
        		    bean.setprice(jsonObjs2.getString("price"));
        			bean.setprice2(jsonObjs2.getString("price2"));
        			bean.setchajia(jsonObjs2.getString("chajia"));
        			bean.setImgUrl(jsonObjs2.getString("thumb"));
        			bean.setgongxiao(jsonObjs2.getString("gongxiao"));
        			bean.setusername(jsonObjs2.getString("username"));
        			bean.setcuxiao(jsonObjs2.getString("cuxiao"));
        			bean.setfukuan(jsonObjs2.getString("fukuan"));
        			bean.setyoufei(jsonObjs2.getString("youfei"));
        			bean.setdingdan(jsonObjs2.getString("dingdan"));
        			bean.setnum(jsonObjs2.getString("num"));
        			bean.setwangzhi(jsonObjs2.getString("wangzhi"));    			
        			beanList.add(bean);
    				mAdapter = new MyAdapter2(Tab03Activity.this, mQueue, beanList);
    				mListView.setAdapter(mAdapter);
    				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()  
    	            {
    	                @Override  
    	                public void onItemClick(AdapterView<?> parent, View view, int position,
    	                        long id)  
    	                {
    	                	// The listener reads the beanList field at click time, so position
    	                	// indexes the list from the latest response.
    	                	String itemid = beanList.get(position).getitemid();
                            String title = beanList.get(position).getName();
                            String username = beanList.get(position).getusername();
                            String chajia = beanList.get(position).getchajia();
                            String wangzhi =beanList.get(position).getwangzhi();
                    		Intent intent = new Intent();  
                    		intent.setClass(Tab03Activity.this, goodshowActivity.class);
                    		intent.putExtra("itemid", itemid);
                    		intent.putExtra("title", title);
                    		intent.putExtra("username", username);   
                    		intent.putExtra("chajia", chajia);
                    		intent.putExtra("wangzhi", wangzhi);
                    		startActivity(intent);
 
    	                }
    	            }); 
        		}
        	}
        	catch (JSONException e) {
 					e.printStackTrace();
        	  
             }
        }    };
   
 	/**
 	 * A null body makes Volley send a GET. The reply is forwarded through mJsonHandler rather than
 	 * parsed here. A failure only prints the error, so the list stays empty and nothing retries.
 	 */
 	public void jiexiJson(){
 		
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,   
                new Response.Listener<JSONObject>() { 
        		
				@Override               
 				public void onResponse(JSONObject jsonObjs) { 
    	        	// obtain reuses a pooled Message; the JSON object rides in obj and
    	        	// handleMessage casts it back.
    	        	Message msg = Message.obtain();
    	        	msg.obj = jsonObjs;
    	        	mJsonHandler.sendMessage(msg);
 				}
            }, new Response.ErrorListener() {  
                @Override  
                public void onErrorResponse(VolleyError error) {  
                    System.out.println(error.toString());
                	
                }  
            });
        // Add this request to the RequestQueue
        mQueue.add(jsonObjectRequest);
     }
        @Override  
        public boolean onKeyDown(int keyCode, KeyEvent event)  
        {
            if(keyCode == KeyEvent.KEYCODE_BACK){
            	// Returning true below keeps the default back behaviour from finishing on the
            	// first press. A press more than 2000 ms after the recorded time shows the toast
            	// and records the new time; otherwise CarDB.Clear runs and the activity finishes.
            	// Example: mExitTime starts at 0, so a press at 10000 ms shows the toast, a press
            	// at 11500 ms (1500 ms later) exits, and one at 12500 ms would toast again.
            	if((System.currentTimeMillis()-mExitTime) > 2000){  
                    Toast.makeText(this, "再按一次退出好健康", Toast.LENGTH_SHORT).show();                
                    mExitTime = System.currentTimeMillis();

                } 
                else {
                    // Declare the CarDB object for data operations
                        CarDB mySQLite = new CarDB();
                    // Clear the cart data
                        mySQLite.Clear(this);
                    finish();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        /**
         * The analytics page started here under this name is ended under the same name in onPause,
         * so the two calls must stay paired.
         */
        public void onResume() {
        	super.onResume();
        	MobclickAgent.onPageStart("SplashScreen");
        	MobclickAgent.onResume(this);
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
