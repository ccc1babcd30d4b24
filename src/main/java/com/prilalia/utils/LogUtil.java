/*
 * Sends debug messages to android.util.Log under the given tag.
 */
package com.prilalia.utils;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
