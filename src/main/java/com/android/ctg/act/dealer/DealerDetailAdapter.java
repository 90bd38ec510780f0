/*
 * Grid adapter for one dealer's pictures on the detail screen, turning each PictureItem into a
 * cell with a thumbnail and its name. Cells are sized by setParams from the screen width.
 * Thumbnails come from an AsyncImageLoader whose callback finds the target view by its URL tag,
 * and the caption size comes from a dimension resource.
 */
package com.android.ctg.act.dealer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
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

/**
 * 经销商详情图片适配器
 *
 */
public class DealerDetailAdapter extends BaseAdapter{
	
	int screenWidth;
	Activity instance;
	GridView gridView;
	ArrayList<PictureItem> list;
	AsyncImageLoader imgLoader;
	
	public DealerDetailAdapter(Activity act , int width , GridView gv  , ArrayList<PictureItem> list){
		instance  = act;
		gridView = gv;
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
	
	public void setParams(int width,int height,ImageView imageView) {
		// Two columns share the screen width less 60 px; a 480 px screen with 195 and 165 gives a
		// cell 210 wide and (int)(165/195f*210) = 177 tall, plus 2 px margins on each side.
		int w = (screenWidth-60)/2;
		float h = (float)height/width * w;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,(int)h);
		lp.gravity = Gravity.CENTER;
		lp.leftMargin = 2;
		lp.topMargin = 2;
		lp.rightMargin = 2;
		lp.bottomMargin = 2;
		imageView.setLayoutParams(lp);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup group) {
		if(view==null){
			view = instance.getLayoutInflater().inflate(R.layout.activity_picdetail_item,null);
		}
		TextView nameView = (TextView)view.findViewById(R.id.pic_detail_tv);
		ImageView imgView = (ImageView)view.findViewById(R.id.pic_detail_iv);
		
		PictureItem pitem = list.get(position);
		String imgUrl = pitem.getImgUrl()+ "!195x165";
		// The tag must be set before loading so the callback can locate this view; a recycled cell
		// that was re-tagged for another URL is skipped.
		imgView.setTag(imgUrl);
		setParams(195,165,imgView);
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
		
		// A null return shows the default photo until the callback, if it fires, replaces it.
		if(drawable!=null){
			imgView.setImageDrawable(drawable);
		}else{
			imgView.setImageResource(R.drawable.photo_default);
		}
		
		nameView.setText(pitem.getName());
		// getDimension returns pixels, so they are applied as pixels.
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.getResources().getDimension(R.dimen.enterprise_dealer_name_size));
		return view;
	}
}
