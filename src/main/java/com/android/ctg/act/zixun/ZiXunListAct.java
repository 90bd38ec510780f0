/*
 * Shows a paged news list beside a slide-out category menu and fetches both with HTTP GET through
 * NetWorkUtils, which reports back through the OnDataCallBack methods with the request id it was
 * given. Those callbacks turn each request id into a handler message code for the first page, the
 * categories or a further page. The handler, bound to the thread that created the activity, then
 * parses the JSON and updates the adapters. The fields page, categoryId and isLoadMoreing are
 * shared by the scroll listener, the URL builders and the callbacks, and each new category or full
 * reload resets them together.
 */
package com.android.ctg.act.zixun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.act.ListViewEx;
import com.android.ctg.act.category.CategoryItem;
import com.android.ctg.adapter.LeftListAdapter;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.utils.AnimationTools;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;
import com.android.ctg.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/*****
 * 资讯列表
 *
 */
public class ZiXunListAct extends Activity implements OnDataCallBack{
      Button btnPublish;
      Button btnCategory;
      Button btnGoHome;
      LinearLayout contentLayout;
      ListView leftView;
      ListViewEx contentView;
      TextView tvTitle;
      ProgressDialog dialog;

      int screenWidth; //屏幕宽度
      /**
       * Counted in onCallbackFailed; the category request is sent again only while this stays
       * below 2, so there is one retry after the first failure.
       */
      int leftFaileCount; //加载分类失败次数
      /**
       * Holds the category name from getCatName, not an id; null or empty means an unfiltered
       * list, and load-more reuses it so later pages stay in the same category.
       */
      String categoryId; //当前获取的分类名称
      String TAG = "ZiXunListAct";
      /**
       * Zero-based page number appended to every list URL; raised before a load-more and lowered
       * again if that request fails.
       */
      int page = 0; //当前获取数据的页数
      
      ZiXunListAct instance;
      NetWorkUtils netWorkUtils;
      LeftListAdapter  leftAdapter;
      ArrayList<ZiXunItem>  ziXunList;
      ZiXunAdapter adapter;
      SharedPreferences pre;
      
      /**
       * True while a load-more request is in flight, and also left true after a load-more returns
       * nothing, which stops further requests until a category click or a reload resets it.
       */
      boolean isLoadMoreing = false; //是否正在加载更多数据
      
  /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);	
    	WindowManager wm = this.getWindowManager();
    	screenWidth = wm.getDefaultDisplay().getWidth();
    	setContentView(R.layout.activity_zixunlist);
    	instance = this;
    	initMainViews();
    	initObject();
    	// Both first requests are sent only when a network is available; otherwise the lists stay
    	// empty and nothing is requested later.
    	if( Utils.isNetWrokAvaible(this)){
    	   initLeftListData();
    	   initMainListData("");
    	}else {
    		Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
    	}
       
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
     
	
	public void initMainViews(){
		btnPublish = (Button)findViewById(R.id.title_publish_btn);
		btnCategory = (Button)findViewById(R.id.title_category_btn);
		btnGoHome = (Button)findViewById(R.id.title_home_btn);
		tvTitle = (TextView)findViewById(R.id.title_text_tv);
		leftView = (ListView)findViewById(R.id.left_zixun_category_list);
		contentView = (ListViewEx)findViewById(R.id.zixun_listview);
		contentLayout = (LinearLayout)findViewById(R.id.zixun_content_layout);
		
		tvTitle.setText(R.string.industry_zixun);
		leftView.setOnItemClickListener(leftListener);
	    contentView.setOnItemClickListener(itemListener);
	    contentLayout.setOnTouchListener(touchListener);
	    contentView.setonLoadListener(loadListener);
		
		btnCategory.setVisibility(View.VISIBLE);
		btnGoHome.setVisibility(View.VISIBLE);
	}
	
	private void  initObject(){
		ziXunList = new ArrayList<ZiXunItem>();
		netWorkUtils = new NetWorkUtils(this,this );
		pre = getSharedPreferences("preference",Context.MODE_PRIVATE);		
	}
	
	/******
	 * 初始化左侧菜单数据
	 * */
	public void initLeftListData(){
		// Request id 10003 comes back through the callbacks as category data, handled in the
		// handler branch 10004.
		String url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=newsType";
		netWorkUtils.requestDoGet( url, 10003 );
	}
	
	/***
	 * 初始化内容区域数据
	 */
	public void initMainListData(String cid){
		String url = "";
		// The dialog is created here and dismissed only in the handler branches 10001 and 10002;
		// it can be cancelled by the user.
		dialog = ProgressDialog.show(this, "", "正在加载资讯信息", true, true);
		// An empty cid leaves out the type parameter; a name is URL-encoded as UTF-8, so a name
		// with spaces or non-ASCII characters still forms a valid query.
		if(TextUtils.isEmpty(cid)){
			url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=newsList"+"&per=10"+"&page="+page;
		}else {
			try {
				url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=newsList"+"&per=10"+"&type="+URLEncoder.encode(cid,"UTF-8")+"&page="+page;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Id 10000 is mapped to 10001 on success or 10002 on failure, and either one closes the
		// dialog.
		netWorkUtils.requestDoGet( url, 10000 );
	}
	
	/***
	 * 加载更多数据
	 * @param cid 分类名称
	 */
	public void loadMoreListData(String cid){
		// Builds the same URL as initMainListData but shows no dialog and uses id 10087, so the
		// results are appended instead of replacing the list; the caller must already have raised
		// page.
		String url = "";
		if(TextUtils.isEmpty(cid)){
			url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=newsList"+"&per=10"+"&page="+page;
		}else {
			try {
				url = "http://203.0.113.10/admin_For_Company/api.php?company=ctg&c=newsList"+"&per=10"+"&type="+URLEncoder.encode(cid,"UTF-8")+"&page="+page;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		netWorkUtils.requestDoGet( url, 10087 );
	}
	
	/****
	 * 点击分类按钮
	 */
	public void btnCategory$Click(View view ){
		     AnimationTools .startAnimation(screenWidth, contentLayout);
	}
	
    
	/***
	 * 点击主页按钮
	 */
	public void btnHome$Click(View view ){
        // The flag is static, so it is cleared here or it would outlive this activity and read as
        // open later.
        if( AnimationTools.left_isShow ){
    	    AnimationTools.left_isShow = false;
        } 
		finish();
	}
	
	/*****
	 * 内容区域中的Item被点击
	 */
	AdapterView.OnItemClickListener  itemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long id) {
			// The position indexes ziXunList directly, which matches the rows because the adapter
			// is built from this same list.
			if(ziXunList != null && !ziXunList.isEmpty()){
				ZiXunItem item = ziXunList.get(position);
				if(item != null){
					Intent intent = new  Intent( instance, ZiXunDetailAct.class );
					intent.putExtra("item", item );
					// The result code from the detail screen is handled in onActivityResult.
					startActivityForResult(intent, 111);
				}
			}
		}
	};
	
	/***
	 * 点击左侧分类菜单时，改变标题以及初始化数据显示
	 */
	AdapterView.OnItemClickListener leftListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			// Clicks on the menu are ignored while it is hidden.
			if(AnimationTools.left_isShow){
				CategoryItem item = (CategoryItem)adapter.getItemAtPosition(position);
				if( item != null ){
					// Resetting both fields first means the new category starts at page 0, and
					// load-more works again even after an earlier empty result.
					page = 0;
					isLoadMoreing = false;
					Message msg = handler.obtainMessage( 11112,item );
					handler.sendMessage(msg);
				}
			}
		}
	};
	
	/***
	 * 当 在内容区域点击时，左侧菜单隐藏
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if( event.getAction() == MotionEvent.ACTION_DOWN ){
				if( AnimationTools .left_isShow ){
				      AnimationTools .hideAnimation(screenWidth, contentLayout);
				}
			}
			// Returning false lets the touch go on to the children, so the list still scrolls and
			// takes clicks.
			return false;
		}
	};
	
	Handler  handler  = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			// Replaces the whole list with the parsed page, builds a new adapter and scrolls back
			// to the top.
			if( what == 10001 ){  //数据获取成功
				      String result = (String)msg.obj;
				      dialog.dismiss();
				      ArrayList<ZiXunItem> tempList = JsonUtils.parseInfoMationList(result);  
				      if(tempList != null && !tempList.isEmpty()){
				    	  ziXunList.clear();
				    	  ziXunList.addAll(tempList);
				    	  if(ziXunList != null && !ziXunList.isEmpty()){
							    adapter = new  ZiXunAdapter( instance, ziXunList ,contentView  );
							    contentView.setAdapter(adapter);
							    contentView.setSelection(0);
						  }
				      }else {
				    	  // An empty result for page 0 clears any list already shown and tells the
				    	  // user there is no data; an empty result for a later page changes
				    	  // nothing.
				    	  if( page == 0 ){
				    		  if( adapter != null ){
				    			  ziXunList.clear();
				    			  adapter.notifyDataSetChanged();
				    		  }
				    	      Toast.makeText(instance, "暂无数据", Toast.LENGTH_SHORT).show();
				    	  }
				      }
				      
			}else if ( what == 10002 ) { //数据获取失败
				     dialog.dismiss();
				     Toast.makeText(instance, "获取数据失败", Toast.LENGTH_SHORT).show();
			}else if ( what == 10004 ) { //分类获取成功
				      String result = (String)msg.obj;
				      ArrayList<CategoryItem> tempList  =  JsonUtils.parseInfoMationCategory( result );
				      // The menu adapter is set only once; later successful category loads, such
				      // as after a reload, are dropped because leftAdapter already exists.
				      if( (!tempList.isEmpty()) && leftAdapter == null  ){
				    	     leftAdapter = new LeftListAdapter( instance,tempList  );
					         leftView.setAdapter(leftAdapter);
				      }
			}else if( what == 11112 ){ //左侧分类被点击时回调
				if( AnimationTools.left_isShow ){
    				AnimationTools .hideAnimation(screenWidth, contentLayout);
    			 }
				CategoryItem item = (CategoryItem)msg.obj;
				// The category name serves both as the filter for the request and as the title.
				categoryId = item.getCatName();
				initMainListData(categoryId);
				tvTitle.setText(categoryId);
			}else if( what == 10089 ) { //加载更多数据成功时回调
				      String result = (String)msg.obj;
				      ArrayList<ZiXunItem> tempList  =  JsonUtils.parseInfoMationList( result );
				      if(tempList != null && !tempList.isEmpty()){
				    	    // Appends to the shown list; for example, after the first page and one
				    	    // load-more of 10 items each, the list holds 20.
				    	    ziXunList.addAll(tempList);
				    	    adapter.updateData(ziXunList);
				      }else {
				    	     // Blocks further load-more calls, since the server returned no more
				    	     // items.
				    	     isLoadMoreing = true;
				    	     Toast.makeText(instance, "暂无更多数据", Toast.LENGTH_SHORT).show();
				    	     contentView.getFootView().setVisibility(View.GONE);
				      }
			}else if ( what == 10088 ) { //加载更多数据失败时回调
				      Toast.makeText(instance, "加载更多数据失败", Toast.LENGTH_SHORT).show();
				      // page was already lowered in onCallbackFailed, so the next scroll to the
				      // bottom asks for the same page again.
				      contentView.getFootView().setVisibility(View.GONE);
			}
		}
	};
	
	/***
	 * 滚动到底部时加载更多数据
	 */
	ListViewEx.OnLoadListener loadListener = new ListViewEx.OnLoadListener() {

		@Override
		public void onLoad() {
			// Guards against sending a second request while one is still in flight.
			if( !isLoadMoreing ){
				 if( !Utils.isNetWrokAvaible(instance) ){
					       Toast.makeText(instance, R.string.no_net, Toast.LENGTH_SHORT).show();
				 }else {
					       isLoadMoreing = true;
					       // Example: with page 0 shown, the first scroll asks for page 1; if that
					       // fails, page goes back to 0 and the next scroll asks for page 1 again.
					       page++;
					       if( contentView.getFootView().getVisibility() != View.VISIBLE ){
					           contentView.getFootView().setVisibility(View.VISIBLE);
					       }
					       // A null categoryId passes TextUtils.isEmpty, so the request is
					       // unfiltered.
					       loadMoreListData(categoryId);
				 }
			}
		}
	};

	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		if( callBackId == 10000 ){
			 Message msg  =  handler.obtainMessage( 10001,result );
			 handler.sendMessage( msg );
		}else if( callBackId == 10003 ){
			  Message msg  =  handler.obtainMessage( 10004,result );
			  handler.sendMessage( msg );
		}else if( callBackId == 10087 ){
			  // Cleared before the handler runs, so the handler's empty-result branch can set it
			  // back to true.
			  isLoadMoreing = false;
			  Message msg  =  handler.obtainMessage( 10089,result );
			  handler.sendMessage( msg );
		}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		if( callBackId == 10000 ){
			 handler.sendEmptyMessage( 10002 );
		}else if( callBackId == 10003 ){
			  leftFaileCount++;
			  if(leftFaileCount < 2){
			      initLeftListData();
			  }
		}else if( callBackId == 10087 ){
			  // Rolls back the raise made in onLoad so the failed page is requested again.
			  page--;  
			  isLoadMoreing = false;
			  handler.sendEmptyMessage( 10088 );
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 9999 from the detail screen closes this screen as well.
		if( resultCode == 9999 )
			finish();
		else if(resultCode == 9989){
			// The reload is the unfiltered first page, with paging started again.
			page = 0;
			isLoadMoreing = false;
			// Cleared so that later load-more pages are unfiltered too.
			categoryId = null;
			tvTitle.setText(R.string.industry_zixun);
			// The categories are requested again, but because leftAdapter is kept, the menu is not
			// replaced.
			initLeftListData();
			initMainListData("");
		}
	}

    /****
     * 点击系统的返回按钮时，若左侧菜单显示则将其隐藏
     */
	@Override
	public boolean dispatchKeyEvent( KeyEvent event ){
		boolean dispatch = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if(AnimationTools.left_isShow){
					AnimationTools.hideAnimation(screenWidth, contentLayout);
					dispatch = true;
				}
			}
		}
		// The back press is consumed only when it closed the menu; otherwise it goes to the
		// default dispatch.
		return dispatch?dispatch:super.dispatchKeyEvent(event);
	}
}
