/*
 * Collects the receiver's name, phone and address and rejects any empty field. It sends an order
 * GET request built from those fields and every cart item in DataBaseEx, using NetWorkUtils with
 * request id 10032. NetWorkUtils reports back through the OnDataCallBack methods, which forward
 * the outcome to handler as 11126 with the response or as 11127. The toasts, the closing of the
 * progress dialog and the start of FormSuccessAct all happen in handleMessage. If JsonUtils judges
 * the response a success, FormSuccessAct opens with the saved fields. When that screen returns
 * 9999, this screen passes the same result on and finishes.
 */
package com.android.ctg.act.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.bean.GoodsItem;
import com.android.ctg.db.DataBaseEx;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SubmitDingDanAct extends Activity implements OnDataCallBack {
	
	String TAG = "SubmitDingDanAct";
	
	Button backBtn;
	Button homeBtn;
	TextView titleTv;
	
	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	
	String name;
	String phone;
	String address;
	
	SubmitDingDanAct instance;
	
	ProgressDialog dialog;
	
	NetWorkUtils netWorkutils;
	
	DataBaseEx database;

	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, so
	 * handleMessage runs there. For message 11126, obj holds the response string.
	 */
	Handler handler = new Handler(){
		
		public void handleMessage( Message message ){
			int msgId = message.what;
			if( msgId == 11126 ){
				String result = (String)message.obj;
				boolean isSuccess = JsonUtils.parseSubmitFormResult(result);
				if( isSuccess ){
					Intent intent = new Intent( instance, FormSuccessAct.class );
					intent.putExtra("name", name );
					intent.putExtra("phone", phone );
					intent.putExtra("address", address );
					// onActivityResult checks only resultCode, so the 9999 request code here is
					// not read back.
					instance.startActivityForResult(intent, 9999);
				}else{
					Toast.makeText( instance, "提交订单失败，请稍候重试！", Toast.LENGTH_SHORT).show();
				}
				// The progress dialog is closed on both success and failure.
				dialog.cancel();
			}else if( msgId == 11127 ){
				Toast.makeText( instance, "提交订单失败，请稍候重试！", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		}
		
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_dingdan);
		
		instance = this;
		initMainViews();
	}

	public void initMainViews(){
		backBtn = (Button)findViewById(R.id.title_back_btn);
		homeBtn = (Button)findViewById(R.id.title_home_btn);
		titleTv = (TextView)findViewById(R.id.title_text_tv);
		
		nameEdit = (EditText)findViewById(R.id.form_name);
		phoneEdit = (EditText)findViewById(R.id.form_phone);
		addressEdit = (EditText)findViewById(R.id.form_address);
		
		backBtn.setVisibility( Button.VISIBLE );
		homeBtn.setVisibility( Button.VISIBLE );
		titleTv.setText( R.string.submit_form_txt );
		
		// The database and the network helper are created here and used by submitForm$Click.
		database = new DataBaseEx( this );
		netWorkutils = new NetWorkUtils( this, this );
		
	}
	
	public void submitForm$Click( View btnView ){
		// The fields are checked in order, and only the first empty one shows a toast.
		if( TextUtils.isEmpty( nameEdit.getText() ) ){
			Toast.makeText( this , "姓名不能为空", Toast.LENGTH_SHORT).show();
		}else if( TextUtils.isEmpty( phoneEdit.getText() ) ){
			Toast.makeText( this , "手机不能为空", Toast.LENGTH_SHORT).show();
		}else if( TextUtils.isEmpty( addressEdit.getText() ) ){
			Toast.makeText( this , "地址不能为空", Toast.LENGTH_SHORT).show();
		}else{
			dialog = ProgressDialog.show( this, "", "正在提交订单...", true, true );
			
			// Saved to fields because handleMessage later passes them to FormSuccessAct.
			name = nameEdit.getText().toString();
			phone = phoneEdit.getText().toString();
			address = addressEdit.getText().toString();
			
			ArrayList<GoodsItem> list = database.queryGoods();
			
			StringBuffer sbf = new StringBuffer();
			int len = list.size();
			// Each name is URL-encoded, but the brackets are not. For example, items A with count
			// 2 and B with count 1 add "&product[A]=2&product[B]=1". An empty cart adds no product
			// parameters.
			for( int i = 0; i < len; i ++  ){
				GoodsItem item = list.get(i);
				try {
					sbf.append("&product[" + URLEncoder.encode( item.getName(), "utf-8" ) + "]=").append(item.getCount());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			
			try {
				String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=order&info[name]=" 
							+ URLEncoder.encode( name, "utf-8" ) + "&info[telephone]=" + URLEncoder.encode( phone, "utf-8" ) + "&info[address]=" 
							+ URLEncoder.encode( address,  "utf-8" ) + sbf.toString();
				// 10032 is the id the two callbacks check before they forward a result.
				netWorkutils.requestDoGet( url, 10032);
				Log.i( TAG, url );
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void btnBack$Click( View view ){
		this.finish();
	}
	
	/**
	 * Finishes with the same 9999 result that FormSuccessAct's home button produces.
	 */
	public void btnHome$Click( View view ){
		this.setResult(9999);
		this.finish();
	}

	/**
	 * Forwards the response to handler so that parsing and UI work run on the handler's thread.
	 * Callbacks with any other id are ignored.
	 */
	public void onCallbackSuccessed(int callBackId, String str) {
		if( callBackId == 10032 ){
			Message msg = handler.obtainMessage(11126, str );
			handler.sendMessage(msg);
		}
	}

	public void onCallbackFailed(int callBackId) {
		if( callBackId == 10032 ){
			handler.sendEmptyMessage(11127);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores requestCode. A 9999 from FormSuccessAct is passed upward, and this screen
		// closes.
		if( resultCode == 9999 ){
			this.setResult(9999);
			this.finish();
		}
	}

	
}
