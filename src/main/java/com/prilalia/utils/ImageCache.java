/*
 * Holds decoded bitmaps keyed by URL in one LruCache shared through getInstance. Size is counted
 * in kilobytes: the limit is maxMemory/1024/8, and each bitmap costs getByteCount()/1024 + 1. So a
 * 4,096-byte bitmap costs 5, and even a tiny one costs at least 1.
 */
package com.prilalia.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide in-memory LRU cache of bitmaps by URL, sized to an eighth of the heap.
 */
public class ImageCache {

	private static ImageCache sInstance;

	private final LruCache<String, Bitmap> mMemoryCache;

	public static synchronized ImageCache getInstance() {
		if (sInstance == null) {
			sInstance = new ImageCache();
		}
		return sInstance;
	}

	private ImageCache() {
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mMemoryCache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024 + 1;
			}
		};
	}

	public Bitmap getBitmapFromMemoryCache(String url) {
		return mMemoryCache.get(url);
	}

	public void addBitmapToMemoryCache(String url, Bitmap bitmap) {
		mMemoryCache.put(url, bitmap);
	}
}
