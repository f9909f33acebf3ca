/*
 * Starts a local shop server on a free port and routes HTTP through it with ShopTestCase.proxyTo.
 * It then builds either the named activity or a FragmentActivity hosting MessageFragment. Once
 * queued work and background fetches have had time to finish, it walks the view tree and prints
 * each non-empty TextView.
 */
package com.veldaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalranix.slidefragment.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Starts the app under Robolectric against the stand-in shop server and prints the text its
 * screen shows: indexActivity, the screen named by -Dactivity, or with -Dcid MessageFragment for
 * that category. Not a test (README: how to run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		// Port 0 lets the system pick a free port, read back with server.port().
		ShopServer server = ShopServer.start(0);
		// Set before any activity is built, since screens fetch during onCreate.
		ShopTestCase.proxyTo(server.port());
		String name = System.getProperty("activity", indexActivity.class.getName());
		String cid = System.getProperty("cid");
		Activity activity;
		if (cid != null) {
			name = "MessageFragment, cid " + cid;
			FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			host.getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, MessageFragment.newInstance(cid)).commit();
			activity = host;
		} else {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
			activity = Robolectric.buildActivity(screen).setup().get();
		}
		// Thirty rounds of 100 ms give background threads about three seconds, and each idle runs
		// what they posted to the main looper.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== " + name);
		print(activity.getWindow().getDecorView());
		server.stop();
	}

	/**
	 * Depth-first, so text prints in view-tree order; empty TextViews are skipped.
	 */
	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
