/*
 * Three static arrays describe five tabs by shared index: the drawable icon, the label and the
 * Activity class that each tab launches.
 */
package com.veldaza;

public class Constant {
public static final class ConValue {		
public static int mImageViewArray[] = {
	R.drawable.tab_icon_gift_layout, R.drawable.about_ico,
	R.drawable.about_ico, R.drawable.about_ico,
	R.drawable.about_ico };//存放图片的数组	


public static String mTextviewArray[] = {"药口袋", "搜索", 
	"分类", "主题", "我"};//存放文字的数组
    
public static Class mTabClassArray[] = {MainActivity.class,
	paihangActivity.class, dingyueActivity.class,
	catmainActivity.class, MyInfoFragment.class};//存放acitivity的数组
	
}
}
