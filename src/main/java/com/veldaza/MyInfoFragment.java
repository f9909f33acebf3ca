/*
 * An account screen built as an Activity, which shows the stored user name from the "userinfo"
 * preferences. Taps on its views become explicit intents to the login, feedback, help, home and
 * ranking screens. Logout wipes "userinfo" and returns to indexActivity, the call row dials a
 * fixed number, and the back key also opens indexActivity. onResume and onPause bracket the page
 * for Umeng analytics.
 */
package com.veldaza;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class MyInfoFragment extends Activity {
	
	private LinearLayout home_tag_id;
	private TextView ivback;
	private LinearLayout message_tag_id;
	private SharedPreferences sp;
	
	private TextView yijian_list = null;
	private TextView about_list = null;
	private TextView about_call = null;
	private TextView login_user = null;
	private TextView order_list = null;
	private TextView help_list = null;
	private TextView canmes = null;
	
	private TextView logout;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题栏
        setContentView(R.layout.fragment_myinfo);
        
        canmes = (TextView) findViewById(R.id.names);
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
		// Falls back to the default when no name key exists, such as after logout.
		String userName = sp.getString("name", "");
		canmes.setText(userName);
        
        logout=(TextView) findViewById(R.id.logout);
        logout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// clear removes every key in "userinfo", not only the name; commit finishes before
				// indexActivity starts, and finish drops this screen from the back stack.
				sp.edit().clear().commit();
				Intent intent = new Intent(getApplicationContext(), indexActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
      	//跳转--首页
      	home_tag_id=(LinearLayout) findViewById(R.id.home_tag_id);
      	home_tag_id.setOnClickListener(new toActivityhomeClickListener());
      	//跳转--排行榜activity
      	message_tag_id=(LinearLayout) findViewById(R.id.message_tag_id);
      	//设置监听器实现跳转
      	message_tag_id.setOnClickListener(new toActivitypaihangClickListener()); 
      	
        // Opens the login screen even when a name is already shown.
        login_user = (TextView)findViewById(R.id.login_user);
        login_user.setOnClickListener(new toActivityloginClickListener());
        
        yijian_list = (TextView)findViewById(R.id.yijian_list);
        yijian_list.setOnClickListener(new toActivityyijianClickListener());
        
        about_list = (TextView)findViewById(R.id.about_list);
        about_list.setOnClickListener(new toActivityaboutClickListener());
        
        about_call = (TextView)findViewById(R.id.about_call);
        about_call.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {				
				String phoneNUm="010-55501234";
				//直接拨打电话
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNUm));
				startActivity(intent);				
			}
        });
    }
    
    private long mExitTime;   
    
     /**
      * Only the back key is intercepted: indexActivity is started, and the event still goes to
      * super, so the default handling of the key continues.
      */
     public boolean onKeyDown(int keyCode, KeyEvent event) {
           //按下返回键时回到首页
           if(keyCode==KeyEvent.KEYCODE_BACK){
              Intent mintent=new Intent();
              mintent.setClass(this, indexActivity.class);
              startActivity(mintent);
           }
     return super.onKeyDown(keyCode, event);
     }
     
   	@Override
   	public void onResume() {
   		super.onResume();
   		// onPageStart and onPageEnd use the same page name, so the pair is recorded as one visit.
   		MobclickAgent.onPageStart("MainScreen");
   	}
   	@Override
   	public void onPause() {
   		super.onPause();
   		MobclickAgent.onPageEnd( "MainScreen"); 
   	}
    /**
     * Each listener below builds an explicit intent to one screen and leaves this activity on the
     * back stack.
     */
    private class toActivityloginClickListener implements OnClickListener{		
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(MyInfoFragment.this, loginActivity.class);
			startActivity(intent);
		}
	 }
    private class toActivityyijianClickListener implements OnClickListener{		
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(MyInfoFragment.this, yijianActivity.class);
			startActivity(intent);
		}
	 }
    /**
     * The about row opens helpActivity.
     */
    private class toActivityaboutClickListener implements OnClickListener{		
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(MyInfoFragment.this, helpActivity.class);
			startActivity(intent);
		}
	 }
    
    //自定义OnClickListener监听器实现点击事件--首页
    private class toActivityhomeClickListener implements OnClickListener{		
  		@Override
  		public void onClick(View arg0) {
  			Intent intent = new Intent();
  			intent.setClass(MyInfoFragment.this, indexActivity.class);
  			startActivity(intent);
  		}	
  	}
      	//自定义OnClickListener监听器实现点击事件--药口袋排行榜
    private class toActivitypaihangClickListener implements OnClickListener{		
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(MyInfoFragment.this,paihangActivity.class);
			startActivity(intent);
		}	
	 }
   
}
