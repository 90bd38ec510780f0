/*
 * Runs APK downloads as a started service. Each start request names a URL, a folder and a file
 * name. If that URL is already downloading, the request only produces a toast. Otherwise the
 * values go to a new background thread, which streams the response to disk while updating a
 * progress notification. When it ends, the thread replaces that notification with a success or
 * failure one. The url list is the state the start path and the threads share. Each thread removes
 * its URL when it finishes, either way, so the same URL can be requested again.
 */
package com.android.ctg.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.ctg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class DownloadServerEx extends Service {
	
	String apkName ;
	String apkPath ;
	String url;
	ApkDownloadTask downloadTask;
	// Added on the main thread and removed by the download threads, so a synchronized list.
	Vector<String> urlList = new Vector<String>();
	
	/**
	 * Message 2 is sent from onStart when the URL is already in the list.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 2) {
				Toast.makeText(DownloadServerEx.this, "已经在下载队列中", Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(intent != null) {
			apkName = intent.getStringExtra("apkName");
			apkPath = intent.getStringExtra("apkPath");
			url = intent.getStringExtra("url");
			if(urlList.contains(url)) {
				// 发现同一个更新已经在下载
				handler.sendEmptyMessage(2);
			} else {
				urlList.add(url);
				downloadApk();
			}
			
		}
	}
	

	public void downloadApk() {
		// Casting the millisecond clock to int keeps its low 32 bits, so the id may be negative.
		// It serves as both the notification id and the PendingIntent request code for this
		// download.
		int notifyId = (int) System.currentTimeMillis();
		// The values are copied into the thread now because the next onStart overwrites the
		// service fields.
		new ApkDownloadTask(apkName,apkPath,url,notifyId).start();
	}
	
	class ApkDownloadTask extends Thread {
		String apkName ;
		String apkPath;
		String url;
		int notifyId;
		NotificationEx notification;

		public ApkDownloadTask(String apkName, String apkPath, String url, int notifyId) {
			this.apkName = apkName;
			this.apkPath = apkPath;
			this.url = url;
			this.notifyId = notifyId;
			notification = new NotificationEx(DownloadServerEx.this);
		}
		
		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			boolean downloadSuccess = false;
			if(TextUtils.isEmpty(apkName)) {
				apkName = "temp.apk";
			}
			if(!apkName.endsWith(".apk")) {
				apkName = apkName + ".apk";
			}
			File fi = new File(apkPath);
			if (!fi.exists()) {
				fi.mkdirs();
			}
			String fileName = apkPath + "/" +apkName;

			HttpURLConnection conn = null;
			InputStream ins = null;
			FileOutputStream out = null;
			try {
				URL httpUrl = new URL(url);
				// Posts the notification before connecting, showing 1 of 100, so the download is
				// visible at once.
				notification.notificationing(notifyId,100,1,apkName);
				
				conn = (HttpURLConnection) httpUrl.openConnection();
				conn.setConnectTimeout(30000);
				conn.connect();
				ins = conn.getInputStream();
				// This is -1 when the server sends no length, and NotificationEx then shows an
				// indeterminate bar.
				int totalProgress = conn.getContentLength();
				int currentProgress = 0;
				out = new FileOutputStream(new File(apkPath, apkName));
				byte[] buf = new byte[1024];
				int ch = -1;
				int times = 0;
				while ((ch = ins.read(buf)) != -1) {
					currentProgress += ch;
					out.write(buf, 0, ch);
					out.flush();
					// Updates on the first chunk and then whenever the counter passes 50. That
					// means chunks 1, 52, 103 and so on, every 51 reads of up to 1024 bytes.
					if(times > 50 || times == 0) {
						notification.notificationing(notifyId,totalProgress,currentProgress,apkName);
						times = 0;
					}
					times ++;
				}
				// A final update so the bar reaches the full byte count even when the last chunks
				// fell between throttled updates.
				notification.notificationing(notifyId,totalProgress,currentProgress,apkName);
				downloadSuccess = true;
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				// Both outcomes reuse notifyId, so the result notification replaces the progress
				// one.
				if(!downloadSuccess) {
					notification.notifyFailed(notifyId,R.drawable.stat_sysl_complete,fileName,url);
					urlList.remove(url);
				}
				else {
					notification.notifySuccessed(notifyId,R.drawable.stat_sysl_complete,fileName);
					urlList.remove(url);
				}
				if(conn != null) {
					conn.disconnect();
				}
				try {
					if(ins != null) {
						ins.close();
					} 
					if(out != null) {
						out.close();
					} 
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
