/*
 * Exercises the news list. It pages through the server's items each time the list is scrolled to
 * its end, and stops asking once a page comes back empty. It filters by a category chosen from a
 * side panel that slides the content aside, and opens the detail screen for a tapped row. A result
 * from the detail screen reloads the unfiltered list from its first page.
 * AnimationTools.left_isShow is a static flag that outlives each test, so setUp clears it before
 * each one. Further tests cover a reused row keeping its placeholder picture, and the offline
 * case, where no dialog is created.
 */
package com.android.ctg.act.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.utils.AnimationTools;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZiXunListActTest {

	ZiXunListAct act;

	@Before
	public void setUp() {
		Host.startServer();
		AnimationTools.left_isShow = false;
	}

	@Test
	public void listPagesUntilAnEmptyPageAndFiltersByCategory() throws Exception {
		act = Robolectric.buildActivity(ZiXunListAct.class).setup().get();
		Host.waitUntil(() -> act.adapter != null && act.leftAdapter != null);
		// The first page holds 10 items and the second adds 2 more, making 12. The third page
		// comes back empty.
		assertEquals(10, act.adapter.getCount());
		assertEquals("公司开展安全生产月活动", act.ziXunList.get(0).getZiXunTitle());

		Host.scrollToEnd(act.contentView);
		Host.waitUntil(() -> act.ziXunList.size() == 12);
		assertEquals(12, act.adapter.getCount());

		Host.scrollToEnd(act.contentView);
		Host.waitUntil(() -> "暂无更多数据".equals(Host.toast()));
		// After the empty page's toast, the page number stays at 2. A further scroll, given 300 ms
		// to act, must not raise it.
		assertEquals(2, act.page);
		Host.scrollToEnd(act.contentView);
		Host.settle(300);
		assertEquals("no request after the empty page", 2, act.page);

		act.findViewById(R.id.title_category_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(AnimationTools.left_isShow);
		// The open panel shifts the content by two thirds of the screen width. For a 480-pixel
		// screen that is 320, within half a pixel.
		assertEquals(act.screenWidth * 2 / 3, act.contentLayout.getTranslationX(), 0.5f);
		assertEquals(3, act.leftView.getAdapter().getCount());

		// Picking the second of the 3 categories reloads the list with only that type's 4 items
		// and puts the category's name in the title.
		act.leftView.performItemClick(null, 1, 1);
		Host.waitUntil(() -> act.ziXunList.size() == 4);
		assertEquals("行业动态", Host.text(act, R.id.title_text_tv));
		for (ZiXunItem item : act.ziXunList) {
			assertEquals("行业动态", item.getZixunType());
		}
		// Once a category is chosen the panel slides back, so after the animation's time the
		// content's translation is 0 again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0f, act.contentLayout.getTranslationX(), 0.5f);

		act.contentView.performItemClick(null, 0, 0);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(ZiXunDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(act.ziXunList.get(0).getZiXunTitle(),
				((ZiXunItem) detail.getSerializableExtra("item")).getZiXunTitle());

		// Paged to the category's end, the list reloads from the first unfiltered page when the
		// detail screen asks for it, and pages on from there.
		ShadowToast.reset();
		Host.scrollToEnd(act.contentView);
		Host.waitUntil(() -> "暂无更多数据".equals(Host.toast()));
		shadowOf(act).receiveResult(detail, 9989, null);
		Host.waitUntil(() -> act.ziXunList.size() == 10);
		assertEquals("公司开展安全生产月活动", act.ziXunList.get(0).getZiXunTitle());
		// After the reload the title shows the unfiltered list's name again.
		assertEquals("行业资讯", Host.text(act, R.id.title_text_tv));
		Host.scrollToEnd(act.contentView);
		Host.waitUntil(() -> act.ziXunList.size() == 12);
	}

	@Test
	public void aReusedRowWithoutAPictureKeepsThePlaceholder() throws Exception {
		act = Robolectric.buildActivity(ZiXunListAct.class).setup().get();
		Host.waitUntil(() -> act.adapter != null);
		// For positions 1 and 2, the thumbnail in the row view that Host.reused returns must still
		// be the photo_default placeholder.
		for (int to = 1; to <= 2; to++) {
			ImageView picture = Host.reused(act.contentView, new ZiXunAdapter(act, Host.news(), act.contentView), to,
					R.id.zixun_thumbnail_iv);
			assertEquals(R.drawable.photo_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void withoutNetworkAsksForNothing() throws Exception {
		// The network is turned off before the activity is built, so its startup already sees it.
		// It shows the toast and leaves act.dialog null.
		Host.networkOff();
		act = Robolectric.buildActivity(ZiXunListAct.class).setup().get();
		assertEquals("网络不可用，请检查网络设置", Host.toast());
		assertNull(act.dialog);
	}
}
