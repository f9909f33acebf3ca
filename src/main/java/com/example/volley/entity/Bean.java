/*
 * Holds one product entry as filled from an element of the catlist JSON array. Each value is kept
 * as the raw String from the response, so the adapters can show it directly or with a suffix.
 */
package com.example.volley.entity;

//用来储存每个条目的对象模版。
public class Bean {

	/**
	 * id is a long while every other field is a String; prices and counts are never parsed into
	 * numbers.
	 */
	private long id;
	private String name;//商品标题
	private String itemid;//商品id
	private String username;//店铺
	private String price;//真实售价
	private String price2;//原价
	private String gongxiao;//功效
	private String chajia;//差价
	private String cuxiao;//促销
	private String dingdan;//成交订单数
	private String fukuan;
	/**
	 * num is displayed only by MyAdapter2.
	 */
	private String num;
    private String youfei;//邮费
    private String hits;
    /**
     * wangzhi is forwarded unchanged as an Intent extra when a row is clicked.
     */
    private String wangzhi;
	
	/**
	 * URL of the thumbnail that the adapters pass to the ImageLoader.
	 */
	private String imgUrl;
	

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Accessors put lowercase field names after get/set, so callers must match that spelling
	 * exactly.
	 */
	public String getitemid() {
		return itemid;
	}

	public void setitemid(String itemid) {
		this.itemid = itemid;
	}
	
	public String getprice() {
		return price;
	}

	public void setprice(String price) {
		this.price = price;
	}
	
	public String getprice2() {
		return price2;
	}

	public void setprice2(String price2) {
		this.price2 = price2;
	}
	
	public String getchajia() {
		return chajia;
	}

	public void setchajia(String chajia) {
		this.chajia = chajia;
	}
	
	public String getgongxiao() {
		return gongxiao;
	}

	public void setgongxiao(String gongxiao) {
		this.gongxiao = gongxiao;
	}
	
	public String getusername() {
		return username;
	}

	public void setusername(String username) {
		this.username = username;
	}	

	public String getnum() {
		return num;
	}

	public void setnum(String num) {
		this.num = num;
	}
	
	public String getwangzhi() {
		return wangzhi;
	}

	public void setwangzhi(String wangzhi) {
		this.wangzhi = wangzhi;
	}
	
	public String getfukuan() {
		return fukuan;
	}

	public void setfukuan(String fukuan) {
		this.fukuan = fukuan;
	}
	
	public String getyoufei() {
		return youfei;
	}

	public void setyoufei(String youfei) {
		this.youfei = youfei;
	}
	
	public String getdingdan() {
		return dingdan;
	}

	public void setdingdan(String dingdan) {
		this.dingdan = dingdan;
	}
	
	public String getcuxiao() {
		return cuxiao;
	}

	public void setcuxiao(String cuxiao) {
		this.cuxiao = cuxiao;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
