/*
 * Keeps a shopping cart in the private preference file "test" under three keys. "id" and "count"
 * are pipe-joined strings whose first field is a "0" placeholder, and "amount" is a counter stored
 * as text. Every method reopens the file from its Context, rebuilds the string and writes it back
 * with commit, so the object holds no state. Item positions are 0-based and map to split index
 * position+1, and each rebuild drops every field equal to "0".
 */
package com.veldaza;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarDB {	
	//加入购物车编号
	public void add_goods(String id,Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		// An empty cart reads as "0", so adding "12" stores "0|12", and then adding "7" gives
		// "0|12|7".
		String data=sp.getString("id", "0");//初始化
		Editor ed=sp.edit();//获取编辑器
		ed.putString("id", data+"|"+id);
		// commit writes synchronously, and its boolean result is ignored.
		ed.commit();//提交修改
	}
	public String getGoodsIdList(Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		String id_lists=sp.getString("id", "0");//初始化
		Log.i("hoten", "id=="+id_lists);
		return id_lists;
	}
	public void add_goods_count(String id,Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		String data=sp.getString("count", "0");//初始化
		Editor ed=sp.edit();//获取编辑器
		ed.putString("count", data+"|"+id);
		ed.commit();//提交修改
	}
	public void change_goods_count(int id,Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		String data=sp.getString("count", "0");//初始化
		String str="0";
		String[] ss=data.split("\\|");
		// Indexes ss[id] with no +1 offset, so index 0 is the placeholder: "0|1|2" with id 1
		// becomes "0|2|2".
		ss[id]=Integer.toString(Integer.parseInt(ss[id])+1);
		Editor ed=sp.edit();//获取编辑器
		for(String tcount:ss){
			// Skips every "0" field, including the old placeholder that str already supplies; a
			// field that reached 0 would vanish and shift the later positions.
			if(!tcount.equals("0")){
			str=str+"|"+tcount;
		}
		}
		ed.putString("count", str);
		ed.commit();//提交修改
	}
	public void change_goods_count2(int id,int count,Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		String data=sp.getString("count", "0");//初始化
		String str="0";
		String[] ss=data.split("\\|");
		// id is a 0-based item position: "0|2|3" with id 0 and count 5 becomes "0|5|3", while
		// count 0 removes that item from the rebuilt string.
		ss[id+1]=Integer.toString(count);
		Editor ed=sp.edit();//获取编辑器
		for(String tcount:ss){
			if(!tcount.equals("0")){
			str=str+"|"+tcount;
		}
		}
		ed.putString("count", str);
		ed.commit();//提交修改
	}
	public String getGoodsIdCountList(Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		String id_lists=sp.getString("count", "0");//初始化
		Log.i("hoten", "count=="+id_lists);
		return id_lists;
	}
	
	public void add_amount(Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		Editor ed=sp.edit();//获取编辑器
		String amount=sp.getString("amount", "0");
		// parseInt throws NumberFormatException if the stored text is not an integer.
		int amountint=Integer.parseInt(amount)+1;		
		ed.putString("amount", amountint+"");
		ed.commit();//提交修改
	}
	public String getAmount(Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		String amount=sp.getString("amount", "0");
		Log.i("hoten", amount);
		return amount;
	}
	public String getAmounts(Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		String amount=sp.getString("count", "0");
		String[] idCount=amount.split("\\|");
		int icount=0;
		List<String> myNewlist=Arrays.asList(idCount);//得到新的集合
		for(Object beacon:myNewlist){
			Log.i("hoten", beacon+"");
			String dd=beacon+"";
			// Sums every field, the placeholder included: "0|2|3" gives 5.
			icount=icount+Integer.parseInt(dd);
		}
		String icountstr=Integer.toString(icount);//得到String
		Log.i("hoten", icountstr);
		return icountstr;
	}
	public void Clear(Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		Editor ed=sp.edit();//获取编辑器
		// Removes all three keys at once, so later reads fall back to "0".
		ed.clear();
		ed.commit();//提交修改
		Log.i("hoten", "Clear");
	}
	public void delete_id(int id1,Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		Editor ed=sp.edit();//获取编辑器
		String goods_id=sp.getString("id", "0");
		String str="0";
		String[] id_moveable=goods_id.split("\\|");//分割字符串，商品列表
		List<String> mynewlist=Arrays.asList(id_moveable);//作为原始集合
		// Copied because the Arrays.asList view is fixed-size, and remove on it throws
		// UnsupportedOperationException.
		List<String> mynewlist2=new ArrayList<String>(mynewlist);//得到可增删的新集合
		// An int argument selects remove by index: "0|12|7|9" with id1 1 leaves "0|12|9", and an
		// index past the end throws IndexOutOfBoundsException.
		mynewlist2.remove(id1+1);//移除ID+1，因为id1是从0开始计数的
		int size=mynewlist2.size();
		String[] id_moveable_new=mynewlist2.toArray(new String[size]);
		//重新合成一个string，0位置没用
		for(String tid:id_moveable_new){
			System.out.println("del re"+tid);
			if(!tid.equals("0")){
			str=str+"|"+tid;
		}
		}
		ed.putString("id", str);
		ed.commit();//提交修改
	}
	
	public void delete_count(int id1,Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		Editor ed=sp.edit();//获取编辑器
		String goods_id=sp.getString("count", "0");
		String str="0";
		
		//删除count里面对应id的数字
		String[] id_moveable=goods_id.split("\\|");//分割字符串，商品数量列表
		List<String> mynewlist=Arrays.asList(id_moveable);//作为原始集合
		List<String> mynewlist2=new ArrayList<String>(mynewlist);//得到可增删的新集合
		// Uses the same offset as delete_id, so calling both with one id1 keeps the two lists
		// aligned by position.
		mynewlist2.remove(id1+1);//移除ID+1，因为id1是从0开始计数的
		int size=mynewlist2.size();
		String[] id_moveable_new=mynewlist2.toArray(new String[size]);
		//重新合成一个string，0位置没用
		for(String tid:id_moveable_new){
			if(!tid.equals("0")){
				str=str+"|"+tid;
		}
		}
		ed.putString("count", str);
		ed.commit();//提交修改
	}
	
	public void sub_amount(Context ctx){
		SharedPreferences sp=ctx.getSharedPreferences("test", ctx.MODE_PRIVATE);
		Editor ed=sp.edit();//获取编辑器
		String amount=sp.getString("amount", "0");
		// No lower bound is checked, so the counter can fall below zero.
		int amountint=Integer.parseInt(amount)-1;		
		ed.putString("amount", amountint+"");
		ed.commit();//提交修改
	}
}
