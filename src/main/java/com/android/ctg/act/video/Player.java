/*
 * The constructor creates the MediaPlayer on the music stream, registers for the surface and
 * starts a one-second progress loop on the main looper. surfaceCreated attaches the display once
 * the surface exists. playUrl resets, prepares and starts the player. stop ends everything: once
 * released is set, pause, the progress loop and surfaceCreated do nothing.
 */
package com.android.ctg.act.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * Plays one video address on a SurfaceView and keeps the seek bar at its position. playUrl runs on
 * a background thread; every change to a view is posted to the main thread.
 */
public class Player implements SurfaceHolder.Callback {

	public MediaPlayer mediaPlayer;
	SeekBar seekBar;
	ProgressBar loadingBar;
	Handler handler = new Handler(Looper.getMainLooper());
	boolean released = false;

	/** 播放时每秒更新进度条 */
	Runnable progressTask = new Runnable() {
		public void run() {
			if (released) {
				return;
			}
			if (mediaPlayer.isPlaying()) {
				int duration = mediaPlayer.getDuration();
				if (duration > 0) {
					// Scales the position in milliseconds to the bar's range, multiplying as a
					// long so the int cannot overflow: max 100, position 30000 and duration 120000
					// give 25.
					seekBar.setProgress((int) ((long) seekBar.getMax() * mediaPlayer.getCurrentPosition() / duration));
				}
			}
			handler.postDelayed(this, 1000);
		}
	};

	public Player(SurfaceView surfaceView, SeekBar seekBar, ProgressBar loadingBar) {
		this.seekBar = seekBar;
		this.loadingBar = loadingBar;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		surfaceView.getHolder().addCallback(this);
		handler.post(progressTask);
	}

	/**
	 * 播放网络视频；在后台线程调用
	 */
	public void playUrl(String videoUrl) {
		showLoading(View.VISIBLE);
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			// prepare blocks until the stream is ready, which is why this runs off the main
			// thread. An exception is only printed, and the loading bar is hidden either way.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		showLoading(View.GONE);
	}

	void showLoading(final int visibility) {
		handler.post(new Runnable() {
			public void run() {
				loadingBar.setVisibility(visibility);
			}
		});
	}

	public void pause() {
		if (!released && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void stop() {
		if (!released) {
			released = true;
			handler.removeCallbacks(progressTask);
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				// never prepared: nothing to stop
			}
			mediaPlayer.release();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!released) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
