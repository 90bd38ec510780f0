/*
 * showDialog builds a title-less dialog with one button per share target and hands the target code
 * and the dialog to the caller's AlertViewClick. showUpdateDialog asks about an update. On
 * confirmation, if an SD card is present, it starts DownloadServerEx with the folder, the address
 * and the app name.
 */
package com.android.ctg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.update.DownloadServerEx;
import com.android.ctg.update.UpdateUtils;

import java.util.HashMap;

/**
 * The share sheet and the update question.
 */
public class DialogTools {

	public interface AlertViewClick {
		void onClick(int which, Dialog dialog);
	}

	/** 分享目标：新浪微博 1，腾讯微博 2，QQ空间 6 */
	static final int[] SHARE_TARGETS = { 1, 2, 6 };
	/**
	 * Runs parallel to SHARE_TARGETS: entry i labels the button that reports SHARE_TARGETS[i], so
	 * the two arrays must keep the same length and order.
	 */
	static final int[] SHARE_LABELS = { R.string.sinaweibo, R.string.tencentweibo, R.string.qzone };

	/**
	 * 分享选择框
	 */
	public static void showDialog(Activity activity, final AlertViewClick click) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = dialog.getLayoutInflater().inflate(R.layout.alert_share, null);
		LinearLayout container = (LinearLayout) view.findViewById(R.id.dialogContainer);
		for (int i = 0; i < SHARE_TARGETS.length; i++) {
			// The callback gets the target code, not the index, so the third button reports 6.
			final int which = SHARE_TARGETS[i];
			Button row = new Button(activity);
			row.setText(SHARE_LABELS[i]);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The dialog stays open here. The caller receives it so it can dismiss it, and
					// the cancel button is the only control in this class that closes it.
					click.onClick(which, dialog);
				}
			});
			container.addView(row);
		}
		view.findViewById(R.id.newBtnCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * 询问是否更新；确定后在有SD卡时开始下载
	 */
	public void showUpdateDialog(final Activity activity, final HashMap<String, String> map, Handler handler) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.system_tip)
				.setMessage(map.get("tips"))
				.setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (UpdateUtils.sdIsExit()) {
							Intent intent = new Intent(activity, DownloadServerEx.class);
							// Keys "tips" and "url" are read from map, and the APK goes into a
							// "business" folder at the root of external storage.
							intent.putExtra("apkPath", Environment.getExternalStorageDirectory().getPath() + "/business");
							intent.putExtra("url", map.get("url"));
							intent.putExtra("apkName", activity.getString(R.string.app_name));
							activity.startService(intent);
						} else {
							Toast.makeText(activity, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNegativeButton(R.string.cancel_btn, null)
				.show();
	}
}
