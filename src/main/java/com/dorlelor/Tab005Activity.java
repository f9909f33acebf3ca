/*
 * Downloads a product feed as JSON, lists its entries, and opens goodshowActivity when a row is
 * tapped. onCreate makes a Volley queue, binds the list view and calls jiexiJson, whose success
 * callback passes the JSON object to mJsonHandler as a Message. The handler converts each element
 * of "catlist" into a Bean, shows the entries through MyAdapter, and sets a click listener that
 * passes five fields as Intent extras. onDestroy stops the queue.
 */
package com.dorlelor;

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

public class Tab005Activity extends Activity {

    /**
     * Since the request body is null, Volley fetches this address with a GET, and the reply must
     * be a JSON object with a "catlist" array.
     */
    String url = "http://www.goods-feed.example/soap/android/tabdata/dorlelor/four.php";
    private ListView mListView;
    private RequestQueue mQueue;
    private MyAdapter mAdapter;
    static final int LIST_SIZE = 2000;
    private Bean bean;
    private ArrayList<Bean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizi);

        mQueue = Volley.newRequestQueue(this);
        mListView = (ListView) findViewById(R.id.volley_listview);

        jiexiJson();
    }

    public void jiexiJson() {
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // 将返回的JSON交给Handler处理
                        Message msg = Message.obtain();
                        msg.obj = jsonObject;
                        // Volley runs this on the main thread, and the message hands the parsing
                        // to mJsonHandler as a later main-thread message.
                        mJsonHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only printed and not retried here, so the list keeps its previous
                // adapter, or none if the first load failed.
                System.out.println(error.toString());
            }
        });
        mQueue.add(request);
    }

    /**
     * As a field initializer, the no-argument constructor binds this handler to the looper of the
     * thread that creates the activity (the main thread), so handleMessage may touch views.
     */
    private Handler mJsonHandler = new Handler() {
        public void handleMessage(Message msg) {
            // A new list for each response means a repeated delivery replaces the rows rather than
            // adding to them.
            beanList = new ArrayList<Bean>();
            try {
                JSONObject jsonObject = (JSONObject) msg.obj;
                // 通过key取值得到一个JSONArray对象
                JSONArray jsonArray = jsonObject.getJSONArray("catlist");
                // 遍歷JSONArray对象数组
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An entry needs all thirteen keys read below. If one is missing, getString
                    // throws and the loop stops at that entry, while the entries before it remain
                    // shown.
                    bean = new Bean();
                    // 该数组由JSONObject对象组成
                    JSONObject jsonObjectTwo = jsonArray.getJSONObject(i);
                    //将数据存入Bean
                    bean.setitemid(jsonObjectTwo.getString("itemid"));
                    bean.setName(jsonObjectTwo.getString("title"));
                    bean.setprice(jsonObjectTwo.getString("price"));
                    bean.setprice2(jsonObjectTwo.getString("price2"));
                    bean.setchajia(jsonObjectTwo.getString("chajia"));
                    // "thumb" becomes the image URL, and "title" above becomes the name that the
                    // click handler reads with getName.
                    bean.setImgUrl(jsonObjectTwo.getString("thumb"));
                    bean.setgongxiao(jsonObjectTwo.getString("gongxiao"));
                    bean.setusername(jsonObjectTwo.getString("username"));
                    bean.setcuxiao(jsonObjectTwo.getString("cuxiao"));
                    bean.setfukuan(jsonObjectTwo.getString("fukuan"));
                    bean.setyoufei(jsonObjectTwo.getString("youfei"));
                    bean.setdingdan(jsonObjectTwo.getString("dingdan"));
                    bean.setwangzhi(jsonObjectTwo.getString("wangzhi"));

                    //将数据存入ArrayList
                    beanList.add(bean);
                    //用Adapter显示列表
                    mAdapter = new MyAdapter(Tab005Activity.this, mQueue, beanList);
                    // The adapter and the listener are set anew for each entry, so the last pass
                    // shows all parsed rows. An empty "catlist" runs no pass and sets neither.
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes beanList directly, which works because the adapter
                            // in use wraps this same list.
                            String itemid_content = beanList.get(position).getitemid();
                            String title_content = beanList.get(position).getName();
                            String username_content = beanList.get(position).getusername();
                            String chajia_content = beanList.get(position).getchajia();
                            String wangzhi_content = beanList.get(position).getwangzhi();

                            //通过Intent传递数据
                            Intent intent = new Intent(Tab005Activity.this, goodshowActivity.class);
                            // Only these five keys reach goodshowActivity, and the price, image
                            // and other fields are not passed.
                            intent.putExtra("itemid", itemid_content);
                            intent.putExtra("title", title_content);
                            intent.putExtra("username", username_content);
                            intent.putExtra("chajia", chajia_content);
                            intent.putExtra("wangzhi", wangzhi_content);

                            startActivity(intent);
                        }
                    });


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the queue's dispatcher threads, which would otherwise outlive this screen.
        mQueue.stop();
    }
}
