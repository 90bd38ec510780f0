/*
 * Stand-in for the Umeng analytics SDK, which is not part of this build: it keeps only the calls
 * the app makes and logs them instead of sending them anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
	}
}
