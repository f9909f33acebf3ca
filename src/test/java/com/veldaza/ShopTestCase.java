/*
 * Base class for tests that need network data. Before each test it starts ShopServer on a free
 * port and routes the app's plain HTTP through it with the http.proxyHost and http.proxyPort
 * system properties. After each test it stops the server and clears those properties. Subclasses
 * can repoint the properties during a test with proxyToNothing or serveEverywhere. The static
 * helpers read adapters, clicked views and started intents, and waitUntil and settle run the main
 * looper so that results posted from request threads reach the views.
 */
package com.veldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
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
		// Port 0 lets the server take any free port, which is read back through port().
		server = ShopServer.start(0);
		proxyTo(server.port());
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that the proxy set for this test doesn't carry over into the next one.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	protected static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Points the app's HTTP at a port where nothing listens. */
	protected static void proxyToNothing() throws IOException {
		// Binds a free port and closes it at once, so nothing listens there and connections
		// through the proxy are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			proxyTo(socket.getLocalPort());
		}
	}

	/** Starts a server that answers every request with that body, and points the app's HTTP at it. */
	protected static HttpServer serveEverywhere(String body) throws IOException {
		// stopServer doesn't stop this server; the caller owns the returned one and must stop it.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			// Every path and method gets the same 200 response, and each exchange is closed after
			// its single write.
			exchange.close();
		});
		other.start();
		proxyTo(other.getAddress().getPort());
		return other;
	}

	/** The row at that position of a grid whose rows are maps. */
	@SuppressWarnings("unchecked")
	protected static Map<String, String> row(GridView grid, int position) {
		return (Map<String, String>) grid.getAdapter().getItem(position);
	}

	/** The "title" of each row of a grid whose rows are maps. */
	protected static String[] titles(GridView grid) {
		String[] titles = new String[grid.getCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = row(grid, i).get("title");
		}
		return titles;
	}

	/** Clicks the view with that id and returns the intent the screen started. */
	static Intent startedBy(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Gives null if the click started nothing; the intent is taken off the shadow's queue, so
		// the next call sees the next one.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String screenOf(Intent intent) {
		// Throws NullPointerException for a null intent or for one without a component.
		return intent.getComponent().getClassName();
	}

	/** Asserts that screen's next started screen is goodshowActivity with these extras, as key, value pairs. */
	protected static void assertShowsGood(Activity screen, String... extras) {
		Intent show = shadowOf(screen).getNextStartedActivity();
		assertEquals(goodshowActivity.class.getName(), screenOf(show));
		// Extras go in key, value pairs; for example, "itemid", "3" checks that the itemid extra
		// equals 3, and the key doubles as the failure message.
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i], extras[i + 1], show.getStringExtra(extras[i]));
		}
	}

	/** Runs the main looper for about a second, for work that is to show nothing. */
	protected static void settle() throws InterruptedException {
		// Twenty passes of 50 ms give request threads about a second to fail and post to the main
		// looper.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles the main looper before each check, so that results posted from worker threads
			// are delivered to the views.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// Reached only after the condition was false, so the test fails with "timed out" once
			// 10 s have passed.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
