/*
 * Fills a ListView with products: title, formatted time, a price line and a thumbnail of the
 * product's first picture. updateData swaps in a new list and asks the view to redraw. Thumbnails
 * are tagged with their URL so the AsyncImageLoader callback only updates a row in listView that
 * still shows that URL.
 */
package com.android.ctg.act.product;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.utils.AsyncImageLoader;
import com.android.ctg.utils.AsyncImageLoader.ImageCallback;
import com.android.ctg.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {

	Activity instance;
	ArrayList<ProductItem> dataList;
	ListView listView;
	AsyncImageLoader imageLoader;

	/**
	 * 更新数据
	 */
	public void updateData(ArrayList<ProductItem> dataList) {
		// Stores the given list itself, not a copy; it must be non-null, because getCount calls
		// isEmpty on it.
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	public ProductAdapter(Activity instance, ArrayList<ProductItem> dataList,
			ListView listView) {
		this.instance = instance;
		this.dataList = dataList;
		this.listView = listView;
		imageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// On an empty list both branches give 0.
		return dataList.isEmpty() ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// On an empty list this returns Integer 0 instead of indexing the list.
		return dataList.isEmpty() ? Integer.valueOf(0) : (Serializable) dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 设置ImageView的宽高
	 */
	public void setParams(int imgWidth, int imgHeigth, ImageView picImg) {
		// A fixed 80 dp is converted to pixels so the thumbnail has the same physical size on any
		// density.
		int retWidth = Utils.dip2px(instance, 80);// 这里要像素单位
		float rate = (float) imgHeigth / (float) imgWidth;
		int retHeight = (int) (rate * retWidth);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				retWidth, retHeight);
		params.gravity = Gravity.CENTER;
		picImg.setLayoutParams(params);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = instance.getLayoutInflater().inflate(
					R.layout.product_list_item, null);
		}

		ImageView thumbailIv = (ImageView) convertView
				.findViewById(R.id.product_thumbnail_iv);
		TextView titleTv = (TextView) convertView
				.findViewById(R.id.product_title_tv);
		TextView timeTv = (TextView) convertView
				.findViewById(R.id.product_time_tv);
		TextView priceTv = (TextView) convertView
				.findViewById(R.id.product_price_tv);

		ProductItem data = dataList.get(position);

		titleTv.setText(data.getProductTitle());
		timeTv.setText(Utils.formatTime(data.getProductTime()));
		// A null or empty price clears the text, so a reused row does not keep the previous
		// product's price.
		if (!TextUtils.isEmpty(data.getProductPrice())) {
			priceTv.setText("价格：￥"+data.getProductPrice());
		}else {
			priceTv.setText("");
		}

		// Only the first picture of a product is used as its thumbnail.
		if (!data.getProductPicture().isEmpty()) {
			PictureItem pItem = (PictureItem) data.getProductPicture().get(0);

			// The suffixed URL is both the load key and the row's tag, matched later by the
			// callback.
			String imageUrl = pItem.getImgUrl() + "!120";
			thumbailIv.setTag(imageUrl);
			// Equal sizes give rate 1, so the thumbnail is square, 80 dp on each side.
			setParams(100, 100, thumbailIv);
			Drawable imgDrawable = imageLoader.loadDrawable(instance, imageUrl,
					new ImageCallback() {

						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {

							ImageView imageView = (ImageView) listView
									.findViewWithTag(imageUrl);
							// Unlike the picture adapters, a failed load here leaves the
							// placeholder in place.
							if ((imageView != null) && (imageDrawable != null)) {
								imageView.setImageDrawable(imageDrawable);
							}

						}
					});

			if (imgDrawable != null) {
				thumbailIv.setImageDrawable(imgDrawable);
			} else {
				thumbailIv.setImageResource(R.drawable.photo_default);
			}
		} else {
			// Nothing loads for this row, so a reused row's old tag is cleared.
			thumbailIv.setTag(null);
			thumbailIv.setImageResource(R.drawable.photo_default);
		}

		return convertView;
	}
}
