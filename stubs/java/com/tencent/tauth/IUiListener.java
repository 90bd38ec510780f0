/*
 * Stand-in for the Tencent Open SDK's sign-in listener (see Tencent).
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError e);

	void onCancel();
}
