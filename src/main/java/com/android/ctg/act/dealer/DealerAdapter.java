/*
 * Grid adapter that shows one cell per DealerItem, using the first picture of each dealer for both
 * the thumbnail and the caption. getView inflates a cell or reuses one, sizes its ImageView with
 * setParams, and asks the adapter's AsyncImageLoader for the image. The URL tag on the ImageView
 * lets the load callback find the right view later.
 */
package com.android.ctg.act.dealer;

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

public class DealerAdapter extends BaseAdapter {
	
	Activity instance;
	GridView gridView;
	int screenWidth;
	ArrayList<DealerItem> list;
	AsyncImageLoader imgLoader;
	
	public DealerAdapter(Activity act , int width , GridView gv , ArrayList<DealerItem> list) {
		instance = act;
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
	
	public void setParams(int width,int height, ImageView imageView) {
		// Cell width is half of the screen width less 80 px, and the height keeps the
		// width-to-height ratio passed in; a 480 px screen with 195 and 165 gives 200 wide by
		// (int)169.2 = 169 tall.
		int w = (screenWidth-80)/2;
		float h = (float)height/width * w;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,(int)h);
		lp.gravity = Gravity.CENTER;
		lp.leftMargin = 12;
		lp.topMargin = 12;
		lp.bottomMargin = 4;
		imageView.setLayoutParams(lp);
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		if(view==null){
			view = instance.getLayoutInflater().inflate(R.layout.dealer_grid_item, null);
		}
		ImageView imgView =(ImageView)view.findViewById(R.id.dealer_item_iv);
		TextView nameView = (TextView)view.findViewById(R.id.dealer_name);
		DealerItem item  = list.get(position);
		// Expects each dealer to have at least one picture; only the first one is shown.
		PictureItem pitem = (PictureItem)item.getImgUrl().get(0);
		String imgUrl = pitem.getImgUrl()+ "!195x165";
		// The callback looks the view up by this tag, so if the cell has been reused for another
		// URL it finds nothing and leaves that cell alone.
		imgView.setTag(imgUrl);
		setParams(195,165,imgView);
		Drawable drawable  = imgLoader.loadDrawable(instance,imgUrl,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable drawable, String imageUrl) {
						ImageView iv = (ImageView) gridView.findViewWithTag(imageUrl);
						if(iv != null && drawable != null){
							iv.setImageDrawable(drawable);
						}
					}
				});
		
		// When loadDrawable returns null the default photo stays until the callback, if it fires,
		// sets the image.
		if(drawable!=null){
			imgView.setImageDrawable(drawable);
		}else{
			imgView.setImageResource(R.drawable.photo_default);
		}
		// The caption is the picture's name, not the dealer's.
		nameView.setText(pitem.getName());
		return view;
	}

}
