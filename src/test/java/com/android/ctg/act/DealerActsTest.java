/*
 * Drives the dealer screens end to end against the stub server. The dealer grid loads
 * asynchronously, a tapped cell's intent is replayed into the detail screen, and the detail's call
 * button and picture grid each start an activity. The picture intent, marked with type "dealer",
 * is replayed into the large-picture screen. Passing a 9999 result back to each parent must finish
 * it, so one result unwinds the chain. A second test opens the third dealer, which has no phone,
 * and expects its call button to be disabled.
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
import com.android.ctg.act.dealer.DealerDetailAct;
import com.android.ctg.act.picture.PictureBigAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dealers' grid, one dealer's detail, its pictures, and home back through the chain. */
@RunWith(RobolectricTestRunner.class)
public class DealerActsTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dealersOpenTheirDetailCallAndPictures() throws Exception {
		final DealerAct list = Robolectric.buildActivity(DealerAct.class).setup().get();
		final GridView grid = (GridView) list.findViewById(R.id.enterprisePictureGrid);
		// The grid's adapter arrives only with the server's answer, so the looper is run until it
		// is set; three dealers are expected.
		Host.waitUntil(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());

		// Position 0 is the first dealer; getNextStartedActivity removes the intent, so the next
		// call sees only the detail's own starts.
		grid.performItemClick(null, 0, 0);
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		DealerDetailAct detail = Robolectric.buildActivity(DealerDetailAct.class, toDetail).setup().get();
		assertEquals("北京经销处", Host.text(detail, R.id.dealer_company));
		assertEquals("联  系  人：李先生", Host.text(detail, R.id.dealer_linkman));
		assertEquals("联系电话：010-66660001", Host.text(detail, R.id.dealer_phone));
		assertEquals("地        址：北京市朝阳区建国路1号", Host.text(detail, R.id.dealer_address));
		assertEquals(2, ((GridView) detail.findViewById(R.id.dealerPictureGrid)).getAdapter().getCount());
		// The picture names keep their size on a dense screen.
		TextView name = (TextView) ((GridView) detail.findViewById(R.id.dealerPictureGrid)).getChildAt(0).findViewById(R.id.pic_detail_tv);
		assertEquals(detail.getResources().getDimension(R.dimen.enterprise_dealer_name_size), name.getTextSize(), 0.01);

		detail.findViewById(R.id.dealer_callPhone).performClick();
		// The call goes out as a tel: URI built from the dealer's phone, without the label that
		// the phone text view shows.
		assertEquals("tel:010-66660001", shadowOf(detail).getNextStartedActivity().getDataString());

		((GridView) detail.findViewById(R.id.dealerPictureGrid)).performItemClick(null, 1, 1);
		Intent toBig = shadowOf(detail).getNextStartedActivity();
		assertEquals("dealer", toBig.getStringExtra("type"));
		PictureBigAct big = Robolectric.buildActivity(PictureBigAct.class, toBig).setup().get();
		assertEquals("经销商图片", Host.text(big, R.id.title_text_tv));
		assertEquals(2, ((android.widget.Gallery) big.findViewById(R.id.gallery)).getAdapter().getCount());

		// The detail finishes first and the list after it, matching the order in which they were
		// opened.
		shadowOf(detail).receiveResult(toBig, 9999, null);
		assertTrue(detail.isFinishing());
		shadowOf(list).receiveResult(toDetail, 9999, null);
		assertTrue(list.isFinishing());
	}

	@Test
	public void aDealerWithoutPhoneCannotBeCalled() throws Exception {
		final DealerAct list = Robolectric.buildActivity(DealerAct.class).setup().get();
		final GridView grid = (GridView) list.findViewById(R.id.enterprisePictureGrid);
		Host.waitUntil(() -> grid.getAdapter() != null);
		// Position 2 is the third dealer, which the stub data gives no phone number.
		grid.performItemClick(null, 2, 2);
		DealerDetailAct detail = Robolectric
				.buildActivity(DealerDetailAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("成都经销处", Host.text(detail, R.id.dealer_company));
		// With no number, the call button is disabled rather than left to start an empty call.
		assertEquals(false, detail.findViewById(R.id.dealer_callPhone).isEnabled());
	}
}
