/*
 * Checks the product detail screen, built from an intent that carries a ProductItem made here with
 * a chosen number of pictures. One picture shows the single-image layout; several pictures show a
 * one-row grid with a column per picture. Contact details come from the stub server after the
 * screen starts and feed the call button. Adding to the cart writes to the local database, where
 * adding the same product again raises its count. One test feeds the share upload a connection
 * failure and expects the dialog to close with a toast.
 */
package com.android.ctg.act.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.bean.GoodsItem;
import com.android.ctg.db.DataBaseEx;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	/**
	 * Gives n copies of one stub picture; 0, 1 and 3 cover the no-picture, single-image and grid
	 * cases.
	 */
	static ProductItem product(int pictures) {
		ProductItem item = new ProductItem();
		item.setProductTitle("智能电饭煲");
		item.setProductPrice("359");
		item.setProductContent("智能电饭煲，本公司出品。");
		item.setProductPicture(Host.pictures("product_green.png", 300, 360, pictures));
		return item;
	}

	@Test
	public void detailShowsContactPicturesCallsAndAddsToTheCart() throws Exception {
		final ProductDetailAct act = Robolectric
				.buildActivity(ProductDetailAct.class, new Intent().putExtra("item", product(1))).setup().get();
		assertEquals("价格：￥359", Host.text(act, R.id.product_price));
		assertEquals(View.VISIBLE, act.singleLayout.getVisibility());
		assertEquals(View.GONE, act.gridLayout.getVisibility());
		// The contact is fetched separately after the start, so the test waits for userItem before
		// checking its fields.
		Host.waitUntil(() -> act.userItem != null);
		assertEquals("示例实业有限公司", Host.text(act, R.id.product_company));
		assertEquals("联系人：王经理", Host.text(act, R.id.product_linkman));
		assertEquals("电    话：020-12345678", Host.text(act, R.id.product_phone));

		// Tapping the single image opens a dialog holding the large image, and the short settle
		// lets it show.
		act.singleImg.performClick();
		Host.settle(100);
		Dialog big = ShadowDialog.getLatestDialog();
		assertTrue(big.isShowing());
		assertTrue(big.findViewById(R.id.product_detail_img) != null);

		act.findViewById(R.id.product_callPhone).performClick();
		Intent call = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-12345678", call.getDataString());

		// The handler is called directly; the second add merges into the same stored row and
		// raises its count to 2, while the price string "359" is stored as the number 359.
		act.addGoods$Click(null);
		assertEquals("添加成功", Host.toast());
		act.addGoods$Click(null);
		ArrayList<GoodsItem> goods = new DataBaseEx(act).queryGoods();
		assertEquals(1, goods.size());
		assertEquals(2, goods.get(0).getCount());
		assertEquals(359, goods.get(0).getPrice());
	}

	@Test
	public void aProductWithoutPicturesGoesIntoTheCart() throws Exception {
		ProductDetailAct act = Robolectric
				.buildActivity(ProductDetailAct.class, new Intent().putExtra("item", product(0))).setup().get();
		// Zero pictures must not stop the product from being stored under its title.
		act.addGoods$Click(null);
		assertEquals("添加成功", Host.toast());
		assertEquals("智能电饭煲", new DataBaseEx(act).queryGoods().get(0).getName());
	}

	@Test
	public void anUploadThatFailsOnItsWayClosesTheShareDialogAndSaysSo() throws Exception {
		ProductDetailAct act = Robolectric
				.buildActivity(ProductDetailAct.class, new Intent().putExtra("item", product(1))).setup().get();
		// The upload's first step, then the Sina runner's report of a dropped connection.
		act.handler.sendEmptyMessage(11116);
		// This failure path must close the share dialog and toast the exception's message after
		// the prefix.
		act.requestListener.onIOException(new IOException("connection reset"));
		Host.settle(50);
		assertFalse(act.dialog.isShowing());
		assertEquals("分享失败:connection reset", Host.toast());
	}

	@Test
	public void severalPicturesShowInOneRow() throws Exception {
		ProductDetailAct act = Robolectric
				.buildActivity(ProductDetailAct.class, new Intent().putExtra("item", product(3))).setup().get();
		assertEquals(View.VISIBLE, act.gridLayout.getVisibility());
		assertEquals(View.GONE, act.singleLayout.getVisibility());
		assertEquals(3, act.gridView.getNumColumns());
		assertEquals(3, act.gridView.getAdapter().getCount());
		Host.settle(100);
		// After layout, the grid's width equals the width set on its container's layout params, so
		// the three columns fit in one row.
		assertEquals(act.gridLayout.getLayoutParams().width, act.gridView.getWidth());
	}

	@Test
	public void withoutContactTheCallIsRefused() throws Exception {
		// Offline, the contact is never fetched, so the call has no number; the handler refuses it
		// and starts nothing.
		Host.networkOff();
		ProductDetailAct act = Robolectric
				.buildActivity(ProductDetailAct.class, new Intent().putExtra("item", product(1))).setup().get();
		assertEquals("网络不可用，请检查网络设置", Host.toast());
		act.btnCallPhone$Click(null);
		assertEquals("电话号码为空！", Host.toast());
		assertEquals(null, shadowOf(act).getNextStartedActivity());
	}
}
