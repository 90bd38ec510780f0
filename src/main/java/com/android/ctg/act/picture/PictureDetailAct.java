/*
 * Shows one picture album, passed as the "item" extra, as a grid of thumbnails with names, and
 * opens PictureBigAct at the tapped picture. onCreate reads the screen width, which the adapter
 * uses to size the cells, and initMainViews wires the grid. Result code 9999, from this screen's
 * home button or from the viewer, is passed back up so each screen in the chain finishes.
 */
package com.android.ctg.act.picture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.bean.PictureListItem;

/**
 * 图片详情GridView界面
 */
public class PictureDetailAct extends Activity
{

	String TAG = "PictureDetailAct";

	PictureDetailAct instance;
	Button backBtn, homeBtn;
	TextView titleTv;
	GridView gridView;
	PictureListItem picListItem;
	ProgressDialog dialog;
	int width;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WindowManager manager = getWindowManager();
		// Handed to PictureDetailAdapter, which splits it into two cell widths.
		width = manager.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_picture);
		instance = this;
		initMainViews();
	}

	/**
	 * 主界面初始化
	 */
	public void initMainViews()
	{
		backBtn = (Button) findViewById(R.id.title_back_btn);
		homeBtn = (Button) findViewById(R.id.title_home_btn);
		titleTv = (TextView) findViewById(R.id.title_text_tv);
		gridView = (GridView) findViewById(R.id.enterprisePictureGrid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		homeBtn.setVisibility(View.VISIBLE);
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.enterprise_picture);

		Intent intent = getIntent();
		picListItem = (PictureListItem) intent.getSerializableExtra("item");
		// The item extra must be present; its name replaces the fixed title set just above.
		titleTv.setText(picListItem.getPicName());
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		PictureDetailAdapter adapater = new PictureDetailAdapter(instance, width, gridView, picListItem);
		gridView.setAdapter(adapater);
		gridView.setOnItemClickListener(listener);
	}

	/**
	 * GridView的点击事件
	 */
	OnItemClickListener listener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			Intent intent = new Intent(instance, PictureBigAct.class);
			// The same item and type "picture" are passed on, so PictureBigAct reads the same
			// picture list and the grid position points at the same picture there.
			intent.putExtra("position", position);
			intent.putExtra("type", "picture");
			intent.putExtra("item", picListItem);
			// Request code 1111 is not checked in onActivityResult; only the result code matters.
			instance.startActivityForResult(intent, 1111);
		}
	};

	public void btnBack$Click(View v)
	{
		finish();
	}

	/**
	 * 回到首页的方法
	 */
	public void btnHome$Click(View v)
	{
		setResult(9999);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passing 9999 on makes this screen's own caller see it as well, so a home tap in the
		// viewer closes each screen in between.
		if (resultCode == 9999)
		{
			setResult(9999);
			finish();
		}
	}

}
