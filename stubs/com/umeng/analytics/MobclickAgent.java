// Stand-in for the analytics service's client library, which no registry serves: it only accepts
// the page and session events the screens report, and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
