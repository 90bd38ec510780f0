/*
 * Helpers for the update flow: parsing the update-check JSON into a map, starting the system
 * installer for a downloaded APK, and checking whether external storage is mounted.
 */
package com.android.ctg.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtils {
	Context context;
	public	UpdateUtils(Context context) {
		this.context = context;
	}
	/**
	 * 解析升级的信息
	 * @param updateResult
	 */
	public static HashMap<String, String> parseUpdate(String updateResult) {
		// Only keys present in the JSON are copied, and appDetailUrl is stored under detailUrl.
		// Text that is not valid JSON is logged and yields an empty map.
		HashMap<String, String> data = new HashMap<String, String>();
		try {
			JSONObject jsonObject = new JSONObject(updateResult);

			if (jsonObject.has("id")) {
				data.put("id", jsonObject.getString("id"));
			}
			if (jsonObject.has("url")) {
				data.put("url", jsonObject.getString("url"));
			}
			if (jsonObject.has("tips")) {
				data.put("tips", jsonObject.getString("tips"));
			}
			if (jsonObject.has("version")) {
				data.put("version", jsonObject.getString("version"));
			}
			if (jsonObject.has("appDetailUrl")) {
				data.put("detailUrl", jsonObject.getString("appDetailUrl"));
			}
			
		} catch (JSONException e) {
			Log.i("UpdateUtils",e.getMessage());
		}
		return data;
	}

	
	/**
	 * 安装下载完成的apk文件
	 * @param context
	 * @param fileName
	 */
	public static void installApk(Context context, String fileName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Required to start an activity from a non-Activity context, such as the one
		// InstallReceiver passes.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.setDataAndType(Uri.parse("file://" + fileName),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 判断手机是否有sd卡
	 * 
	 * @return
	 */
	public static boolean sdIsExit() {
		// True only for the fully mounted state; read-only mounted or absent storage gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
