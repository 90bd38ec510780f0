/*
 * Checks DataBaseEx through the Robolectric application's context. Goods rows are merged by name,
 * updated by id and cleared. The Sina and QQ weibo sign-ins are kept in one row, and a later
 * sign-in replaces only its own fields.
 */
package com.android.ctg.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.ctg.bean.GoodsItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseExTest {

	DataBaseEx database = new DataBaseEx(RuntimeEnvironment.getApplication());

	static GoodsItem goods(String name, int price, int count) {
		GoodsItem item = new GoodsItem();
		item.setName(name);
		item.setPrice(price);
		item.setCount(count);
		item.setPicture("http://h/" + name + ".png");
		return item;
	}

	@Test
	public void goodsAreAddedMergedByNameUpdatedAndCleared() {
		// Adding the same name twice merges the rows: 风扇 ends with a count of 1 + 2 = 3, and only
		// 2 rows remain, with 风扇 first.
		database.addGoods(goods("风扇", 199, 1));
		database.addGoods(goods("书架", 680, 1));
		database.addGoods(goods("风扇", 199, 2));
		ArrayList<GoodsItem> list = database.queryGoods();
		assertEquals(2, list.size());
		assertEquals("风扇", list.get(0).getName());
		assertEquals(3, list.get(0).getCount());
		assertEquals("http://h/书架.png", list.get(1).getPicture());

		// An item carrying only the id and a new count changes that row to 5 and leaves the other
		// row at 3.
		GoodsItem change = new GoodsItem();
		change.setId(list.get(1).getId());
		change.setCount(5);
		database.updateGoods(change);
		assertEquals(5, database.queryGoods().get(1).getCount());
		assertEquals(3, database.queryGoods().get(0).getCount());

		database.delGoods();
		assertTrue(database.queryGoods().isEmpty());
	}

	@Test
	public void weiboTokensShareOneRow() {
		// Before any sign-in, queryWeiboIsExist reports no row.
		assertFalse(database.queryWeiboIsExist());
		database.addSinaWeibo("sina-token", "3600");
		database.addQQWeibo("open-1", "qq-token", "7200");
		// A second Sina sign-in replaces the token and expiry, read back under "token" and
		// "secret", and leaves the QQ fields as they were.
		database.addSinaWeibo("sina-token-2", "60");
		HashMap<String, String> sina = database.querySinaToken();
		assertEquals("sina-token-2", sina.get("token"));
		assertEquals("60", sina.get("secret"));
		HashMap<String, String> qq = database.queryQQWeibo();
		assertEquals("qq-token", qq.get("token"));
		assertEquals("open-1", qq.get("qqopenid"));
		assertEquals("7200", qq.get("qqexpires"));
	}
}
