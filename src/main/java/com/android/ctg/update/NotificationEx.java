/*
 * Builds the status-bar notifications for one download. A progress notification is created on
 * first use; after that only its bar is updated. Result notifications are posted under the same
 * id, so they replace it. Their broadcast PendingIntents carry the file path or URL plus the id,
 * and InstallReceiver handles those actions. DownloadServerEx creates one instance per download
 * thread because the progress notification is cached in a field.
 */
package com.android.ctg.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.ctg.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationEx {
	
	Context mContext;
	/**
	 * Cached progress notification, built by the first notificationing call; later calls only
	 * change its bar and re-post it.
	 */
	Notification notification;
	Notification notify;
	NotificationManager notifyM;

	public NotificationEx(Context context) {	
		mContext = context;
		notifyM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 显示正在下载的通知
	 * 
	 * @param totalProgress
	 * @param currentProgress
	 * @param apkName
	 */
	public void notificationing(int notifyId,int totalProgress, int currentProgress, String apkName) {
		// Title, icons and tap intent are fixed on the first call, so a different apkName passed
		// later has no effect.
		if (notification == null) {
		notification = new Notification(R.drawable.stat_sys_download,
				"正在下载" + apkName, System.currentTimeMillis());
		notification.icon = R.drawable.stat_sys_download;
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.when = System.currentTimeMillis();

		notification.contentView = new RemoteViews(mContext.getPackageName(),
				R.layout.notifying);
		if (TextUtils.isEmpty(apkName)) {
			notification.contentView
					.setTextViewText(R.id.notifyId, "正在下载"+ mContext.getText(R.string.app_name));
		} 
		else {
			notification.contentView.setTextViewText(R.id.notifyId, "正在下载"+ apkName);
		}
		// Uses notifyId as the request code so each download gets its own PendingIntent.
		notification.contentIntent = PendingIntent.getActivity(mContext,notifyId,new Intent(), 0);
		}
		// A total of 0 or less, such as -1 for an unknown length, makes the bar indeterminate.
		// Otherwise it shows current of total, for example 1 of 100 for the initial call.
		notification.contentView.setProgressBar(R.id.notifyBar,totalProgress,currentProgress,totalProgress <= 0);
		notifyM.notify(notifyId,notification);
	}

	/**
	 * 显示下载失败的通知
	 * 
	 * @param iconId
	 * @param fileName
	 */
	public void notifyFailed(int notifyId,int iconId,String fileName,String url) {
		// Takes the text after the last slash, so /sdcard/business/app.apk gives app.apk. With no
		// slash, lastIndexOf returns -1 and the whole string is kept.
		String apkName = fileName.substring(fileName.lastIndexOf("/") + 1);
		// A 12-hour clock with no AM/PM marker.
		String time = new SimpleDateFormat("hh:mm:ss").format(new Date());
		// This local variable shadows the field, so the cached progress notification is left as it
		// was.
		Notification notification = new Notification(
				R.drawable.stat_sysl_complete, "下载失败",System.currentTimeMillis());
		// Auto-cancel removes the notification once it is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView = new RemoteViews(mContext.getPackageName(),R.layout.notifyed);
		notification.contentView.setImageViewResource(R.id.notifyLog, iconId);
		notification.contentView.setTextViewText(R.id.notifyMessage,"下载失败，点击重新下载");
		notification.contentView.setTextViewText(R.id.notifyTitle, apkName);
		notification.contentView.setTextViewText(R.id.notifyTime, time);

		Intent intent = new Intent("com.android.ctg.install.download.fail");
		intent.putExtra("url",url);
		intent.putExtra("notifyId", notifyId);

		// Using notifyId as the request code keeps each download's PendingIntent apart. With flags
		// 0, a matching existing PendingIntent would be reused with its old extras.
		notification.contentIntent = PendingIntent.getBroadcast(mContext,notifyId, intent, 0);
		// Posted under the progress notification's id, so it replaces that notification.
		notifyM.notify(notifyId, notification);
	}

	/**
	 * 显示下载成功的通知
	 * 
	 * @param iconId
	 * @param fileName
	 */
	public void notifySuccessed(int notifyId,int iconId,String fileName) {
		String apkName = fileName.substring(fileName.lastIndexOf("/") + 1);
		String time = new SimpleDateFormat("hh:mm:ss").format(new Date());
		Notification notification = new Notification(R.drawable.stat_sysl_complete,
				"下载成功", System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView = new RemoteViews(mContext.getPackageName(),
				R.layout.notifyed);
		notification.contentView.setImageViewResource(R.id.notifyLog, iconId);
		notification.contentView.setTextViewText(R.id.notifyMessage,
				"下载成功，点击安装");
		notification.contentView.setTextViewText(R.id.notifyTitle, apkName);
		notification.contentView.setTextViewText(R.id.notifyTime, time);

		// Built the same way as notifyFailed, but this broadcast carries the full file path, which
		// InstallReceiver hands to the installer.
		Intent intent = new Intent("com.android.ctg.install.download.success");
		intent.putExtra("fileName",fileName);
		intent.putExtra("notifyId", notifyId);
		
		notification.contentIntent = PendingIntent.getBroadcast(mContext,notifyId, intent, 0);
		notifyM.notify(notifyId, notification);
	}
}
