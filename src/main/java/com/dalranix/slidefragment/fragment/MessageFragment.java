/*
 * Shows a grid of products for one category id. It fetches a JSON list over HTTP, keeps only
 * entries whose comma-separated "cid" field includes that id, and binds them through a
 * SimpleAdapter subclass that also loads and sizes each thumbnail. onCreate reads the id from the
 * fragment arguments and onCreateView parses it. onCreateView must set the column mapping and
 * screen width before sending the request, because the asynchronous response builds the adapter
 * from those fields. A stored "lbs" flag picks the endpoint, and tapping a cell opens
 * goodshowActivity with the item's id, title and username.
 */
package com.dalranix.slidefragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.veldaza.R;
import com.veldaza.base.HttpRequest;
import com.veldaza.base.RemoteImageHelper;
import com.veldaza.goodshowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {

    /**
     * Application context set in onCreate; the response callback uses it later to build the
     * adapter.
     */
    private Context context;
    private View view;
    GridView ggv;  
	WindowManager windowManager;
    /**
     * Screen width in pixels, read in onCreateView; getView sizes every thumbnail from it.
     */
    int sw;
    int sh ;
    gvAdapter gvadapter;
	/**
	 * One image helper is shared by every grid row.
	 */
	RemoteImageHelper lazyImageHelper = new RemoteImageHelper();
	private String[] froms;
    private int[] tos;	
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	String ccid;
    /**
     * Used only when the fragment has no arguments at all; an argument bundle without "cid" leaves
     * ccid null.
     */
    String defaultCid = "22";

    /**
     * The category id must be a decimal integer string, because onCreateView parses it with
     * Integer.parseInt.
     */
    public static MessageFragment newInstance(String cid) {
    	MessageFragment f = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        f.setArguments(args);

        return f;
    } 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity().getApplicationContext();
		
        Bundle args = getArguments();
        ccid = args != null ? args.getString("cid") : defaultCid;

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_result_goodlist_tejia, container , false);   
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);  
        sw = windowManager.getDefaultDisplay().getWidth();  
        sh = windowManager.getDefaultDisplay().getHeight();  				
		ggv = (GridView)view.findViewById(R.id.ggv); 		
		// Keys and view ids pair by index, so "thumb" maps to R.id.img and "gongxiao" to
		// R.id.info; reordering one array without the other mislabels cells.
		froms = new String[] { "title", "price" ,"thumb","gongxiao"};
		tos = new int[] {  R.id.title , R.id.price , R.id.img, R.id.info};

        // Throws NumberFormatException if ccid is null or not numeric, before any request is sent.
        int cccid = Integer.parseInt(ccid); 
		request(cccid);
        ggvItemClick();
        return view;
    }
	
    private void ggvItemClick()   
    {  
        ggv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				GridView gv = (GridView) parent;
				// Each row is one of the maps built in request, and each of those holds itemid,
				// title and username, so these lookups find values.
				HashMap<String, Object> item = (HashMap<String, Object>) gv.getItemAtPosition(position);
				String itemid = item.get("itemid").toString(); 
				String title = item.get("title").toString();
				String username = item.get("username").toString();				
				Intent it = new Intent(getActivity(), goodshowActivity.class); 
				//切换到显示界面
				it.putExtra("itemid", itemid);				
				it.putExtra("title", title);				
				it.putExtra("username", username);	
				startActivity(it);
			}
		});   
    } 	
    
    private void request( int cid_te ) {

    	// Settings file "test" supplies the lbs flag and the stored coordinates; a missing key
    	// reads as "0".
    	SharedPreferences loationpreferences = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE); 	    	    	
		String lbsc = loationpreferences.getString("lbs","0");
    	String httpurl = "http://www.shop-one.example/soap/tejias/";
    	// Only the exact value "1" selects the location endpoint; any other value keeps the plain
    	// list URL.
    	if (lbsc.equals("1")){ 		
    		httpurl ="http://www.shop-one.example/soap/lbs/android/tejia/index.php?"; 
		   	
   		String mLatitude = loationpreferences.getString("mLatitude","0");
   		String mLongitude = loationpreferences.getString("mLongitude","0");  	
   		// Coordinates are appended only when a latitude other than "0" was stored; the URL then
   		// reads "index.php?&jingdu=" followed by the longitude and "&weidu=" followed by the
   		// latitude.
   		if (!mLatitude.equals("0") )
   			{
   			httpurl += "&jingdu=" + mLongitude + "&weidu=" + mLatitude; 
   	   			
   	    	Log.i("hoten", "MessAc mLatitude=  " + mLatitude +  "  mLongitude = " + mLongitude );  
   	   		Log.i("hoten", "MessAc url=  " + httpurl ); 
   			}   		 
    	}
    	else
    	{
    		Log.v("url", httpurl);
    	    	
    	} 				
		
		// The callback runs later, so the id and the result list are captured in final locals; ls
		// starts empty on each call.
		final int cateId = cid_te;
		final ArrayList<Map<String,String>> ls = new ArrayList<Map<String, String>>();	
		HttpRequest.get(httpurl , new JsonHttpResponseHandler() {
			@Override 
			public void onSuccess(int statusCode, Header[] headers, 
					JSONObject response) {
				JSONArray listJson;
				try {
					listJson = response.getJSONArray("catlist");						
		            int length = listJson.length();		            
		            for (int i = 0; i < length; i++) {
		            	
		                JSONObject oj = listJson.getJSONObject(i);
		                // One entry may list several ids: "3,22,7" splits into three parts, and
		                // with cateId 22 the second part matches, so the entry is added once;
		                // "22,22" would add it twice.
		                String inCategory = oj.getString("cid"); 
		            	String categoryArr[] = inCategory.split(",");  
		            	for(int j = 0; j < categoryArr.length; j++){ 
		                	if(cateId == Integer.parseInt(categoryArr[j])){

		                		Map<String,String> map = new HashMap<String, String>();
		                		map.put("title", oj.getString("title").toString());
		                		// The price is shown with a currency sign put in front, so "19.9"
		                		// is displayed as "￥19.9".
		                		map.put("price", "￥" + oj.getString("price").toString());
		                		map.put("itemid", oj.getString("itemid").toString());
		                		map.put("thumb", oj.getString("thumb"));
		                		map.put("linkurl", oj.getString("linkurl").toString());
		                		map.put("gongxiao", oj.getString("gongxiao").toString());
		                		map.put("username", oj.getString("username").toString());
		                		ls.add(map);
		                	}
		                }
		            }
					// The adapter is set only after the whole list parses; a missing field or a
					// non-numeric cid part jumps to the catch blocks and leaves the grid as it
					// was.
					gvadapter = new gvAdapter(context, ls, R.layout.record_row_goods_tejia, froms, tos);
					ggv.setAdapter(gvadapter);
							
				}  catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});		
	 }


	@Override 
	public void onResume() {
		super.onResume();
		// Starts page tracking for "MainScreen"; onPause ends it under the same name.
		MobclickAgent.onPageStart("MainScreen"); 
	}  
	 
	@Override 
	public void onPause() { 
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen"); 
	}
    /**
     * Adds remote thumbnail loading and square sizing on top of SimpleAdapter's text binding.
     */
    public class gvAdapter extends SimpleAdapter {
    	
		public gvAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}
		@Override
		
		public View getView(final int position, View convertView, ViewGroup parent) {

			final View view = super.getView(position, convertView, parent);
			final Map<String, Object> record = (Map<String, Object>) getItem(position); 	
			ImageView imgview = (ImageView) view.findViewById(R.id.img);
			lazyImageHelper.loadImage(imgview, record.get("thumb").toString());	

		    ViewGroup.LayoutParams p = imgview.getLayoutParams();		    
		    // The thumbnail side is 27% of the screen width, rounded up: a 720-pixel screen gives
		    // ceil(194.4) = 195 pixels for both width and height.
		    int thumb = (int) Math.ceil(sw * 0.27);
		    p.width = thumb;
		    p.height = thumb;
		    imgview.setLayoutParams(p);		    
			return view;
		}	
    }
    
}
