/*
 * Stand-in for the Tencent Open SDK, which is not part of this build: only the members the app
 * calls. Sign-in starts the sign-in screen (AuthActivity) for a result; the result that comes back
 * through onActivityResult is the sign-in. Requests send nothing: they are answered on the main
 * thread, {"ret":0} for a valid session and {"ret":100030} otherwise.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	public static final int REQUEST_LOGIN = 10100;

	String appId;
	String openId;
	String accessToken;
	long expiresAt;
	IUiListener pendingListener;

	Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		pendingListener = listener;
		Intent intent = new Intent(activity, AuthActivity.class);
		intent.putExtra("appid", appId);
		intent.putExtra("scope", scope);
		activity.startActivityForResult(intent, REQUEST_LOGIN);
	}

	public void reAuth(Activity activity, String scope, IUiListener listener) {
		login(activity, scope, listener);
	}

	/**
	 * RESULT_OK with the extras openid, access_token and expires_in signs in; anything else
	 * cancels.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_LOGIN || pendingListener == null) {
			return;
		}
		IUiListener listener = pendingListener;
		pendingListener = null;
		if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
			String openid = data.getStringExtra("openid");
			String token = data.getStringExtra("access_token");
			String expires = data.getStringExtra("expires_in");
			setOpenId(openid);
			setAccessToken(token, expires);
			try {
				JSONObject values = new JSONObject();
				values.put("openid", openid);
				values.put("access_token", token);
				values.put("expires_in", expires);
				listener.onComplete(values);
			} catch (JSONException e) {
				listener.onError(new UiError(-1, e.getMessage(), null));
			}
		} else {
			listener.onCancel();
		}
	}

	public void setAccessToken(String token, String expiresInSeconds) {
		accessToken = token;
		long seconds = 0;
		try {
			seconds = Long.parseLong(expiresInSeconds);
		} catch (NumberFormatException e) {
			seconds = 0;
		}
		expiresAt = System.currentTimeMillis() + seconds * 1000;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	public void requestAsync(String graphPath, Bundle params, String httpMethod,
			final IRequestListener listener, final Object state) {
		// graphPath, params and httpMethod are ignored here; the SDK sends them to the server,
		// whose answer decides ret.
		final int ret = isSessionValid() ? 0 : 100030;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.onComplete(new JSONObject().put("ret", ret), state);
				} catch (JSONException e) {
					listener.onJSONException(e, state);
				}
			}
		});
	}
}
