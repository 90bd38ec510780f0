/*
 * Shows one product passed in the launching intent under "item": its title, text, price and
 * pictures, laid out as either one centred image or a one-row grid, where a tap on any picture
 * opens it full width in a dialog. At creation it also requests company contact data through
 * NetWorkUtils; the callbacks with id 10020 become handler messages 10021 or 10031, so the views
 * are filled on the main thread. Sharing also runs through the handler: a 11118 message carrying a
 * platform position reaches shareWeibo, which picks Sina Weibo (1), Tencent Weibo (2) or Qzone
 * (6), starts authorization when no usable token is stored, and otherwise posts from a background
 * thread. Progress and results come back as 11116 (show the dialog), 11115 (success), 11117 or
 * shareFailed (failure), and all of them use the single dialog field. The add-to-cart handler
 * stores the product as a GoodsItem in the local database.
 */
package com.android.ctg.act.product;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.act.AccountAct;
import com.android.ctg.bean.GoodsItem;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.bean.UserItem;
import com.android.ctg.db.DataBaseEx;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.AsyncImageLoader;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.ListenerEx;
import com.android.ctg.utils.NetWorkUtils;
import com.android.ctg.utils.Utils;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weibo.net.AccessToken;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情界面
 * 
 */
public class ProductDetailAct extends Activity implements OnDataCallBack {

	String TAG = "ProductDetailAct";
	NetWorkUtils netWorkUtils;
	Button backBtn, homeBtn;
	TextView titleTv, productTv, companyTv, linkmanTv,
			phoneTv, priceTv, contentTv;
	LinearLayout cellBtn, shareBtn, gridLayout;
	GridView gridView;
	ImageView singleImg;
	LinearLayout singleLayout;
	/**
	 * Set to this in onCreate; inner classes and background threads use it as their Context.
	 */
	ProductDetailAct instance;
	UserItem userItem;
	/**
	 * One progress dialog reference shared by data loading and every share path; each show
	 * replaces the reference, so dismiss closes whichever dialog was shown last.
	 */
	ProgressDialog dialog;
	/**
	 * Read from the intent in initMainViews; sharing and add-to-cart read it directly, so it must
	 * be present for them.
	 */
	ProductItem productItem;
	String productId;
	/**
	 * Set in initData to the product's picture list; showBigImg and the grid adapter index into it
	 * by position.
	 */
	ArrayList<PictureItem> picinfoList;
	ProductImgAdapters adapter;
	AsyncImageLoader imgLoader;
	String type;
	ListenerEx listenerEx;
	/**
	 * Display width in pixels at creation, used as the width of the enlarged picture.
	 */
	int screenWidth;
	// 新浪微博
	String weiboType;
	// 腾讯接口
	Tencent mTencent;
	// Qzone分享地址
	SharedPreferences preference;
	// 腾讯微博
	String openId, token;
	// 数据库
	DataBaseEx database;

	/**
	 * Listener for the Sina upload. Success posts 11115 for the success toast, a Weibo error posts
	 * 11117 with its message, and an I/O error goes to shareFailed.
	 */
	AsyncWeiboRunner.RequestListener requestListener = new AsyncWeiboRunner.RequestListener() {
		@Override
		public void onComplete(String response) {
			dialog.dismiss();
			// 返回上传成功
			handler.sendEmptyMessage(11115);
		}

		@Override
		public void onIOException(IOException e) {
			e.printStackTrace();
			Log.i(TAG, "onIOException: " + e.getMessage());
			shareFailed(e);
		}

		@Override
		public void onError(WeiboException e) {
			dialog.dismiss();
			// The "" + prefix turns a null message into the text "null", so the handler's String
			// cast always receives a value.
			Message msg = handler.obtainMessage(11117, "" + e.getMessage());
			handler.sendMessage(msg);
		}
	};

	/**
	 * A share that failed on its way: after the progress dialog of 11116, which is queued ahead,
	 * the dialog closes and the user is told.
	 */
	void shareFailed(final Exception e) {
		handler.post(new Runnable() {
			public void run() {
				dialog.dismiss();
				Toast.makeText(instance, getString(R.string.send_failed) + ":" + e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// 跟页面相关的Handler
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dispatches on what: 10021 and 10031 end the contact request, 11118 and 11114 start a
			// share, 11116 opens the share dialog, 11120 opens a picture, and 11115 and 11117 end
			// a share.
			int what = msg.what;
			if (what == 10021) {
				dialog.dismiss();
				String result = (String) msg.obj;
				// A null result leaves the contact views unchanged, because initUserData checks
				// for it.
				userItem = JsonUtils.parseContacts(result);
				initUserData();
			} else if (what == 10031) {
				dialog.dismiss();
				Toast.makeText(instance, "获取数据失败", Toast.LENGTH_SHORT).show();
			} else if (what == 11118) {
				// 用户选择了转发的平台
				int position = (Integer) msg.obj;
				shareWeibo(position);
			} else if (what == 11114) {
				// 登录成功，进行腾讯微博转发操作
				shareByTencent();
			} else if (what == 11116) {
				// 请等待，正在转发
				dialog = ProgressDialog.show(instance, "", "正在分享...",
						true, true);
			} else if (what == 11120) {
				int position = (Integer) msg.obj;
				showBigImg(position);
			} else if (what == 11115) {
				dialog.dismiss();
				Toast.makeText(instance, R.string.send_sucess, Toast.LENGTH_LONG).show();
			}else if(what ==  11117) {
				String error = (String) msg.obj;
				Toast.makeText(
						instance,
						String.format(instance.getString(R.string.send_failed)
								+ ":%s", error) + " 请重新授权！",
						Toast.LENGTH_LONG).show();
				// Only a Sina failure re-authorizes. weiboType is set to "sina" just before a Sina
				// share in shareWeibo and is never reset.
				if("sina".equals(weiboType)){
					startSinaOauth();
				}
			}
		}
	};

	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
				// The grid position is the picinfoList index that showBigImg reads.
				Message msg = handler.obtainMessage(11120, position);
				handler.sendMessage(msg);
		}
	};

	/**
	 * 转发到新浪微博
	 */
	public void share(String content, String picPath) {
		// Reads the stored Sina token and secret, installs them on the shared Weibo instance, then
		// uploads. A WeiboException at this point is only printed, so no dialog or toast appears.
		HashMap<String, String> map = database.querySinaToken();
		String token = map.get("token");
		String secret = map.get("secret");
		try {
			AccessToken accessToken = new AccessToken(token, secret);
			Weibo.getInstance().setAccessToken(accessToken);
			upload(Weibo.getInstance(), Weibo.getAppKey(), picPath, content);
		} catch (WeiboException e) {
			e.printStackTrace();
		}
	}
	
	private void upload(final Weibo weibo, final String source, final String file,
			final String status) throws WeiboException {

		// 11116 is sent first so the progress dialog is queued before any result message from the
		// request.
		new Thread() {
			public void run() {
				handler.sendEmptyMessage(11116);
				WeiboParameters bundle = new WeiboParameters();
				bundle.add("source", source);
				bundle.add("pic", file);
				bundle.add("status", status);
				// The picture-upload endpoint, built on the library's server base.
				String url = Weibo.SERVER + "statuses/upload.json";
				AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
				weiboRunner.request(instance, url, bundle, "POST",
						requestListener);

			}
		}.start();
	}

	/**
	 * 发送到腾讯微博，有图片时附带图片数据
	 */
	public void shareByTencent() {
		new Thread() {
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				Bundle params = new Bundle();
				params.putString("format", "json");
				params.putString("content", productItem.getProductContent());// 内容
				// Uses only the first picture. With no picture or no image address, a text-only post
				// is sent; otherwise the picture bytes are attached and the picture endpoint is used.
				String imgUrl = firstPictureUrl();
				if(TextUtils.isEmpty(imgUrl)){
					mTencent.requestAsync("t/add_t", params, "POST", new BaseApiListener("add_t", false), null);
				}else{
					// The cache file name is the last path segment of the address; for example
					// ".../img/a1.jpg" gives "a1.jpg" in the app cache directory.
					String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
					File file = new File(instance.getCacheDir(), fileName);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// A cached copy is re-encoded as JPEG at quality 80; otherwise the bytes are
					// downloaded unchanged.
					if (file.exists()) {
						try {
							Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
							// A cached file that does not decode gives no picture bytes.
							if (bitmap != null) {
								bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
							}
							bos.flush();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						try {
							URL httpUrl = new URL(imgUrl);
							URLConnection uc = httpUrl.openConnection();
							uc.connect();
							NetWorkUtils.copy(uc.getInputStream(), bos);
						} catch (Exception e) {
							e.printStackTrace();
							// A partly read picture is not posted.
							bos.reset();
						}

					}
					// If loading failed, there are no picture bytes and the text is posted alone.
					if (bos.size() == 0) {
						mTencent.requestAsync("t/add_t", params, "POST", new BaseApiListener("add_t", false), null);
						return;
					}
					params.putByteArray("pic", bos.toByteArray());
					mTencent.requestAsync("t/add_pic_t", params, "POST",
							new BaseApiListener("add_pic_t", false), null);
				}
			}
		}.start();

	}

	/** The address of the product's first picture, or null for a product without pictures. */
	String firstPictureUrl() {
		// Only index 0 is used, and the address is returned as stored, without the "!150x180"
		// suffix that the thumbnails add.
		return productItem.getProductPicture().isEmpty() ? null : productItem.getProductPicture().get(0).getImgUrl();
	}

	/**
	 * Qzone分享，包含标题、链接、摘要和图片地址
	 */
	public void shareByQzone() {
		new Thread() {
			public void run() {
				// 背景线程获取数据
				String qzoneUrl = preference.getString("qzonelink", "http://www.shopapp.example");
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				String imgUrl = firstPictureUrl();
				Bundle parmas = new Bundle();
				parmas.putString("title", productItem.getProductTitle());
				parmas.putString("url", qzoneUrl);
				String summary = productItem.getProductContent();
				// The summary is cut to its first 50 characters; for example, a 120-character text
				// keeps characters 0 to 49.
				if(summary.length() > 50){
					summary = summary.substring(0, 50);
				}
				parmas.putString("summary", summary);
				// Null for a product without pictures.
				parmas.putString("images", imgUrl);
				parmas.putString("type", "4");
				parmas.putString("site", instance.getString(R.string.app_name));
				parmas.putString("fromurl", "http://www.shopapp.example");
				// needReAuth is true here, so a ret of 100030 triggers reAuth with the "add_share"
				// scope.
				mTencent.requestAsync("share/add_share", parmas, "POST",
						new BaseApiListener("add_share", true), null);
			}

		}.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取屏幕宽度
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();

		setContentView(R.layout.activity_product_detail);

		instance = this;
		// Must run before initData, because it binds the views and reads productItem.
		initMainViews();
		// 请求界面主数据
		requestMainDatas();
		initData();
	}

	public void initMainViews() {
		backBtn = (Button) this.findViewById(R.id.title_back_btn);
		homeBtn = (Button) this.findViewById(R.id.title_home_btn);
		titleTv = (TextView) this.findViewById(R.id.title_text_tv);
		productTv = (TextView) findViewById(R.id.product_title);
		contentTv = (TextView) findViewById(R.id.product_info);
		priceTv = (TextView) findViewById(R.id.product_price);
		cellBtn = (LinearLayout) findViewById(R.id.product_callPhone);
		companyTv = (TextView) findViewById(R.id.product_company);
		linkmanTv = (TextView) findViewById(R.id.product_linkman);
		phoneTv = (TextView) findViewById(R.id.product_phone);
		shareBtn = (LinearLayout) findViewById(R.id.product_shareBtn);

		gridView = (GridView) this.findViewById(R.id.gridView);
		gridLayout = (LinearLayout) this.findViewById(R.id.galleryLayout);

		singleImg = (ImageView) findViewById(R.id.product_img);
		singleLayout = (LinearLayout) findViewById(R.id.productImgLayout);

		backBtn.setVisibility(View.VISIBLE);
		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.product_detail);

		database = new DataBaseEx(this);
		listenerEx = new ListenerEx(this);
		gridView.setOnItemClickListener(itemListener);
		imgLoader = new AsyncImageLoader();
		netWorkUtils = new NetWorkUtils(this, this);
		preference = getSharedPreferences("preference", MODE_PRIVATE);
		// 初始化腾讯微博接口
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		// 初始化UI监听器
		shareBtn.setOnClickListener(listenerEx.createListener(handler));
		
		// Null when the intent carries no "item"; initData then leaves the product views as laid
		// out.
		productItem = (ProductItem) getIntent().getSerializableExtra("item");
	}

	/**
	 * 请求界面主数据
	 */
	public void requestMainDatas() {
		if (Utils.isNetWrokAvaible(this)) {
			// The dialog is dismissed by the handler on 10021 or 10031. Without a network no
			// request is made and the contact views stay as laid out.
			dialog = ProgressDialog.show(this, "", "正在加载数据...", true, true);
			// 请求公司联系信息接口
			String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=info";
			// 10020 is the callback id that onCallbackSuccessed and onCallbackFailed match.
			netWorkUtils.requestDoGet(url, 10020);
		} else {
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
		}
	}

	public void initUserData() {
		if (userItem != null) {
			companyTv.setText(userItem.getCompany());
			if (TextUtils.isEmpty(userItem.getLinkman())) {
				linkmanTv.setText("联系人：无");
			} else {
				linkmanTv.setText("联系人：" + userItem.getLinkman().trim());
			}
			if (TextUtils.isEmpty(userItem.getLinkPhone())) {
				phoneTv.setText("电    话：无");
			} else {
				phoneTv.setText("电    话：" + userItem.getLinkPhone().trim());
			}
			// An empty phone number disables the call button; nothing in this code enables it
			// again.
			if (TextUtils.isEmpty(userItem.getLinkPhone())) {
				cellBtn.setEnabled(false);
			}
		}
	}

	public void initData() {

		if (productItem != null) {
			if (!TextUtils.isEmpty(productItem.getProductTitle())) {
				productTv.setText(productItem.getProductTitle().trim());
			}
			contentTv.setText(productItem.getProductContent());
			priceTv.setText("价格：￥" + productItem.getProductPrice());
			picinfoList = productItem.getProductPicture();
			if (picinfoList != null && !picinfoList.isEmpty()) {
				int size = picinfoList.size();
				// A single picture gets a fixed width w and a height of 1.2 times w, centred; for
				// example, a w of 300 px gives a height of 360.
				if (size == 1) {
					int w = Utils.dip2px(ProductDetailAct.this, 150);
					float h = w * 1.2f;
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, (int)h);
					params.gravity = Gravity.CENTER;
					singleImg.setLayoutParams(params);
					// Uses the same "!150x180" suffix as the grid adapter.
					String url = picinfoList.get(0).getImgUrl() + "!150x180";
					// A non-null return is shown at once. On null a transparent placeholder stays
					// until the callback delivers a drawable.
					Drawable drawable = new AsyncImageLoader().loadDrawable(
							ProductDetailAct.this, url,
							new AsyncImageLoader.ImageCallback() {
								@Override
								public void imageLoaded(Drawable drawable,
										String imageUrl) {
									if (drawable != null) {
										singleImg.setImageDrawable(drawable);
									}
								}
							});
					if (drawable != null) {
						singleImg.setImageDrawable(drawable);
					}else{
						singleImg.setImageResource(android.R.color.transparent);
					}
					singleImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Message msg = handler.obtainMessage(11120, 0);
							handler.sendMessage(msg);
						}
					});
					singleLayout.setVisibility(View.VISIBLE);
				}else{
					//设置多图属性
					int width = size * (Utils.dip2px(this, 150) + Utils.dip2px(this, 9));
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					gridLayout.setFocusable(false);
					gridLayout.setLayoutParams(params);
					adapter = new ProductImgAdapters();
					gridView.setAdapter(adapter);
					// One column per picture keeps all thumbnails in a single row.
					gridView.setNumColumns(picinfoList.size());
					gridLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public void showBigImg(int position) {
		PictureItem pItem = picinfoList.get(position);
		String url = pItem.getImgUrl();
		int width = pItem.getWidth();
		int height = pItem.getHeight();
		// The height keeps the picture's aspect ratio at full screen width; for example, a 400×600
		// picture on a 720 px screen gives 600 / 400 × 720 = 1080.
		float screenHeight = (float) height
				/ width * screenWidth;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, (int) screenHeight);
		// This local dialog hides the progress dialog field, and a tap on its content dismisses
		// only this one.
		final Dialog dialog = new Dialog(instance, R.style.ProductDialog);
		View contentView = instance.getLayoutInflater().inflate(R.layout.product_detail_big_img,
				null);
		final ProgressBar pbar = (ProgressBar)contentView.findViewById(R.id.product_detail_loading);
		final ImageView iv = (ImageView) contentView
				.findViewById(R.id.product_detail_img);
		iv.setLayoutParams(params);
		//加载原始图片
		Drawable drawable = imgLoader.loadDrawable(instance, url,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable drawable, String imageUrl) {
						if (drawable != null) {
							pbar.setVisibility(View.GONE);
							iv.setImageDrawable(drawable);
						}
					}
				});
		if (drawable != null) {
			pbar.setVisibility(View.GONE);
			iv.setImageDrawable(drawable);
		}else{
			pbar.setVisibility(View.VISIBLE);
			iv.setImageResource(android.R.color.transparent);
		}
		dialog.setContentView(contentView);
		dialog.show();
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		// Only id 10020 is handled. The result goes through the handler so the views are changed
		// on the main thread.
		if (callBackId == 10020) {
			Message msg = handler.obtainMessage(10021,
					result);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		if (callBackId == 10020) {
			handler.sendEmptyMessage(10031);
		}
	}

	public void btnBack$Click(View view) {
		finish();
	}

	public void btnHome$Click(View view) {
		// Result code 9999 is returned to the caller before finishing.
		setResult(9999);
		finish();
	}
	
	public void btnCallPhone$Click(View view) {
		if(userItem == null || TextUtils.isEmpty(userItem.getLinkPhone())){
			Toast.makeText(this, "电话号码为空！", Toast.LENGTH_SHORT).show();
		}else{
			// ACTION_CALL places the call directly rather than opening the dialer, and it requires
			// the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userItem.getLinkPhone().trim()));
			startActivity(intent);
		}
	}
	
	/**
	 * 添加商品到购物车DB
	 * @param view
	 */
	public void addGoods$Click(View view) {
		GoodsItem item = new GoodsItem();
		item.setName(productItem.getProductTitle());
		// The price must be a whole-number string: "12" works, while "12.5" or "" throw
		// NumberFormatException.
		item.setPrice(Integer.parseInt(productItem.getProductPrice()));
		item.setCount(1);
		// The first picture's address, if there is one, becomes the cart image.
		item.setPicture(firstPictureUrl());
		database.addGoods(item);
		//添加商品成功提示信息
		Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 9993 only shows a toast and the share is not repeated. Any other result
		// goes to the Tencent SDK so its login listener is called.
		super.onActivityResult(requestCode, resultCode, data);
		// 新浪微博第三方登录页面
		if (resultCode == 9993) {
			// 授权成功提示信息
			Toast.makeText(this, "新浪微博授权成功！", Toast.LENGTH_SHORT).show();
		} else {
			// 腾讯微博登录页面
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	/*
	 * 启动登录微博页面
	 */
	public void startSinaOauth() {
		Intent intent = new Intent(this, AccountAct.class);
		intent.putExtra("weibo", "sina");
		this.startActivityForResult(intent, 9993);
	}

	/**
	 * 开始腾讯授权
	 */
	public void startQqOauth() {
		// On completion it stores the openid and token in the fields, shows the binding dialog and
		// sends 11114, which posts to Tencent Weibo.
		IUiListener listener = new BaseUiListener() {
			@Override
			protected void doComplete(JSONObject values) {
				dialog = ProgressDialog.show(instance, "",
						"正在绑定用户信息...", true, true);
				if (values != null) {
					try {
						openId = values.getString("openid");
						token = values.getString("access_token");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				handler.sendEmptyMessage(11114);
			}
		};
		// Requests the scopes used by the calls in this class: user info, share, text post and
		// picture post.
		mTencent.login(this,
				"get_simple_userinfo,add_share,add_t,add_pic_t", listener);
	}

	/**
	 * 转发到微博
	 * @param position
	 */
	public void shareWeibo(int position){
		// 1 is Sina: with a stored token it shares at once; otherwise the login screen opens and
		// the user must start the share again.
		if(position == 1){
			HashMap<String, String> map = database.querySinaToken();
			String token = map.get("token");
			if(!TextUtils.isEmpty(token)){
				weiboType = "sina";
				this.share(productItem.getProductContent(), firstPictureUrl());
			}else{
				this.startSinaOauth();
			}
		}else if(position == 2){
			boolean isBinded = false;
			HashMap<String, String> map = database.queryQQWeibo();
			String token = map.get("token");
			String openid = map.get("qqopenid");
			String expires = map.get("qqexpires");
			if(TextUtils.isEmpty(token)){
				startQqOauth();
			}else{
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openid);
				// A stored token counts only if the SDK considers the session valid and an open id
				// is set.
				isBinded = mTencent.isSessionValid() && mTencent.getOpenId() != null;
				if(!isBinded){
					startQqOauth();
				}else{
					// 11116 comes before 11114, so the progress dialog opens before the Tencent
					// post starts.
					handler.sendEmptyMessage(11116);
					handler.sendEmptyMessage(11114);
				}
			}
		}else if(position == 6){
			boolean isBinded = false;
			HashMap<String, String> map = database.queryQQWeibo();
			String token = map.get("token");
			String openid = map.get("qqopenid");
			String expires = map.get("qqexpires");
			if(TextUtils.isEmpty(token)){
				startQqOauth();
			}else{
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openid);
				isBinded = mTencent.isSessionValid() && mTencent.getOpenId() != null;
				if(!isBinded){
					startQqOauth();
				}else{
					handler.sendEmptyMessage(11116);
					shareByQzone();
				}
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	class ProductImgAdapters extends BaseAdapter {

		@Override
		public int getCount() {
			return picinfoList.isEmpty() ? 0 : picinfoList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the picture.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Sets a fixed width w and a height of w × height / width; getView passes 150 and 180, so
		 * a w of 300 px gives a height of 360.
		 */
		public void setParams(int width, int height, ImageView imageView){
			int w = Utils.dip2px(instance, 150);
			float h = ((float)height / (float)width) * w;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, (int) h);
			lp.leftMargin = 1;
			lp.topMargin = 1;
			lp.rightMargin = 1;
			lp.bottomMargin = 1;
			imageView.setLayoutParams(lp);
		}

		@Override
		public View getView(int position, final View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = instance.getLayoutInflater().inflate(
						R.layout.gallery_item, null);
			}
			ImageView imgView = (ImageView) view
					.findViewById(R.id.gallery_iv);
			String imageUrl = picinfoList.get(position).getImgUrl() + "!150x180";
			// 以地址为标记，回调时据此找到对应的图片控件
			imgView.setTag(imageUrl);
			
			setParams(150, 180, imgView);

			// 优先加载缓存中的图片
			// 从网络中请求数据
			Drawable drawable = imgLoader.loadDrawable(instance, imageUrl,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable drawable,
								String imageUrl) {
							// Looked up by tag because the view may since have been reused for
							// another address; a view that is gone or reused is skipped.
							ImageView iv = (ImageView) gridView.findViewWithTag(imageUrl);
							if (iv != null && drawable != null) {
								iv.setImageDrawable(drawable);
							}
						}
					});
			if(drawable != null){
				imgView.setImageDrawable(drawable);
			}else{
				imgView.setImageResource(android.R.color.transparent);
			}
			return view;
		}
	}

	/**
	 * Handles Tencent API replies for one scope: ret 0 posts 11115, ret 100030 re-authorizes only
	 * when needReAuth is set, and other ret values are not acted on. Transport errors go to
	 * shareFailed.
	 */
	private class BaseApiListener implements IRequestListener {
		private String mScope = "all";
		private boolean mNeedReAuth = false;

		public BaseApiListener(String scope, boolean needReAuth) {
			mScope = scope;
			mNeedReAuth = needReAuth;
		}

		@Override
		public void onComplete(final JSONObject response, Object state) {
			doComplete(response, state);
		}

		protected void doComplete(JSONObject response, Object state) {
			try {
				int ret = response.getInt("ret");
				if (ret == 0) {
					// 成功
					handler.sendEmptyMessage(11115);
				} else if (ret == 100030) {
					if (mNeedReAuth) {
						Runnable r = new Runnable() {
							public void run() {
								mTencent.reAuth(instance, mScope,
										new BaseUiListener());
							}
						};
						// reAuth opens login UI, so it is run on the UI thread.
						instance.runOnUiThread(r);
					}
				}
			} catch (JSONException e) {
				Log.e("toddtest", response.toString());
			}
		}

		@Override
		public void onIOException(IOException e, Object state) {
			shareFailed(e);
		}

		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			shareFailed(e);
		}

		@Override
		public void onJSONException(JSONException e, Object state) {
			shareFailed(e);
		}

		@Override
		public void onConnectTimeoutException(ConnectTimeoutException e,
				Object state) {
			shareFailed(e);
		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException e,
				Object state) {
			shareFailed(e);
		}

		@Override
		public void onUnknowException(Exception e, Object state) {
			shareFailed(e);
		}

		@Override
		public void onHttpStatusException(HttpStatusException e, Object state) {
			shareFailed(e);
		}

		@Override
		public void onNetworkUnavailableException(
				NetworkUnavailableException e, Object state) {
			shareFailed(e);
		}

	}

	/**
	 * 授权监听器
	 *
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doComplete(response);
		}

		/**
		 * Does nothing here; startQqOauth overrides it, while plain instances such as the reAuth
		 * listener ignore the result.
		 */
		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onCancel() {
		}

	}
}
