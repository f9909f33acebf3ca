/*
 * Fetches a product list from one fixed URL into a ListView and opens goodshowActivity for the
 * tapped row. onCreate creates mQueue and the list reference, then jiexiJson queues the request.
 * The reply passes through mJsonHandler, which builds one Bean per "catlist" entry into beanList,
 * binds the list via MyAdapter and sets the click listener.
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

public class Tab003Activity extends Activity
{
	/**
	 * The reply must be a JSON object holding a "catlist" array of item objects.
	 */
	String url = "http://www.catalog-host.example/soap/android/tabdata/melnezo/two.php";
 
	 private RequestQueue mQueue;
	private MyAdapter mAdapter;
	private ListView mListView;

	private ArrayList<Bean> beanList;
	static final int LIST_SIZE = 2000;
	private Bean bean;

	/**
	 * Built on the main thread, so handleMessage runs there and may touch mListView.
	 */
	private Handler mJsonHandler = new Handler(){
		public void handleMessage(Message msg)
		{
			// A new list per response, so rows are replaced, not appended.
			beanList = new ArrayList<Bean>();
			JSONArray mJsonArray;
			try
			{
				 mJsonArray = ((JSONObject) msg.obj).getJSONArray("catlist");
				 for (int i = 0; i < mJsonArray.length(); i++)
					{
						bean = new Bean();
						JSONObject jObject = mJsonArray.getJSONObject(i);

						// getString throws JSONException for any missing key, so this Bean is
						// never added and the loop stops.
						bean.setitemid(jObject.getString("itemid"));
						bean.setName(jObject.getString("title"));
						bean.setprice(jObject.getString("price"));
						bean.setprice2(jObject.getString("price2"));
						bean.setchajia(jObject.getString("chajia"));
						bean.setImgUrl(jObject.getString("thumb"));
						bean.setgongxiao(jObject.getString("gongxiao"));
						bean.setusername(jObject.getString("username"));
						bean.setcuxiao(jObject.getString("cuxiao"));
						bean.setfukuan(jObject.getString("fukuan"));
						bean.setyoufei(jObject.getString("youfei"));
						bean.setdingdan(jObject.getString("dingdan"));
						bean.setwangzhi(jObject.getString("wangzhi"));
						beanList.add(bean);
						// Rebound after each add, so the rows shown equal the entries parsed so
						// far: with three entries where the second lacks "price", one row shows.
						mAdapter = new MyAdapter(Tab003Activity.this, mQueue, beanList);
						mListView.setAdapter(mAdapter);
						
						mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								String itemid = beanList.get(position).getitemid();
								String title = beanList.get(position).getName();
								String username = beanList.get(position).getusername();
								String chajia = beanList.get(position).getchajia();
								String wangzhi = beanList.get(position).getwangzhi();
								// Passes five string extras under the keys itemid, title,
								// username, chajia and wangzhi.
								Intent intent = new Intent();
								intent.setClass(Tab003Activity.this, goodshowActivity.class);
								intent.putExtra("itemid", itemid);
								intent.putExtra("title", title);
								intent.putExtra("username", username);
								intent.putExtra("chajia", chajia);
								intent.putExtra("wangzhi", wangzhi);
								startActivity(intent);

							}
						});
					}
			} catch (JSONException e)
			{
				// Failures are only printed; rows bound before them stay.
				e.printStackTrace();
			}  
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);
		// Must exist before jiexiJson adds to it; MyAdapter shares it.
		mQueue = Volley.newRequestQueue(this);
		
		mListView = (ListView) findViewById(R.id.volley_listview);
		
		
		
		jiexiJson();
	}
	  public void jiexiJson()
	    {
			// A null body makes this Volley constructor send a GET.
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// handleMessage casts obj back to JSONObject.
					Message msg = Message.obtain();
					msg.obj = response;
					mJsonHandler.sendMessage(msg);
					
					
				}
			}, new Response.ErrorListener() 
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					// Errors are only printed; the list stays empty.
					System.out.println(error.toString());
				}
			});
			mQueue.add(jsonObjectRequest);
	   }
	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
