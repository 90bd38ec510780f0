/*
 * Shows a fixed grid of nine entries. Each entry has a drawable, a Chinese label and an English
 * label, taken from three parallel arrays at the same position. Item views come from one layout,
 * are reused when the grid passes them back, and all three children are rebound on every call.
 */
package com.android.ctg.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctg.R;

public class EnterpriseAdapter extends BaseAdapter{
	
	Activity instance;
	
	/**
	 * The three arrays are parallel: index i in each describes the same entry, so they must keep
	 * the same length and order, because getCount reads only this array's length.
	 */
	Integer[] drawables = {
			R.drawable.zixun_bg,
			R.drawable.product_bg,
			R.drawable.contact_bg,
			R.drawable.intrudoce_bg,
			R.drawable.pic_bg,
			R.drawable.video_bg,
			R.drawable.dealer_bg,
			R.drawable.branch_bg,
			R.drawable.shopping_cart_bg,
			};
	
	Integer[] names_cn = {
			R.string.info_list_cn,
			R.string.product_list_cn,
			R.string.contact_cn,
			R.string.enterprise_info_cn,
			R.string.picture_cn,
			R.string.video_cn,
			R.string.dealer_cn,
			R.string.branch_cn,
			R.string.cart_cn,
			};
	
	Integer[] names_en = {
			R.string.info_list_en,
			R.string.product_list_en,
			R.string.contact_en,
			R.string.enterprise_info_en,
			R.string.picture_en,
			R.string.video_en,
			R.string.dealer_en,
			R.string.branch_en,
			R.string.cart_en,
			};
	
	public EnterpriseAdapter(Activity act){
		this.instance = act;
	}

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not a resource id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = instance.getLayoutInflater().inflate(R.layout.enterprise_grid_item, null);
		}
		ImageView iview = (ImageView)convertView.findViewById(R.id.enterprise_item_iv);
		TextView cnameView = (TextView)convertView.findViewById(R.id.enterprise_item_name);
		TextView enameView = (TextView)convertView.findViewById(R.id.enterprise_item_name_en);
		iview.setImageResource(drawables[position]);
		// intValue() picks the setText(int) overload, which looks the value up as a string
		// resource id.
		cnameView.setText(names_cn[position].intValue());
		enameView.setText(names_en[position].intValue());
		return convertView;
	}

}
