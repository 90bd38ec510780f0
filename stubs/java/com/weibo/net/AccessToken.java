/*
 * Stand-in for the Sina Weibo SDK's access token (see Weibo).
 */
package com.weibo.net;

public class AccessToken {

	String token;
	String secret;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}
}
