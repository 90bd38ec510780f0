/*
 * Checks that the news detail screen shows an item's title, formatted time and text. It also
 * checks that the picture view is sized from the first picture's dimensions and the screen width.
 * The default time zone is pinned to UTC so the expected time text does not depend on the machine
 * running the test.
 */
package com.android.ctg.act.zixun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.android.ctg.Host;
import com.android.ctg.R;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZiXunDetailActTest {

	@Before
	public void setUp() {
		Host.startServer();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * Builds a news item with one picture whose source is 320 by 240, as Host.pictures is given.
	 */
	static ZiXunItem item() {
		ZiXunItem item = new ZiXunItem();
		item.setZiXunTitle("公司新厂区正式投产");
		item.setZiXunContent("新厂区今天正式投产。");
		item.setZiXunTime("1790950400");
		item.setZixunPicture(Host.pictures("news_red.png", 320, 240, 1));
		return item;
	}

	@Test
	public void detailShowsTitleTimeTextAndFirstPictureSizedToTheScreen() throws Exception {
		Intent intent = new Intent().putExtra("item", item());
		final ZiXunDetailAct act = Robolectric.buildActivity(ZiXunDetailAct.class, intent).setup().get();
		assertEquals("公司新厂区正式投产", Host.text(act, R.id.zixun_title));
		assertEquals("2026-10-02 14:13", Host.text(act, R.id.zixun_time));
		assertEquals("新厂区今天正式投产。", Host.text(act, R.id.zixun_content));

		// The view is act.width minus 20 wide and keeps the picture's 320:240 ratio. For example,
		// a width of 480 gives w = 460 and a height of (int) (0.75 * 460) = 345.
		int w = act.width - 20;
		assertEquals(w, act.pictureIv.getLayoutParams().width);
		assertEquals((int) (240f / 320f * w), act.pictureIv.getLayoutParams().height);
		// The drawable is set only once the image has loaded, so the test waits until its
		// intrinsic width matches the source's 320.
		Host.waitUntil(() -> act.pictureIv.getDrawable().getIntrinsicWidth() == 320);
	}
}
