/*
 * Shows a tab with an image carousel that advances by itself at the top and a set of text links
 * that open other screens. On creation a background task fetches a JSON list of items from a fixed
 * web service, then builds one ImageView page and one indicator dot per item, and the pager
 * adapter downloads each page's bitmap when that page is created. The first bitmap that arrives
 * starts a Runnable that moves the pager one page every three seconds and wraps at the end, while
 * a page-change listener moves the highlighted dot. mData, mImageViewList and mViewList are shared
 * by the task, the adapter, the listeners and the Runnable, and they must stay the same length and
 * in the same order. Tapping a carousel image opens ADActivity with that item's link and title,
 * and each text link starts its own screen, most of them passing a category id and name to
 * mainlistActivity.
 */
package com.dalnobex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaza.ADActivity;
import com.veldaza.R;
import com.veldaza.ad.object.WebServiceItem;
import com.veldaza.ad.utils.Utils;
import com.veldaza.ixvovoActivity;
import com.veldaza.huxiActivity;
import com.veldaza.mainlistActivity;
import com.veldaza.dorlelorActivity;
import com.veldaza.pifuActivity;
import com.veldaza.melrirexActivity;
import com.veldaza.dallavioActivity;
import com.veldaza.evdaroActivity;
import com.veldaza.melnezoActivity;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.ViewFlow;

public class Tab02Activity extends FragmentActivity{
    //ViewFlow虚拟化控件
    private ViewFlow viewFlow;

    private int currIndex = 0;// 当前页卡编号

    private ViewPager mPager;// 页卡内容

    private ArrayList<Fragment> fragmentsList;// Tab页面列表

    private ImageView ivBottomLine;// 动画图片

    private WebView mWebView;
    /**
     * Text links from the layout, each given its own listener in onCreate; the first eight open
     * separate screens and the eighteen bj, cr and qx links carry category extras.
     */
    private TextView dorlelor,nvxing,ertong,huxi,gandan,evdaro,neifenmi,melnezo,bj1,bj2,bj3,bj4,bj5,bj6,cr1,cr2,cr3,cr4,cr5,cr6,qx1,qx2,qx3,qx4,qx5,qx6;

    /**轮播图**/
    //主机地址
    private final String HOST_ADDRESS = "http://www.healthshop.example/soap/android/";
    //访问资源路径
    private final String RESOURCE_ADDRESS = "/ad/index.php";
    //访问的服务器地址
    private final String SERVER_ADDRESS = HOST_ADDRESS + RESOURCE_ADDRESS;
    //轮播图切换状态
    private  boolean loopPlayState = false;
    //异步加载时的数据
    private List<WebServiceItem> mData = null;
    //图片数据源
    private List<ImageView> mImageViewList = null;
    //点集合
    private List<View> mViewList = null;
   //标题
    private TextView mArticleTitle = null;
    //轮播组件
    private ViewPager mViewPager = null;
    //适配器
    private MyPagerAdapter adapter = null;
    //轮播点容器
    private LinearLayout mCustomSpace = null;
    //轮播定时处理
    private Handler mHandler = null;
    //轮播处理事件
    Runnable loopPlay = new Runnable()
    {
        // Advances the carousel by one page and then posts itself again, so once posted it runs
        // every 3000 ms until onDestroy removes it.
        public void run()
        {
            int position = mViewPager.getCurrentItem();
            // Wraps by comparing with the last index of mData, which matches the page count once
            // the pages are built: with four items, page 3 goes back to 0 and page 1 goes on to 2.
            if(position == mData.size() - 1)
            {
                position = 0;
                mViewPager.setCurrentItem(position);
            }
            else {
                // Pre-increment, so position holds the new page for the log line below.
                mViewPager.setCurrentItem(++ position);
            }
            LogHelper.error("position thread" + position + "mData" + mData.size());
            //3秒切换一次
            mHandler.postDelayed(loopPlay, 3000);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API levels above 9 this installs a thread policy that permits all operations,
        // replacing the default StrictMode checks for the main thread.
        if (Build.VERSION.SDK_INT > 9) {  
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();  
            StrictMode.setThreadPolicy(policy);  
        }

        // The layout must be set before initWidget and the findViewById calls below, because they
        // look up views inside it.
        setContentView(R.layout.layout_1);
        // Starts the carousel request before the links are wired; the request runs in the
        // background and its results reach the main thread later, in onPostExecute.
        initWidget();

        // Listener names do not track the view names, and the target screen is fixed inside each
        // listener; for example ertong opens pifuActivity and dorlelor uses the nanxing listener.
        dorlelor=(TextView)findViewById(R.id.dorlelor);
        dorlelor.setOnClickListener(new toActivitynanxingClickListener());

        nvxing=(TextView)findViewById(R.id.nvxing);
        nvxing.setOnClickListener(new toActivitynvxingClickListener());

        ertong=(TextView)findViewById(R.id.ertong);
        ertong.setOnClickListener(new toActivityertongClickListener());

        huxi=(TextView)findViewById(R.id.huxi);
        huxi.setOnClickListener(new toActivityhuxiClickListener());

        gandan=(TextView)findViewById(R.id.gandan);
        gandan.setOnClickListener(new toActivitygandanClickListener());

        evdaro=(TextView)findViewById(R.id.evdaro);
        evdaro.setOnClickListener(new toActivityxinnaoClickListener());

        neifenmi=(TextView)findViewById(R.id.neifenmi);
        neifenmi.setOnClickListener(new toActivityneifenmiClickListener());

        melnezo=(TextView)findViewById(R.id.melnezo);
        melnezo.setOnClickListener(new toActivityzhongliuClickListener());

        // The eighteen links from bj1 to qx6 each open mainlistActivity and pass the category id
        // and name set in their listener.
        bj1=(TextView)findViewById(R.id.bj1);
        bj1.setOnClickListener(new toActivitybj1ClickListener());
        
        bj2=(TextView)findViewById(R.id.bj2);
        bj2.setOnClickListener(new toActivitybj2ClickListener());
        
        bj3=(TextView)findViewById(R.id.bj3);
        bj3.setOnClickListener(new toActivitybj3ClickListener());
        
        bj4=(TextView)findViewById(R.id.bj4);
        bj4.setOnClickListener(new toActivitybj4ClickListener());
        
        bj5=(TextView)findViewById(R.id.bj5);
        bj5.setOnClickListener(new toActivitybj5ClickListener());
        
        bj6=(TextView)findViewById(R.id.bj6);
        bj6.setOnClickListener(new toActivitybj6ClickListener());
        
        cr1=(TextView)findViewById(R.id.cr1);
        cr1.setOnClickListener(new toActivitycr1ClickListener());
        
        cr2=(TextView)findViewById(R.id.cr2);
        cr2.setOnClickListener(new toActivitycr2ClickListener());
        
        cr3=(TextView)findViewById(R.id.cr3);
        cr3.setOnClickListener(new toActivitycr3ClickListener());
        
        cr4=(TextView)findViewById(R.id.cr4);
        cr4.setOnClickListener(new toActivitycr4ClickListener());
        
        cr5=(TextView)findViewById(R.id.cr5);
        cr5.setOnClickListener(new toActivitycr5ClickListener());
        
        cr6=(TextView)findViewById(R.id.cr6);
        cr6.setOnClickListener(new toActivitycr6ClickListener());
        
        qx1=(TextView)findViewById(R.id.qx1);
        qx1.setOnClickListener(new toActivityqx1ClickListener());
        
        qx2=(TextView)findViewById(R.id.qx2);
        qx2.setOnClickListener(new toActivityqx2ClickListener());
        
        qx3=(TextView)findViewById(R.id.qx3);
        qx3.setOnClickListener(new toActivityqx3ClickListener());
        
        qx4=(TextView)findViewById(R.id.qx4);
        qx4.setOnClickListener(new toActivityqx4ClickListener());
        
        qx5=(TextView)findViewById(R.id.qx5);
        qx5.setOnClickListener(new toActivityqx5ClickListener());
        
        qx6=(TextView)findViewById(R.id.qx6);
        qx6.setOnClickListener(new toActivityqx6ClickListener());

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // loopPlay re-posts itself, so it is removed here, or it would keep this screen alive.
        mHandler.removeCallbacks(loopPlay);
    }

    /**
     * 轮播图初始化
     */
    private void initWidget()
    {
        //初始化常用数据
    	mViewPager = (ViewPager)findViewById(R.id.viewpager);
        // The dot container starts as it is in the layout; the list task appends one dot View per
        // item.
        mCustomSpace = (LinearLayout)findViewById(R.id.custom_space);
        // The Handler is created on the main thread, so loopPlay runs there and may change the
        // pager directly.
        mHandler = new Handler();
        mData = new ArrayList<WebServiceItem>();
        // Starts empty, so the adapter reports zero pages until the list task has added the views.
        mImageViewList = new ArrayList<ImageView>();
        mViewList = new ArrayList<View>();
        adapter = new MyPagerAdapter();
        //网络请求数据
        loadData();
        //为容器适配器
        mViewPager.setAdapter(adapter);
        //设置滑动监听
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());

    }

    /**
     * 加载网络数据*/
    private void loadData()
    {
        // A null ImageView marks this task as the list request, and onPostExecute uses that to
        // tell it apart from an image download.
        DownLoad down = new DownLoad(null);
        // The URL also picks the branch in doInBackground, which compares it with SERVER_ADDRESS.
        down.execute(SERVER_ADDRESS);
    }

    /**
     * 图片点击事件，打开广告页*/
    private final class ClickListener implements View.OnClickListener
    {
        /**
         * Index into mData for the page this listener belongs to; the no-argument constructor
         * leaves it at 0.
         */
        private int mPosition;
        public ClickListener()
        {

        }
        /**显示图片的下标索引*/
        public ClickListener(int position)
        {
            mPosition = position;

        }

        @Override
        public void onClick(View v)
        {
            // Acts only on ImageView clicks, and within this class the listener is attached only
            // to carousel pages.
            if(v instanceof ImageView)
            {
                // Reads the item at this page's index, so mData must still hold the list the pages
                // were built from.
                String wangzhi = mData.get(mPosition).getimage_url();

				String title = mData.get(mPosition).getmTitle();

                Intent intent = new Intent();

                // Passes the link under the key wangzhi and the caption under the key title to
                // ADActivity.
                intent.putExtra("wangzhi", wangzhi);
                intent.putExtra("title", title);

                intent.setClass(Tab02Activity.this,ADActivity.class);
                Tab02Activity.this.startActivity(intent);
            }

        }

    }

    /**
     * 页面适配器*/
    private final class MyPagerAdapter extends PagerAdapter
    {

        @Override
        public int getCount()
        {
            // The page count follows the built ImageView list rather than mData, so it stays 0
            // until the list task's onPostExecute has added the views.
            return mImageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the same ImageView that stays in the list, so it can be added again when the
            // pager re-creates this page.
            container.removeView(mImageViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {

            // Each call starts a new download for this page's image, so a page rebuilt after
            // scrolling away fetches its bitmap again; the task keeps the view and sets the bitmap
            // on it when done.
            ImageView temp = mImageViewList.get(position);
            DownLoad down = new DownLoad(temp);
            down.execute(mData.get(position).getimage_src());

            container.addView(temp);
            return temp;
        }

    }
    /**
     * 异步加载网络图片*/
    private final class DownLoad extends AsyncTask<String, Void, Bitmap>
    {
        /**
         * Null for the list request, or the target view for an image download.
         */
        private ImageView mImageView;

        public DownLoad(ImageView imageView)
        {
            mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String...params)
        {
            // Stays null on the list path and whenever an exception is caught, so onPostExecute
            // gets null in both cases.
            Bitmap result = null;
            try
            {
                // An exact string match selects the list branch, and any other URL is treated as
                // an image address.
                if(params[0].equals(SERVER_ADDRESS))
                {
                    //网络请求
                    String jsonData = (String) Utils.getData(params[0], String.class);
                    // Replaces the list with the newly parsed one; if fetching or parsing throws,
                    // the catch leaves the previous list in place.
                    mData = Utils.fromJson(jsonData);
                    // Cleared here so that onPostExecute, which appends one ImageView per item,
                    // starts from an empty list.
                    mImageViewList.clear();
                    // With an empty list, get(0) throws; the catch absorbs it and the task still
                    // ends with null, so onPostExecute builds no pages.
                    Log.e("图片地址", mData.get(0).getimage_src());
                    Log.e("还原", Utils.toJson(mData));
                }
                else
                {
                    // The image branch returns the bitmap directly, or null through the catch if
                    // the download fails.
                    return (Bitmap) Utils.getData(params[0], Bitmap.class);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(Bitmap result)
        {
            super.onPostExecute(result);
            // Null means either that the list request finished or that an image download failed,
            // and mImageView tells the two apart.
            if(null == result)
            {
                //图片下载失败时不重建列表
                if(mImageView != null)
                {
                    return;
                }
                // Builds pages and dots in mData order, so page i, dot i and item i share an
                // index; loopPlay, ClickListener and onPageSelected all rely on this.
                for(int i = 0; i < mData.size(); i++)
                {
                    Log.e("LOOPPLAY-MDATA", mData.size() + "");
                    ImageView temp = new ImageView(Tab02Activity.this);
                    temp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    temp.setOnClickListener(new ClickListener(i));
                    mImageViewList.add(temp);

                    View tv = new View(Tab02Activity.this);
                    // Each dot is 14 by 14 pixels with 5 pixels on each side, so neighbouring dots
                    // sit 10 pixels apart.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);//代码设置图片宽高。
                    params.setMargins(5, 0, 5, 0);//设置轮播点之间的距离
                    tv.setLayoutParams(params);
                    // The first page is shown first, so its dot starts highlighted.
                    tv.setBackgroundResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
                    mCustomSpace.addView(tv);
                    mViewList.add(tv);
                }
                // Tells the pager that its count changed, which makes it call instantiateItem and
                // so start the image downloads.
                adapter.notifyDataSetChanged();
                return;
            }
            // Only image tasks get here, because the list task always returns null.
            mImageView.setImageBitmap(result);

            // The first bitmap that succeeds starts the loop once; loopPlayState stops later
            // images from posting loopPlay again, which would make the carousel advance more
            // often.
            if(false == loopPlayState)
            {
                // Resets to page 0 so the three-second timer starts from the first page.
                mViewPager.setCurrentItem(0);
                mHandler.postDelayed(loopPlay, 3000);
                loopPlayState = true;
            }
        }
    }
    /**
     * 切换监听，则切换到哪一个就去改变哪一个状态
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Index of the dot that is currently highlighted; it starts at 0 to match the dot
         * onPostExecute highlights first.
         */
        private int historyPosition = 0;
        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Clears the old dot before lighting the new one; with a single item both calls hit
            // dot 0, and it ends highlighted.
            mViewList.get(historyPosition).setBackgroundResource(R.drawable.dot_normal);
            mViewList.get(position).setBackgroundResource(R.drawable.dot_focused);
            historyPosition = position;

        }
    }
    /**
     * log输出*/
    private static final class LogHelper
    {
        public static void error(Object str)
        {
            // Callers must pass a String, because the cast throws ClassCastException for any other
            // type.
            Log.e("LOOPPLAY", (String) str);
        }
    }
    /**
     * 跳转时间侦听器
     */
    public class toActivitynanxingClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            // Opens dorlelorActivity with no extras; the eight top-level links differ only in the
            // target class.
            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, dorlelorActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitynvxingClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, ixvovoActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }
    public class toActivityertongClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, pifuActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivityhuxiClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, huxiActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitygandanClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, dallavioActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivityxinnaoClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, evdaroActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivityneifenmiClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, melrirexActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivityzhongliuClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();

            intent.setClass(Tab02Activity.this, melnezoActivity.class);
            Tab02Activity.this.startActivity(intent);
        }
    }

    /**
     * 保健品
     */public class toActivitybj1ClickListener implements OnClickListener
{
    @Override
    public void onClick(View arg0)
    {

        Intent intent = new Intent();
 	   // The category id goes as a String extra under catid and the display name under catname;
 	   // every bj, cr and qx listener uses these same two keys.
 	   String cid = "759";
 		String catname = "维生素";
   intent.setClass(Tab02Activity.this, mainlistActivity.class);
   intent.putExtra("catid",cid);
 		intent.putExtra("catname",catname);
   Tab02Activity.this.startActivity(intent);
    }
}

    public class toActivitybj2ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "760";
     		String catname = "男人滋补";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }
    
    public class toActivitybj3ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "761";
     		String catname = "女性保健";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitybj4ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   // The ids do not follow the view order here: bj4 sends 764, while bj5 and bj6 send 762
     	   // and 763.
     	   String cid = "764";
     		String catname = "美容瘦身";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitybj5ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "762";
     		String catname = "三高人群";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitybj6ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "763";
     		String catname = "青年保健";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    /**
     * 成人用品
     */
    public class toActivitycr1ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   // This group follows the same extras pattern as the bj links, sending ids from 770 to
     	   // 776 and skipping 774.
     	   String cid = "770";
     		String catname = "安全套";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitycr2ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "771";
     		String catname = "男性用品";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitycr3ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "772";
     		String catname = "女性用品";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitycr4ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "773";
     		String catname = "情趣内衣";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitycr5ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "775";
     		String catname = "润滑液";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    public class toActivitycr6ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "776";
     		String catname = "LELO";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
      		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }

    /**
     * 器械
     */public class toActivityqx1ClickListener implements OnClickListener
{
    @Override
    public void onClick(View arg0)
    {

        Intent intent = new Intent();
 	   // The ids in this group are not in ascending view order either: qx1 sends 779 and qx2 sends
 	   // 778.
 	   String cid = "779";
 		String catname = "血压计类";
   intent.setClass(Tab02Activity.this, mainlistActivity.class);
   intent.putExtra("catid",cid);
 		intent.putExtra("catname",catname);
   Tab02Activity.this.startActivity(intent);
    }
}
    public class toActivityqx2ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "778";
     		String catname = "血糖用品";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }
    public class toActivityqx3ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "781";
     		String catname = "保健理疗";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }
    public class toActivityqx4ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "783";
     		String catname = "轮椅拐杖";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }
    public class toActivityqx5ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   String cid = "790";
     		String catname = "胎心仪";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }
    public class toActivityqx6ClickListener implements OnClickListener
    {
        @Override
        public void onClick(View arg0)
        {

            Intent intent = new Intent();
     	   // Like the other links, this one builds a fresh Intent on each click, so extras never
     	   // carry over from one link to another.
     	   String cid = "794";
     		String catname = "助听器";
       intent.setClass(Tab02Activity.this, mainlistActivity.class);
       intent.putExtra("catid",cid);
     		intent.putExtra("catname",catname);
       Tab02Activity.this.startActivity(intent);
        }
    }
}
