/*
 * Plain holder for one banner's title, image address and click-through link, kept in public
 * fields.
 */
package com.ixvazo.bean;

public class Banner {
	public String title;				//bannner标题
    public String image_src;			//banner图片的url
    public String image_url;			//banner的点击链接url
}
