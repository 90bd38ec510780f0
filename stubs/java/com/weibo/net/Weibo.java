/*
 * Stand-in for the Sina Weibo SDK, which is not part of this build: only the members the app
 * calls. It holds the access token that AsyncWeiboRunner checks.
 */
package com.weibo.net;

public class Weibo {

	public static String SERVER = "https://api.weibo.com/2/";
	static final String APP_KEY = "YOUR_SINA_APP_KEY";
	static Weibo instance;

	AccessToken accessToken;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public static String getAppKey() {
		return APP_KEY;
	}

	public void setAccessToken(AccessToken token) {
		this.accessToken = token;
	}
}
