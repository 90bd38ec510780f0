/*
 * Stand-in for the Sina Weibo SDK's request runner (see Weibo). Nothing is sent: a request is
 * answered on the main thread, after what the caller queued there, with the posted status when the
 * Weibo instance holds a token, and with an error otherwise.
 */
package com.weibo.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

public class AsyncWeiboRunner {

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onError(WeiboException e);
	}

	Weibo weibo;

	public AsyncWeiboRunner(Weibo weibo) {
		this.weibo = weibo;
	}

	public void request(Context context, String url, final WeiboParameters params, String httpMethod,
			final RequestListener listener) {
		// url and httpMethod are ignored here; the SDK sends to url.
		final AccessToken token = weibo.accessToken;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (token != null && !TextUtils.isEmpty(token.token)) {
					listener.onComplete(params.values.get("status"));
				} else {
					listener.onError(new WeiboException("no access token"));
				}
			}
		});
	}
}
