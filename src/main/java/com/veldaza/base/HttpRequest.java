/*
 * Sends asynchronous GETs through one static loopj client shared by every caller, so a proxy set
 * on it applies to all later requests.
 */
package com.veldaza.base;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * One shared asynchronous client. loopj ignores the proxy system properties on its own, so each
 * request hands them on when they are set.
 */
public class HttpRequest {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null) {
			// The port defaults to 80 when only the host is set; a non-numeric port throws
			// NumberFormatException before anything is sent.
			client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		client.get(url, responseHandler);
	}
}
