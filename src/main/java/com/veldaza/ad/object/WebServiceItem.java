/*
 * Holds three strings, image_src, image_url and mTitle, which the constructor sets together and
 * plain getters and setters read or replace one at a time, with no check on any value.
 */
package com.veldaza.ad.object;

public final class WebServiceItem 
{
	private String image_src;
	private String image_url;
	private String mTitle;

	public WebServiceItem(String image_src, String image_url, String mTitle) 
	{
		this.image_src = image_src;
		this.image_url = image_url;
		this.mTitle = mTitle;
	}

	public String getimage_src() 
	{
		return image_src;
	}

	public void setimage_src(String image_src) 
	{
		this.image_src = image_src;
	}

	public String getimage_url() 
	{
		return image_url;
	}

	public void setimage_url(String image_url) 
	{
		this.image_url = image_url;
	}

	public String getmTitle() 
	{
		return mTitle;
	}

	public void setmTitle(String mTitle) 
	{
		this.mTitle = mTitle;
	}
}
