/*
 * Turns JSON response strings into the app's item types, with one static method per response
 * shape. Each method creates its result first, parses with org.json and catches JSONException by
 * printing the stack trace. Because of that, a JSONException never reaches the caller, who gets an
 * empty or partly filled list, a default object, false or an empty string instead. List parsers
 * read one named top-level array and map each element's keys onto setters. Nested image arrays
 * become PictureItem lists. The methods share no state and can be called in any order.
 */
package com.android.ctg.utils;

import com.android.ctg.act.branch.BranchItem;
import com.android.ctg.act.category.CategoryItem;
import com.android.ctg.act.dealer.DealerItem;
import com.android.ctg.act.product.ProductItem;
import com.android.ctg.act.video.VideoItem;
import com.android.ctg.act.zixun.ZiXunItem;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.bean.PictureListItem;
import com.android.ctg.bean.UserItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Reads the newsList array, and an absent key yields an empty list. An item is added only
	 * after all its fields are read. So a JSONException part way, for example the third entry's
	 * image lacking width (getInt throws), stops the loop and returns just the two finished items.
	 */
	public static ArrayList<ZiXunItem> parseInfoMationList(String result) {
		ArrayList<ZiXunItem> list = new ArrayList<ZiXunItem>();
		try {
			JSONObject object = new JSONObject(result);
			if (object.has("newsList")) {
				JSONArray datas = object.getJSONArray("newsList");
				if (datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						JSONObject data = datas.getJSONObject(i);
						ZiXunItem item = new ZiXunItem();
						// Outer keys are checked with has(), so a missing title, text, img, type
						// or addTime just leaves that field unset.
						if (data.has("title")) {
							item.setZiXunTitle(data.getString("title"));
						}
						if (data.has("text")) {
							item.setZiXunContent(data.getString("text"));
						}
						if (data.has("img")) {
							JSONArray imgArr = data.getJSONArray("img");
							if (imgArr != null) {
								ArrayList<PictureItem> imgList = new ArrayList<PictureItem>();
								// Inside the image array, url, width and height are all required.
								// getString and getInt throw when a key is absent, which abandons
								// the rest of the parse.
								for (int j = 0; j < imgArr.length(); j++) {
									JSONObject imgObj = imgArr.getJSONObject(j);
									PictureItem pitem = new PictureItem();
									pitem.setImgUrl(imgObj.getString("url"));
									pitem.setWidth(imgObj.getInt("width"));
									pitem.setHeight(imgObj.getInt("height"));
									imgList.add(pitem);
								}
								item.setZixunPicture(imgList);
							}
						}
						if (data.has("type")) {
							item.setZixunType(data.getString("type"));
						}
						if (data.has("addTime")) {
							item.setZiXunTime(data.getString("addTime"));
						}
						list.add(item);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Each entry of newsType is read as a string and wrapped in a CategoryItem. There is no has()
	 * check here, so a missing newsType key throws and the method returns an empty list.
	 */
	public static ArrayList<CategoryItem> parseInfoMationCategory(String result) {
		ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();
		try {
			JSONArray array = new JSONObject(result).getJSONArray("newsType");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					CategoryItem item = new CategoryItem();
					String categoryName = array.getString(i);
					item.setCatName(categoryName);
					list.add(item);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Follows the same scheme as the news parser, over productList, mapping name, price, type,
	 * addTime and introduce. The img objects again require url, width and height.
	 */
	public static ArrayList<ProductItem> parseProductList(String result) {
		ArrayList<ProductItem> list = new ArrayList<ProductItem>();
		try {
			JSONObject object = new JSONObject(result);
			if (object.has("productList")) {
				JSONArray datas = object.getJSONArray("productList");
				if (datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						JSONObject data = datas.getJSONObject(i);
						ProductItem item = new ProductItem();
						if (data.has("name")) {
							item.setProductTitle(data.getString("name"));
						}
						if (data.has("price")) {
							item.setProductPrice(data.getString("price"));
						}
						if (data.has("type")) {
							item.setProductType(data.getString("type"));
						}
						if (data.has("img")) {
							JSONArray imgArray = data.getJSONArray("img");
							if (imgArray != null) {
								ArrayList<PictureItem> imgList = new ArrayList<PictureItem>();
								for (int j = 0; j < imgArray.length(); j++) {
									PictureItem picItem = new PictureItem();
									JSONObject imgObj = imgArray.getJSONObject(j);
									picItem.setImgUrl(imgObj.getString("url"));
									picItem.setWidth(imgObj.getInt("width"));
									picItem.setHeight(imgObj.getInt("height"));
									imgList.add(picItem);
								}
								item.setProductPicture(imgList);
							}

						}

						if (data.has("addTime")) {
							item.setProductTime(data.getString("addTime"));
						}
						if (data.has("introduce")) {
							item.setProductContent(data.getString("introduce"));
						}
						list.add(item);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Works like the news category parser, but over the productType array.
	 */
	public static ArrayList<CategoryItem> parseProductCategory(String result) {
		ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();
		try {
			JSONArray array = new JSONObject(result).getJSONArray("productType");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					CategoryItem item = new CategoryItem();
					String categoryName = array.getString(i);
					item.setCatName(categoryName);
					list.add(item);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns a UserItem even on failure, and it is empty when there is no info object or the text
	 * does not parse.
	 */
	public static UserItem parseContacts(String result) {
		UserItem item = new UserItem();
		try {
			JSONObject object = new JSONObject(result);
			if (object.has("info")) {
				// The inner try keeps whatever was set before a missing key. If qq is absent,
				// company, linkman, phone and address are set, while qq, weibo, weixin and
				// introduce keep their defaults.
				try {
					JSONObject infoObj = object.getJSONObject("info");
					item.setCompany(infoObj.getString("name"));
					item.setLinkman(infoObj.getString("username"));
					item.setLinkPhone(infoObj.getString("telephone"));
					item.setAddress(infoObj.getString("address"));
					item.setQq(infoObj.getString("qq"));
					item.setWeibo(infoObj.getString("weibo"));
					item.setWeixin(infoObj.getString("weixin"));
					item.setIntroduce(infoObj.getString("introduce"));

				} catch (JSONException e) {
					e.printStackTrace();

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Returns true only when the text parses as a JSON object holding an error key, whatever that
	 * key's value is. Text that fails to parse gives false, so this result alone cannot tell
	 * unparsable input from an error-free response.
	 */
	public static boolean checkError(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if (obj != null && obj.has("error")) {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the nickname value, or an empty string when the key is absent or the text does not
	 * parse.
	 */
	public static String parseQQUserInfo(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if (obj != null && obj.has("nickname")) {
				return obj.getString("nickname");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Each imgList entry becomes one PictureListItem. Its name comes from the nested info object
	 * and its pictures from the list array, whose entries all need title, width, height and url.
	 */
	public static ArrayList<PictureListItem> parsePictures(String result) {
		ArrayList<PictureListItem> list = new ArrayList<PictureListItem>();
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.has("imgList")) {
				JSONArray array = obj.getJSONArray("imgList");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						PictureListItem picItem = new PictureListItem();
						JSONObject subObj = array.getJSONObject(i);
						if (subObj.has("info")) {
							JSONObject picInfo = subObj.getJSONObject("info");
							if (picInfo.has("name")) {
								picItem.setPicName(picInfo.getString("name"));
							}
						}

						if (subObj.has("list")) {
							JSONArray picArray = subObj.getJSONArray("list");
							if (picArray != null) {
								ArrayList<PictureItem> picList = new ArrayList<PictureItem>();
								for (int j = 0; j < picArray.length(); j++) {
									PictureItem item = new PictureItem();
									JSONObject picObj = picArray.getJSONObject(j);
									item.setName(picObj.getString("title"));
									item.setWidth(picObj.getInt("width"));
									item.setHeight(picObj.getInt("height"));
									item.setImgUrl(picObj.getString("url"));
									picList.add(item);
								}
								picItem.setPicImgs(picList);
							}
						}
						list.add(picItem);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads agencylist. Every image key is checked with has(), so an image missing its url, title
	 * or size is still added with those fields unset instead of aborting the parse.
	 */
	public static ArrayList<DealerItem> parseDealers(String result) {
		ArrayList<DealerItem> list = new ArrayList<DealerItem>();
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.has("agencylist")) {
				JSONArray array = obj.getJSONArray("agencylist");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						DealerItem item = new DealerItem();
						JSONObject agency = array.getJSONObject(i);
						if (agency.has("address")) {
							item.setAddress(agency.getString("address"));
						}

						if (agency.has("img")) {
							JSONArray imgArr = agency.getJSONArray("img");
							if (imgArr != null) {
								ArrayList<PictureItem> picList = new ArrayList<PictureItem>();
								for (int j = 0; j < imgArr.length(); j++) {
									JSONObject imgObj = imgArr.getJSONObject(j);
									PictureItem pitem = new PictureItem();
									if (imgObj.has("url")) {
										pitem.setImgUrl(imgObj.getString("url"));
									}

									if (imgObj.has("title")) {
										pitem.setName(imgObj.getString("title"));
									}

									if (imgObj.has("width")) {
										pitem.setWidth(imgObj.getInt("width"));
									}
									if (imgObj.has("height")) {
										pitem.setHeight(imgObj.getInt("height"));
									}
									picList.add(pitem);
								}
								item.setImgUrl(picList);
							}
						}
						if (agency.has("introduce")) {
							item.setIntroduce(agency.getString("introduce"));
						}
						if (agency.has("name")) {
							item.setName(agency.getString("name"));
						}
						if (agency.has("phone")) {
							item.setPhone(agency.getString("phone"));
						}
						if (agency.has("user")) {
							item.setUser(agency.getString("user"));
						}
						list.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Uses the same logic as parseDealers, applied to branchlist and producing BranchItem objects.
	 */
	public static ArrayList<BranchItem> parseBranchs(String result) {
		ArrayList<BranchItem> list = new ArrayList<BranchItem>();
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.has("branchlist")) {
				JSONArray array = obj.getJSONArray("branchlist");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						BranchItem item = new BranchItem();
						JSONObject branch = array.getJSONObject(i);
						if (branch.has("address")) {
							item.setAddress(branch.getString("address"));
						}

						if (branch.has("img")) {
							JSONArray imgArr = branch.getJSONArray("img");
							if (imgArr != null) {
								ArrayList<PictureItem> picList = new ArrayList<PictureItem>();
								for (int j = 0; j < imgArr.length(); j++) {
									JSONObject imgObj = imgArr.getJSONObject(j);
									PictureItem pitem = new PictureItem();
									if (imgObj.has("url")) {
										pitem.setImgUrl(imgObj.getString("url"));
									}

									if (imgObj.has("title")) {
										pitem.setName(imgObj.getString("title"));
									}

									if (imgObj.has("width")) {
										pitem.setWidth(imgObj.getInt("width"));
									}
									if (imgObj.has("height")) {
										pitem.setHeight(imgObj.getInt("height"));
									}
									picList.add(pitem);
								}
								item.setImgUrl(picList);
							}
						}
						if (branch.has("introduce")) {
							item.setIntroduce(branch.getString("introduce"));
						}
						if (branch.has("name")) {
							item.setName(branch.getString("name"));
						}
						if (branch.has("phone")) {
							item.setPhone(branch.getString("phone"));
						}
						if (branch.has("user")) {
							item.setUser(branch.getString("user"));
						}
						list.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Compares the result value to the exact string "true". Any other value such as "false" or
	 * "1", a missing key or unparsable text gives false.
	 */
	public static boolean parseSubmitFormResult(String result) {
		boolean flag = false;
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.has("result")) {
				if ("true".equals(obj.getString("result"))) {
					flag = true;
				} else {
					flag = false;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * No key inside a videoList entry is checked first, so an entry missing title, imgUrl or
	 * videoUrl ends the loop and returns only the entries before it.
	 */
	public static ArrayList<VideoItem> parseVideos(String result) {
		ArrayList<VideoItem> list = new ArrayList<VideoItem>();
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.has("videoList")) {
				JSONArray arr = obj.getJSONArray("videoList");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject video = arr.getJSONObject(i);
					VideoItem vitem = new VideoItem();
					vitem.setTitle(video.getString("title"));
					vitem.setImgUrl(video.getString("imgUrl"));
					vitem.setVideoUrl(video.getString("videoUrl"));
					list.add(vitem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
