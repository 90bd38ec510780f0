/*
 * Shows the confirmation screen after an order succeeds. It reads the receiver's name, phone and
 * address from the intent extras. It adds one row per cart item from DataBaseEx and shows the
 * order total. onCreate must call initMainViews before initIntentData, because the second method
 * writes into the views that the first one finds. The home button clears the goods through
 * delGoods and finishes with result 9999. The back key is consumed and does nothing.
 */
package com.android.ctg.act.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.bean.GoodsItem;
import com.android.ctg.db.DataBaseEx;

import java.util.ArrayList;

public class FormSuccessAct extends Activity {
	
	String TAG = "FormSuccessAct";
	
	TextView titleTv;
	TextView nameTv;
	TextView phoneTv;
	TextView addressTv;
	Button homeBtn;
	TextView formMoneyTv;
	
	LinearLayout formLayout;
	
	String name;
	String phone;
	String address;
	
	DataBaseEx database;
	
	ArrayList<GoodsItem> list;
	
	FormSuccessAct instance;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdan);
		
		instance = this;
		
		initMainViews();
		
		initIntentData();
		
	}

	public void initMainViews(){
		homeBtn = (Button)findViewById(R.id.title_home_btn);
		titleTv = (TextView)findViewById(R.id.title_text_tv);
		nameTv = (TextView)findViewById(R.id.dingdan_name);
		phoneTv = (TextView)findViewById(R.id.dingdan_phone);
		addressTv = (TextView)findViewById(R.id.dingdan_address);
		formMoneyTv = (TextView)findViewById(R.id.formMoney);
		formLayout = (LinearLayout)findViewById(R.id.goodsForm);
		
		homeBtn.setVisibility( Button.VISIBLE );
		titleTv.setText( R.string.form_success_txt );
	}
	
	public void initIntentData(){
		Intent intent = getIntent();
		
		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");
		address = intent.getStringExtra("address");
		
		nameTv.setText( "收货人：" + name );
		phoneTv.setText( "手机：" + phone );
		addressTv.setText( "地址：" + address );
		
		// The order total adds count times price for each item into an int. For example, one item
		// with count 2 and price 15 and another with count 1 and price 30 give 60.
		database = new DataBaseEx( this );
		list = database.queryGoods();
		int money = 0;
		LayoutInflater inflater = this.getLayoutInflater();
		for( int i = 0; i < list.size(); i ++  ){
			// Each item gets its own inflated row, added in order to formLayout.
			View view = inflater.inflate(R.layout.form_list_item, null);
			TextView gname = (TextView)view.findViewById(R.id.form_goods_name);
			TextView gcount = (TextView)view.findViewById(R.id.form_goods_count);
			
			GoodsItem item = list.get(i);
			
			gname.setText( item.getName() );
			gcount.setText( String.valueOf( item.getCount() ) );
			money += item.getCount() * item.getPrice(); 
			formLayout.addView(view);
		}
		formMoneyTv.setText( "订单总金额：￥" + money);
	}
	
	/**
	 * Called through the layout's onClick name. After delGoods runs, the list the next screen
	 * builds from the database no longer holds these goods.
	 */
	public void btnHome$Click( View view ){
		database.delGoods();
		// SubmitDingDanAct's onActivityResult sees 9999, sets the same result and finishes as
		// well, so the order screens close together.
		this.setResult( 9999 );
		this.finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes the back key's down event, so the back key does not close this screen.
		if( event.getAction() == KeyEvent.ACTION_DOWN  && event.getKeyCode() == KeyEvent.KEYCODE_BACK ){
			return true;
		}else{
			return super.dispatchKeyEvent(event);
		}
	}
}
