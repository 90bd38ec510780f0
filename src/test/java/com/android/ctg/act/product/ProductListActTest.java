/*
 * Exercises the product list. The first page holds ten items, and scrolling to the end loads two
 * more, then reports that there is no more data. A category chosen from the side panel replaces
 * the list with that category's products and sets the title. A result from the detail screen
 * reloads from the first unfiltered page. A reused row whose new item has no picture must keep the
 * placeholder.
 */
package com.android.ctg.act.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.utils.AnimationTools;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListActTest {

	/**
	 * Kept in a field so the wait lambdas can read it; each test assigns it.
	 */
	ProductListAct act;

	@Before
	public void setUp() {
		Host.startServer();
		// The flag is static, so it is reset before every test instead of keeping whatever an
		// earlier test left.
		AnimationTools.left_isShow = false;
	}

	@Test
	public void productsPageFilterByCategoryAndOpenTheDetail() throws Exception {
		act = Robolectric.buildActivity(ProductListAct.class).setup().get();
		// The product and category adapters arrive separately, so the test waits for both.
		Host.waitUntil(() -> act.adapter != null && act.leftAdapter != null);
		assertEquals(10, act.adapter.getCount());
		TextView price = (TextView) act.adapter.getView(0, null, act.contentView).findViewById(R.id.product_price_tv);
		assertEquals("价格：￥799", price.getText().toString());

		Host.scrollToEnd(act.contentView);
		// Scrolling to the last row loads the next page, raising the list from 10 to 12; a second
		// scroll finds nothing more.
		Host.waitUntil(() -> act.productList.size() == 12);
		Host.scrollToEnd(act.contentView);
		Host.waitUntil(() -> "暂无更多数据".equals(Host.toast()));

		act.findViewById(R.id.title_category_btn).performClick();
		// The side panel opens with an animation, so the looper runs for 500 ms before the
		// category list is used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(4, act.leftView.getAdapter().getCount());
		// Position 1 is 家居; its four products replace the list, and the title changes to the
		// category name.
		act.leftView.performItemClick(null, 1, 1);
		Host.waitUntil(() -> act.productList.size() == 4);
		assertEquals("家居", Host.text(act, R.id.title_text_tv));
		for (ProductItem item : act.productList) {
			assertEquals("家居", item.getProductType());
		}

		act.contentView.performItemClick(null, 0, 0);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals("落地台灯", ((ProductItem) detail.getSerializableExtra("item")).getProductTitle());

		// Paged to the category's end, the list reloads from the first unfiltered page when the
		// detail screen asks for it, and pages on from there.
		ShadowToast.reset();
		Host.scrollToEnd(act.contentView);
		Host.waitUntil(() -> "暂无更多数据".equals(Host.toast()));
		// Result 9988 from the detail makes the list reload from the first unfiltered page: ten
		// items, then twelve after the next scroll.
		shadowOf(act).receiveResult(detail, 9988, null);
		Host.waitUntil(() -> act.productList.size() == 10);
		assertEquals("产品列表", Host.text(act, R.id.title_text_tv));
		Host.scrollToEnd(act.contentView);
		Host.waitUntil(() -> act.productList.size() == 12);
	}

	@Test
	public void aCategoryWithoutProductsEmptiesTheList() throws Exception {
		act = Robolectric.buildActivity(ProductListAct.class).setup().get();
		Host.waitUntil(() -> act.adapter != null && act.leftAdapter != null);
		act.findViewById(R.id.title_category_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Position 3 is a category with no products, so a "no data" toast appears and the adapter
		// is emptied.
		act.leftView.performItemClick(null, 3, 3);
		Host.waitUntil(() -> "暂无数据".equals(Host.toast()));
		assertEquals("礼品", Host.text(act, R.id.title_text_tv));
		assertEquals(0, act.adapter.getCount());
	}

	@Test
	public void aReusedRowWithoutAPictureKeepsThePlaceholder() throws Exception {
		act = Robolectric.buildActivity(ProductListAct.class).setup().get();
		Host.waitUntil(() -> act.adapter != null);
		ArrayList<ProductItem> products = new ArrayList<ProductItem>();
		for (int i = 0; i < 2; i++) {
			ProductItem item = new ProductItem();
			item.setProductTime("1790003600");
			// 1 - i gives item 0 one picture and item 1 none.
			item.setProductPicture(Host.pictures("product_green.png", 300, 360, 1 - i));
			products.add(item);
		}
		// The first row ends up bound to item 1, which has no picture, and must keep the
		// placeholder after item 0's picture loads.
		ImageView picture = Host.reused(act.contentView, new ProductAdapter(act, products, act.contentView), 1,
				R.id.product_thumbnail_iv);
		assertEquals(R.drawable.photo_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}
}
