/*
 * Binds a list of Bean records to ListView rows, inflating the item_volley_list layout once per
 * row and loading each thumbnail over the network through a Volley ImageLoader backed by a
 * BitmapCache. The ListView drives it: getCount sizes the list, and getView is called for each
 * visible position. getView reuses recycled rows through a ViewHolder kept in the view's tag. The
 * adapter keeps a reference to the caller's list, not a copy, and notifyDataSetChanged(List) swaps
 * that reference and asks the ListView to redraw.
 */
package com.example.volley.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class MyAdapter extends BaseAdapter {

	private final String TAG = getClass().getSimpleName();

	private LayoutInflater mInflater;
	private List<Bean> beanList; // 需要显示的内容的List
	private ImageLoader mImageLoader;

	private RequestQueue mQueue;

	public MyAdapter(Context context, RequestQueue queue, List<Bean> beanList) {
		Log.d(TAG, "new VolleyListAdapter");
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanList;
		this.mQueue = queue;
		// Each adapter gets its own BitmapCache, so thumbnails cached by one adapter instance are
		// not reused by another.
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
		// Ids are just positions, so an item's id changes if the list is reordered or replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the ListView has no recycled row to offer; otherwise the holder
		// saved in its tag already points at the child views, and findViewById is skipped.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_volley_list, null);
			holder.img = (ImageView) convertView.findViewById(R.id.item_img);
			holder.name = (TextView) convertView.findViewById(R.id.title);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price2 = (TextView) convertView.findViewById(R.id.price2);
			holder.chajia = (TextView) convertView.findViewById(R.id.chajia);
			holder.gongxiao = (TextView) convertView.findViewById(R.id.info);
			holder.youfei = (TextView) convertView.findViewById(R.id.youfei);
			holder.cuxiao = (TextView) convertView.findViewById(R.id.cuxiao);
			holder.dingdan = (TextView) convertView.findViewById(R.id.dingdan);
			
			TextView price2 = (TextView) convertView.findViewById(R.id.price2);// 注意price2是ListView上显示数据的TextView控件的ID
			// The strike-through flag lives on the view's Paint, so setting it once at inflation
			// keeps it on every later reuse of this row.
			price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //STRIKE_THRU_TEXT_FLAG ：删除线
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Bean bean = beanList.get(position);

		holder.name.setText(bean.getName());
		holder.price.setText(bean.getprice() + "元"); 
		holder.price2.setText(bean.getprice2() + "元"); 
		holder.gongxiao.setText(bean.getgongxiao()); 
		holder.chajia.setText(bean.getchajia() + "元"); 
		holder.youfei.setText(bean.getyoufei()); 
		holder.cuxiao.setText(bean.getcuxiao()); 
		holder.dingdan.setText(bean.getdingdan() + "笔交易"); 
		
		String url = bean.getImgUrl();
		// The listener shows the first drawable while the image loads and the second if the
		// request fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.img,
				R.drawable.image_fail, R.drawable.mz_img_error);
		mImageLoader.get(url, listener);

		return convertView;
	}

	/**
	 * 替换数据并刷新列表
	 * 
	 * @param beanList 新的数据
	 */
	public void notifyDataSetChanged(List<Bean> beanList) {
		this.beanList = beanList;
		super.notifyDataSetChanged();
	}

	private static class ViewHolder {
		ImageView img;
		TextView name;
		TextView price;
		TextView price2;
		TextView chajia;
		TextView gongxiao;
		TextView youfei;
		TextView cuxiao;
		TextView dingdan;
	}

}
