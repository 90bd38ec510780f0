/*
 * Fills a grid with one cell per video item, each showing the item's title and a thumbnail loaded
 * through AsyncImageLoader. getView tags the cell's ImageView with the thumbnail URL and sizes it
 * with setParams. When the loader answers later, the callback looks the URL up in the grid with
 * findViewWithTag, so only a cell still showing that URL gets the picture.
 */
package com.android.ctg.act.video;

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
import com.android.ctg.utils.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 视频列表适配器
 */

public class VideoAdapter extends BaseAdapter{
	
	Activity instance;
	GridView gridView;
	ArrayList<VideoItem> list;
	/** 屏幕宽度*/
	int screenWidth;
	/**
	 * One loader per adapter, shared by every cell this adapter builds.
	 */
	AsyncImageLoader imgLoader;
	public VideoAdapter(Activity act,int screenwidth,GridView gv,ArrayList<VideoItem> list){
		this.instance = act;
		this.gridView = gv;
		this.list = list;
		this.screenWidth = screenwidth;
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

	/**
	 * Width is half of screenWidth less 100, and height keeps the imgh/imgw ratio; with
	 * screenWidth 720 and 195 by 165, width is 310 and height is (int)(310 × 0.846) = 262.
	 */
	public void setParams(int imgw,int imgh,ImageView iv){
		//获取imageview真实长度
		int realWidth = (screenWidth-100)/2;
		float ratio = (float)imgh/(float)imgw;
		int realHeight = (int)(realWidth*ratio);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth, realHeight);
		params.gravity = Gravity.CENTER;
		params.leftMargin = 14;
		params.topMargin = 12;
		params.rightMargin = 14;
		params.bottomMargin = 4;
		iv.setLayoutParams(params);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			
			convertView = instance.getLayoutInflater().inflate(R.layout.video_grid_item, null);
		}
		ImageView imgView = (ImageView)convertView.findViewById(R.id.video_item_iv);
		TextView titleTv = (TextView)convertView.findViewById(R.id.video_name);
		final VideoItem item = list.get(position);
		// The same suffixed string is both the tag and the URL given to the loader, so the
		// callback's imageUrl matches this tag.
		String imgUrl =  item.getImgUrl()+"!195x165";
		imgView.setTag(imgUrl);
		setParams(195,165,imgView);
		// A non-null return is drawn at once; on null the default picture stays until the callback
		// finds the tagged view, and a recycled cell now tagged with another URL is not matched.
		final Drawable drawable = imgLoader.loadDrawable(instance, imgUrl,new AsyncImageLoader.ImageCallback() {
                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    	ImageView imageViewByTag = (ImageView)gridView.findViewWithTag(imageUrl);
                    	if (imageDrawable != null && imageViewByTag != null) {
							imageViewByTag.setImageDrawable(imageDrawable);
						}
                    }
                });
		//判断引用不为空
		if(drawable!=null){
			imgView.setImageDrawable(drawable);
		}else{
			imgView.setImageResource(R.drawable.photo_default);
		}
		titleTv.setText(item.getTitle());
		return convertView;
	}

}
