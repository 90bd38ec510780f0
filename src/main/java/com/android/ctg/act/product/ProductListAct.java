/*
 * Shows a paged product list beside a slide-in category list, fetching both with HTTP GET requests
 * through NetWorkUtils and applying the results through a Handler. Each request carries a callback
 * id, which onCallbackSuccessed and onCallbackFailed turn into a handler message code.
 * handleMessage then parses the JSON and updates the adapters and views. The fields page,
 * categoryId and isLoadMoreing are shared by the click listeners, the load-more listener and the
 * callbacks, and together describe the current query. Picking a category resets paging and loads
 * that category's first page, and reaching the list end requests the next page of the same query.
 */
package com.android.ctg.act.product;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.act.ListViewEx;
import com.android.ctg.act.category.CategoryItem;
import com.android.ctg.act.category.ProductCategoryItem;
import com.android.ctg.act.category.ProductSubCategory;
import com.android.ctg.adapter.ExpandAbleAdapterEx;
import com.android.ctg.adapter.LeftListAdapter;
import com.android.ctg.db.DataBaseEx;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.AnimationTools;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;
import com.android.ctg.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ProductListAct extends Activity implements OnDataCallBack {

	String TAG = ProductListAct.class.getSimpleName();

	/**
	 * Holds this activity so the anonymous listeners and the handler can pass it as a Context.
	 */
	ProductListAct instance;

	/**
	 * Display width read once in onCreate and passed to AnimationTools whenever the side list is
	 * shown or hidden.
	 */
	int screenWidth;
	TextView tvTitle;
	Button btnCategory, btnGoHome;

	ProductAdapter adapter;
	LeftListAdapter leftAdapter;
	ArrayList<ProductItem> productList;
	DataBaseEx database;
	ProgressDialog dialog;

	/**
	 * Page index sent with every product request; it starts at 0, onLoad raises it and a failed
	 * next-page request lowers it again.
	 */
	int page = 0;
	LinearLayout contentLayout;
	ListView leftView;
	ListViewEx contentView;
	NetWorkUtils netWorkUtils;
	SharedPreferences pre;

	ArrayList<String> parentList;
	ArrayList<ProductCategoryItem> childList;
	ExpandAbleAdapterEx categoryAdapter;
	/**
	 * Category name used as the type filter; null or empty means the unfiltered list.
	 */
	String categoryId;

	/**
	 * Guards onLoad: true while a next-page request is pending, and also left true after an empty
	 * page so scrolling stops asking until a category pick or reload clears it.
	 */
	boolean isLoadMoreing = false;

	/**
	 * Receives the codes posted by the callbacks and the listeners, and does all parsing and view
	 * updates for them.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			// 10018: product list loaded
			if (what == 10018) {
				String result = (String) msg.obj;
				dialog.dismiss();
				ArrayList<ProductItem> tempList = JsonUtils.parseProductList(result);
				// A null or empty parse clears the rows shown, so a failed or empty category
				// switch does not keep the old category's products under the new title.
				if (tempList != null && !tempList.isEmpty()) {
					productList.clear();
					productList.addAll(tempList);
				} else if (adapter != null) {
					productList.clear();
					adapter.notifyDataSetChanged();
				}
				if (productList == null || productList.isEmpty()) {
					// Only a first page shows the empty-data toast; a sub-category pick sets page
					// to 1 and so loads without it.
					if (page == 0)
						Toast.makeText(instance, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					// A new adapter is built for each first-page load, and the load-more path
					// later extends it through updateData.
					adapter = new ProductAdapter(instance, productList, contentView);
					contentView.setAdapter(adapter);
					contentView.setSelection(0);
				}
			} else if (what == 10019) {
				// product list request failed
				dialog.dismiss();
				Toast.makeText(instance, "获取数据失败", Toast.LENGTH_SHORT).show();
			} else if (what == 10016) {
				// category list loaded
				String result = (String) msg.obj;
				ArrayList<CategoryItem> tempList = JsonUtils.parseProductCategory(result);
				if (!tempList.isEmpty()) {
					// The side adapter is created only once, so a later successful category load,
					// such as the reload from onActivityResult, does not replace it.
					if (leftAdapter == null) {
						leftAdapter = new LeftListAdapter(instance, tempList);
						leftView.setAdapter(leftAdapter);
					}
				}
			} else if (what == 11113) {
				// category picked in the side list
				if (AnimationTools.left_isShow)
					AnimationTools.hideAnimation(screenWidth, contentLayout);
				CategoryItem item = (CategoryItem) msg.obj;
				// The category name, not an id, becomes both the type filter and the title text.
				categoryId = item.getCatName();
				initMainListData(categoryId);
				tvTitle.setText(categoryId);
			} else if (what == 10092) {
				// next page loaded
				String result = (String) msg.obj;
				ArrayList<ProductItem> tempList = JsonUtils.parseProductList(result);
				if (tempList != null && !tempList.isEmpty()) {
					productList.addAll(tempList);
					// Appends to the same list the adapter was built with and hands it back
					// through updateData.
					adapter.updateData(productList);
				} else {
					// An empty page leaves isLoadMoreing true so onLoad stops requesting;
					// onCallbackSuccessed cleared it just before posting this message.
					isLoadMoreing = true;
					Toast.makeText(instance, "暂无更多数据", Toast.LENGTH_SHORT).show();
					contentView.getFootView().setVisibility(View.GONE);
				}
			} else if (what == 10091) {
				// next page request failed
				Toast.makeText(instance, "加载更多数据失败", Toast.LENGTH_SHORT).show();
				contentView.getFootView().setVisibility(View.GONE);
			} else if (what == 11119) {
				// sub-category picked
				if (AnimationTools.left_isShow)
					AnimationTools.hideAnimation(screenWidth, contentLayout);
				ProductSubCategory item = (ProductSubCategory) msg.obj;
				categoryId = item.getProductCatName();
				initMainListData(categoryId);
				tvTitle.setText(categoryId);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_productlist);
		instance = this;
		// initMainViews must run before initObject, which uses leftView, and both before
		// initMainListData, which needs netWorkUtils.
		initMainViews();
		initObject();
		// Without a network only the product list is skipped; initObject has already sent the
		// category request.
		if (Utils.isNetWrokAvaible(this)) {
			initMainListData("");
		} else {
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void initMainViews() {
		btnCategory = (Button) findViewById(R.id.title_category_btn);
		btnGoHome = (Button) findViewById(R.id.title_home_btn);
		tvTitle = (TextView) findViewById(R.id.title_text_tv);
		leftView = (ListView) findViewById(R.id.left_product_category_list);
		contentView = (ListViewEx) findViewById(R.id.product_listview);
		contentLayout = (LinearLayout) findViewById(R.id.product_content_layout);

		tvTitle.setText(R.string.product_list);
		leftView.setOnItemClickListener(leftListener);
		contentView.setOnItemClickListener(itemListener);
		contentLayout.setOnTouchListener(touchListener);
		contentView.setonLoadListener(loadListener);
		btnCategory.setVisibility(View.VISIBLE);
		btnGoHome.setVisibility(View.VISIBLE);

		database = new DataBaseEx(this);
	}

	private void initObject() {
		productList = new ArrayList<ProductItem>();
		netWorkUtils = new NetWorkUtils(this, this);
		pre = getSharedPreferences("preference", Context.MODE_PRIVATE);
		leftView.setVisibility(View.VISIBLE);
		initLeftListData();
	}

	public void initLeftListData() {
		String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=productType";
		// Callback id 10014 comes back through onCallbackSuccessed as handler code 10016, or
		// through onCallbackFailed for a retry.
		netWorkUtils.requestDoGet(url, 10014);
	}

	public void initMainListData(String cid) {
		// The dialog is indeterminate and cancelable, and the 10018 or 10019 handler branch
		// dismisses it.
		dialog = ProgressDialog.show(this, "", "正在加载产品信息", true, true);
		String url = "";
		if (TextUtils.isEmpty(cid)) {
			// Uses the current page, which is 0 on first load and on a reload from
			// onActivityResult.
			url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=productList&page=" + page;
		} else {
			try {
				// The name is URL-encoded as UTF-8, so a name such as "A B" on page 0 gives the
				// query part type=A+B&page=0.
				url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=productList&type="
						+ URLEncoder.encode(cid, "UTF-8") + "&page=" + page;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			}
		}
		netWorkUtils.requestDoGet(url, 10017);
	}

	/**
	 * Builds the same query as initMainListData but without a progress dialog and with callback id
	 * 10090, so results are appended through code 10092 instead of replacing the list.
	 */
	public void loadMoreListData(String cid) {
		String url = "";
		if (TextUtils.isEmpty(cid)) {
			url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=productList&page=" + page;
		} else {
			try {
				url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=productList&type="
						+ URLEncoder.encode(cid, "UTF-8") + "&page=" + page;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			}
		}
		netWorkUtils.requestDoGet(url, 10090);
	}

	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			if (productList != null && !productList.isEmpty()) {
				ProductItem item = productList.get(position);
				if (item != null) {
					Intent intent = new Intent(instance, ProductDetailAct.class);
					intent.putExtra("item", item);
					// Request code 111 opens the detail screen, whose result code onActivityResult
					// handles.
					startActivityForResult(intent, 111);
				}

			}
		}
	};
	AdapterView.OnItemClickListener leftListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			// Clicks count only while the side list is shown; paging and the load-more guard are
			// reset before the new category is loaded.
			if (AnimationTools.left_isShow) {
				CategoryItem item = (CategoryItem) adapter.getItemAtPosition(position);
				if (item != null) {
					page = 0;
					isLoadMoreing = false;
					Message msg = handler.obtainMessage(11113, item);
					handler.sendMessage(msg);
				}
			}
		}
	};

	ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			ProductSubCategory item = childList.get(groupPosition).getChildCategory()
					.get(childPosition);
			if (item != null) {
				// Sub-category picks start at page 1, while side-list picks start at page 0.
				page = 1;
				Message msg = handler.obtainMessage(11119, item);
				handler.sendMessage(msg);
			}
			return false;
		}
	};

	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (AnimationTools.left_isShow)
					AnimationTools.hideAnimation(screenWidth, contentLayout);
			}
			// Returning false leaves the touch unconsumed, so it still reaches the views after an
			// open side list is hidden.
			return false;
		}
	};
	ListViewEx.OnLoadListener loadListener = new ListViewEx.OnLoadListener() {

		@Override
		public void onLoad() {
			// While a request is pending, or after an empty page, further list-end events are
			// ignored.
			if (!isLoadMoreing) {
				if (!Utils.isNetWrokAvaible(instance)) {
					Toast.makeText(instance, R.string.no_net, Toast.LENGTH_SHORT).show();
					return;
				} else {
					isLoadMoreing = true;
					// The page is advanced before the request, for example from 0 to 1, and
					// onCallbackFailed steps it back if the request fails.
					page++;
					if (contentView.getFootView().getVisibility() != View.VISIBLE) {
						contentView.getFootView().setVisibility(View.VISIBLE);
					}
					loadMoreListData(categoryId);
				}
			}
		}
	};

	public void btnCategory$Click(View view) {
		AnimationTools.startAnimation(screenWidth, contentLayout);
	}

	public void btnHome$Click(View view) {
		if (AnimationTools.left_isShow) {
			// left_isShow is shared state in AnimationTools, so it is cleared here and does not
			// stay set after this screen finishes.
			AnimationTools.left_isShow = false;
		}
		finish();
	}

	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		if (callBackId == 10017) {
			Message msg = handler.obtainMessage(10018, result);
			handler.sendMessage(msg);
		} else if (callBackId == 10014) {
			Message msg = handler.obtainMessage(10016, result);
			handler.sendMessage(msg);
		} else if (callBackId == 10090) {
			// The guard is released before the handler runs; the 10092 branch sets it again when
			// the page comes back empty.
			isLoadMoreing = false;
			Message msg = handler.obtainMessage(10092, result);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		if (callBackId == 10017) {
			handler.sendEmptyMessage(10019);
		} else if (callBackId == 10014) {
			// retry the category request once
			leftFaileCount++;
			// The count starts at 0, so the first failure makes it 1 and retries, and the second
			// makes it 2 and stops; nothing resets it, so this activity retries at most once.
			if (leftFaileCount < 2)
				initLeftListData();
		} else if (callBackId == 10090) {
			isLoadMoreing = false;
			// Undoes the increment from onLoad, so the next list-end event asks for the same page
			// again.
			page--;
			handler.sendEmptyMessage(10091);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9999 from the detail screen closes this screen as well. 9988 reloads both lists from the
		// unfiltered first request, with paging started again.
		if (resultCode == 9999) {
			finish();
		} else if (resultCode == 9988) {
			page = 0;
			isLoadMoreing = false;
			categoryId = null;
			tvTitle.setText(R.string.product_list);
			initLeftListData();
			initMainListData("");
		}
	}

	/**
	 * Counts failed category requests; read and raised only in onCallbackFailed.
	 */
	int leftFaileCount;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back hides an open side list and consumes the key; otherwise the default handling runs,
		// which finishes the activity.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (AnimationTools.left_isShow) {
				AnimationTools.hideAnimation(screenWidth, contentLayout);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
