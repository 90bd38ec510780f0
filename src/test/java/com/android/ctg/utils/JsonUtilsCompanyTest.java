/*
 * Pins down how JsonUtils reads the company JSON: product lists and categories, contacts, picture
 * albums, dealers, branches and videos. Each parser gets short hand-written input plus broken or
 * wrongly keyed text, and the tests record where parsing stops. Several parsers keep the items
 * read before a picture or field that is missing, and drop it and everything after it. Fields that
 * are merely absent stay null. Broken text gives an empty list, or an item with null fields,
 * rather than an exception.
 */
package com.android.ctg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.ctg.act.branch.BranchItem;
import com.android.ctg.act.dealer.DealerItem;
import com.android.ctg.act.product.ProductItem;
import com.android.ctg.act.video.VideoItem;
import com.android.ctg.bean.PictureListItem;
import com.android.ctg.bean.UserItem;

import java.util.ArrayList;

import org.junit.Test;

/** The product, contact, album, dealer, branch and video parsers. */
public class JsonUtilsCompanyTest {

	@Test
	public void productListReadsEveryField() {
		// Both pictures carry a url, width and height, and the second one's url is read back from
		// index 1.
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
		// Item A has no "img" and keeps its name with a null price. Item B's picture lacks width
		// and height, so parsing stops and only A is returned. The text "]" gives an empty list.
		ArrayList<ProductItem> list = JsonUtils.parseProductList(
				"{\"productList\":[{\"name\":\"A\"},{\"name\":\"B\",\"img\":[{\"url\":\"u\"}]}]}");
		assertEquals(1, list.size());
		assertNull(list.get(0).getProductPrice());
		assertTrue(JsonUtils.parseProductList("]").isEmpty());
	}

	@Test
	public void productCategoriesNeedTheirKey() {
		// Categories are read only under "productType"; a "newsType" key or empty text yields
		// nothing.
		assertEquals("家居", JsonUtils.parseProductCategory("{\"productType\":[\"电器\",\"家居\"]}").get(1).getCatName());
		assertTrue(JsonUtils.parseProductCategory("{\"newsType\":[\"x\"]}").isEmpty());
		assertTrue(JsonUtils.parseProductCategory("").isEmpty());
	}

	@Test
	public void contactsKeepTheFieldsBeforeAMissingOne() {
		// The JSON "name" maps to the company and "telephone" to the link phone.
		UserItem full = JsonUtils.parseContacts("{\"info\":{\"name\":\"C\",\"username\":\"L\",\"telephone\":\"T\","
				+ "\"address\":\"A\",\"qq\":\"Q\",\"weibo\":\"W\",\"weixin\":\"X\",\"introduce\":\"I\"}}");
		assertEquals("C", full.getCompany());
		assertEquals("T", full.getLinkPhone());
		assertEquals("X", full.getWeixin());
		assertEquals("I", full.getIntroduce());

		// Without "qq", the fields up to the address are set. Both qq and weibo stay null, even
		// though "weibo" is present, because reading stops at the first missing field.
		UserItem partial = JsonUtils.parseContacts("{\"info\":{\"name\":\"C\",\"username\":\"L\",\"telephone\":\"T\","
				+ "\"address\":\"A\",\"weibo\":\"W\"}}");
		assertEquals("A", partial.getAddress());
		assertNull(partial.getQq());
		assertNull(partial.getWeibo());

		// Text that is not JSON still gives a UserItem, with null fields.
		UserItem broken = JsonUtils.parseContacts("oops");
		assertNull(broken.getCompany());
	}

	@Test
	public void albumsReadTheirNameAndPicturesAndStopAtAnIncompletePicture() {
		// The first album is complete. The second has no "info" and an empty list, and is kept
		// with a null name. The third's picture lacks its size, so parsing stops there and the
		// third and fourth are lost, leaving 2. A bare array gives an empty list.
		ArrayList<PictureListItem> albums = JsonUtils.parsePictures("{\"imgList\":[{\"info\":{\"name\":\"A\"},"
				+ "\"list\":[{\"title\":\"p\",\"width\":2,\"height\":3,\"url\":\"u\"}]},{\"list\":[]},"
				+ "{\"info\":{},\"list\":[{\"title\":\"q\",\"url\":\"v\"}]},{\"info\":{\"name\":\"D\"}}]}");
		assertEquals(2, albums.size());
		assertEquals("A", albums.get(0).getPicName());
		assertEquals("p", albums.get(0).getPicImgs().get(0).getName());
		assertEquals(3, albums.get(0).getPicImgs().get(0).getHeight());
		assertNull(albums.get(1).getPicName());
		assertTrue(albums.get(1).getPicImgs().isEmpty());
		assertTrue(JsonUtils.parsePictures("[1,2]").isEmpty());
	}

	@Test
	public void dealersTakePicturesWithMissingFields() {
		// Dealer pictures tolerate missing fields, so "{}" becomes a picture with a null url.
		// Dealer M has no "img" and keeps a null picture list. A "branchlist" key gives no
		// dealers.
		ArrayList<DealerItem> dealers = JsonUtils.parseDealers("{\"agencylist\":[{\"address\":\"A\",\"img\":[{},"
				+ "{\"url\":\"u\",\"title\":\"t\",\"width\":4,\"height\":5}],\"introduce\":\"I\",\"name\":\"N\","
				+ "\"phone\":\"P\",\"user\":\"U\"},{\"name\":\"M\"}]}");
		assertEquals(2, dealers.size());
		DealerItem first = dealers.get(0);
		assertEquals("A", first.getAddress());
		assertEquals("U", first.getUser());
		assertEquals(2, first.getImgUrl().size());
		assertNull(first.getImgUrl().get(0).getImgUrl());
		assertEquals("t", first.getImgUrl().get(1).getName());
		assertNull(dealers.get(1).getImgUrl());
		assertTrue(JsonUtils.parseDealers("{\"branchlist\":[{}]}").isEmpty());
	}

	@Test
	public void branchesComeFromTheirOwnKey() {
		// Branches are read only under "branchlist"; the missing address stays null, and
		// "agencylist" or a truncated object gives an empty list.
		ArrayList<BranchItem> branches = JsonUtils.parseBranchs("{\"branchlist\":[{\"name\":\"B\",\"phone\":\"P\","
				+ "\"img\":[{\"url\":\"u\",\"width\":1,\"height\":1}]}]}");
		assertEquals("B", branches.get(0).getName());
		assertEquals("u", branches.get(0).getImgUrl().get(0).getImgUrl());
		assertNull(branches.get(0).getAddress());
		assertTrue(JsonUtils.parseBranchs("{\"agencylist\":[{}]}").isEmpty());
		assertTrue(JsonUtils.parseBranchs("{").isEmpty());
	}

	@Test
	public void videosStopAtAnIncompleteVideo() {
		// The second video lacks "videoUrl", so it and the complete third one are dropped, leaving
		// 1. The text "null" gives an empty list.
		ArrayList<VideoItem> videos = JsonUtils.parseVideos("{\"videoList\":[{\"title\":\"T\",\"imgUrl\":\"i\","
				+ "\"videoUrl\":\"v\"},{\"title\":\"U\",\"imgUrl\":\"j\"},{\"title\":\"W\",\"imgUrl\":\"k\",\"videoUrl\":\"x\"}]}");
		assertEquals(1, videos.size());
		assertEquals("T", videos.get(0).getTitle());
		assertEquals("i", videos.get(0).getImgUrl());
		assertEquals("v", videos.get(0).getVideoUrl());
		assertTrue(JsonUtils.parseVideos("null").isEmpty());
	}
}
