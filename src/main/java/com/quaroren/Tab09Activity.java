/*
 * Shows a list of goods fetched as JSON, opens goodshowActivity for a tapped row, and exits only
 * on a second back press within two seconds. onCreate builds a Volley queue and calls jiexiJson,
 * whose success listener posts the response to mJsonHandler. handleMessage turns "catlist" into
 * Bean objects, including num, and binds them through MyAdapter2. onResume and onPause pair Umeng
 * page and session tracking, and onDestroy stops the queue.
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

public class Tab09Activity extends Activity
{
	//获得服务器数据
	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter2 mAdapter;
	//json
	private Bean bean;
	/**
	 * Rebuilt on each handled response, and click positions index straight into it.
	 */
	private ArrayList<Bean> beanList;
	
	//测试数量
	static final int LIST_SIZE = 2000;
	String url = "http://www.shop.example/soap/android/paihang/weichang.php";
	
	//开始
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_paihang);
				
		// The queue must exist before jiexiJson runs, because that method adds its request here;
		// MyAdapter2 also receives this queue.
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
                    // Unlike the tab lists, each item here also needs "num". Without it, that item
                    // and every later one are dropped, because the exception ends the loop.
                    bean.setnum(catlistobj.getString("num"));
                    bean.setwangzhi(catlistobj.getString("wangzhi"));
                    beanList.add(bean);
                    // Adapter and click listener are replaced on each pass, and those from the
                    // last pass, covering the whole list, remain. Three items build three adapters
                    // in turn.
                    mAdapter = new MyAdapter2(Tab09Activity.this, mQueue, beanList);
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
                    		// had in the JSON, and num is not passed.
                    		Intent intent=new Intent(Tab09Activity.this,goodshowActivity.class);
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
	
	
	//返回事件 开始
	private long mExitTime;
	/**
	 * mExitTime starts at 0, so the first back press always shows the toast. Example: a press at
	 * 10000 ms stores 10000. A second press at 11500 is 1500 ms later, within 2000, so CarDB.Clear
	 * runs and the activity finishes. A second press at 12500 would instead show the toast again
	 * and store 12500.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出百草屋",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				CarDB clearDb = new CarDB();
				clearDb.Clear(Tab09Activity.this);// Clear
				finish();
				}
				// Back is consumed in both branches, so the default back handling never runs here;
				// other keys go to super.
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	//结束

	//友盟开始
	@Override
	public void onResume() {
	super.onResume();
	// Page start and end, and session resume and pause, are paired across onResume and onPause.
	// Each visible stretch is therefore reported between a matching start and end under the name
	// "SplashScreen".
	MobclickAgent.onPageStart("SplashScreen"); // 统计页面
	MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	super.onPause();
	MobclickAgent.onPageEnd("SplashScreen");
	MobclickAgent.onPause(this);
	}
	//友盟结束

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
