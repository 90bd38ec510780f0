/*
 * Adds a hidden, unselectable footer at construction and listens to its own scrolling; callers get
 * the footer through getFootView so they can show it while a page loads.
 */
package com.android.ctg.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.ctg.R;

/**
 * A list with a "more" footer that asks its listener for the next page when scrolling stops at
 * the last row.
 */
public class ListViewEx extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadListener {
		void onLoad();
	}

	View footView;
	OnLoadListener loadListener;

	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		footView = LayoutInflater.from(context).inflate(R.layout.message_foot_more, null);
		footView.setVisibility(View.GONE);
		addFooterView(footView, null, false);
		setOnScrollListener(this);
	}

	public void setonLoadListener(OnLoadListener listener) {
		this.loadListener = listener;
	}

	public View getFootView() {
		return footView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && loadListener != null
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			loadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
