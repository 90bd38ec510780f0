/*
 * Fills a list with one row per ZiXunItem, showing title, formatted time, content and a thumbnail
 * of its first picture; updateData swaps in a new list and redraws. Thumbnails load through
 * AsyncImageLoader: getView tags each ImageView with the picture URL, and the callback finds the
 * view by that tag in the ListViewEx, so a reused row now showing another item is skipped. Rows
 * without a usable picture get a null tag and the default picture.
 */
package com.android.ctg.act.zixun;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.act.ListViewEx;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.utils.AsyncImageLoader;
import com.android.ctg.utils.Utils;

import java.util.ArrayList;

public class ZiXunAdapter extends BaseAdapter{

	Activity instance;
	ArrayList<ZiXunItem> dataList;
	ListViewEx listView;
	AsyncImageLoader imageLoader;
	/**
	 * Keeps the given list itself, then notifyDataSetChanged makes the list ask getCount and
	 * getView again.
	 */
	public void updateData(ArrayList<ZiXunItem> list){
		this.dataList = list;
		this.notifyDataSetChanged();
	}
	
	public ZiXunAdapter(Activity act,ArrayList<ZiXunItem> list,ListViewEx listView){
		this.instance = act;
		this.dataList = list;
		this.listView = listView;
		imageLoader = new AsyncImageLoader();
	}
	
	@Override
	public int getCount() {
		// Empty and non-empty lists both give size(); the check only skips the call.
		return dataList.isEmpty()?0:dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// On an empty list this returns an Integer 0, not a ZiXunItem.
		return dataList.isEmpty()?0:dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Width is Utils.dip2px for 80 and height scales by imgh/imgw; the 100 by 100 call gives a
	 * ratio of 1, so the thumbnail is square.
	 */
	public void setParams(int imgw,int imgh,ImageView iv){
		int realWidth = Utils.dip2px(instance, 80);
		float ratio = (float)imgh/(float)imgw;
		int realHeight = (int)(realWidth*ratio);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth, realHeight);
		params.gravity = Gravity.CENTER;
		iv.setLayoutParams(params);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = instance.getLayoutInflater().inflate(R.layout.zixun_list_item, null);
		}
		
		ImageView thumbailIv = (ImageView)convertView.findViewById(R.id.zixun_thumbnail_iv);
		TextView titleTv = (TextView)convertView.findViewById(R.id.zixun_title_tv);
		TextView timeTv = (TextView)convertView.findViewById(R.id.zixun_time_tv);
		TextView contentTv = (TextView)convertView.findViewById(R.id.zixun_content_tv);
		
		final ZiXunItem data = dataList.get(position);
		
		titleTv.setText(data.getZiXunTitle());
		timeTv.setText(Utils.formatTime(data.getZiXunTime()));
		contentTv.setText(data.getZiXunContent());
		ArrayList<PictureItem> imgList = data.getZixunPicture();
		if(!imgList.isEmpty()){
			PictureItem pitem = imgList.get(0);
			// Only the first picture is used; a null entry or an empty URL falls back to the
			// default.
			if(pitem==null||TextUtils.isEmpty(pitem.getImgUrl())){
			     // Nothing loads for this row, so a reused row's old tag is cleared.
			     thumbailIv.setTag(null);
			     thumbailIv.setImageResource(R.drawable.photo_default);
			     // Title, time and content are set before this, so leaving early still yields a
			     // full row.
			     return convertView;
			}else{
				// The suffixed string is both the tag and the loader URL, so the callback's
				// imageUrl matches the tag.
				String imageUrl = pitem.getImgUrl()+"!120";
				thumbailIv.setTag(imageUrl);
				setParams(100,100,thumbailIv);
				Drawable drawable = imageLoader.loadDrawable(instance, imageUrl,new AsyncImageLoader.ImageCallback() {
	                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
	                    	ImageView imageViewByTag = (ImageView)listView.findViewWithTag(imageUrl);
	                    	if (imageDrawable != null && imageViewByTag != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
	                    }
	                });
	        	// A non-null return is drawn now; on null the default shows until the callback
	        	// finds a view still tagged with this URL.
	        	if(drawable!=null){
	        		thumbailIv.setImageDrawable(drawable);
	        	}else{
	        	     thumbailIv.setImageResource(R.drawable.photo_default);
	        	}
			}
		}else{
			thumbailIv.setTag(null);
			thumbailIv.setImageResource(R.drawable.photo_default);
		}
		return convertView;
	}

}
