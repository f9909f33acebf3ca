/*
 * Binds Bean records to rows of the item_volley_list_paihang layout, showing a thumbnail, the
 * title, the num value and the order count, and fetches thumbnails through a Volley ImageLoader
 * with its own BitmapCache. The ListView calls getCount and getView. getView inflates a row only
 * when no recycled view is passed in, and otherwise reuses the ViewHolder kept in that view's tag.
 */
package com.example.volley.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.volley.entity.Bean;
import com.example.volley.utils.BitmapCache;
import com.veldaza.R;

import java.util.List;

public class MyAdapter2 extends BaseAdapter {

	private final String TAG = getClass().getSimpleName();

	private LayoutInflater mInflater;
	private List<Bean> beanList; // 需要显示的内容的List
	private ImageLoader mImageLoader;

	private RequestQueue mQueue;

	public MyAdapter2(Context context, RequestQueue queue, List<Bean> beanList) {
		Log.d(TAG, "new VolleyListAdapter");
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanList;
		this.mQueue = queue;
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());

	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id only identifies a row until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up once per inflated row and cached in the holder; recycled rows
		// skip findViewById entirely.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_volley_list_paihang, null);
			holder.img = (ImageView) convertView.findViewById(R.id.item_img);
			holder.name = (TextView) convertView.findViewById(R.id.title);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			holder.dingdan = (TextView) convertView.findViewById(R.id.dingdan);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Bean bean = beanList.get(position);

		holder.name.setText(bean.getName());
		// getnum returns a String, so this call uses the CharSequence overload of setText and
		// shows the value as text rather than treating it as a resource id.
		holder.num.setText(bean.getnum()); 
		holder.dingdan.setText(bean.getdingdan() + "笔交易"); 
		
		String url = bean.getImgUrl();
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.img,
				R.drawable.image_fail, R.drawable.mz_img_error);
		// The row shows image_fail while loading and mz_img_error if the request fails.
		mImageLoader.get(url, listener);

		return convertView;
	}

	/**
	 * 替换数据并刷新列表
	 * 
	 * @param beanList 新的数据
	 */
	public void notifyDataSetChanged(List<Bean> beanList) {
		// The adapter holds this list by reference, so later changes to it appear after the next
		// notify call.
		this.beanList = beanList;
		super.notifyDataSetChanged();
	}

	private static class ViewHolder {
		ImageView img;
		TextView name;
		TextView num;
		TextView dingdan;
	}

}
