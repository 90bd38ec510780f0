/*
 * Drives the branch screens end to end against the stub server. The branch grid fills
 * asynchronously, and a tapped cell's intent is replayed into the detail activity. The detail's
 * call button and picture grid each start a further activity, and the picture intent is replayed
 * into the large-picture screen. Each intent is read with getNextStartedActivity, which removes
 * it, so every hop is checked in the order it happened. The chain is then unwound by handing a
 * 9999 result back to each parent, which must finish.
 */
package com.android.ctg.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.act.branch.BranchDetailAct;
import com.android.ctg.act.picture.PictureBigAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The branchs' grid, one branch's detail, its pictures, and home back through the chain. */
@RunWith(RobolectricTestRunner.class)
public class BranchActsTest {

	@Before
	public void setUp() {
		// Started before each test because every screen here fetches its data from the stub
		// server.
		Host.startServer();
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void branchsOpenTheirDetailCallAndPictures() throws Exception {
		final EnterpriseBranchAct list = Robolectric.buildActivity(EnterpriseBranchAct.class).setup().get();
		final GridView grid = (GridView) list.findViewById(R.id.enterprisePictureGrid);
		// The adapter is set only when the server's answer arrives, so the main looper is run
		// until it appears.
		Host.waitUntil(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());

		// A null view is enough here: the listener only needs position 0, the first branch, whose
		// intent is then replayed into the detail.
		grid.performItemClick(null, 0, 0);
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		BranchDetailAct detail = Robolectric.buildActivity(BranchDetailAct.class, toDetail).setup().get();
		assertEquals("上海分公司", Host.text(detail, R.id.branch_company));
		assertEquals("联  系  人：周经理", Host.text(detail, R.id.branch_linkman));
		assertEquals("联系电话：021-66660004", Host.text(detail, R.id.branch_phone));
		assertEquals("地        址：上海市浦东新区世纪大道4号", Host.text(detail, R.id.branch_address));
		assertEquals(2, ((GridView) detail.findViewById(R.id.branchPictureGrid)).getAdapter().getCount());
		// The picture names keep their size on a dense screen.
		TextView name = (TextView) ((GridView) detail.findViewById(R.id.branchPictureGrid)).getChildAt(0).findViewById(R.id.pic_detail_tv);
		assertEquals(detail.getResources().getDimension(R.dimen.enterprise_dealer_name_size), name.getTextSize(), 0.01);

		detail.findViewById(R.id.branch_callPhone).performClick();
		assertEquals("tel:021-66660004", shadowOf(detail).getNextStartedActivity().getDataString());

		((GridView) detail.findViewById(R.id.branchPictureGrid)).performItemClick(null, 1, 1);
		Intent toBig = shadowOf(detail).getNextStartedActivity();
		assertEquals("branch", toBig.getStringExtra("type"));
		PictureBigAct big = Robolectric.buildActivity(PictureBigAct.class, toBig).setup().get();
		assertEquals("分公司图片", Host.text(big, R.id.title_text_tv));
		assertEquals(2, ((android.widget.Gallery) big.findViewById(R.id.gallery)).getAdapter().getCount());

		// The same result goes back to each parent in turn, and both must finish, so one result
		// closes the whole chain.
		shadowOf(detail).receiveResult(toBig, 9999, null);
		assertTrue(detail.isFinishing());
		shadowOf(list).receiveResult(toDetail, 9999, null);
		assertTrue(list.isFinishing());
	}
}
