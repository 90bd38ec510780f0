package com.android.ctg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers shared by the screens: network state, dp to pixels, and the time format of the
 * lists.
 */
public class Utils {

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetWrokAvaible(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No manager or no active network counts as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * dp转换为像素
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds instead of cutting off: 3 dp at density 1.5 is 4.5, which gives 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Unix seconds as text become "yyyy-MM-dd HH:mm"; text that is not a number comes back as it
	 * is.
	 */
	public static String formatTime(String time) {
		try {
			long seconds = Long.parseLong(time);
			// Seconds become milliseconds. The text is in the device's default time zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
		} catch (NumberFormatException e) {
			return time;
		}
	}
}
