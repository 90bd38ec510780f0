/*
 * Feeds a two-level expandable list. Group rows are plain strings from parentList, and child rows
 * come from childList, whose entry at the same group position holds that group's sub-category
 * list. Group position g therefore indexes both lists, and childList needs at least as many
 * entries as parentList. The row for child c of group g shows the product category name of the
 * c-th sub-category of childList[g]. Both lists are kept by reference, not copied.
 */
package com.android.ctg.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.act.category.ProductCategoryItem;

import java.util.ArrayList;

public class ExpandAbleAdapterEx extends BaseExpandableListAdapter{

	Activity instance;
	ArrayList<String> parentList;
	ArrayList<ProductCategoryItem> childList;
	
	public ExpandAbleAdapterEx(Activity act, ArrayList<String> parentList, ArrayList<ProductCategoryItem> childList){
		this.instance = act;
		this.parentList = parentList;
		this.childList = childList;
		
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the same name string that getChildView displays for this position.
		return childList.get(groupPosition).getChildCategory().get(childPosition).getProductCatName();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so two groups can report the same child id.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = instance.getLayoutInflater().inflate(R.layout.left_child_item, null);
		}
		TextView textView = (TextView)convertView.findViewById(R.id.left_child_name);
		textView.setText(childList.get(groupPosition).getChildCategory().get(childPosition).getProductCatName());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns the size of the group's sub-category list; an empty list yields 0.
		return childList.get(groupPosition).getChildCategory().isEmpty() ? 0 : childList.get(groupPosition).getChildCategory().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// On an empty parentList this returns the Integer 0, not a String.
		return parentList.isEmpty() ? 0 : parentList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return parentList.isEmpty() ? 0 : parentList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are simply the group positions.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView =  instance.getLayoutInflater().inflate(R.layout.left_parent_item, null);
		}
		TextView textView = (TextView)convertView.findViewById(R.id.left_list_txt_tv);
		textView.setText(parentList.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
