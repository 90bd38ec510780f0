/*
 * Grid adapter for the album list that turns each PictureListItem into a cell with the album name,
 * its picture count and the first picture as the cover. Empty albums get a transparent cover and a
 * cleared tag. Other albums load the cover through an AsyncImageLoader whose callback finds the
 * view by its URL tag.
 */
package com.android.ctg.act.picture;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.android.ctg.bean.PictureListItem;
import com.android.ctg.utils.AsyncImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册列表-grid-适配器
 *
 */
public class PictureAdapter extends BaseAdapter {
	
	Activity instance;
	int screenWidth;
	GridView gridView;
	ArrayList<PictureListItem> list;
	AsyncImageLoader imgLoader;
	
	public PictureAdapter(Activity act , int width ,GridView gv, ArrayList<PictureListItem> list) {
		instance = act ;
		screenWidth = width;
		gridView = gv;
		this.list = list;
		imgLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so an empty list gives 0 either way.
		return list.isEmpty()?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// For an empty list this returns the boxed Integer 0 instead of an album.
		return list.isEmpty()?0 : (Serializable)list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setParams(int width,int height, ImageView imageView) {
		// Half of the screen width less 80 px, with the height following the ratio passed in; a
		// 480 px screen with 195 and 165 gives 200 by 169, plus 10 px left, top and right margins.
		int w = (screenWidth-80)/2;
		float h = (float)height/width * w;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,(int)h);
		lp.gravity = Gravity.CENTER;
		lp.leftMargin = 10;
		lp.topMargin = 10;
		lp.rightMargin = 10;
		imageView.setLayoutParams(lp);
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		if(view==null){
			view = instance.getLayoutInflater().inflate(R.layout.picture_grid_item, null);
		}
		TextView picName = (TextView)view.findViewById(R.id.pic_name);
		TextView picCount = (TextView)view.findViewById(R.id.picture_count);
		ImageView picImg = (ImageView)view.findViewById(R.id.picture_item_iv);
		PictureListItem item =  list.get(position);
		ArrayList<PictureItem> picList = item.getPicImgs();
		// An album with no name is captioned 默认相册.
		if(TextUtils.isEmpty(item.getPicName())){
			picName.setText("默认相册");
		}else{
			picName.setText(item.getPicName());
		}
		if(picList==null || picList.isEmpty()){
			picCount.setText("0");
			// No cover loads for this cell, so a recycled cell's old URL tag is cleared.
			picImg.setTag(null);
			picImg.setImageResource(android.R.color.transparent);
		}else{
			picCount.setText(String.valueOf(picList.size()));
			// The first picture is the cover, and the same size suffix is used by the dealer
			// adapters.
			String imgUrl = picList.get(0).getImgUrl() + "!195x165";
			picImg.setTag(imgUrl);
			setParams(195,165,picImg);
			Drawable drawable = imgLoader.loadDrawable(instance,imgUrl,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable drawable, String imageUrl) {
							ImageView iv = (ImageView) gridView.findViewWithTag(imageUrl);
							if(iv != null && drawable != null){
								iv.setImageDrawable(drawable);
							}
						}
					});
			
			if(drawable!=null){
				picImg.setImageDrawable(drawable);
			}else{
				// Unlike the dealer adapters, a pending cover shows transparent rather than a
				// default photo.
				picImg.setImageResource(android.R.color.transparent);
			}
		}
		return view; 
	}
}
