/*
 * Fetches the company's contact details once on create and fills six text views with them.
 * initMainViews must run first because it creates netWorkUtils. initMainDatas then shows a
 * progress dialog and starts a GET tagged 10040. NetWorkUtils answers on its own thread, so the
 * callbacks only forward to the handler. The handler dismisses the dialog and then either parses
 * the JSON into a UserItem and sets the texts, or shows a failure toast.
 */
package com.android.ctg.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.bean.UserItem;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;
import com.android.ctg.utils.Utils;

/**
 * 联系我们
 */
public class ContactsAct extends Activity implements OnDataCallBack {

	String TAG = "ContactsAct";

	ContactsAct instance;
	Button homeBtn;
	TextView titleTv;
	TextView manTv, phoneTv, addressTv, qqTv, weiboTv, weixinTv;
	ProgressDialog dialog;
	NetWorkUtils netWorkUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		instance = this;
		initMainViews();
		initMainDatas();
	}

	public void initMainViews() {
		homeBtn = (Button) findViewById(R.id.title_home_btn);
		titleTv = (TextView) findViewById(R.id.title_text_tv);
		manTv = (TextView) findViewById(R.id.contact_man);
		phoneTv = (TextView) findViewById(R.id.contact_phone);
		addressTv = (TextView) findViewById(R.id.contact_addres);
		qqTv = (TextView) findViewById(R.id.contact_qq);
		weiboTv = (TextView) findViewById(R.id.contact_weibo);
		weixinTv = (TextView) findViewById(R.id.contact_weixin);

		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.contact_cn);
		netWorkUtils = new NetWorkUtils(this, this);
	}

	public void initMainDatas() {
		if (Utils.isNetWrokAvaible(this)) {
			// The dialog is created only on this path, and the handler's messages come only from
			// the request started right after it, so the dialog is set by the time the handler
			// dismisses it.
			dialog = ProgressDialog.show(this, "", "正在获取联系信息...", true, true);
			String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=info";
			netWorkUtils.requestDoGet(url, 10040);
		} else {
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
		}
	}

	// 10041: contact info loaded, 10042: loading failed
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 10041) {
				dialog.dismiss();
				UserItem item = JsonUtils.parseContacts((String) msg.obj);
				manTv.setText(item.getLinkman());
				phoneTv.setText(item.getLinkPhone());
				addressTv.setText(item.getAddress());
				qqTv.setText(item.getQq());
				weiboTv.setText(item.getWeibo());
				weixinTv.setText(item.getWeixin());
			} else if (msg.what == 10042) {
				dialog.dismiss();
				Toast.makeText(instance, "获取联系信息失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	public void btnHome$Click(View view) {
		finish();
	}

	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		if (callBackId == 10040) {
			// The raw response text travels as msg.obj; parsing and view updates wait until the
			// main thread handles 10041.
			handler.sendMessage(handler.obtainMessage(10041, result));
		}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		if (callBackId == 10040) {
			// An I/O error and a non-200 answer both end up here, and no detail is passed on.
			handler.sendEmptyMessage(10042);
		}
	}
}
