/*
 * Fetches a JSON catalogue from url and shows it as a clickable list. onCreate creates the Volley
 * queue and finds the ListView before calling jiexiJson, whose success listener hands the response
 * to mJsonHandler. handleMessage turns each "catlist" entry into a Bean, binds beanList through
 * MyAdapter, and makes a row click open goodshowActivity with that item's fields. Request errors
 * are only printed, and onDestroy stops the queue.
 */
package com.obdetix;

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

public class Tab002Activity extends Activity {

	static final int LIST_SIZE=2000;
	
	private ListView mListView;
	private MyAdapter mAdapter;
	private RequestQueue mQueue;
	private ArrayList<Bean> beanList;
	private Bean bean;
	String url="http://www.herb-shop.example/soap/android/tabdata/huxi/one.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		mQueue=Volley.newRequestQueue(this);
		mListView=(ListView) findViewById(R.id.volley_listview);
		jiexiJson();
	}
	
	/**
	 * Built while the activity is constructed, so handleMessage runs on the main thread's looper,
	 * where the ListView may be changed.
	 */
	private Handler mJsonHandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg){
			
			beanList=new ArrayList<Bean>();
			
			try{
				JSONObject obj=(JSONObject) msg.obj;
				// A missing or non-array "catlist" throws JSONException and nothing is listed; an
				// empty array skips the loop, so no adapter is ever set.
				JSONArray catlist=obj.getJSONArray("catlist");
				for(int i=0;i<catlist.length();i++){
					
					bean=new Bean();
					JSONObject vl=catlist.getJSONObject(i);
					
					// Any absent key makes getString throw, ending the loop; earlier rows remain
					// because the adapter is reset after each add, e.g. if the third of five
					// entries lacks "price2", the first two show.
					bean.setitemid(vl.getString("itemid"));
					bean.setName(vl.getString("title"));
					bean.setprice(vl.getString("price"));
					bean.setprice2(vl.getString("price2"));
					bean.setchajia(vl.getString("chajia"));
					bean.setImgUrl(vl.getString("thumb"));
					
					bean.setgongxiao(vl.getString("gongxiao"));
					bean.setusername(vl.getString("username"));
					bean.setcuxiao(vl.getString("cuxiao"));
					bean.setfukuan(vl.getString("fukuan"));
					bean.setyoufei(vl.getString("youfei"));
					bean.setdingdan(vl.getString("dingdan"));
					bean.setwangzhi(vl.getString("wangzhi"));
					
					
					beanList.add(bean);
					mAdapter=new MyAdapter(Tab002Activity.this,mQueue,beanList);
					mListView.setAdapter(mAdapter);
					
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						
						@Override
						public void onItemClick(AdapterView<?> parent,View view,int position,long id){
							// position indexes beanList directly, since the adapter holds the same
							// list in parse order.
							String itemid=beanList.get(position).getitemid();
							String title=beanList.get(position).getName();
							String username=beanList.get(position).getusername();
							String chajia=beanList.get(position).getchajia();
							String wangzhi=beanList.get(position).getwangzhi();
							
							Intent i=new Intent(Tab002Activity.this,goodshowActivity.class);
							i.putExtra("itemid", itemid);
							i.putExtra("title", title);
							i.putExtra("username", username);
							i.putExtra("chajia", chajia);
							i.putExtra("wangzhi", wangzhi);
							startActivity(i);
						
						}
					
					});
					
				}
			} catch(JSONException e){
				e.printStackTrace();
			}
		}
	};
	
	public void jiexiJson(){
	    // With a null body this constructor sends a GET to url.
	    JsonObjectRequest request=new JsonObjectRequest(url, null, new Response.Listener<JSONObject>(){
	    	
	    	@Override
	    	public void onResponse(JSONObject josnObject){
	    	
	    		Message msg=Message.obtain();
	    		msg.obj=josnObject;
	    		mJsonHandler.sendMessage(msg);
	    	
	    	}
	    
	    },new Response.ErrorListener(){
	    	
	    	@Override
	    	public void onErrorResponse(VolleyError error){
	    		
	    		// Nothing here re-queues the request, so after a failure the list stays empty
	    		// unless jiexiJson is called again.
	    		System.out.println(error.toString());
	    	
	    	}
	    
	    });
	    mQueue.add(request);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
