/*
 * Shows a list of catalog items loaded from one remote JSON endpoint and opens goodshowActivity
 * for a tapped item. onCreate creates a Volley queue, finds the ListView and calls jiexiJson,
 * which queues one request whose response reaches mJsonHandler as a Message. The handler parses
 * the "catlist" array into Bean objects in beanList and binds them through MyAdapter, and the
 * click listener reads that same field when tapped.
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

public class Tab008Activity extends Activity {
	 /**
	  * Requested once per onCreate by jiexiJson; the reply must be a JSON object holding a
	  * "catlist" array of item objects.
	  */
	 String url = "http://www.catalog.example/soap/android/tabdata/pifu/seven.php";
	    static final int LIST_SIZE = 2000;
	    private RequestQueue mQueue;
	    private MyAdapter mAdapter;
	    private ListView mListView; 
	    /**
	     * Replaced with a new list on each handled response, so a later response replaces the
	     * shown items; the click listener reads this field at tap time.
	     */
	    private ArrayList<Bean> beanList;
	    private Bean bean;
	    /**
	     * The no-argument Handler constructor binds to the looper of the thread creating this
	     * Activity, the main thread, so handleMessage may touch mListView.
	     */
	    private Handler mJsonHandler = new Handler() {

	        @Override
	        public void handleMessage(Message msg) {
	            beanList = new ArrayList<Bean>();
	            try {
	                JSONObject j = (JSONObject) msg.obj;
	                JSONArray jArray = j.getJSONArray("catlist");
	                for (int i = 0; i < jArray.length(); i++) {
	                    bean = new Bean();
	                    JSONObject jo = jArray.getJSONObject(i);
	                    // Each getString throws JSONException when its key is absent, ending the
	                    // loop through the catch below; as the adapter is set after each add, a
	                    // missing "price2" in the third element leaves the first two items listed.
	                    bean.setitemid(jo.getString("itemid"));
	                    bean.setName(jo.getString("title"));
	                    bean.setprice(jo.getString("price"));
	                    bean.setprice2(jo.getString("price2"));
	                    bean.setchajia(jo.getString("chajia"));
	                    bean.setImgUrl(jo.getString("thumb"));
	                    bean.setgongxiao(jo.getString("gongxiao"));
	                    bean.setusername(jo.getString("username"));
	                    bean.setcuxiao(jo.getString("cuxiao"));
	                    bean.setfukuan(jo.getString("fukuan"));
	                    bean.setyoufei(jo.getString("youfei"));
	                    bean.setdingdan(jo.getString("dingdan"));
	                    bean.setwangzhi(jo.getString("wangzhi"));
	                    beanList.add(bean);
	                    mAdapter = new MyAdapter(Tab008Activity.this, mQueue, beanList );
	                    mListView.setAdapter(mAdapter);
	                    mListView.setOnItemClickListener( new ListView.OnItemClickListener(){  // 1 单击事件
	                        public void onItemClick(AdapterView<?> parent, View v, int position, long id){
	                            // position indexes beanList directly, whose order matches the
	                            // "catlist" array.
	                            String itemid = beanList.get(position).getitemid();
	                            String title = beanList.get(position).getName();
	                            String username = beanList.get(position).getusername();
	                            String chajia = beanList.get(position).getchajia();
	                            String wangzhi = beanList.get(position).getwangzhi();
	                            // Five of the thirteen parsed fields go to the detail screen as
	                            // string extras, under the same keys the JSON used.
	                            Intent intent = new Intent(Tab008Activity.this, goodshowActivity.class);
	                            intent.putExtra("itemid",itemid);
	                            intent.putExtra("title",title);
	                            intent.putExtra("username",username );
	                            intent.putExtra("chajia",chajia);
	                            intent.putExtra("wangzhi",wangzhi);
	                            startActivity(intent);
	                          }
	                          });
	                }

	            } catch (JSONException e) {
	                // Items added before the failing element stay on screen.
	                e.printStackTrace();
	            }
	        };
	    };



	    protected void onCreate(Bundle savedInstanceState) {
	       
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_lizi);
	        // The queue and mListView must both exist before jiexiJson runs, since the request is
	        // added to mQueue and the handler later sets mListView's adapter.
	        mQueue = Volley.newRequestQueue(this);
	        mListView = (ListView) findViewById(R.id.volley_listview);
	        jiexiJson();
	       
	    }

    /**
     * A null request body makes Volley send a GET; Volley delivers onResponse on the main thread,
     * and the response is forwarded to mJsonHandler so parsing happens in handleMessage.
     */
    public void jiexiJson() {

        JsonObjectRequest jr = new JsonObjectRequest(
                url, null,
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
                        // A failed request only prints the error; nothing retries, so the list
                        // stays as it was.
                        System.out.println(error.toString());
                    }
                });
        mQueue.add(jr);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the queue's dispatcher threads, which would otherwise outlive this screen.
        mQueue.stop();
    }
}
