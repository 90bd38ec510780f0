/*
 * Covers the cart and order flow. Goods are written straight into the local database before a
 * screen is built, so the cart loads them when it is created. Count buttons change both the shown
 * count and the stored row, and the total follows each change. The order form is filled and
 * submitted through its click handler, and the stub server accepts or refuses the order. An
 * accepted order leads to a summary screen whose home button empties the cart and unwinds the
 * chain through 9999 results. The last test pins down which server answers count as success.
 */
package com.android.ctg.act.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.act.CartAct;
import com.android.ctg.bean.GoodsItem;
import com.android.ctg.db.DataBaseEx;
import com.android.ctg.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartAndOrderTest {

	/**
	 * This is the database the cart screen reads; each test fills it before building CartAct.
	 */
	DataBaseEx database;

	@Before
	public void setUp() {
		Host.startServer();
		// Built on the test application, the same context the activities run in, so reads here see
		// the activities' writes.
		database = new DataBaseEx(RuntimeEnvironment.getApplication());
	}

	/**
	 * Stores one goods row with a name, a whole-number unit price and a count, using a stub server
	 * picture.
	 */
	void add(String name, int price, int count) {
		GoodsItem item = new GoodsItem();
		item.setName(name);
		item.setPrice(price);
		item.setCount(count);
		item.setPicture("http://203.0.113.10/images/product_green.png");
		database.addGoods(item);
	}

	@Test
	public void cartCountsFollowTheButtonsAndTheSumFollowsTheCounts() throws Exception {
		add("节能电风扇", 199, 1);
		add("实木书架", 680, 2);
		CartAct cart = Robolectric.buildActivity(CartAct.class).setup().get();
		ListView list = (ListView) cart.findViewById(R.id.cart_listview);
		assertEquals(2, list.getAdapter().getCount());
		// The total is the sum of price × count: 199×1 + 680×2 = 1559.
		assertEquals("总金额：￥1559", Host.text(cart, R.id.goodsMoney));
		assertTrue(cart.findViewById(R.id.submitBtn).isEnabled());

		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.addCountBtn).performClick();
		// The looper runs briefly so posted work finishes before the count and the database are
		// read.
		Host.settle(50);
		assertEquals("2", ((EditText) row.findViewById(R.id.changeCountEdit)).getText().toString());
		// The new count is written back to the stored row, not only shown in the row's edit box.
		assertEquals(2, database.queryGoods().get(0).getCount());
		// 199×2 + 680×2 = 1758.
		assertEquals("总金额：￥1758", Host.text(cart, R.id.goodsMoney));

		// From 2, the first tap gives 1 and the second is refused, since the count may not drop
		// below 1; the total returns to 1559.
		row.findViewById(R.id.subCountBtn).performClick();
		row.findViewById(R.id.subCountBtn).performClick();
		Host.settle(50);
		assertEquals("数量至少为1", Host.toast());
		assertEquals(1, database.queryGoods().get(0).getCount());
		assertEquals("总金额：￥1559", Host.text(cart, R.id.goodsMoney));

		cart.findViewById(R.id.submitBtn).performClick();
		assertEquals(SubmitDingDanAct.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyCartCannotBeSubmitted() {
		CartAct cart = Robolectric.buildActivity(CartAct.class).setup().get();
		assertFalse(cart.findViewById(R.id.submitBtn).isEnabled());
		assertEquals("总金额：￥0", Host.text(cart, R.id.goodsMoney));
	}

	/**
	 * Builds a fresh form, fills its three fields and calls the submit handler with a null view;
	 * it does not wait for the outcome.
	 */
	SubmitDingDanAct form(String name, String phone, String address) {
		SubmitDingDanAct form = Robolectric.buildActivity(SubmitDingDanAct.class).setup().get();
		((EditText) form.findViewById(R.id.form_name)).setText(name);
		((EditText) form.findViewById(R.id.form_phone)).setText(phone);
		((EditText) form.findViewById(R.id.form_address)).setText(address);
		form.submitForm$Click(null);
		return form;
	}

	@Test
	public void anAcceptedOrderShowsItsSummaryAndHomeEmptiesTheCart() throws Exception {
		// The order total will be 199×3 + 430×1 = 1027.
		add("节能电风扇", 199, 3);
		add("碎纸机", 430, 1);
		CartAct cart = Robolectric.buildActivity(CartAct.class).setup().get();
		cart.findViewById(R.id.submitBtn).performClick();
		Intent toForm = shadowOf(cart).getNextStartedActivity();

		final SubmitDingDanAct form = form("张三", "13800000000", "示例市人民路1号");
		// The order is sent in the background, so the test waits, without consuming it, until the
		// form has started its next activity.
		Host.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent toSummary = shadowOf(form).getNextStartedActivity();
		assertEquals(FormSuccessAct.class.getName(), toSummary.getComponent().getClassName());

		FormSuccessAct summary = Robolectric.buildActivity(FormSuccessAct.class, toSummary).setup().get();
		assertEquals("收货人：张三", Host.text(summary, R.id.dingdan_name));
		assertEquals("手机：13800000000", Host.text(summary, R.id.dingdan_phone));
		assertEquals("地址：示例市人民路1号", Host.text(summary, R.id.dingdan_address));
		LinearLayout rows = (LinearLayout) summary.findViewById(R.id.goodsForm);
		// The goods area has one leading child plus one per goods item, so the second added item,
		// 碎纸机, sits at index 2.
		assertEquals(1 + 2, rows.getChildCount());
		assertEquals("碎纸机", ((TextView) rows.getChildAt(2).findViewById(R.id.form_goods_name)).getText().toString());
		assertEquals("订单总金额：￥1027", Host.text(summary, R.id.formMoney));

		// The back key is ignored on the summary; only the home button closes it, and that also
		// clears the cart.
		summary.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(summary.isFinishing());
		summary.findViewById(R.id.title_home_btn).performClick();
		assertTrue(summary.isFinishing());
		assertTrue(database.queryGoods().isEmpty());

		shadowOf(form).receiveResult(toSummary, 9999, null);
		assertTrue(form.isFinishing());
		shadowOf(cart).receiveResult(toForm, 9999, null);
		assertTrue(cart.isFinishing());
	}

	@Test
	public void emptyFieldsAreRefusedInOrder() {
		add("节能电风扇", 199, 1);
		// The fields are checked in order of name, phone and address, and the toast names the
		// first empty one.
		SubmitDingDanAct form = form("", "1", "a");
		assertEquals("姓名不能为空", Host.toast());
		form = form("n", "", "a");
		assertEquals("手机不能为空", Host.toast());
		form = form("n", "1", "");
		assertEquals("地址不能为空", Host.toast());
		// A refused form never reaches the point of opening its dialog.
		assertNull(form.dialog);
	}

	@Test
	public void anOrderOfUnknownGoodsIsRefused() throws Exception {
		// The stub server does not know this product, so it refuses the order.
		add("不存在的商品", 10, 1);
		final SubmitDingDanAct form = form("张三", "13800000000", "示例市人民路1号");
		Host.waitUntil(() -> "提交订单失败，请稍候重试！".equals(Host.toast()));
		// A refused order shows a toast and starts no summary.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void onlyTheTextTrueIsSuccess() {
		// Only a result of true, given either as text or as a JSON boolean, counts as success; any
		// other answer, including non-JSON text, yields false.
		assertTrue(JsonUtils.parseSubmitFormResult("{\"result\":\"true\"}"));
		assertTrue(JsonUtils.parseSubmitFormResult("{\"result\":true}"));
		assertFalse(JsonUtils.parseSubmitFormResult("{\"result\":\"false\"}"));
		assertFalse(JsonUtils.parseSubmitFormResult("{\"error\":\"x\"}"));
		assertFalse(JsonUtils.parseSubmitFormResult("<html>"));
	}
}
