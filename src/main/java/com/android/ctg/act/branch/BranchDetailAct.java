/*
 * Shows one branch passed in the intent under "item": its company name, contact, phone, address,
 * introduction and a grid of its pictures. Tapping a picture opens PictureBigAct with the same
 * branch and the tapped position. Result code 9999 acts as a "go home" signal: the home button
 * sets it before finishing, and receiving it from a child screen does the same, so it travels back
 * through each screen that checks for it.
 */
package com.android.ctg.act.branch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.act.picture.PictureBigAct;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.utils.NetWorkUtils;

import java.util.ArrayList;

public class BranchDetailAct extends Activity {

	String TAG = BranchDetailAct.class.getSimpleName();

	LinearLayout callPhoneBtn;
	Button backBtn, homeBtn;
	TextView titleTv, companyTv, linkmanTv, phoneTv, introduceTv, addressTv;
	BranchItem branchItem;

	GridView gridView;
	BranchDetailAct instance;

	/**
	 * 屏幕宽度
	 */
	int screenWidth;

	ArrayList<PictureItem> pictureList;

	SharedPreferences preference;

	ProgressDialog dialog;

	/**
	 * 当前页码
	 */
	int page = 1;

	/**
	 * 是否为加载更多的操作
	 */
	boolean isLoadMoreing = false;

	/**
	 * 网络请求工具类
	 */
	NetWorkUtils netWorkUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_branch_detail);
		instance = this;
		initMainViews();
		initMainDatas();
	}

	/**
	 * 初始化界面控件
	 */
	public void initMainViews() {
		callPhoneBtn = (LinearLayout) findViewById(R.id.branch_callPhone);
		backBtn = (Button) findViewById(R.id.title_back_btn);
		homeBtn = (Button) findViewById(R.id.title_home_btn);
		titleTv = (TextView) findViewById(R.id.title_text_tv);
		companyTv = (TextView) findViewById(R.id.branch_company);
		linkmanTv = (TextView) findViewById(R.id.branch_linkman);
		phoneTv = (TextView) findViewById(R.id.branch_phone);
		introduceTv = (TextView) findViewById(R.id.branch_introduce);
		addressTv = (TextView) findViewById(R.id.branch_address);
		gridView = (GridView) findViewById(R.id.branchPictureGrid);

		backBtn.setVisibility(View.VISIBLE);
		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.branch_detail);
		gridView.setOnItemClickListener(listener);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		preference = getSharedPreferences("preference", MODE_PRIVATE);
	}

	/**
	 * 显示传入的网点信息
	 */
	public void initMainDatas() {
		// If the extra is missing, the views keep their layout text and no grid adapter is set.
		branchItem = (BranchItem) getIntent().getSerializableExtra("item");
		if (branchItem != null) {
			// The name is trimmed and shown only when it is non-empty; otherwise the layout's text
			// stays.
			if (!TextUtils.isEmpty(branchItem.getName())) {
				companyTv.setText(branchItem.getName().trim());
			}
			linkmanTv.setText("联  系  人：" + branchItem.getUser());
			// An empty phone disables the call row, so btnCallPhone$Click cannot be used to dial
			// an empty number.
			if (TextUtils.isEmpty(branchItem.getPhone())) {
				callPhoneBtn.setEnabled(false);
			}
			phoneTv.setText("联系电话：" + branchItem.getPhone());
			introduceTv.setText(branchItem.getIntroduce());
			addressTv.setText("地        址：" + branchItem.getAddress());
			introduceTv.setText(branchItem.getIntroduce());
			// The grid uses the branch's picture list, so grid positions match the indexes of that
			// list.
			ArrayList<PictureItem> plist = branchItem.getImgUrl();
			gridView.setAdapter(new BranchDetailAdapter(this, screenWidth,
					gridView, plist));
		}
	}

	/**
	 * 设置返回事件
	 * 
	 * @param view
	 */
	public void btnBack$Click(View view) {
		// No result is set, so the caller receives RESULT_CANCELED and stays open.
		finish();
	}

	public void btnHome$Click(View view) {
		// 9999 asks the calling screen to close as well.
		setResult(9999);
		finish();
	}

	public void btnCallPhone$Click(View view) {
		// ACTION_CALL places the call directly rather than opening the dialer, which on Android
		// needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ branchItem.getPhone()));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9999 from the picture screen's home button closes this screen and its caller too.
		if (resultCode == 9999) {
			setResult(9999);
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long id) {
			Intent intent = new Intent(instance, PictureBigAct.class);
			// The position indexes branchItem's picture list, in the same order as the grid.
			intent.putExtra("position", position);
			intent.putExtra("type", "branch");
			intent.putExtra("item", branchItem);
			// Request code 1111 is not checked on return; only the result code matters.
			instance.startActivityForResult(intent, 1111);
		}
	};

}
