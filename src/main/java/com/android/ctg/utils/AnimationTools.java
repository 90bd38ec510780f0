package com.android.ctg.utils;

import android.view.View;

/**
 * Slides a list screen's content layout aside so that the category list under it shows and takes
 * the taps, and back again.
 */
public class AnimationTools {

	/** 左侧分类菜单是否显示 */
	public static boolean left_isShow = false;

	static final long DURATION = 300;

	public static void startAnimation(int screenWidth, View content) {
		// Two thirds of the width, multiplied before dividing: a width of 1080 gives 720, and 1000
		// gives 666.
		content.animate().translationX(screenWidth * 2 / 3).setDuration(DURATION);
		// The flag changes as soon as the 300 ms slide starts, not when it ends.
		left_isShow = true;
	}

	public static void hideAnimation(int screenWidth, View content) {
		content.animate().translationX(0).setDuration(DURATION);
		left_isShow = false;
	}
}
