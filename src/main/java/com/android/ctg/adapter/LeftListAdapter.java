/*
 * Binds a list of category items to single-line rows that each show one item's category name. A
 * position maps straight into the list and also serves as the item id. Rows are inflated once and
 * reused. The count and every bound position are written to the log.
 */
package com.android.ctg.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.act.category.CategoryItem;

import java.util.ArrayList;

public class LeftListAdapter extends BaseAdapter {
	
	Activity instance;
	ArrayList<CategoryItem> arrayList;

	public LeftListAdapter(Activity act, ArrayList<CategoryItem> list){
		this.instance = act;
		this.arrayList = list;
	}
	
	@Override
	public int getCount() {

		// Returns the list size; an empty list yields 0.
		int i = arrayList.isEmpty() ? 0 : arrayList.size();
		Log.i("=====", i+"|");
		return i;
	}

	@Override
	public Object getItem(int position) {
		// Returns the CategoryItem object itself, the same one getView reads its name from.
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = instance.getLayoutInflater().inflate(R.layout.left_list_item, null);
		}
		Log.i("==", "getview=====" + position);
		
		TextView nameView = (TextView)convertView.findViewById(R.id.left_list_txt_tv);
		CategoryItem item = arrayList.get(position);
		nameView.setText(item.getCatName());

		return convertView;
	}

}
