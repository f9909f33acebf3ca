/*
 * Shows a list of goods fetched as JSON from this tab's address and opens goodshowActivity for a
 * tapped row. onCreate builds a Volley queue and calls jiexiJson, whose success listener posts the
 * response to mJsonHandler. handleMessage turns the "catlist" array into Bean objects in beanList
 * and binds them to the ListView. onDestroy stops the queue.
 */
package com.belrezo;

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

public class Tab003Activity extends Activity
{
	//获得服务器数据
	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter mAdapter;
	//json
	private Bean bean;
	/**
	 * Rebuilt on each handled response, and click positions index straight into it.
	 */
	private ArrayList<Bean> beanList;
	
	//测试数量
	static final int LIST_SIZE = 2000;
	String url = "http://www.shop.example/soap/android/tabdata/pifu/two.php";
	
	//开始
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lizi);
				
		// The queue must exist before jiexiJson runs, because that method adds its request here;
		// each MyAdapter also receives this queue.
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);
		
		jiexiJson();

	}
	
	//解析Json
	private Handler mJsonHandler = new Handler() {  
        // Runs on the thread that constructed the activity, because the Handler was made without
        // an explicit Looper. A missing "catlist" key or item field throws JSONException, which is
        // only printed.
        @Override  
        public void handleMessage(Message msg) {

        	beanList = new ArrayList<Bean>();  
            try {  
                JSONObject jobj = (JSONObject) msg.obj; 
                JSONArray jsonarray = jobj.getJSONArray("catlist");
                // An empty array skips the loop, so no adapter is set and the list stays blank.
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    bean = new Bean(); 
                    JSONObject catlistobj = jsonarray.getJSONObject(i);  
                    bean.setitemid(catlistobj.getString("itemid"));
                    bean.setName(catlistobj.getString("title"));
                    bean.setprice(catlistobj.getString("price"));
                    bean.setprice2(catlistobj.getString("price2"));
                    bean.setchajia(catlistobj.getString("chajia"));
                    bean.setImgUrl(catlistobj.getString("thumb"));
                    bean.setgongxiao(catlistobj.getString("gongxiao"));
                    bean.setusername(catlistobj.getString("username"));
                    bean.setcuxiao(catlistobj.getString("cuxiao"));
                    bean.setfukuan(catlistobj.getString("fukuan"));
                    bean.setyoufei(catlistobj.getString("youfei"));
                    bean.setdingdan(catlistobj.getString("dingdan"));
                    bean.setwangzhi(catlistobj.getString("wangzhi"));
                    // Reached only after every field reads. A missing field ends the loop, so that
                    // item and all later ones are dropped, while earlier ones stay shown through
                    // the adapter set on their pass.
                    beanList.add(bean);
                    // Adapter and click listener are replaced on each pass, and those from the
                    // last pass, covering the whole list, remain. Three items build three adapters
                    // in turn.
                    mAdapter = new MyAdapter(Tab003Activity.this, mQueue, beanList);
                    mListView.setAdapter(mAdapter);   
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                    	@Override
                    	public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
                    	{
                    		String itemid=beanList.get(position).getitemid();
                    		String title=beanList.get(position).getName();
                    		String username=beanList.get(position).getusername();
                    		String chajia=beanList.get(position).getchajia();
                    		String wangzhi=beanList.get(position).getwangzhi();
                    		// Five strings travel to the detail screen under the same keys they
                    		// had in the JSON.
                    		Intent intent=new Intent(Tab003Activity.this,goodshowActivity.class);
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
		// A null body makes Volley send a GET. Parsing is left to mJsonHandler so that all list
		// updates go through handleMessage.
		JsonObjectRequest jsonReq = new JsonObjectRequest(url, null,
	                new Response.Listener<JSONObject>() {  
	                    @Override  
	                    public void onResponse(JSONObject response) {  
	                        Message msg = Message.obtain();  
	                        msg.obj = response;  
	                        mJsonHandler.sendMessage(msg);  
	                    }  
	                }, new Response.ErrorListener() {  
	                    @Override  
	                    public void onErrorResponse(VolleyError error) {  
	                        // A failed request is only printed, and the list stays as it was.
	                        System.out.println(error.toString());	
	                    }  
	                });  
	        mQueue.add(jsonReq);
	        
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
