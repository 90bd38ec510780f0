/*
 * Dealer detail screen that reads the DealerItem passed in the intent, fills the company, contact,
 * phone, address and introduction fields, and shows the dealer's pictures in a grid through
 * DealerDetailAdapter. Tapping a picture opens PictureBigAct for that position. A 9999 result from
 * there, or the home button here, returns 9999 to the caller and closes this screen, so a chain of
 * screens can close back to home.
 */
package com.android.ctg.act.dealer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class DealerDetailAct extends Activity {
	
	String TAG = "BudinessDetailAct";
	DealerDetailAct instance;
	
	Button backBtn,homeBtn;
	TextView titleTv;
	ProgressDialog dialog;
	SharedPreferences preference;
	NetWorkUtils netWorkUtils;
	int screenWidth;
	
	DealerItem item;
	ArrayList<PictureItem> pictureList;
	
	TextView companyTv;
	TextView linkmanTv,phoneTv,introduceTv,addressTv;
	GridView gridView;
	LinearLayout callPhoneBtn;
	
	int page = 1;
	boolean isLoadMoreing = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = getWindowManager();
		// Read before the views are built because the adapter created in initMainDatas sizes its
		// cells from it.
		screenWidth = wm.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_dealer_detail);
		instance = this;
		initMainViews();
		initMainDatas();
	}
	
	public void initMainViews(){
		callPhoneBtn = (LinearLayout)findViewById(R.id.dealer_callPhone);
		backBtn = (Button)findViewById(R.id.title_back_btn);
		homeBtn = (Button)findViewById(R.id.title_home_btn);
		titleTv = (TextView)findViewById(R.id.title_text_tv);
		companyTv = (TextView)findViewById(R.id.dealer_company);
		linkmanTv = (TextView)findViewById(R.id.dealer_linkman);
		phoneTv = (TextView)findViewById(R.id.dealer_phone);
		introduceTv = (TextView)findViewById(R.id.dealer_introduce);
		addressTv = (TextView)findViewById(R.id.dealer_address);
		gridView = (GridView)findViewById(R.id.dealerPictureGrid);
		backBtn.setVisibility(View.VISIBLE);
		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.dealer_detail);
		gridView.setOnItemClickListener(listener);
		// A transparent selector keeps the grid from drawing a highlight on the pressed cell.
		gridView.setSelector(new ColorDrawable(0));
		preference = getSharedPreferences("preference", Context.MODE_PRIVATE);
	}
	
	public void initMainDatas(){
		// Without an "item" extra the fields keep their layout text and the grid gets no adapter.
		item  = (DealerItem)getIntent().getSerializableExtra("item");
		if(item!=null){
			if(!TextUtils.isEmpty(item.getName())){
				companyTv.setText(item.getName().trim());
			}
			linkmanTv.setText("联  系  人："+item.getUser());
			// An empty phone only disables the call button, so btnCallPhone$Click is not reached
			// from it; the phone line is still set below.
			if(TextUtils.isEmpty(item.getPhone())){
				callPhoneBtn.setEnabled(false);
			}
			phoneTv.setText("联系电话："+ item.getPhone());
			introduceTv.setText(item.getIntroduce());
			addressTv.setText("地        址："+ item.getAddress());
			introduceTv.setText(item.getIntroduce());
			ArrayList<PictureItem> plist = item.getImgUrl();
			gridView.setAdapter(new DealerDetailAdapter(this, screenWidth, gridView, plist));
		}
	}
	
	public void btnBack$Click(View view){
		finish();
	}
	
	public void btnHome$Click(View view){
		// The 9999 result asks the calling screen to close as well.
		setResult(9999);
		finish();
	}
	
	public void btnCallPhone$Click(View view){
		// ACTION_CALL places the call at once rather than opening the dialer, which on Android
		// needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+item.getPhone()));
		startActivity(intent);
	}
	
	/**
	 * 列表的点击监听事件
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The whole dealer item goes along with the tapped position and the type "dealer", and
			// request code 1111 routes the result back to onActivityResult.
			Intent intent = new Intent(instance,PictureBigAct.class);
			intent.putExtra("position", position);
			intent.putExtra("type", "dealer");
			intent.putExtra("item", item);
			instance.startActivityForResult(intent, 1111);
		}
	};
	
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
}
