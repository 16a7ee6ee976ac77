/*
 * Debug logging under one tag, written only in debug builds.
 */
package com.android.smartkey.util;

import android.util.Log;

import com.android.smartkey.BuildConfig;

/**
 * 调试日志
 */
public class LogUtils {
	private static final String TAG = "smartkey";

	/**
	 * Logs a String, or any other value (such as a request's InputStream) by its toString, while
	 * BuildConfig.DEBUG is set.
	 */
	public static void logDebug(Object msg) {
		// BuildConfig.DEBUG is false in release builds, so nothing is logged there; a null message
		// logs as the text null.
		if (BuildConfig.DEBUG) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
