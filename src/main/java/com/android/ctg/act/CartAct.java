/*
 * Reads the cart rows from DataBaseEx into a list, shows them through CartAdapter with their
 * total, and opens SubmitDingDanAct for a result. The adapter gets the same database and the
 * handler. On message 11124 the list is read again, handed to the adapter and the total is
 * recomputed, so list, adapter and total stay in step. A result code of 9999 from the order screen
 * closes the cart as well.
 */
package com.android.ctg.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.act.cart.CartAdapter;
import com.android.ctg.act.cart.SubmitDingDanAct;
import com.android.ctg.bean.GoodsItem;
import com.android.ctg.db.DataBaseEx;

import java.util.ArrayList;

/**
 * 购物车
 */
public class CartAct extends Activity {

	String TAG = "CartAct";

	CartAct instance;
	Button homeBtn;
	Button submitBtn;
	TextView titleTv;
	TextView moneyTv;
	ListView listView;

	DataBaseEx database;
	ArrayList<GoodsItem> list;
	CartAdapter adapter;

	// 11124: a count was changed in the list
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 11124) {
				list = database.queryGoods();
				adapter.updateAdapters(list);
				showMoney();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		instance = this;
		initMainViews();
	}

	public void initMainViews() {
		homeBtn = (Button) findViewById(R.id.title_home_btn);
		titleTv = (TextView) findViewById(R.id.title_text_tv);
		listView = (ListView) findViewById(R.id.cart_listview);
		moneyTv = (TextView) findViewById(R.id.goodsMoney);
		submitBtn = (Button) findViewById(R.id.submitBtn);

		homeBtn.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.cart_cn);

		database = new DataBaseEx(this);
		list = database.queryGoods();
		adapter = new CartAdapter(this, list, listView, database, handler);
		listView.setAdapter(adapter);
		showMoney();

		// This is set once, from the first read, so an empty cart leaves the submit button
		// disabled.
		submitBtn.setEnabled(!list.isEmpty());
		submitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(instance, SubmitDingDanAct.class), 9999);
			}
		});
	}

	/**
	 * 显示总金额
	 */
	public void showMoney() {
		int money = 0;
		for (GoodsItem item : list) {
			// Whole-number sum of price times count: rows 30×2 and 15×1 give 75, shown as
			// "总金额：￥75".
			money += item.getPrice() * item.getCount();
		}
		moneyTv.setText("总金额：￥" + money);
	}

	public void btnHome$Click(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any activity started from here that returns 9999
		// closes the cart.
		if (resultCode == 9999) {
			finish();
		}
	}
}
