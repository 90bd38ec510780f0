/*
 * Album list screen that fetches the album list over HTTP, parses it with JsonUtils.parsePictures
 * and shows it in a grid through PictureAdapter. NetWorkUtils reports back through
 * onCallbackSuccessed or onCallbackFailed with request id 10005. Both forward to the handler as
 * message 11122 or 11123, where the grid and the progress dialog are updated. Tapping an album
 * opens PictureDetailAct, and a 9999 result from it closes this screen.
 */
package com.android.ctg.act.picture;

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
import com.android.ctg.bean.PictureListItem;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;

import java.util.ArrayList;

/**
 * 企业风采-图片
 *
 */
public class EnterprisePicAct extends Activity implements OnDataCallBack{
	
	String TAG = "EnterprisePicAct";
	EnterprisePicAct instance;
	
	Button homeBtn;
	TextView titleTv;
	ProgressDialog dialog;
	NetWorkUtils netWorkUtils;
	
	GridView gridView;
	ArrayList<PictureListItem> picList;
	int width;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_picture);
		instance = this;
		initMainViews();
		initMainDatas();
	}
	
	/**
	 * 初始化页面View视图
	 */
	public void initMainViews(){
		homeBtn = (Button)findViewById(R.id.title_home_btn);
		titleTv = (TextView)findViewById(R.id.title_text_tv);
		gridView = (GridView)findViewById(R.id.enterprisePictureGrid);
		gridView.setSelector(new ColorDrawable(0));
		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.enterprise_picture);
		gridView.setOnItemClickListener(listener);
		// Must exist before initMainDatas runs, since that method sends the request through it;
		// this activity is also the callback target.
		netWorkUtils = new NetWorkUtils(this, this);
	}
	
	/**
	 * 初始化页面数据 
	 */
	public void initMainDatas(){
		// The dialog is indeterminate and cancelable, and the handler dismisses it on either
		// outcome.
		dialog = ProgressDialog.show(this, "", "正在加载相册信息...", true, true);
		String url = "http://203.0.113.67/admin_For_Company/api.php?company=ctg&c=imgList";
		netWorkUtils.requestDoGet(url,10005);
	}
	
	public void btnHome$Click(View view){
		finish();
	}
	
	@Override
	public void onCallbackSuccessed(int callBackId,String result) {
		if(callBackId==10005){
			// The result goes through the handler so the grid and dialog changes run on the thread
			// that created it, which is the main thread.
			Message msg = handler.obtainMessage(11122,result);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		if(callBackId==10005){
			handler.sendEmptyMessage(11123);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==9999){
			finish();
		}
	}
	
	/**
	 * 列表的点击监听事件
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// getItemAtPosition goes through PictureAdapter.getItem, which returns the album for a
			// non-empty list.
			PictureListItem item = (PictureListItem)parent.getItemAtPosition(position);
			if(item!=null){
				Intent intent = new Intent(instance,PictureDetailAct.class);
				intent.putExtra("item", item);
				instance.startActivityForResult(intent,1111);
			}
		}
	};
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if(what==11122){
				String result = (String)msg.obj;
				picList = JsonUtils.parsePictures(result);
				// A null or empty parse leaves the grid without an adapter and shows no message;
				// the dialog is still dismissed.
				if(picList!=null && !picList.isEmpty()){
					gridView.setAdapter(new PictureAdapter(instance, width, gridView, picList));
				}
				dialog.dismiss();
			}else if(what==11123){
				dialog.dismiss();
				Toast.makeText(instance, "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
