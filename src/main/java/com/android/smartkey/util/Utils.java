/*
 * Static helpers for activities: a short toast, a check for an active network connection, and the
 * installed package's version name.
 */
package com.android.smartkey.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 公共工具
 */
public class Utils {

	/**
	 * Toast needs a thread with a Looper, so call this from the main thread.
	 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 网络是否连接
	 */
	public static boolean isNetWorkConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which reads as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 当前安装包的版本名 (the manifest's versionName)
	 */
	public static String getAPKVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
