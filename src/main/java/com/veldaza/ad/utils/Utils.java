/*
 * Fetches ad data with blocking HTTP through GetNetData, and converts the ad list between JSON and
 * WebServiceItem objects with Gson.
 */
package com.veldaza.ad.utils;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldaza.ad.object.WebServiceItem;
import com.veldaza.base.GetNetData;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Network and JSON helpers for the ad carousel.
 */
public class Utils {

	/**
	 * Fetches url and returns its body as a String for String.class, or decoded as a Bitmap for
	 * Bitmap.class.
	 */
	public static Object getData(String url, Class<?> type) throws IOException {
		// Every type other than String.class takes the bitmap path, so the caller's cast must
		// match the type it passes.
		if (type == String.class) {
			return GetNetData.getResultForHttpGet(url);
		}
		InputStream in = GetNetData.open(url);
		try {
			// decodeStream returns null when the body is not an image; the stream is closed either
			// way.
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Reads the ad list, a JSON array of objects with image_src, image_url and mTitle.
	 */
	public static List<WebServiceItem> fromJson(String json) {
		// The anonymous TypeToken subclass keeps the List element type, which erasure would lose,
		// so Gson builds WebServiceItem elements.
		return new Gson().fromJson(json, new TypeToken<List<WebServiceItem>>() {}.getType());
	}

	public static String toJson(List<WebServiceItem> items) {
		return new Gson().toJson(items);
	}
}
