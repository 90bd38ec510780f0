/*
 * Stand-in for the Sina Weibo SDK's request parameters (see Weibo).
 */
package com.weibo.net;

import java.util.LinkedHashMap;

public class WeiboParameters {

	LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}
}
