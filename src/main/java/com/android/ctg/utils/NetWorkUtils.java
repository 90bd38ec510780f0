package com.android.ctg.utils;

import android.content.Context;

import com.android.ctg.interfaces.OnDataCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests on a thread of their own; the answer goes to the callback on that thread, so the
 * screens hand it on to their Handler.
 */
public class NetWorkUtils {

	OnDataCallBack callBack;

	public NetWorkUtils(Context context, OnDataCallBack callBack) {
		this.callBack = callBack;
	}

	public void requestDoGet(final String url, final int callBackId) {
		new Thread() {
			public void run() {
				String result = null;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// 15 seconds to connect, then up to 15 seconds for each read.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					// Any answer other than 200 is a failure, the same as an exception. Each
					// request gets exactly one callback.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						result = readText(conn.getInputStream());
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				// An empty body "" still counts as success.
				if (result != null) {
					callBack.onCallbackSuccessed(callBackId, result);
				} else {
					callBack.onCallbackFailed(callBackId);
				}
			}
		}.start();
	}

	static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		// Decoded as UTF-8 whatever the response says.
		return out.toString("UTF-8");
	}

	/** Copies in to out and closes both. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
