package com.android.ctg.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
 * Company introduction screen. The name comes from the app's own resources, and the introduction
 * text comes from the server.
 */
public class EnterpriseIntroduceAct extends Activity implements OnDataCallBack{
	
	String TAG = "EnterpriseIntroduceAct";

	UserItem item;
	
	TextView titleTv;
	Button homeBtn;
	
	TextView companyTv;
	TextView introduceTv;
	
	ProgressDialog dialog;
	
	EnterpriseIntroduceAct instance;
	
	NetWorkUtils netWorkUtils;
	SharedPreferences preference;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_enterprise_introduce);
		instance = this;
		
		initMainViews();
		initMainDatas();
		
	}
	
	public void initMainViews(){
	    
	    homeBtn = (Button)findViewById(R.id.title_home_btn);
	    titleTv = (TextView)findViewById(R.id.title_text_tv);
	    
	    companyTv = (TextView)findViewById(R.id.enterprise_name);
	    introduceTv = (TextView)findViewById(R.id.enterprise_introduce);
	    
	    homeBtn.setVisibility(View.VISIBLE);
	    titleTv.setText(R.string.enterprise_info_cn);
	    
	    netWorkUtils = new NetWorkUtils(this, this);
	    preference = getSharedPreferences("preference",MODE_PRIVATE);
	}
	
	public void initMainDatas(){
		// The dialog is created only on this branch. With no network only a toast is shown and no
		// request is sent.
		if(Utils.isNetWrokAvaible(this)){
			dialog = ProgressDialog.show(this, "", "正在获取企业信息...", true, true);
			String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=info";
			// Request id 10048 is relayed as 10050 on success and 10049 on failure.
			netWorkUtils.requestDoGet(url, 10048);
		}else {
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
		}
	}
	
	// 10050: company info loaded, 10049: loading failed
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			if(what == 10050){
				dialog.dismiss();
				String json = (String)msg.obj;
				// The info response is parsed with the contacts parser. A null result is treated
				// like a failed request.
				item = JsonUtils.parseContacts(json);
				if(item != null){
					initEnterpriseIntroduce();
				}else {
					Toast.makeText(instance, "获取企业信息失败", Toast.LENGTH_SHORT).show();
				}
			}else if(what == 10049){
				dialog.dismiss();
				Toast.makeText(instance, "获取企业信息失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	public void initEnterpriseIntroduce(){
		if(item != null){
			// The name shown is app_name, never a value from the response.
			companyTv.setText(R.string.app_name);
			introduceTv.setText(item.getIntroduce());
		}
	}
	
	public void btnHome$Click(View view){
		finish();
	}

	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		switch (callBackId) {
			case 10048:
				// The response is reposted so the views are updated on the thread that created the
				// activity.
				Message msg = handler.obtainMessage(10050, result);
				handler.sendMessage(msg);
				break;

				default:
					break;
			}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		switch (callBackId) {
			case 10048:
				handler.sendEmptyMessage(10049);
				break;

				default:
					break;
			}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
