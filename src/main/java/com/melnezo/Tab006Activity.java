/*
 * Loads a product list from a remote JSON endpoint, shows it in a ListView and opens a detail
 * screen when a row is tapped. onCreate builds a Volley queue and sends one request. The reply is
 * passed as a Message to a main-thread Handler, which parses the "catlist" array into Bean
 * objects, binds them through MyAdapter and installs the click listener. The beanList field is
 * shared by the Handler and the click listener, so a tap reads the list built from the latest
 * parsed reply.
 */
package com.melnezo;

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

public class Tab006Activity  extends Activity {
	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter mAdapter;
	private ArrayList<Bean> beanList;
	private Bean bean;
	static final int LIST_SIZE = 2000;
	
	/**
	 * Queried once each time this screen is created; the reply must be a JSON object holding a
	 * "catlist" array.
	 */
	String url = "http://www.shop-app.example/soap/android/tabdata/melnezo/five.php";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizi);
        mQueue = Volley.newRequestQueue(this);
        
        mListView = (ListView) findViewById(R.id.volley_listview);
        // Called only after the queue and the ListView exist, because the response path uses both.
        jiexiJson();
		
	}
	
	/**
	 * Built with the no-argument constructor during field initialization, so it is bound to the
	 * creating thread's looper (the main thread) and handleMessage may touch views.
	 */
	private Handler mJsonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A new list per reply, so a later reply replaces the rows instead of appending to
            // them.
            beanList = new ArrayList<Bean>();
            try {
                JSONObject jsonMsg = (JSONObject) msg.obj;
                JSONArray jsonArray = jsonMsg.getJSONArray("catlist");
                // An empty array skips the loop, so no adapter is set and the list stays blank.
                for (int i = 0; i < jsonArray.length(); i++) {
                    bean = new Bean();
                    JSONObject jsonTemp = jsonArray.getJSONObject(i);
                    // getString throws JSONException when a key is absent; the catch then ends
                    // parsing, and rows already added stay in the list.
                    bean.setitemid(jsonTemp.getString("itemid"));
                    bean.setName(jsonTemp.getString("title"));
                    bean.setprice(jsonTemp.getString("price"));
                    bean.setprice2(jsonTemp.getString("price2"));
                    bean.setchajia(jsonTemp.getString("chajia"));
                    bean.setImgUrl(jsonTemp.getString("thumb"));
                    bean.setgongxiao(jsonTemp.getString("gongxiao"));
                    bean.setusername(jsonTemp.getString("username"));
                    bean.setcuxiao(jsonTemp.getString("cuxiao"));
                    bean.setfukuan(jsonTemp.getString("fukuan"));
                    bean.setyoufei(jsonTemp.getString("youfei"));
                    bean.setdingdan(jsonTemp.getString("dingdan"));
                    bean.setwangzhi(jsonTemp.getString("wangzhi"));
                    beanList.add(bean);
                	// Rebuilt on every pass with the growing list. For example, three entries
                	// create three adapters, and the last one covers all three.
                	mAdapter = new MyAdapter(Tab006Activity.this,mQueue,beanList);
                    mListView.setAdapter(mAdapter);
                    
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	            	 
        	            	@Override
        	                public void onItemClick(AdapterView<?> parent, View view,
        	                	int position, long id) {
        	            		// position indexes beanList directly because the adapter was built
        	            		// from that same list.
        	            		String itemid=beanList.get(position).getitemid();
       	            		    String title=beanList.get(position).getName();
       	            		 String username=beanList.get(position).getusername();
       	            		    String chajia=beanList.get(position).getchajia();
       	            		    String wangzhi=beanList.get(position).getwangzhi();
    	            		    // Only these five fields reach goodshowActivity, as string extras
    	            		    // that the detail screen must read under the same keys.
    	            		    Intent intent = new Intent();
    	            		    intent.setClass(Tab006Activity.this, goodshowActivity.class);
    	            		    intent.putExtra("itemid", itemid);
    	            		    intent.putExtra("title", title);
    	            		    intent.putExtra("username", username);
    	            		    intent.putExtra("chajia", chajia);
    	            		    intent.putExtra("wangzhi", wangzhi);
    	            		    startActivity(intent);
    	            		}
    	            	 });

      
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
	
	public void jiexiJson() {

        // A null body makes Volley send a GET; the listener receives the parsed JSON object.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The response rides in obj and is cast back to JSONObject in handleMessage.
                Message msg = Message.obtain();
                msg.obj = response;
                mJsonHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only printed, so the list stays empty and no retry happens
                // here.
                System.out.println(error.toString());

            }
        });
        // The request runs asynchronously; this method returns before any reply arrives.
        mQueue.add(jsonObjectRequest);
    }

	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
