/*
 * Drives MainActivity's long-press download path against a local HTTP server in Robolectric.
 * serveAndLaunch starts the server, launches the activity and keeps its shown WebView. The server
 * records each request's Cookie header, then waits on the answer latch before sending IMAGE.
 * longPress fakes a hit test on that WebView and returns the dialog it opened. The tests check
 * that confirming saves the body under Util.DOWN_DIR with the page's cookies while the main thread
 * stays free. They also check that cancelling, a refused host or a link hit fetches nothing.
 */
package com.zalvolia.chaos.slrclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * Body the server sends; the saved file is compared with it byte for byte, and its length of 9
	 * is what the polling loop waits for.
	 */
	static final byte[] IMAGE = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5 };
	HttpServer server;
	/**
	 * Cookie header of each request in arrival order, so its size also counts how many requests
	 * reached the server.
	 */
	final List<String> cookies = new ArrayList<>();
	/**
	 * Stays closed until a test counts it down, so the handler holds its answer; this lets the
	 * first test see that no file exists while the request is still pending.
	 */
	final CountDownLatch answer = new CountDownLatch(1);
	MainActivity activity;
	WebView web;
	String base;

	@Before
	public void serveAndLaunch() throws Exception {
		// Port 0 lets the system pick a free port; base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
			// Waits at most five seconds, so a request that arrives in a test that never counts
			// down is still answered after the timeout.
			try { answer.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			exchange.sendResponseHeaders(200, IMAGE.length);
			exchange.getResponseBody().write(IMAGE);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The host's external storage; the app makes its slrclub/ folder in it.
		new File(Util.DOWN_DIR).getParentFile().mkdirs();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		web = MainActivityTest.shown(activity);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Compares the latest dialog before and after the press, so a dialog left over from an earlier
	 * step is not mistaken for a new one; the SRC_ANCHOR_TYPE case below therefore yields null.
	 */
	Dialog longPress(int type, String url) {
		Dialog before = ShadowDialog.getLatestDialog();
		shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
		web.showContextMenu();
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest == before ? null : latest;
	}

	@Test
	public void okSavesThePictureWithThePageCookies() throws Exception {
		// The cookie is set for base, so the single expected request must carry exactly
		// "sid=abc123".
		CookieManager.getInstance().setCookie(base, "sid=abc123");
		AlertDialog dialog = (AlertDialog) longPress(WebView.HitTestResult.IMAGE_TYPE, base + "/pics/sunset.jpg");
		assertEquals(activity.getString(R.string.download_picture), shadowOf(dialog).getTitle().toString());
		// The message is the file name taken from the URL's last path segment.
		assertEquals("sunset.jpg", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the click's queued main-thread work; the next check then shows the download has not
		// finished, since the server is still held by the latch.
		shadowOf(Looper.getMainLooper()).idle();
		// The screen is free again while the server has not answered yet.
		File saved = new File(Util.DOWN_DIR, "sunset.jpg");
		assertFalse(saved.exists());
		answer.countDown();
		// Polls up to 100 times at 50 ms, about five seconds, until the file reaches IMAGE's 9
		// bytes, since the write happens off the main thread.
		for (int i = 0; i < 100 && saved.length() < IMAGE.length; i++) Thread.sleep(50);
		assertEquals(Arrays.asList("sid=abc123"), cookies);
		assertArrayEquals(IMAGE, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void cancelRefusedHostAndNonImagesFetchNothing() {
		AlertDialog dialog = (AlertDialog) longPress(WebView.HitTestResult.IMAGE_TYPE, base + "/pics/moon.jpg");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog refused = (AlertDialog) longPress(WebView.HitTestResult.IMAGE_TYPE,
				"http://media.slrclub.com/pics/original.jpg");
		// An image on the media host gets a cannot_download message instead of the confirm dialog.
		assertEquals(activity.getString(R.string.cannot_download), shadowOf(refused).getMessage().toString());

		assertNull(longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, base + "/board"));
		// An empty list proves that none of the three cases (cancel, refused host, link hit) sent
		// any request.
		assertTrue(cookies.isEmpty());
		assertFalse(new File(Util.DOWN_DIR, "moon.jpg").exists());
	}
}
