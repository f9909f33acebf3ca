package com.veldaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server for each test and points the app's HTTP at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(0);
		proxyTo(server.port());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	protected static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Points the app's HTTP at a port where nothing listens. */
	protected static void proxyToNothing() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			proxyTo(socket.getLocalPort());
		}
	}

	/** The "title" of each row of a grid whose rows are maps. */
	@SuppressWarnings("unchecked")
	protected static String[] titles(GridView grid) {
		ListAdapter adapter = grid.getAdapter();
		String[] titles = new String[adapter.getCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((Map<String, String>) adapter.getItem(i)).get("title");
		}
		return titles;
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
