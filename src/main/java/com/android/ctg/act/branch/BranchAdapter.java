/*
 * Supplies a grid with one cell per branch, showing the branch's first picture and that picture's
 * name. getView sizes the image from the screen width and asks AsyncImageLoader for the drawable.
 * A drawable returned at once is shown directly; otherwise a placeholder appears and the loader's
 * callback later finds the cell by its URL tag and sets the image.
 */
package com.android.ctg.act.branch;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.utils.AsyncImageLoader;

import java.util.ArrayList;

public class BranchAdapter extends BaseAdapter {

	Activity instance;
	GridView gridView;

	/**
	 * 屏幕宽度
	 */
	int screenWidth;

	AsyncImageLoader imgLoader;

	ArrayList<BranchItem> list;

	public BranchAdapter(Activity act, int width, GridView gv,
			ArrayList<BranchItem> list) {
		this.instance = act;
		this.gridView = gv;
		this.list = list;
		this.screenWidth = width;
		imgLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setParams(int width, int height, ImageView imageView) {
		// Two columns with 80 pixels of spacing, keeping the height-to-width ratio; for example,
		// with screenWidth 720, w is 320 and h is 165/195×320 ≈ 270.77, which is truncated to 270.
		int w = (screenWidth - 80) / 2;
		float h = ((float) height / (float) width) * w;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, (int) h);
		lp.gravity = Gravity.CENTER;
		lp.leftMargin = 14;
		lp.topMargin = 12;
		lp.bottomMargin = 4;
		imageView.setLayoutParams(lp);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = instance.getLayoutInflater().inflate(
					R.layout.dealer_grid_item, null);
		}

		ImageView imgView = (ImageView) view.findViewById(R.id.dealer_item_iv);
		TextView nameView = (TextView) view.findViewById(R.id.dealer_name);

		BranchItem item = list.get(position);
		// Index 0 means every branch must carry at least one picture.
		PictureItem pitem = item.getImgUrl().get(0);
		String imgUrl = pitem.getImgUrl() + "!195x165";
		// The tag is set before loading so the callback can find this view; a recycled view gets a
		// new tag, so a late image for its old URL finds no view.
		imgView.setTag(imgUrl);
		setParams(195, 165, imgView);
		Drawable drawable = imgLoader.loadDrawable(instance, imgUrl,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable drawable, String imageUrl) {
						// A null result means the cell has scrolled away or been reused, so the
						// image is dropped.
						ImageView iv = (ImageView) gridView.findViewWithTag(imageUrl);
						if (iv != null && drawable != null) {
							iv.setImageDrawable(drawable);
						}
					}
				});
		if (drawable != null) {
			imgView.setImageDrawable(drawable);
		} else {
			imgView.setImageResource(R.drawable.photo_default);
		}

		// The label is the picture's name, not the branch's.
		nameView.setText(pitem.getName());

		return view;
	}

}
