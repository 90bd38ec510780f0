/*
 * Handles taps on the download result notifications. On success it launches the installer for the
 * saved file and clears that notification. On failure it restarts the download service when a
 * network is available, and otherwise shows a toast.
 */
package com.android.ctg.update;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.utils.Utils;

public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 安装下载完成的apk文件
		if("com.android.ctg.install.download.success".equals(intent.getAction())) {
			// Defaults to 0 when the extra is absent.
			int notifyId = intent.getIntExtra("notifyId", 0);
			String fileName = intent.getStringExtra("fileName");
			UpdateUtils.installApk(context,fileName);
			
			NotificationManager notifyM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        notifyM.cancel(notifyId);
		}
		else if("com.android.ctg.install.download.fail".equals(intent.getAction())) {
			if(Utils.isNetWrokAvaible(context)) {
				// 下载失败重新下载
				String apkUrl = intent.getStringExtra("url");
				// The retry always saves into the business folder on external storage. It names
				// the file after the app label, and the service appends .apk to that name if it is
				// missing.
				String apkPath = Environment.getExternalStorageDirectory().getPath() + "/business";
				Intent repeatIntent = new Intent(context,DownloadServerEx.class);
				repeatIntent.putExtra("apkPath", apkPath);
				repeatIntent.putExtra("url",apkUrl);
				repeatIntent.putExtra("apkName",context.getString(R.string.app_name));
				context.startService(repeatIntent);
			}
			else {
				// 没有可用的网络
				Toast.makeText(context, context.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
			}
			
		}
	}

}
