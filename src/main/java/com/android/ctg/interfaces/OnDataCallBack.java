/*
 * Callback contract reporting success as a flag plus string result, or failure by flag.
 */
package com.android.ctg.interfaces;

public interface OnDataCallBack {
	public void onCallbackSuccessed(int flag,String object);
	public void onCallbackFailed(int flag);
}
