/*
 * Fetches a URL with HttpURLConnection, reads the whole body into memory and decodes it as a
 * bitmap. Only bytes that decode are written to FileUtil's cache under that URL. A non-200 status,
 * an I/O error or an undecodable body yields null. The connection is disconnected in finally on
 * every path, and getInstance hands out one shared instance.
 */
package com.prilalia.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prilalia.utils.FileUtil;
import com.prilalia.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads pictures over HTTP and keeps them in the file cache.
 */
public class NetProvider {

	private static final String TAG = "NetProvider";
	private static NetProvider sInstance;

	public static synchronized NetProvider getInstance() {
		if (sInstance == null) {
			sInstance = new NetProvider();
		}
		return sInstance;
	}

	/**
	 * The decoded picture at the URL, or null when it cannot be fetched or decoded.
	 */
	public Bitmap getPicture(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second limits on connecting and on each read, so an unreachable host ends in an
			// IOException, and so in null, rather than a blocked thread.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[8192];
				// Copies 8 KB at a time until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buffer)) != -1;) {
					bytes.write(buffer, 0, n);
				}
			}
			byte[] data = bytes.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				FileUtil.getInstance().saveFileCache(url, data);
			}
			return bitmap;
		} catch (IOException e) {
			LogUtil.d(TAG, "getPicture failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
