package com.android.ctg.act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.act.picture.EnterprisePicAct;
import com.android.ctg.act.product.ProductListAct;
import com.android.ctg.act.zixun.MainInfoAdapter;
import com.android.ctg.act.zixun.ZiXunDetailAct;
import com.android.ctg.act.zixun.ZiXunItem;
import com.android.ctg.act.zixun.ZiXunListAct;
import com.android.ctg.adapter.EnterpriseAdapter;
import com.android.ctg.interfaces.OnDataCallBack;
import com.android.ctg.interfaces.UpdateCallBack;
import com.android.ctg.update.UpdateEx;
import com.android.ctg.update.UpdateUtils;
import com.android.ctg.utils.DialogTools;
import com.android.ctg.utils.JsonUtils;
import com.android.ctg.utils.NetWorkUtils;
import com.android.ctg.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main screen. It shows a fixed grid of sections and the five latest news items, and checks the
 * server for a newer app version.
 */
public class EnterpriseInfoAct extends Activity implements OnDataCallBack, UpdateCallBack{
	
	String TAG = "EnterpriseInfoAct";
	
	EnterpriseInfoAct instance;
	TextView titleView;
	NetWorkUtils netWorkUtils;
	DialogTools dialogTools;
	SharedPreferences preference;
	
	ListViewEx zixunView;
	GridView gridView;
	
	EnterpriseAdapter gridAdapter;
	
	ArrayList<ZiXunItem> followsList = new ArrayList<ZiXunItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterpriseinfo);
		
		instance = this;
		initMainViews();
		initGridAdapter();
		requestZixunList();
		// The answer arrives through updateSuccess and is handled as message 11128.
		UpdateEx.isUpdate(getPackageName(), this);
	}
	
	public void initMainViews(){
		titleView = (TextView)findViewById(R.id.mainTitleTv);
		gridView = (GridView)findViewById(R.id.enterpriseInfoGrid);
		zixunView = (ListViewEx)findViewById(R.id.zixunView);
		gridView.setOnItemClickListener(itemListener);
		zixunView.setOnItemClickListener(listener);
		String title = getString(R.string.main_title_txt);
		titleView.setText(title);
		gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		netWorkUtils = new NetWorkUtils(this, this);
		dialogTools = new DialogTools();
		preference = getSharedPreferences("preference", MODE_PRIVATE);
	}
	
	public void initGridAdapter(){
		gridAdapter = new EnterpriseAdapter(this);
		gridView.setAdapter(gridAdapter);
	}
	
	public void initZiXunAdapter(){
		zixunView.setAdapter(new MainInfoAdapter(this, followsList, zixunView));
		// Each new adapter starts scrolled to the first item.
		zixunView.setSelection(0);
	}
	
	//初始化咨询列表
	public void requestZixunList(){
		// Without a network connection only a toast is shown, and the news list stays empty.
		if(Utils.isNetWrokAvaible(this)){
			String url = "http://203.0.113.10/admin_For_Company/api.php?" +
					"company=ctg&c=newsList&per=5";
			netWorkUtils.requestDoGet(url, 10060);
		}else {
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
		}
	}
	
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Clicks are ignored while the list is empty. The position indexes followsList
			// directly, so the adapter must show the items in the same order.
			if(followsList != null && !followsList.isEmpty()){
				ZiXunItem item = followsList.get(position);
				if(item != null){
					Intent intent = new Intent(instance, ZiXunDetailAct.class);
					intent.putExtra("item", item);
					startActivityForResult(intent, 111);
				}
			}
		}
	};
	
	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The cases must follow the cell order of EnterpriseAdapter. Reordering its cells
			// means reordering these cases. Positions above 8 do nothing.
			switch (position) {
			case 0:
				Intent intent = new Intent(instance, ZiXunListAct.class);
				// The "private" flag is set only for the news and product lists.
				intent.putExtra("private", true);
				startActivity(intent);
				break;
			case 1:
				Intent proIntent = new Intent(instance, ProductListAct.class);
				proIntent.putExtra("private", true);
				startActivity(proIntent);
				break;
			case 2:
				Intent conIntent = new Intent(instance, ContactsAct.class);
				startActivity(conIntent);
				break;
			case 3:
				Intent introIntent = new Intent(instance, EnterpriseIntroduceAct.class);
				startActivity(introIntent);
				break;
			case 4:
				Intent picIntent = new Intent(instance, EnterprisePicAct.class);
				startActivity(picIntent);
				break;
			case 5:
				Intent videoIntent = new Intent(instance, EnterpriseVideoAct.class);
				startActivity(videoIntent);
				break;
			case 6:
				Intent dealerIntent = new Intent(instance, DealerAct.class);
				startActivity(dealerIntent);
				break;
			case 7:
				Intent branchIntent = new Intent(instance, EnterpriseBranchAct.class);
				startActivity(branchIntent);
				break;
			case 8:
				Intent cartIntent = new Intent(instance, CartAct.class);
				startActivity(cartIntent);
				break;

			default:
				break;
			}
		}
	};
	
	// 10062: news list loaded, 10061: news list failed, 11128: update info received
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			final int what = msg.what;
			switch (what) {
			case 10062:
				String data = (String)msg.obj;
				// The field is replaced by each parse. An empty result installs no new adapter.
				followsList = JsonUtils.parseInfoMationList(data);
				if(!followsList.isEmpty()){
					initZiXunAdapter();
				}
				break;
			case 10061:
				Toast.makeText(instance, "获取关注信息失败", Toast.LENGTH_SHORT).show();
				break;
				
			case 11128: {
				String updateInfo = (String)msg.obj;
				if(!TextUtils.isEmpty(updateInfo)){
					HashMap<String, String> map = UpdateUtils.parseUpdate(updateInfo);
					if(map != null){
						String versions = map.get("version");
						if(!TextUtils.isEmpty(versions)){
							// The server version is compared as an integer against the installed
							// versionCode.
							int vs = Integer.parseInt(versions);
							try {
								PackageInfo pinfo = instance.getPackageManager().getPackageInfo(instance.getPackageName(), PackageManager.GET_CONFIGURATIONS);
								int clientV = pinfo.versionCode;
								// The dialog appears only when the server's version is strictly
								// greater. An equal version does nothing.
								if(clientV < vs){
									dialogTools.showUpdateDialog(instance, map, handler);
								}
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
						// detailUrl is saved whenever the map parses, even with no version or no
						// newer one. It is saved under the key "qzonelink".
						String detailUrl = map.get("detailUrl");
						// commit() writes synchronously on the handler's thread.
						preference.edit().putString("qzonelink", detailUrl).commit();
					}
				}
			}
				break;
				default:
					break;
			}
		}
	};
	
	@Override
	public void onCallbackSuccessed(int callBackId, String result) {
		switch (callBackId) {
		case 10060:
			Message msg = handler.obtainMessage(10062, result);
			handler.sendMessage(msg);
			break;
	
			default:
				break;
			}
	}

	@Override
	public void onCallbackFailed(int callBackId) {
		switch (callBackId) {
			case 10060:
				handler.sendEmptyMessage(10061);
				break;
	
				default:
					break;
			}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void updateSuccess(String json) {
		// The update JSON is reposted so parsing and the dialog run on the thread that created the
		// activity.
		Message msg = handler.obtainMessage(11128, json);
		handler.sendMessage(msg);
	}
}
