/*
 * Stand-in for the Tencent Open SDK's sign-in screen (see Tencent). There is no Tencent account
 * service here, so it signs nobody in: it closes at once with RESULT_CANCELED. The host of a run
 * or a test answers in its place.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
