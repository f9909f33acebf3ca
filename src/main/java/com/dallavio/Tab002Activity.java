/*
 * Downloads a product list as JSON and shows it in a ListView, opening a detail screen when a row
 * is tapped. onCreate builds a Volley queue and calls jiexiJson, whose success listener wraps the
 * response in a Message for mJsonHandler. The handler turns the "catlist" array into Bean objects
 * in beanList, binds MyAdapter to that list and installs the click listener, which reads back from
 * the same list. onDestroy stops the queue.
 */
package com.dallavio;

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

public class Tab002Activity extends Activity{
    /**
     * Fetched once per onCreate; the reply must be a JSON object holding a "catlist" array.
     */
    String url= "http://www.shop.example/soap/android/tabdata/weichang/one.php";

    private RequestQueue mQueue;
    private ListView mListView;
    private MyAdapter mAdapter;
    private Bean bean;
    private ArrayList<Bean> beanList;
    static final int LIST_SIZE=2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizi);
        // The queue must exist before jiexiJson runs, because that method adds its request to it.
        mQueue = Volley.newRequestQueue(this);
        mListView= (ListView) findViewById(R.id.volley_listview);
        jiexiJson();

    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper;
     * sendMessage makes the parse run in a later turn of that loop rather than inside the listener
     * call.
     */
    private Handler mJsonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A fresh list on each message, so a second response replaces the first instead of
            // appending to it.
            beanList = new ArrayList<Bean>();
            try {
                JSONObject returnData = (JSONObject) msg.obj;
                // getJSONArray and getString throw JSONException when a key is absent or has the
                // wrong type; the catch then ends parsing, and rows added before that point stay
                // shown.
                JSONArray catList = returnData.getJSONArray("catlist");

                // One Bean per array element; an empty array leaves the list empty.
                for (int i = 0; i < catList.length(); i++) {
                    bean = new Bean();
                    JSONObject cat = catList.getJSONObject(i);
                    bean.setitemid(cat.getString("itemid"));
                    bean.setName(cat.getString("title"));
                    bean.setprice(cat.getString("price"));
                    bean.setprice2(cat.getString("price2"));
                    bean.setchajia(cat.getString("chajia"));
                    bean.setImgUrl(cat.getString("thumb"));
                    bean.setgongxiao(cat.getString("gongxiao"));
                    bean.setusername(cat.getString("username"));
                    bean.setcuxiao(cat.getString("cuxiao"));
                    bean.setfukuan(cat.getString("fukuan"));
                    bean.setyoufei(cat.getString("youfei"));
                    bean.setdingdan(cat.getString("dingdan"));
                    bean.setwangzhi(cat.getString("wangzhi"));
                    beanList.add(bean);
                    mAdapter = new MyAdapter(Tab002Activity.this,mQueue,beanList);
                    mListView.setAdapter(mAdapter);

                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // position comes from the adapter built over beanList, so it indexes
                            // the entry the tapped row shows.
                            String itemid=beanList.get(position).getitemid();
                            String title=beanList.get(position).getName();
                            String username=beanList.get(position).getusername();
                            String chajia=beanList.get(position).getchajia();
                            String wangzhi=beanList.get(position).getwangzhi();


                            // Only these five fields reach the detail screen, under the same keys
                            // as the JSON fields they came from.
                            Intent intent = new Intent(Tab002Activity.this, goodshowActivity.class);

                            intent.putExtra("itemid",itemid);
                            intent.putExtra("title",title);
                            intent.putExtra("username",username);
                            intent.putExtra("chajia",chajia);
                            intent.putExtra("wangzhi",wangzhi);
                            startActivity(intent);

                        }
                    });



                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Queues a single request and returns at once; the result arrives later through one of the two
     * listeners.
     */
    public void  jiexiJson()
    {
        // A null request body makes Volley send this as a GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,null,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Message msg = Message.obtain();
                msg.obj = response;
                mJsonHandler.sendMessage(msg);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only printed, so the list stays empty and nothing retries here.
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
