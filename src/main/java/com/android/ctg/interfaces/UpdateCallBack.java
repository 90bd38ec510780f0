/*
 * Callback receiving the raw update-check response text as one string.
 */
package com.android.ctg.interfaces;

public interface UpdateCallBack {
	public void updateSuccess(String param);
}
