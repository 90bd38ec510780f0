/*
 * Checks for a newer app version off the calling thread. isUpdate starts a worker thread that runs
 * an HTTP GET. A Handler then passes the response text back to the callback on the thread that
 * called isUpdate. The callback always receives a string, which is empty when the request failed
 * or did not return 200.
 */
package com.android.ctg.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.ctg.interfaces.UpdateCallBack;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UpdateEx {
	/**
	 * 检查是否有新的版本
	 * @param packageName
	 * @param callback
	 */
	public static void isUpdate(String packageName, final UpdateCallBack callback ) {
		final String url = "http://www.update.example/?c=appInfo&packageName="+packageName;
		// Created on the calling thread, which therefore needs a Looper; updateSuccess runs on
		// that thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String result = (String) msg.obj;
				callback.updateSuccess(result);
			}
		};
		
		new Thread() {
			public void run() {
				String result = requestUpdate(url);
				Message msg = handler.obtainMessage(1, result);
				handler.sendMessage(msg);
			};
		}.start();
	}
	
	/**
	 * 请求是否有新的版本
	 * @param url
	 * @return
	 */
	private static String requestUpdate(String url) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet req = new HttpGet(url);
		// Stays empty unless a 200 response body is read; each caught exception leaves it empty
		// too.
		String result = "";
		try {
			// Both the socket read timeout and the connect timeout are 10000 ms.
			req.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
			req.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 10000);
			HttpResponse response = httpClient.execute(req);
			if(response != null && response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch(ClientProtocolException e) {
			Log.i("Update","ClientProtocolException: "+e.getMessage());
		} catch (IOException e) {
			Log.e("download","IoException : "+e.getMessage());
		} catch (Exception e) {
			Log.e("update","UnknownHostException : "+e.getMessage());
		} finally {
			// Runs on every path so the client's connections are released.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
}
