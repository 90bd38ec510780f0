package com.android.ctg.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.act.dealer.DealerAdapter;
import com.android.ctg.act.dealer.DealerDetailAct;
import com.android.ctg.act.dealer.DealerItem;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;

import java.util.ArrayList;

/**
 * Dealer list screen. The list is requested once in onCreate, shown in a grid, and each cell opens
 * a detail screen.
 */
public class DealerAct extends Activity implements OnDataCallBack{
	
	String TAG = "DealerAct";

	TextView titleTv;
	Button homeBtn;
	int screenWidth;
	DealerAct instance;
	GridView gridView;
	ArrayList<DealerItem> list;
	
	NetWorkUtils netWorkUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = getWindowManager();  
		// The display width is kept for the grid adapter, which is built only when the list
		// arrives.
		screenWidth = wm.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_picture);
		// Kept so the anonymous listener and handler can use the activity as a Context.
		instance = this;
		
		initMainViews();
		initMainDatas();
	}
	
	public void initMainViews(){
	    
	    homeBtn = (Button)findViewById(R.id.title_home_btn);
	    titleTv = (TextView)findViewById(R.id.title_text_tv);
		gridView = (GridView)findViewById(R.id.enterprisePictureGrid);
		
		gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.dealer_cn);
		
		gridView.setOnItemClickListener(listener);
		
		netWorkUtils = new NetWorkUtils(this, this);
	}
	
	ProgressDialog dialog;
	
	public void initMainDatas(){
		// The dialog can be cancelled by the user. Both handler branches dismiss it.
		dialog = ProgressDialog.show(this, "", "正在加载商家信息...", true, true);
		String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=agencylist";
		// Request id 10008 is the only id the callbacks forward. Success is relayed as 10009 and
		// failure as 10010.
		netWorkUtils.requestDoGet(url, 10008);
	}
	
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DealerItem item = (DealerItem) parent.getItemAtPosition(position);
			if(item != null){
				Intent intent = new Intent(instance, DealerDetailAct.class);
				intent.putExtra("item", item);
				// Request code 1111 is never checked. Only the result code matters in
				// onActivityResult.
				instance.startActivityForResult(intent, 1111);
			}
		}
	};  

	// 10009: dealer list loaded, 10010: loading failed
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
			case 10009:
				String json = (String)msg.obj;
				list = JsonUtils.parseDealers(json);
				gridView.setAdapter(new DealerAdapter(instance, screenWidth, gridView, list));
				dialog.dismiss();
				break;
				
			case 10010:
				dialog.dismiss();
				Toast.makeText(instance, "加载失败", Toast.LENGTH_SHORT).show();
				break;
				
				default:
					break;
			}
		}
	};
	
	public void btnHome$Click(View view){
		finish();
	}

	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		switch (callBackId) {
			case 10008:
				// The result is reposted so parsing and the grid update run on the handler's
				// thread, which is the thread that created the activity.
				Message msg = handler.obtainMessage(10009, result);
				handler.sendMessage(msg);
				break;
	
				default:
					break;
			}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		switch (callBackId) {
			case 10008:
				handler.sendEmptyMessage(10010);
				break;
	
				default:
					break;
			}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 9999 result from any started screen closes this one as well.
		if(resultCode == 9999){
			finish();
		}
	}
}
