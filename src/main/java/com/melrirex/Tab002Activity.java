/*
 * Loads one fixed JSON feed with Volley and lists its "catlist" entries through MyAdapter; tapping
 * a row opens goodshowActivity with five of that entry's fields. onCreate must create the request
 * queue and find the list view before jiexiJson sends the request, because the response path uses
 * both. The Volley listener passes the response to mJsonHandler, which turns each entry into a
 * Bean and rebinds the list.
 */
package com.melrirex;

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
	String url = "http://www.shop-two.example/soap/android/tabdata/melrirex/one.php";
	private ListView mListView;
	private ArrayList<Bean> beanList;
	private MyAdapter mAdapter;
	private RequestQueue mQueue;
	private Bean bean;
	static final int LIST_SIZE = 2000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);
		jiexiJson();
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so this Handler is bound to
	 * that thread's looper and handleMessage may touch the list view.
	 */
	private Handler mJsonHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each response starts a new list; the click listener reads this field at click time,
			// so it sees the newest list.
			beanList = new ArrayList<Bean>();
			try {
				JSONObject jsonBody_de = (JSONObject) msg.obj;
				// A missing "catlist", or any missing field in an entry, throws JSONException;
				// entries parsed before that remain on screen because the adapter is set inside
				// the loop.
				JSONArray cmdList_de = jsonBody_de.getJSONArray("catlist");
				for (int index = 0; index < cmdList_de.length(); index++) {
					bean = new Bean();
					JSONObject  cmdObj_de = cmdList_de.getJSONObject(index);
					bean.setitemid(cmdObj_de.getString("itemid"));
					bean.setName(cmdObj_de.getString("title"));
					bean.setprice(cmdObj_de.getString("price"));
					bean.setprice2(cmdObj_de.getString("price2"));							
					bean.setchajia(cmdObj_de.getString("chajia"));								
					bean.setImgUrl(cmdObj_de.getString("thumb"));
					bean.setgongxiao(cmdObj_de.getString("gongxiao"));
					bean.setusername(cmdObj_de.getString("username"));
					bean.setcuxiao(cmdObj_de.getString("cuxiao"));
					bean.setfukuan(cmdObj_de.getString("fukuan"));
					bean.setyoufei(cmdObj_de.getString("youfei"));
					bean.setdingdan(cmdObj_de.getString("dingdan"));					
					bean.setwangzhi(cmdObj_de.getString("wangzhi"));
					beanList.add(bean);
					// The adapter and listener are rebuilt after every added bean, and the ones
					// left after the last pass cover the whole list; an empty catlist sets no
					// adapter at all.
					mAdapter = new MyAdapter(Tab002Activity.this, mQueue, beanList);
					mListView.setAdapter(mAdapter);	
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){							
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							// position indexes beanList directly, which matches the adapter built
							// over that same list.
							String itemid = beanList.get(position).getitemid();
							String title = beanList.get(position).getName();
							String username = beanList.get(position).getusername();	
							String chajia = beanList.get(position).getchajia();	
							String wangzhi = beanList.get(position).getwangzhi();								
							Intent it = new Intent(Tab002Activity.this, goodshowActivity.class); //切换到显示界面
							it.putExtra("itemid", itemid);				
							it.putExtra("title", title);				
							it.putExtra("username", username);
							it.putExtra("chajia", chajia);	
							it.putExtra("wangzhi", wangzhi);	
							startActivity(it);
						}	
					});
				}
						
			} catch (JSONException e) {
					e.printStackTrace();
			}			
		}
	};
	
	public void jiexiJson(){
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject rspObj) {
								// The JSON object travels in obj and is cast back in
								// handleMessage.
								Message msg = Message.obtain();
								msg.obj = rspObj;
								mJsonHandler.sendMessage(msg);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {								

								// Failures are only printed, so the list stays empty.
								System.out.println(error.toString());
							}
						});
		
		mQueue.add(jsonObjectRequest);		
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
