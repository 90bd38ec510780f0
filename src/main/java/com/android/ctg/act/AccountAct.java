/*
 * Loads the authorize page in a WebView with JavaScript on and checks every navigation for the
 * redirect address. When the redirect arrives, it takes the token out of that address, stores it
 * through DataBaseEx and closes, with result 9993 when a token came back.
 */
package com.android.ctg.act;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.db.DataBaseEx;
import com.weibo.net.Weibo;

/**
 * 新浪微博授权页面: shows the OAuth 2 sign-in page and keeps the token that its redirect carries.
 */
public class AccountAct extends Activity {

	String TAG = "AccountAct";

	static final String REDIRECT_URL = "http://www.app-site.example/oauth/sina";
	static final String AUTHORIZE_URL = "https://api.weibo.com/oauth2/authorize?display=mobile&response_type=token";

	Button backBtn, homeBtn;
	TextView titleTv;
	WebView webView;
	DataBaseEx database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		backBtn = (Button) findViewById(R.id.title_back_btn);
		homeBtn = (Button) findViewById(R.id.title_home_btn);
		titleTv = (TextView) findViewById(R.id.title_text_tv);
		webView = (WebView) findViewById(R.id.accountWeb);
		backBtn.setVisibility(View.VISIBLE);
		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.oauth_by_sina);
		database = new DataBaseEx(this);

		// Only an intent whose "weibo" extra is "sina" sets the client and loads the page; any
		// other start leaves the WebView empty.
		if ("sina".equals(getIntent().getStringExtra("weibo"))) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url.startsWith(REDIRECT_URL)) {
						sinaAuthorized(url);
						// Returning true stops the WebView from loading the redirect address
						// itself, while every other address loads as usual.
						return true;
					}
					return false;
				}
			});
			webView.loadUrl(AUTHORIZE_URL + "&client_id=" + Weibo.getAppKey() + "&redirect_uri="
					+ Uri.encode(REDIRECT_URL));
		}
	}

	/**
	 * The redirect carries access_token and expires_in in its fragment (or its query).
	 */
	void sinaAuthorized(String url) {
		Uri uri = Uri.parse(url);
		// With response_type=token the values come after '#', and getQueryParameter does not read
		// that part, so the fragment is parsed again as a query:
		// "#access_token=abc&expires_in=3600" becomes "?access_token=abc&expires_in=3600".
		if (uri.getFragment() != null) {
			uri = Uri.parse("?" + uri.getFragment());
		}
		String token = uri.getQueryParameter("access_token");
		if (token != null) {
			database.addSinaWeibo(token, uri.getQueryParameter("expires_in"));
			setResult(9993);
		}
		finish();
	}

	public void btnBack$Click(View view) {
		finish();
	}

	public void btnHome$Click(View view) {
		finish();
	}
}
