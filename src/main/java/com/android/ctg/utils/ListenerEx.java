/*
 * Builds click listeners for a share button. When the network is up, a click opens a choice dialog
 * and posts the chosen index to a Handler; otherwise it shows a no-network toast.
 */
package com.android.ctg.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.ctg.R;

public class ListenerEx {

	Activity mContext;

	public ListenerEx(Activity ctx) {
		mContext = ctx;
	}

	public View.OnClickListener createListener(Handler handler) {
		return new ShareButtonListener(handler);
	}

	/**
	 * This is an inner, non-static class, so it can reach the outer Activity held in mContext.
	 */
	public class ShareButtonListener implements View.OnClickListener {
		Handler mHandler;

		public ShareButtonListener(Handler handler) {
			mHandler = handler;
		}

		@Override
		public void onClick(View v) {
			if (Utils.isNetWrokAvaible(mContext)) {
				DialogTools.showDialog(mContext, new DialogTools.AlertViewClick() {
					@Override
					public void onClick(int which, Dialog dialog) {
						// hand the chosen share target to the handler
						Message msg = mHandler.obtainMessage(11118, which);
						// The message carries what code 11118 and the chosen index boxed as its
						// obj, so the handler must match 11118 and read obj as an Integer.
						mHandler.sendMessage(msg);
						dialog.cancel();
					}
				});
			} else {
				Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
