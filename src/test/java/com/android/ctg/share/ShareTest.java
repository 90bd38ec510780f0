/*
 * Drives the share sheet of the news and product detail screens through its three rows. Without a
 * stored session, the Sina row opens AccountAct, and the test steers its web view to the redirect
 * address carrying a token. The Tencent rows open AuthActivity, and the test supplies its result.
 * The tokens end up in DataBaseEx, and later shares reuse them without signing in again. Success
 * shows as a toast, so each share waits for it. Further tests cover an expired Tencent session, a
 * cached picture that will not decode, and the offline case, where the sheet never opens.
 */
package com.android.ctg.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.act.AccountAct;
import com.android.ctg.act.product.ProductDetailAct;
import com.android.ctg.act.product.ProductItem;
import com.android.ctg.act.zixun.ZiXunDetailAct;
import com.android.ctg.act.zixun.ZiXunItem;
import com.android.ctg.db.DataBaseEx;
import com.tencent.tauth.AuthActivity;

import java.io.File;
import java.nio.file.Files;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a news item or a product to Sina Weibo, Tencent Weibo and Qzone. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * The positions of the three rows inside the sheet's dialogContainer.
	 */
	static final int SINA = 0, TENCENT = 1, QZONE = 2;
	DataBaseEx database;

	@Before
	public void setUp() {
		Host.startServer();
		database = new DataBaseEx(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds a started news detail screen around an item with one 320 by 240 picture.
	 */
	static ZiXunDetailAct news() {
		ZiXunItem item = new ZiXunItem();
		item.setZiXunTitle("行业协会发布年度报告");
		item.setZiXunContent("行业协会今天发布了年度发展报告。报告显示，行业整体产值稳步增长，产品出口比例继续上升，智能制造成为新的增长点。");
		item.setZiXunTime("1790086400");
		item.setZixunPicture(Host.pictures("news_blue.png", 320, 240, 1));
		return Robolectric.buildActivity(ZiXunDetailAct.class, new Intent().putExtra("item", item)).setup().get();
	}

	/**
	 * Builds a started product detail screen with the same kind of picture.
	 */
	static ProductDetailAct product() {
		ProductItem item = new ProductItem();
		item.setProductTitle("空气净化器");
		item.setProductPrice("1299");
		item.setProductContent("空气净化器，本公司出品，质量可靠。");
		item.setProductPicture(Host.pictures("news_blue.png", 320, 240, 1));
		return Robolectric.buildActivity(ProductDetailAct.class, new Intent().putExtra("item", item)).setup().get();
	}

	/** Taps the share button and the sheet's row. */
	static void shareTo(Activity act, int shareButton, int row) throws Exception {
		// The sheet is found as the latest dialog and its row is clicked directly. The 50 ms
		// settle lets the click dismiss the sheet before that is checked.
		act.findViewById(shareButton).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		((LinearLayout) sheet.findViewById(R.id.dialogContainer)).getChildAt(row).performClick();
		Host.settle(50);
		assertTrue(!sheet.isShowing());
	}

	static void waitForSuccess() throws Exception {
		Host.waitUntil(() -> "分享成功".equals(Host.toast()));
	}

	/** The host's part: the Sina sign-in page is sent to the redirect address with a token. */
	static Intent signInToSina(Intent toAccount) {
		// The account screen must first load the Sina authorize page. Handing its web client the
		// redirect address with an access token in the fragment makes the screen finish with
		// result code 9993. The caller passes that code back to the sharing screen.
		AccountAct account = Robolectric.buildActivity(AccountAct.class, toAccount).setup().get();
		WebView web = (WebView) account.findViewById(R.id.accountWeb);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.weibo.com/oauth2/authorize"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://www.app-site.example/oauth/sina#access_token=sina-token&expires_in=3600&uid=1");
		assertTrue(account.isFinishing());
		assertEquals(9993, shadowOf(account).getResultCode());
		return toAccount;
	}

	/** The host's part: the Tencent sign-in screen answers with a session. */
	static void signInToTencent(Activity act, String expiresIn) {
		// Takes the sharing screen's pending start of AuthActivity. It answers with openid,
		// access_token and the given expires_in, as a completed sign-in would.
		Intent toAuth = shadowOf(act).getNextStartedActivity();
		assertEquals(AuthActivity.class.getName(), toAuth.getComponent().getClassName());
		Intent answer = new Intent().putExtra("openid", "open-1").putExtra("access_token", "qq-token")
				.putExtra("expires_in", expiresIn);
		shadowOf(act).receiveResult(toAuth, Activity.RESULT_OK, answer);
	}

	@Test
	public void newsToSinaSignsInSharesAndLaterSharesWithTheStoredToken() throws Exception {
		ZiXunDetailAct act = news();
		shareTo(act, R.id.zixun_shareBtn, SINA);
		Intent toAccount = shadowOf(act).getNextStartedActivity();
		assertEquals("sina", toAccount.getStringExtra("weibo"));
		// Receiving the account screen's result stores the Sina token and goes on to share without
		// another tap.
		shadowOf(act).receiveResult(signInToSina(toAccount), 9993, null);
		assertEquals("sina-token", database.querySinaToken().get("token"));
		waitForSuccess();

		// Dialogs and toasts are reset so that the second success toast is the one waited for. No
		// activity may start, because the stored token is used.
		ShadowDialog.reset();
		org.robolectric.shadows.ShadowToast.reset();
		shareTo(act, R.id.zixun_shareBtn, SINA);
		waitForSuccess();
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void productToSinaSignsInAndSharesOnTheNextTap() throws Exception {
		ProductDetailAct act = product();
		shareTo(act, R.id.product_shareBtn, SINA);
		// For a product, the sign-in result only toasts that authorisation succeeded, so the share
		// needs a second tap.
		shadowOf(act).receiveResult(signInToSina(shadowOf(act).getNextStartedActivity()), 9993, null);
		assertEquals("新浪微博授权成功！", Host.toast());
		shareTo(act, R.id.product_shareBtn, SINA);
		waitForSuccess();
	}

	@Test
	public void newsToTencentWeiboSignsInKeepsTheSessionAndPosts() throws Exception {
		ZiXunDetailAct act = news();
		shareTo(act, R.id.zixun_shareBtn, TENCENT);
		signInToTencent(act, "7776000");
		waitForSuccess();
		assertEquals("qq-token", database.queryQQWeibo().get("token"));
		assertEquals("open-1", database.queryQQWeibo().get("qqopenid"));
	}

	@Test
	public void productToTencentWeiboSignsInAndPosts() throws Exception {
		ProductDetailAct act = product();
		shareTo(act, R.id.product_shareBtn, TENCENT);
		signInToTencent(act, "7776000");
		waitForSuccess();
	}

	@Test
	public void aCachedPictureThatDoesNotDecodeIsLeftOutOfTheTencentPost() throws Exception {
		database.addQQWeibo("open-1", "qq-token", "7776000");
		ProductDetailAct act = product();
		// Three bytes that are no image are written under the picture's file name in the cache
		// directory. With invalid data disallowed, the shadow decoder yields nothing for them, yet
		// the post must still succeed.
		Files.write(new File(act.getCacheDir(), "news_blue.png").toPath(), new byte[] { 1, 2, 3 });
		// As on a device, bytes that are no picture decode to nothing.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		shareTo(act, R.id.product_shareBtn, TENCENT);
		waitForSuccess();
	}

	@Test
	public void qzoneSharesWithAStoredSession() throws Exception {
		database.addQQWeibo("open-1", "qq-token", "7776000");
		ZiXunDetailAct news = news();
		shareTo(news, R.id.zixun_shareBtn, QZONE);
		waitForSuccess();
		assertNull(shadowOf(news).getNextStartedActivity());

		org.robolectric.shadows.ShadowToast.reset();
		ProductDetailAct product = product();
		shareTo(product, R.id.product_shareBtn, QZONE);
		waitForSuccess();
	}

	@Test
	public void anExpiredTencentSessionSignsInAgain() throws Exception {
		// A stored expiry of "0" counts as expired, so the Qzone share asks for a new sign-in and
		// "qq-token" replaces "old-token".
		database.addQQWeibo("open-1", "old-token", "0");
		ZiXunDetailAct act = news();
		shareTo(act, R.id.zixun_shareBtn, QZONE);
		signInToTencent(act, "7776000");
		waitForSuccess();
		assertEquals("qq-token", database.queryQQWeibo().get("token"));
	}

	@Test
	public void withoutNetworkTheSheetDoesNotOpen() throws Exception {
		ZiXunDetailAct act = news();
		// The network goes off only after the screen is built, so only the tap on the share button
		// sees it.
		Host.networkOff();
		act.findViewById(R.id.zixun_shareBtn).performClick();
		assertEquals("网络不可用，请检查网络设置", Host.toast());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
