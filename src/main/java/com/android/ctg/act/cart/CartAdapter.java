/*
 * Lists the goods in the shopping cart in a ListView. Each row shows the item's name, its count,
 * an image and minus and plus buttons. Rows are recycled. Images come from AsyncImageLoader and
 * are matched back to their row through a tag that holds the request URL. The minus and plus
 * buttons change the count in the row's edit field, write the new count to DataBaseEx by goods id,
 * and then send message 11124 to the caller's handler. The adapter's own list is left unchanged,
 * so callers refresh it through updateAdapters.
 */
package com.android.ctg.act.cart;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.bean.GoodsItem;
import com.android.ctg.db.DataBaseEx;
import com.android.ctg.utils.AsyncImageLoader;
import com.android.ctg.utils.Utils;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter {
	Activity instance;
	ArrayList<GoodsItem> arrayList;
	/**
	 * The image callback searches this list by tag, so it must be the ListView this adapter fills.
	 */
	ListView listView;
	AsyncImageLoader imgLoader;
	DataBaseEx database = null;
	/**
	 * Receives message 11124 after every count change written to the database.
	 */
	Handler handler = null;
	
	public CartAdapter(Activity act, ArrayList<GoodsItem> list, ListView listView, DataBaseEx database, Handler handler){
		this.instance = act;
		this.arrayList = list;
		this.listView = listView;
		this.database = database;
		this.handler = handler;
		imgLoader = new AsyncImageLoader();
	}
	
	/**
	 * Replaces the backing list and redraws the rows. The click handlers touch only the database
	 * and the edit field, so the shown counts catch up only when a new list comes in through here.
	 */
	public void updateAdapters( ArrayList<GoodsItem> list ){
		this.arrayList = list;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return arrayList.isEmpty() ? 0 : arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids shift when the list changes.
		return position;
	}
	
	/**
	 * Gives the image a fixed width equal to 40 dp converted by Utils.dip2px, with the height
	 * scaled by h/w. For example, w=120 and h=120 give a square box 40 dp wide and 40 dp tall,
	 * centered in its LinearLayout.
	 */
	public void setParams(int w, int h, ImageView img){
		int height = Utils.dip2px( this.instance, 40 );
		float fHeightWidth = ( (float)h / (float)w ) * height;
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams( height, (int)fHeightWidth );
		lParams.gravity = Gravity.CENTER;
		img.setLayoutParams(lParams);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		// A recycled row is reused as is, so every view in it is reset below.
		if( view == null ){
			view = instance.getLayoutInflater().inflate( R.layout.cart_item, null );
		}
		
		TextView nameTv = (TextView)view.findViewById(R.id.goodsName);
		TextView countTv = (TextView)view.findViewById(R.id.goodsCount);
		Button subBtn = (Button)view.findViewById(R.id.subCountBtn);
		Button addBtn = (Button)view.findViewById(R.id.addCountBtn);
		final EditText countEdit = (EditText)view.findViewById(R.id.changeCountEdit);
		final ImageView imgView = (ImageView)view.findViewById(R.id.goodsImg);
		
		GoodsItem item = arrayList.get(position);
		
		nameTv.setText( item.getName() );
		countTv.setText( "数量" + item.getCount() );
		
		// The tag equals the request URL so the callback can find this row's ImageView. A recycled
		// row gets the new tag, so a late image for its old URL finds no view and is not shown
		// there.
		final String imgUrl = item.getPicture() + "!120";
		imgView.setTag( imgUrl );
		setParams(120, 120, imgView);
		
		// A non-null return is shown at once. Otherwise the default picture stays until the
		// callback sets the loaded image.
		Drawable d = imgLoader.loadDrawable( instance, imgUrl, new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imgDrawable, String imageUrl) {
				ImageView imgeview = (ImageView) listView.findViewWithTag( imageUrl );
				if( imgeview != null && imgDrawable != null ){
					imgeview.setImageDrawable( imgDrawable );
				}
			}
		});
		
		if( d != null ){
			imgView.setImageDrawable(d);
		}else{
			imgView.setImageResource(R.drawable.photo_default);
		}
		

		
		countEdit.setText( String.valueOf( item.getCount() ) );
		
		// The goods id travels on the button's tag and is read back with an Integer cast when the
		// button is clicked.
		subBtn.setTag( item.getId() );
		subBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				
				int id = (Integer)v.getTag();
				String countStr = countEdit.getText().toString();
				
				// An empty field only shows a toast, and nothing is written.
				if( TextUtils.isEmpty( countStr ) ){
					Toast.makeText( instance, "数量不能为空", Toast.LENGTH_SHORT ).show();
				}else{
					int iCount = Integer.parseInt( countStr );
					// The minus button refuses to go below 1. For example, 2 becomes 1 and is
					// saved, while 1 stays 1 and shows a toast.
					if( iCount <= 1 ){
						Toast.makeText( instance, "数量至少为1", Toast.LENGTH_SHORT ).show();
					}else{
						iCount--;
						countEdit.setText( String.valueOf( iCount ) );
						// A new GoodsItem that holds only the id and the new count is passed to
						// updateGoods. The matching entry in arrayList keeps its old count.
						GoodsItem item = new GoodsItem();
						item.setId( id );
						item.setCount(iCount);
						database.updateGoods( item );
						handler.sendEmptyMessage(11124);
					}
				}
				
			}
		});
		
		
		addBtn.setTag( item.getId() );
		addBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				int id = (Integer)v.getTag();
				String countStr = countEdit.getText().toString();
				// Returns early when the field is empty, so nothing is saved.
				if( TextUtils.isEmpty( countStr ) ){
					Toast.makeText( instance, "数量不能为空", Toast.LENGTH_SHORT ).show();
					return;
				}
				int iCount = Integer.parseInt( countStr );
				// The plus button sets no upper limit.
				iCount++;
				countEdit.setText( String.valueOf( iCount ) );
				GoodsItem item = new GoodsItem();
				item.setId( id );
				item.setCount(iCount);
				database.updateGoods( item );
				handler.sendEmptyMessage(11124);
			}
		});
		
		return view;
	}

}
