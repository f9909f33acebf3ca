/*
 * Requests a product list as JSON from a fixed server endpoint, converts each catlist entry into a
 * Bean, and displays the Beans in a ListView via MyAdapter. The queue and ListView are created in
 * onCreate before jiexiJson is called, since the response path needs both. Volley's success
 * listener posts the JSON object to mJsonHandler, which parses it into beanList, sets the adapter,
 * and adds a click listener that launches goodshowActivity carrying the selected item's fields as
 * extras.
 */
package com.ixvovo;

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

public class Tab004Activity extends Activity {

	String url = "http://www.goods-shop.example/soap/android/tabdata/ixvovo/three.php";

	private RequestQueue mQueue;
	private ListView mListView;
	private MyAdapter mAdapter;
	private ArrayList<Bean> beanList;
	private Bean bean;
	static final int LIST_SIZE = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lizi);

		mQueue = Volley.newRequestQueue(this);
		mListView = (ListView) findViewById(R.id.volley_listview);//ListView 控件

		// The fetch begins immediately, and the list remains empty until the response is handled.
		jiexiJson();
	}

	public void jiexiJson() {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObj) {
						Message msg = Message.obtain();
						msg.obj = jsonObj;
						// Handing the object to mJsonHandler moves parsing out of the Volley
						// callback and into the handler's own message processing.
						mJsonHandler.sendMessage(msg);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Errors are just printed, so the list shown before the failure is kept.
						System.out.println(error.toString());
					}
				});
		mQueue.add(jsonObjectRequest);
	}

	private Handler mJsonHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every response gets a fresh list, so earlier items are replaced rather than appended
			// to.
			beanList = new ArrayList<Bean>();
			try {
				JSONObject jsonObj = (JSONObject) msg.obj;
				// A missing key makes getJSONArray or getString throw JSONException and ends the
				// loop; entries already added remain in the list the adapter points to.
				JSONArray jsonArray = jsonObj.getJSONArray("catlist");// 找到catlist数组
				for (int i = 0; i < jsonArray.length(); i++) {
					bean = new Bean();
					JSONObject o = jsonArray.getJSONObject(i);
					bean.setitemid(o.getString("itemid"));
					bean.setName(o.getString("title"));
					bean.setprice(o.getString("price"));
					bean.setprice2(o.getString("price2"));
					bean.setchajia(o.getString("chajia"));
					bean.setImgUrl(o.getString("thumb"));
					bean.setgongxiao(o.getString("gongxiao"));
					bean.setusername(o.getString("username"));
					bean.setcuxiao(o.getString("cuxiao"));
					bean.setfukuan(o.getString("fukuan"));
					bean.setyoufei(o.getString("youfei"));
					bean.setdingdan(o.getString("dingdan"));
					bean.setwangzhi(o.getString("wangzhi"));
					beanList.add(bean);
					mAdapter = new MyAdapter(Tab004Activity.this, mQueue,
							beanList);
					mListView.setAdapter(mAdapter);
					
					// 实现listview的item单击事件监听操作
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 给listview控制添加监听

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                int postion, long id) {
                        	// postion is used against the current beanList field, which the
                        	// adapter also displays.
                        	String itemid=beanList.get(postion).getitemid();
                        	String name=beanList.get(postion).getName();
                        	String username=beanList.get(postion).getusername();
                        	String chajia=beanList.get(postion).getchajia();
                        	String wangzhi=beanList.get(postion).getwangzhi();
                        	Intent intent = new Intent(); // 创建Intent对象
                            intent.setClass(Tab004Activity.this, goodshowActivity.class); // 指定Intent的目标组件所对应的类
                            // goodshowActivity is sent the values under the keys itemid, title,
                            // username, chajia and wangzhi.
                            intent.putExtra("itemid", itemid); // 将数据封装到intent
                            intent.putExtra("title", name);
                            intent.putExtra("username", username);
                            intent.putExtra("chajia", chajia);
                            intent.putExtra("wangzhi", wangzhi);
                            startActivity(intent);
                        }
                    });
				}

			} catch (JSONException e) {
				e.printStackTrace(); // 输出错误信息
			}
		};
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the queue's dispatcher threads, which would otherwise outlive this screen.
		mQueue.stop();
	}
}
