package com.android.ctg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctg.act.ListViewEx;
import com.android.ctg.act.zixun.ZiXunItem;
import com.android.ctg.bean.PictureItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The host's part in tests and in the start: the stub server, and running the main looper while
 * the app's threads answer.
 */
public class Host {

	/**
	 * Every test calls this from its set-up, so each one starts with the stub server running.
	 */
	public static void startServer() {
		StubServer.start();
	}

	/** count pictures of one stub server image, as the server's lists give them. */
	public static ArrayList<PictureItem> pictures(String image, int width, int height, int count) {
		ArrayList<PictureItem> list = new ArrayList<PictureItem>();
		for (int i = 0; i < count; i++) {
			PictureItem picture = new PictureItem();
			picture.setImgUrl("http://203.0.113.10/images/" + image);
			picture.setWidth(width);
			picture.setHeight(height);
			list.add(picture);
		}
		return list;
	}

	/** News items: the first with a picture, then one without, then one whose picture has no address. */
	public static ArrayList<ZiXunItem> news() {
		ArrayList<ZiXunItem> items = new ArrayList<ZiXunItem>();
		for (int i = 0; i < 3; i++) {
			ZiXunItem item = new ZiXunItem();
			item.setZiXunTitle("新闻" + i);
			item.setZiXunTime("1790000000");
			item.setZixunPicture(i == 0 ? pictures("news_red.png", 320, 240, 1) : new ArrayList<PictureItem>());
			items.add(item);
		}
		// Item 2 gets a picture with no fields set, so its list is not empty but the picture has
		// no address.
		items.get(2).getZixunPicture().add(new PictureItem());
		return items;
	}

	/** Takes the device off the network. */
	public static void networkOff() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the device reads as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** The text of the newest toast, or null. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The condition is checked after each idle, so one that already holds returns after a
		// single pass with no sleep.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs what the app's threads have posted to the main looper, so their results
			// are visible before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// A real sleep gives the app's background threads time to answer between idles.
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for a while, for work that leaves no mark to wait on. */
	public static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// With millis of zero or less the looper is not run at all.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Scrolls the list to its last row (the footer under it cannot be selected) and stops there. */
	public static void scrollToEnd(ListViewEx list) {
		// The count includes the footer, so count - 2 is the last data row. For example, 10 rows
		// plus the footer give 11, and selection 9.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// setSelection reports no scroll state, so the idle state is sent to the listener by hand.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * Binds the list's first two rows to the adapter's item 0, whose picture then loads, and the
	 * first row at once to item {@code to}, as a scrolled list reuses it. Returns the picture view
	 * of that row once the picture has reached the second row.
	 */
	public static ImageView reused(AbsListView list, Adapter adapter, int to, int pictureId) throws Exception {
		View first = list.getChildAt(0);
		// The second row gets item 0 in its own view, so its picture leaving the placeholder shows
		// that item 0's picture has loaded.
		final ImageView second = (ImageView) adapter.getView(0, list.getChildAt(1), list).findViewById(pictureId);
		// The first row is bound to item 0 and then rebound straight away, so its load for item 0
		// is still in flight when it takes item to.
		adapter.getView(0, first, list);
		adapter.getView(to, first, list);
		// By the time item 0's picture reaches the second row, a late delivery to the first row
		// would show too.
		waitUntil(() -> shadowOf(second.getDrawable()).getCreatedFromResId() != R.drawable.photo_default);
		return (ImageView) first.findViewById(pictureId);
	}

	/** The text of the activity's text view with that id. */
	public static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The texts of the shown text views under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	static void collect(View view, List<String> texts) {
		// A hidden view is skipped together with everything under it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so the list holds only shown words.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
