/*
 * Checks the home screen. Its grid holds nine entries, and each position maps to one label and one
 * target activity. The news list is filled from the server with the five newest items, and a click
 * passes the chosen item to the detail screen. A reused news row whose new item lacks a usable
 * picture keeps the placeholder. With no network, no news is requested.
 */
package com.android.ctg.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.act.picture.EnterprisePicAct;
import com.android.ctg.act.product.ProductListAct;
import com.android.ctg.act.zixun.ZiXunDetailAct;
import com.android.ctg.act.zixun.ZiXunItem;
import com.android.ctg.act.zixun.MainInfoAdapter;
import com.android.ctg.act.zixun.ZiXunListAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseInfoActTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	@Test
	public void homeShowsNineEntriesThatOpenTheirScreens() throws Exception {
		EnterpriseInfoAct act = Robolectric.buildActivity(EnterpriseInfoAct.class).setup().get();
		assertEquals("企业通", Host.text(act, R.id.mainTitleTv));

		GridView grid = (GridView) act.findViewById(R.id.enterpriseInfoGrid);
		// labels and screens run in parallel, so index i gives both the expected label and the
		// activity that cell i must open.
		String[] labels = { "企业资讯", "产品展示", "联系我们", "企业简介", "企业图片", "企业视频", "经销商", "分公司", "购物车" };
		Class<?>[] screens = { ZiXunListAct.class, ProductListAct.class, ContactsAct.class,
				EnterpriseIntroduceAct.class, EnterprisePicAct.class, EnterpriseVideoAct.class, DealerAct.class,
				EnterpriseBranchAct.class, CartAct.class };
		assertEquals(9, grid.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.enterprise_item_name);
			assertEquals(labels[i], name.getText().toString());
			// Each click's intent is read right away and removed, so every position is paired with
			// exactly the activity it started.
			grid.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void homeListsTheFiveNewestNewsAndOpensOne() throws Exception {
		final EnterpriseInfoAct act = Robolectric.buildActivity(EnterpriseInfoAct.class).setup().get();
		// The list is filled and the adapter is set in separate steps, so the wait needs both.
		Host.waitUntil(() -> act.followsList.size() == 5 && act.zixunView.getAdapter() != null);
		assertEquals("公司开展安全生产月活动", act.followsList.get(0).getZiXunTitle());
		assertEquals("原材料价格趋于稳定", act.followsList.get(4).getZiXunTitle());
		TextView title = (TextView) act.zixunView.getAdapter().getView(0, null, act.zixunView)
				.findViewById(R.id.info_content);
		assertEquals("公司开展安全生产月活动", title.getText().toString());

		act.zixunView.performItemClick(null, 2, 2);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(ZiXunDetailAct.class.getName(), detail.getComponent().getClassName());
		// The detail gets the clicked item as a serializable extra under "item", and its title
		// must match position 2 of the list.
		assertEquals(act.followsList.get(2).getZiXunTitle(), ((ZiXunItem) detail.getSerializableExtra("item")).getZiXunTitle());
	}

	@Test
	// A screen tall enough for the news list to show rows under the grid.
	@Config(qualifiers = "h1000dp")
	public void aReusedNewsRowWithoutAPictureKeepsThePlaceholder() throws Exception {
		final EnterpriseInfoAct act = Robolectric.buildActivity(EnterpriseInfoAct.class).setup().get();
		Host.waitUntil(() -> act.zixunView.getChildCount() > 1);
		// From Host.news, item 1 has an empty picture list and item 2 has a picture with no
		// address; each pass builds a fresh adapter.
		for (int to = 1; to <= 2; to++) {
			// Host.reused binds item 0 to both rows, rebinds the first row to item to, and waits
			// until item 0's picture reaches the second row; the reused row must still show the
			// placeholder, so that late load must not land in it.
			ImageView picture = Host.reused(act.zixunView,
					new MainInfoAdapter(act, Host.news(), act.zixunView), to, R.id.info_item_iv);
			assertEquals(R.drawable.photo_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void homeWithoutNetworkAsksForNoNews() throws Exception {
		Host.networkOff();
		EnterpriseInfoAct act = Robolectric.buildActivity(EnterpriseInfoAct.class).setup().get();
		assertEquals("网络不可用，请检查网络设置", Host.toast());
		// No event marks the absence of a request, so the looper runs for 300 ms before the list
		// is checked to be still empty.
		Host.settle(300);
		assertEquals(0, act.followsList.size());
	}
}
