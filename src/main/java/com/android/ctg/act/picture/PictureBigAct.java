/*
 * Shows the pictures of one item passed in the launching intent, one at a time in a Gallery, with
 * a "current/total" label under it. onCreate reads the screen width and inflates the layout.
 * initMainViews then reads the start position, the type string and the matching item from the
 * intent and sets the title. initMainData picks that item's picture list, installs GalleryAdapter
 * and jumps to the start position. The adapter sizes each image from the screen width and loads it
 * through AsyncImageLoader, and the home button sends result 9999 back to the caller.
 */
package com.android.ctg.act.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.act.branch.BranchItem;
import com.android.ctg.act.dealer.DealerItem;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.bean.PictureListItem;
import com.android.ctg.utils.AsyncImageLoader;
import com.android.ctg.utils.AsyncImageLoader.ImageCallback;

import java.util.ArrayList;

/**
 * 画廊图片展示
 */
public class PictureBigAct extends Activity
{
	String TAG = "PictureBigAct";

	PictureBigAct instance;

	Gallery gallery;
	TextView pointerTv;
	Button backBtn, homeBtn;
	TextView titleTv;

	/**
	 * 图片集合，用于图片浏览
	 */
	ArrayList<PictureItem> picList;

	PictureListItem picListItem;
	DealerItem dealerItem;
	BranchItem branchItem;

	/**
	 * 数据总数
	 */
	int totalSize;
	/**
	 * 屏幕宽度
	 */
	int screenWidth;
	/**
	 * 默认位置
	 */
	int position;

	/**
	 * 类型 "branch" 分公司 "picture" 企业图片 "dealer" 经销商
	 */
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WindowManager manager = getWindowManager();
		// Read before initMainData runs, because the adapter's setParams sizes every image from
		// it.
		screenWidth = manager.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_big_picture1);
		instance = this;
		// Must run before initMainData, which reads the type and the item field that this call
		// fills in.
		initMainViews();
		initMainData();
	}

	/**
	 * 初始化Views
	 */
	public void initMainViews()
	{
		backBtn = (Button) findViewById(R.id.title_back_btn);
		homeBtn = (Button) findViewById(R.id.title_home_btn);
		titleTv = (TextView) findViewById(R.id.title_text_tv);
		gallery = (Gallery) findViewById(R.id.gallery);
		pointerTv = (TextView) findViewById(R.id.pic_pointer);

		homeBtn.setVisibility(View.VISIBLE);
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.enterprise_picture);

		Intent intent = getIntent();
		// Defaults to 0 when the caller sent no position; it is applied later by
		// gallery.setSelection.
		position = intent.getIntExtra("position", 0);
		type = intent.getStringExtra("type");

		if ("dealer".equals(type))
		{
			// 经销商 经销商图片区
			titleTv.setText(R.string.dealer_pictures);
			dealerItem = (DealerItem) intent.getSerializableExtra("item");
		} else if ("picture".equals(type))
		{
			// 企业图片
			picListItem = (PictureListItem) intent.getSerializableExtra("item");
			// For albums the fixed title set above is replaced by the album's own name.
			titleTv.setText(picListItem.getPicName());
		} else if ("branch".equals(type))
		{
			// 企业分公司
			branchItem = (BranchItem) intent.getSerializableExtra("item");
			titleTv.setText(R.string.branch_picture);
		}

	}

	/**
	 * 加载设置数据
	 */
	public void initMainData()
	{
		if ("dealer".equals(type))
		{
			picList = dealerItem.getImgUrl();
		} else if ("picture".equals(type))
		{
			picList = picListItem.getPicImgs();
		} else if ("branch".equals(type))
		{
			picList = branchItem.getImgUrl();
		}
		// Cached here for the pointer label, so the listener does not have to reach into the list.
		totalSize = picList.size();
		GalleryAdapter adapter = new GalleryAdapter();
		gallery.setAdapter(adapter);
		// With this off, selection callbacks are not delivered during a fling, so the pointer
		// label updates once the gallery settles.
		gallery.setCallbackDuringFling(false);

		gallery.setOnItemSelectedListener(listener);
		// The listener is attached first so the initial selection can also update the pointer
		// label.
		gallery.setSelection(position);

	}

	OnItemSelectedListener listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
		{
			// pos is zero-based and the label is one-based: pos 0 of 5 pictures shows "1/5".
			pointerTv.setText((pos + 1) + "/" + totalSize);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{

		}
	};

	/**
	 * 返回
	 */
	public void btnBack$Click(View v)
	{
		finish();
	}

	/**
	 * 回到首页
	 */
	public void btnHome$Click(View v)
	{
		// 9999 asks the caller to close too; PictureDetailAct reacts to it by passing it further
		// up.
		setResult(9999);
		finish();
	}

	/**
	 * 图集适配器
	 */
	class GalleryAdapter extends BaseAdapter
	{

		/**
		 * One loader per adapter, shared by every call to getView.
		 */
		AsyncImageLoader imgLoader;

		public GalleryAdapter()
		{
			imgLoader = new AsyncImageLoader();
		}

		@Override
		public int getCount()
		{
			return picList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return picList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		public void setParams(int imgWidth, int imgHeight, ImageView imageView)
		{
			// Example: a 720 px screen gives retWidth 570; rate 318/212 = 1.5 gives retHeight 855,
			// keeping the requested aspect ratio.
			int retWidth = screenWidth - 150;// 屏幕宽度减去150
			float rate = (float) imgHeight / (float) imgWidth;
			int retHeight = (int) (rate * retWidth);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(retWidth, retHeight);
			params.gravity = Gravity.CENTER;
			imageView.setLayoutParams(params);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// A recycled view is reused as is; only a missing one is inflated.
			if (convertView == null)
			{
				LayoutInflater inflater = instance.getLayoutInflater();
				convertView = inflater.inflate(R.layout.gallery_item, null);
			}

			ImageView image = (ImageView) convertView.findViewById(R.id.gallery_iv);
			PictureItem pItem = picList.get(position);
			// The suffixed URL is the load key and also the view's tag, so both must be built from
			// the same string.
			String imgUrl = pItem.getImgUrl() + "!212x318";
			// Tagging before the load lets the callback find this view later; if the view is
			// reused for another picture, its tag changes and a late result no longer matches it.
			image.setTag(imgUrl);
			setParams(212, 318, image);

			Drawable myDrawable = imgLoader.loadDrawable(instance, imgUrl, new ImageCallback() {

				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl)
				{
					// The lookup returns null when no view in the gallery still carries this URL,
					// and the result is then dropped.
					ImageView imageView = (ImageView) gallery.findViewWithTag(imageUrl);
					if (imageView != null)
					{
						if (imageDrawable != null)
						{
							imageView.setImageDrawable(imageDrawable);
						} else
						{
							imageView.setImageResource(R.drawable.photo_default);
						}
					}
				}
			});

			// A non-null return is shown at once; otherwise the placeholder stays until the
			// callback fills the view.
			if (myDrawable != null)
			{
				image.setImageDrawable(myDrawable);
			} else
			{
				image.setImageResource(R.drawable.photo_default);
			}

			return convertView;
		}
	}

}
