/*
 * Covers the update check on the home screen and the download service it starts. On startup,
 * EnterpriseInfoAct fetches version information, and for a newer version it shows a dialog. The
 * dialog's positive button starts DownloadServerEx with the download address and a target folder.
 * The test runs that service itself and finds its result notification by ticker text. A finished
 * download's notification leads to the installer, and a failed one's starts the service again.
 * Without mounted external storage the download is refused with a toast.
 */
package com.android.ctg.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.android.ctg.Host;
import com.android.ctg.act.EnterpriseInfoAct;

import java.io.File;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	Application app;
	NotificationManager notifications;

	@Before
	public void setUp() {
		Host.startServer();
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The host's part: runs the service the app asked for, until it has notified its result. */
	Notification download(final Intent serviceIntent, final String ticker) throws Exception {
		// The intent is delivered as a start with id 1. The helper then polls until a notification
		// with the given ticker is posted.
		Robolectric.buildService(DownloadServerEx.class, serviceIntent).create().startCommand(0, 1);
		Host.waitUntil(() -> find(ticker) != null);
		return find(ticker);
	}

	/**
	 * Returns the first posted notification whose ticker text equals the given one, or null if
	 * there is none.
	 */
	Notification find(String ticker) {
		for (Notification n : shadowOf(notifications).getAllNotifications()) {
			if (n.tickerText != null && n.tickerText.toString().equals(ticker)) {
				return n;
			}
		}
		return null;
	}

	@Test
	public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
		// External storage must count as mounted before the dialog's button is tapped, or the
		// download is refused.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final EnterpriseInfoAct home = Robolectric.buildActivity(EnterpriseInfoAct.class).setup().get();
		Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本：增加视频播放进度，修复已知问题。", shadowOf(dialog).getMessage().toString());
		// The update response also stores a link under "qzonelink" in the "preference" shared
		// preferences.
		assertEquals("http://www.update.example/app/ctg",
				home.getSharedPreferences("preference", Context.MODE_PRIVATE).getString("qzonelink", null));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle(50);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(DownloadServerEx.class.getName(), service.getComponent().getClassName());
		assertEquals("http://www.update.example/download/ctg.apk", service.getStringExtra("url"));

		Notification done = download(service, "下载成功");
		// The success notification's pending intent carries the success action, the apk's path as
		// "fileName" and the notification id as "notifyId".
		Intent install = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals("com.android.ctg.install.download.success", install.getAction());
		File apk = new File(install.getStringExtra("fileName"));
		// The file is named from the app name plus ".apk" inside the folder passed as "apkPath",
		// and it must not be empty.
		assertEquals(new File(service.getStringExtra("apkPath"), "企业通.apk"), apk);
		assertTrue(apk.length() > 0);

		// Sending the pending intent opens a view of the file as a package archive and cancels the
		// notification with the carried id.
		done.contentIntent.send();
		Host.settle(50);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/vnd.android.package-archive", view.getType());
		assertEquals("file://" + apk.getPath(), view.getDataString());
		assertNull(shadowOf(notifications).getNotification(install.getIntExtra("notifyId", 0)));
	}

	@Test
	public void aFailedDownloadIsStartedAgainFromItsNotification() throws Exception {
		// The service is started directly with an address that fails and a folder under the cache
		// directory.
		Intent service = new Intent(app, DownloadServerEx.class).putExtra("apkPath", app.getCacheDir() + "/business")
				.putExtra("url", "http://www.update.example/download/missing.apk").putExtra("apkName", "企业通");
		Notification failed = download(service, "下载失败");
		Intent retry = shadowOf(failed.contentIntent).getSavedIntent();
		assertEquals("com.android.ctg.install.download.fail", retry.getAction());

		failed.contentIntent.send();
		Host.settle(50);
		Intent again = shadowOf(app).getNextStartedService();
		assertEquals(DownloadServerEx.class.getName(), again.getComponent().getClassName());
		assertEquals("http://www.update.example/download/missing.apk", again.getStringExtra("url"));
		// The retried service gets the same address, but its folder is rebuilt under the external
		// storage directory plus "/business", not the cache folder first given.
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/business", again.getStringExtra("apkPath"));
	}

	@Test
	public void noNewerVersionShowsNoDialogAndNoStorageRefuses() throws Exception {
		EnterpriseInfoAct home = Robolectric.buildActivity(EnterpriseInfoAct.class).setup().get();
		Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.reset();
		// A response with version "1" must show no dialog, while "3" below does.
		home.updateSuccess("{\"version\":\"1\",\"url\":\"x\"}");
		Host.settle(50);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		home.updateSuccess("{\"version\":\"3\",\"tips\":\"t\",\"url\":\"x\"}");
		Host.settle(50);
		// Storage is removed after the dialog appears but before the tap, so the check happens
		// when the button is pressed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle(50);
		assertEquals("没有SD卡，无法下载更新", Host.toast());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void updateInfoIsReadUnderTheAppsNames() {
		// parseUpdate renames "appDetailUrl" to "detailUrl". Empty text and an object without the
		// expected keys both give an empty map.
		HashMap<String, String> map = UpdateUtils.parseUpdate(
				"{\"id\":\"1\",\"url\":\"u\",\"tips\":\"t\",\"version\":\"2\",\"appDetailUrl\":\"d\"}");
		assertEquals("2", map.get("version"));
		assertEquals("d", map.get("detailUrl"));
		assertEquals("u", map.get("url"));
		assertTrue(UpdateUtils.parseUpdate("").isEmpty());
		assertTrue(UpdateUtils.parseUpdate("{}").isEmpty());
	}
}
