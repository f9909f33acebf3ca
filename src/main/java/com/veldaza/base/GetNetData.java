/*
 * Wraps HttpURLConnection for GET requests: open checks the status and hands back the body stream,
 * and getResultForHttpGet drains that stream into a string. Both block the calling thread, for up
 * to ten seconds to connect and ten per read.
 */
package com.veldaza.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP reads; callers run them where they may wait.
 */
public class GetNetData {

	/**
	 * Returns the body of a GET as UTF-8 text. A failed connection or a status other than 200
	 * throws IOException.
	 */
	public static String getResultForHttpGet(String url) throws IOException {
		InputStream in = open(url);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 only at end of stream; the raw bytes are gathered before decoding,
			// so a UTF-8 character split across two reads stays whole.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Opens a GET and returns its body stream. HttpURLConnection follows the http.proxyHost and
	 * http.proxyPort system properties.
	 */
	public static InputStream open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// getResponseCode sends the request and waits for the status line.
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + status + " for " + url);
		}
		// The caller must close this stream; getResultForHttpGet and Utils.getData do so in a
		// finally.
		return conn.getInputStream();
	}
}
