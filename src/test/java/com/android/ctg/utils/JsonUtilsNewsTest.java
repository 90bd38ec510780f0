/*
 * Pins down JsonUtils' news list and news category parsers, and Utils.formatTime, which the news
 * screens rest on. A news item keeps every field it carries. Parsing stops at an item whose
 * picture lacks a size, so that item and later ones are dropped, and absent fields stay null.
 * Broken or wrongly keyed text gives an empty list.
 */
package com.android.ctg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.ctg.act.category.CategoryItem;
import com.android.ctg.act.zixun.ZiXunItem;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;

/** The news parsers and the time format that the news screens rest on. */
public class JsonUtilsNewsTest {

	@Test
	public void newsListReadsEveryField() {
		ArrayList<ZiXunItem> list = JsonUtils.parseInfoMationList("{\"newsList\":[{\"title\":\"T\",\"text\":\"X\","
				+ "\"img\":[{\"url\":\"http://h/a.png\",\"width\":320,\"height\":240}],\"type\":\"公司新闻\",\"addTime\":\"100\"}]}");
		assertEquals(1, list.size());
		ZiXunItem item = list.get(0);
		assertEquals("T", item.getZiXunTitle());
		assertEquals("X", item.getZiXunContent());
		assertEquals("公司新闻", item.getZixunType());
		assertEquals("100", item.getZiXunTime());
		assertEquals("http://h/a.png", item.getZixunPicture().get(0).getImgUrl());
		assertEquals(240, item.getZixunPicture().get(0).getHeight());
	}

	@Test
	public void newsListKeepsItemsBeforeAnIncompletePictureAndLeavesOutMissingFields() {
		// Item A keeps a null picture list and time. B's picture has no height, so parsing stops
		// there, and C is dropped along with B.
		ArrayList<ZiXunItem> list = JsonUtils.parseInfoMationList("{\"newsList\":[{\"title\":\"A\"},"
				+ "{\"title\":\"B\",\"img\":[{\"url\":\"u\",\"width\":1}]},{\"title\":\"C\"}]}");
		assertEquals(1, list.size());
		assertEquals("A", list.get(0).getZiXunTitle());
		assertNull(list.get(0).getZixunPicture());
		assertNull(list.get(0).getZiXunTime());
	}

	@Test
	public void brokenOrMissingNewsTextGivesEmptyLists() {
		assertTrue(JsonUtils.parseInfoMationList("<html>").isEmpty());
		assertTrue(JsonUtils.parseInfoMationList("{\"other\":[]}").isEmpty());
		assertTrue(JsonUtils.parseInfoMationCategory("not json").isEmpty());
		assertTrue(JsonUtils.parseInfoMationCategory("{\"productType\":[\"x\"]}").isEmpty());
	}

	@Test
	public void categoriesKeepTheirOrder() {
		// Categories keep their JSON order, and a number such as 3 comes back as the text "3".
		ArrayList<CategoryItem> list = JsonUtils.parseInfoMationCategory("{\"newsType\":[\"公司新闻\",\"行业动态\",3]}");
		assertEquals(3, list.size());
		assertEquals("行业动态", list.get(1).getCatName());
		assertEquals("3", list.get(2).getCatName());
	}

	@Test
	public void timeIsFormattedFromUnixSecondsAndOtherTextStays() {
		// UTC is pinned so that the Unix seconds format the same on any machine. Text that is not
		// a number is returned unchanged, and null gives null.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		assertEquals("2026-10-02 14:13", Utils.formatTime("1790950400"));
		assertEquals("昨天", Utils.formatTime("昨天"));
		assertNull(Utils.formatTime(null));
	}
}
