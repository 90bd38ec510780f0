/*
 * Shows a grid of videos fetched from a server and opens a player for the tapped one. onCreate
 * reads the screen width, binds the views and sends one GET request tagged 10035. NetWorkUtils
 * reports back through onCallbackSuccessed or onCallbackFailed, which pass the outcome to the
 * handler as message 10037 (carrying the response text) or 10036. The handler parses the text into
 * VideoItems, appends them to vlist and creates the VideoAdapter on the first non-empty result. A
 * 9999 result code from the player closes this screen too.
 */
package com.android.ctg.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.android.ctg.act.video.VideoAdapter;
import com.android.ctg.act.video.VideoItem;
import com.android.ctg.act.video.VideoPlayerAct;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;
import com.android.ctg.utils.Utils;

import java.util.ArrayList;

public class EnterpriseVideoAct extends Activity implements OnDataCallBack {
	String TAG = EnterpriseVideoAct.class.getSimpleName();

	Button homeBtn;
	TextView titleTv;
	GridView gridView;

	EnterpriseVideoAct instance;

	/**
	 * 屏幕宽度
	 */
	int width;

	/**
	 * 网络请求工具类
	 */
	NetWorkUtils netWorkUtils;

	ArrayList<VideoItem> vlist;
	VideoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager wm = this.getWindowManager();
		// Kept so VideoAdapter can size its cells from the screen width.
		width = wm.getDefaultDisplay().getWidth();

		setContentView(R.layout.activity_picture);
		instance = this;
		initMainViews();
		// Must run after initMainViews, because the request needs netWorkUtils and the handler
		// later writes into vlist and gridView.
		initMainDatas();
	}

	/**
	 * 初始化主界面
	 */
	public void initMainViews() {
		homeBtn = (Button) findViewById(R.id.title_home_btn);
		titleTv = (TextView) findViewById(R.id.title_text_tv);
		gridView = (GridView) findViewById(R.id.enterprisePictureGrid);
		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.video_title);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(listener);
		// The activity is both the context and the callback receiver, so responses come back
		// through onCallbackSuccessed and onCallbackFailed.
		netWorkUtils = new NetWorkUtils(this, this);
		vlist = new ArrayList<VideoItem>();
	}

	/**
	 * 初始化主界面数据
	 */
	public void initMainDatas() {
		if (Utils.isNetWrokAvaible(this)) {
			String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=videoList";
			// 10035 is the callback id; both callbacks ignore any other id.
			netWorkUtils.requestDoGet(url, 10035);
		} else {
			Toast.makeText(this, getString(R.string.no_net), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 返回按钮点击事件
	 * 
	 * @param view
	 */
	public void btnHome$Click(View view) {
		finish();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this activity, so
	 * the grid and toasts are touched on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 10036) { // 获取失败
				Toast.makeText(instance, "获取数据失败", Toast.LENGTH_SHORT).show();
			} else if (what == 10037) { // 获取成功
				String result = (String) msg.obj;
				ArrayList<VideoItem> tempList = JsonUtils.parseVideos(result);
				// An empty parse result only shows a notice and leaves the grid unchanged.
				if (!tempList.isEmpty()) {
					vlist.addAll(tempList);
					// The adapter is built once around vlist; later successes only append to the
					// list.
					if (adapter == null) {
						adapter = new VideoAdapter(instance, width, gridView,
								vlist);
						gridView.setAdapter(adapter);
					}
				} else {
					Toast.makeText(instance, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// The item comes from the adapter's getItem for this position.
			VideoItem vitem = (VideoItem) adapterView
					.getItemAtPosition(position);
			Intent intent = new Intent(instance, VideoPlayerAct.class);
			intent.putExtra("videoUrl", vitem.getVideoUrl());
			intent.putExtra("title", vitem.getTitle());
			instance.startActivityForResult(intent, 9999);
		}
	};

	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		if (callBackId == 10035) {
			Message msg = handler.obtainMessage(10037,
					result);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		if (callBackId == 10035) {
			handler.sendEmptyMessage(10036);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the 9999 request code, so a player that returns
		// 9999 closes this screen as well.
		if (resultCode == 9999) {
			finish();
		}
	}

}
