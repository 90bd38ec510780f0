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
import com.android.ctg.act.branch.BranchAdapter;
import com.android.ctg.act.branch.BranchDetailAct;
import com.android.ctg.act.branch.BranchItem;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;

import java.util.ArrayList;

/**
 * Branch list screen. It has the same flow as the dealer screen but a different endpoint, title
 * and message ids.
 */
public class EnterpriseBranchAct extends Activity implements OnDataCallBack{
	
	String TAG = "EnterpriseBranchAct";

	TextView titleTv;
	Button homeBtn;
	int width;
	EnterpriseBranchAct instance;
	GridView gridView;
	ArrayList<BranchItem> list;
	ProgressDialog dialog;
	
	NetWorkUtils netWorkUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = getWindowManager();  
		// The width is handed to BranchAdapter once the list has loaded.
		width = wm.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_picture);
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
		titleTv.setText(R.string.branch_cn);
		
		gridView.setOnItemClickListener(listener);
		
		netWorkUtils = new NetWorkUtils(this, this);
	}
	
	public void initMainDatas(){
		// This cancelable dialog is dismissed on both success (10012) and failure (10013).
		dialog = ProgressDialog.show(this, "", "正在加载...", true, true);
		String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=branchlist";
		// Request id 10011 is matched in both callbacks. Any other id is ignored.
		netWorkUtils.requestDoGet(url, 10011);
	}
	
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			BranchItem item = (BranchItem) parent.getItemAtPosition(position);
			if(item != null){
				Intent intent = new Intent(instance, BranchDetailAct.class);
				intent.putExtra("item", item);
				// The request code is not examined. onActivityResult reacts only to result code
				// 9999.
				instance.startActivityForResult(intent, 1111);
			}
		}
	};  
	
	// 10012: branch list loaded, 10013: loading failed
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
			case 10012:
				String json = (String)msg.obj;
				list = JsonUtils.parseBranchs(json);
				gridView.setAdapter(new BranchAdapter(instance, width, gridView, list));
				dialog.dismiss();
				break;
				
			case 10013:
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
		case 10011:
			// The response is reposted so that JSON parsing and setAdapter happen on the thread
			// that created the activity.
			Message msg = handler.obtainMessage(10012, result);
			handler.sendMessage(msg);
			break;

			default:
				break;
		}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		switch (callBackId) {
			case 10011:
				handler.sendEmptyMessage(10013);
				break;
	
				default:
					break;
			}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9999 from the detail screen closes this list too.
		if(resultCode == 9999){
			finish();
		}
	}
}
