/*
 * Plays a video whose URL and title arrive in the starting Intent, handing playback to a Player
 * built over the SurfaceView, SeekBar and loading bar. onCreate reads the display width before
 * initMainViews, which uses it to size the surface, and only then reads the Intent. Start runs
 * Player.playUrl on a new background-priority thread; pause, back and home go to the same Player,
 * and back and home stop it before finishing. The seek listener turns the bar position into a time
 * within the player's duration and seeks only when the drag ends.
 */
package com.android.ctg.act.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Process;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.android.ctg.R;

/**
 * 播放器界面
 */

public class VideoPlayerAct extends Activity {

	String TAG = "VideoPlayerAct";
	VideoPlayerAct instance=null;
	Button backBtn;
	Button homeBtn;
	TextView titleTv;
	SurfaceView surfaceView;
	ProgressBar loadingBar;
	SeekBar seekBar;
	MediaPlayer mediaPlayer;
	Player player;
	int width;
	
	String videoUrl;
	String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager mWindowManager = getWindowManager();
		Display display = mWindowManager.getDefaultDisplay();
		// Must be read before initMainViews, since setFixedSize there uses width - 20.
		width = display.getWidth();
		setContentView(R.layout.activity_video_play);
		initMainViews();
		// Runs after initMainViews because it writes the title into titleTv found there.
		initIntentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player made in initMainViews is not the one that plays, so only its release is left.
		mediaPlayer.release();
	}
	
	public void initMainViews(){
		backBtn = (Button)this.findViewById(R.id.title_back_btn);
		homeBtn = (Button)this.findViewById(R.id.title_home_btn);
		titleTv = (TextView)this.findViewById(R.id.title_text_tv);
		seekBar = (SeekBar)this.findViewById(R.id.skbProgress);
		surfaceView = (SurfaceView)this.findViewById(R.id.surfaceView);
		loadingBar = (ProgressBar)this.findViewById(R.id.videoLoading);
		
		backBtn.setVisibility(View.VISIBLE);
		homeBtn.setVisibility(View.VISIBLE);
		//显示区域大小
		surfaceView.getHolder().setFixedSize(width-20, 144);
		// Setup surfaceholder
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		seekBar.setOnSeekBarChangeListener(changeListener);
		mediaPlayer = new MediaPlayer();
		// Needs seekBar, surfaceView and loadingBar already found above.
		player = new Player(surfaceView,seekBar,loadingBar);
	}
	
	/** 拖动条 */
	OnSeekBarChangeListener changeListener = new OnSeekBarChangeListener() {
		/** 滑动停止后要做的工作 */ 
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			player.mediaPlayer.seekTo(progress);
		}
		/** 滑动开始时要做的工作*/
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		/** 滑动过程中要做的工作*/
		int progress;
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Scales the bar position to the track length: a duration of 200000 with progress 50
			// of max 100 gives 100000, kept in the field for onStopTrackingTouch.
			this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
		}
	}; 

	
	/**
	 * 初始化传递过来的数据
	 */
	public void initIntentData() {
		Intent i = this.getIntent();
		videoUrl = i.getStringExtra("videoUrl");
		title = i.getStringExtra("title");
		titleTv.setText(title);
	}
	
	/**
	 * 开始播放
	 * @param view
	 */
	public void startPlay$Click(View view){
		// playUrl runs off the UI thread, and each click starts another thread.
		new Thread(){
			public void run() {
				//第一步：设置线程优先级
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				//第二步：播放
				player.playUrl(videoUrl);
			}
		}.start();
	}
	
	/**
	 * 暂停播放
	 * @param view
	 */
	public void endPlay$Click(View view){
		player.pause();
	}
	
	/**
	 * 返回按钮
	 * @param view
	 */
	public void btnBack$Click(View view){
		player.stop();
		this.finish();
	}
	
	/**
	 * 首页
	 * @param view
	 */
	public void btnHome$Click(View view){
		player.stop();
		// The back path finishes with no result set, so 9999 lets the caller tell home from back.
		setResult(9999);
		this.finish();
	}
}
