/*
 * Serves one PNG from a local HTTP server and checks where NetImageView gets its picture: from the
 * network, then from memory, or from a file-cache entry without any request. The request counter
 * shows which source answered. base includes a nanoTime path segment, so each test's URLs differ
 * and earlier cache entries cannot answer.
 */
package com.prilalia.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.prilalia.utils.FileUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetImageViewTest {

	private HttpServer server;
	private String base;
	private byte[] png;
	private final AtomicInteger requests = new AtomicInteger();

	@Before
	public void serve() throws Exception {
		png = Files.readAllBytes(Paths.get("src/main/res/drawable/dot_selected.png"));
		// Port 0 lets the system pick a free port, which is read back to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + System.nanoTime();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Loads the URL into a new view and waits for its listener; the view's picture must match. */
	private Bitmap load(String url) throws InterruptedException {
		Bitmap[] got = new Bitmap[1];
		AtomicInteger calls = new AtomicInteger();
		NetImageView view = new NetImageView(RuntimeEnvironment.getApplication());
		view.setUrl(url, bitmap -> {
			got[0] = bitmap;
			calls.incrementAndGet();
		});
		// Polls up to 500 times, 10 ms apart, running the main looper each time so that work
		// queued there can reach the listener. The listener must then have fired exactly once.
		for (int i = 0; i < 500 && calls.get() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, calls.get());
		if (got[0] != null) {
			assertSame(got[0], ((BitmapDrawable) view.getDrawable()).getBitmap());
		}
		return got[0];
	}

	@Test
	public void loadsFromNetworkThenFromMemory() throws Exception {
		Bitmap first = load(base + "/a.png");
		assertNotNull(first);
		assertEquals(1, requests.get());
		assertNotNull(FileUtil.getInstance().checkIsImgExist(base + "/a.png"));
		// The same Bitmap instance with still one request shows the second load never reached the
		// server.
		assertSame(first, load(base + "/a.png"));
		assertEquals(1, requests.get());
	}

	@Test
	public void loadsFromFileCacheWithoutRequest() throws Exception {
		// Seeds the file cache directly, so the load below can succeed with no request.
		FileUtil.getInstance().saveFileCache(base + "/b.png", png);
		assertNotNull(load(base + "/b.png"));
		assertEquals(0, requests.get());
	}

	@Test
	public void unreachableGivesNull() throws Exception {
		server.stop(0);
		// With the server stopped, the load still calls the listener once, with null.
		assertNull(load(base + "/c.png"));
	}
}
