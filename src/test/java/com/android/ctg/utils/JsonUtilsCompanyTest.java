package com.android.ctg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.ctg.act.product.ProductItem;
import com.android.ctg.bean.UserItem;

import java.util.ArrayList;

import org.junit.Test;

/** The product and contact parsers. */
public class JsonUtilsCompanyTest {

	@Test
	public void productListReadsEveryField() {
		ArrayList<ProductItem> list = JsonUtils.parseProductList("{\"productList\":[{\"name\":\"N\",\"price\":\"12\","
				+ "\"type\":\"电器\",\"img\":[{\"url\":\"u1\",\"width\":3,\"height\":4},{\"url\":\"u2\",\"width\":5,\"height\":6}],"
				+ "\"addTime\":\"9\",\"introduce\":\"I\"}]}");
		ProductItem item = list.get(0);
		assertEquals("N", item.getProductTitle());
		assertEquals("12", item.getProductPrice());
		assertEquals("电器", item.getProductType());
		assertEquals("9", item.getProductTime());
		assertEquals("I", item.getProductContent());
		assertEquals(2, item.getProductPicture().size());
		assertEquals("u2", item.getProductPicture().get(1).getImgUrl());
	}

	@Test
	public void productListStopsAtAPictureWithoutSize() {
		ArrayList<ProductItem> list = JsonUtils.parseProductList(
				"{\"productList\":[{\"name\":\"A\"},{\"name\":\"B\",\"img\":[{\"url\":\"u\"}]}]}");
		assertEquals(1, list.size());
		assertNull(list.get(0).getProductPrice());
		assertTrue(JsonUtils.parseProductList("]").isEmpty());
	}

	@Test
	public void productCategoriesNeedTheirKey() {
		assertEquals("家居", JsonUtils.parseProductCategory("{\"productType\":[\"电器\",\"家居\"]}").get(1).getCatName());
		assertTrue(JsonUtils.parseProductCategory("{\"newsType\":[\"x\"]}").isEmpty());
		assertTrue(JsonUtils.parseProductCategory("").isEmpty());
	}

	@Test
	public void contactsKeepTheFieldsBeforeAMissingOne() {
		UserItem full = JsonUtils.parseContacts("{\"info\":{\"name\":\"C\",\"username\":\"L\",\"telephone\":\"T\","
				+ "\"address\":\"A\",\"qq\":\"Q\",\"weibo\":\"W\",\"weixin\":\"X\",\"introduce\":\"I\"}}");
		assertEquals("C", full.getCompany());
		assertEquals("T", full.getLinkPhone());
		assertEquals("X", full.getWeixin());
		assertEquals("I", full.getIntroduce());

		UserItem partial = JsonUtils.parseContacts("{\"info\":{\"name\":\"C\",\"username\":\"L\",\"telephone\":\"T\","
				+ "\"address\":\"A\",\"weibo\":\"W\"}}");
		assertEquals("A", partial.getAddress());
		assertNull(partial.getQq());
		assertNull(partial.getWeibo());

		UserItem broken = JsonUtils.parseContacts("oops");
		assertNull(broken.getCompany());
	}
}
