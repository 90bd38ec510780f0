/*
 * Supplies the grid cells for PictureDetailAct: each cell shows a picture's name and a thumbnail
 * sized for two columns. Count and items are read from the album's picture list on every call
 * rather than copied. getView tags each ImageView with its image URL, and the AsyncImageLoader
 * callback looks the view up in gridView by that tag. As a result, a late image only lands in a
 * cell that still shows that URL.
 */
package com.android.ctg.act.picture;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctg.R;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.bean.PictureListItem;
import com.android.ctg.utils.AsyncImageLoader;
import com.android.ctg.utils.AsyncImageLoader.ImageCallback;

/**
 * 图片列表适配器
 *
 */
public class PictureDetailAdapter extends BaseAdapter
{

    Activity instance;
        /**
         * Screen width in pixels from the caller; cell width is derived from it.
         */
        int screenWidth;
        /**
         * Searched by tag in load callbacks to find the cell that is still waiting for an image.
         */
        GridView gridView;
        PictureListItem listItem;
        AsyncImageLoader imgLoader;

        public PictureDetailAdapter(Activity instance,int screenWidth,GridView gridView,PictureListItem listItem)
        {
                this.instance = instance;
                this.screenWidth = screenWidth;
                this.gridView = gridView;
                this.listItem = listItem;
                imgLoader = new AsyncImageLoader();
        }

        @Override
        public int getCount()
        {
                return listItem.getPicImgs().size();
        }

        @Override
        public Object getItem(int position)
        {
                return listItem.getPicImgs().get(position);
        }

        @Override
        public long getItemId(int position)
        {
                return position;
        }

        /**
         * 设置ImageView的宽高
         */
        public void setParams(int imgWidth,int imgHeigth,ImageView picImg)
        {
                // Example: a 720 px screen gives (720 - 60) / 2 = 330; rate 165/195 ≈ 0.846 gives
                // a height of 279 after truncation.
                int retWidth = (screenWidth - 60) / 2;// 屏幕宽度减去60后分两列
                float rate = (float) imgHeigth / (float) imgWidth;
                int retHeight = (int) (rate * retWidth);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(retWidth,retHeight);
                params.gravity = Gravity.CENTER;
                // Adds 2 px on every side, so each cell takes 4 px more than retWidth across.
                params.leftMargin = 2;
                params.topMargin = 2;
                params.rightMargin = 2;
                params.bottomMargin = 2;
                picImg.setLayoutParams(params);
        }

        @Override
        public View getView(final int position,View view,ViewGroup parent)
        {

                // Only a missing view is inflated; a recycled one keeps its layout and has its
                // contents overwritten below.
                if (view == null)
                {
                        view = instance.getLayoutInflater().inflate(R.layout.activity_picdetail_item,null);
                }
                TextView picName = (TextView) view.findViewById(R.id.pic_detail_tv);
                ImageView picImg = (ImageView) view.findViewById(R.id.pic_detail_iv);

                // Indexes the live list each time, so the position must be within the list's
                // current size.
                PictureItem pItem = (PictureItem) listItem.getPicImgs().get(position);
                picName.setText(pItem.getName());
                // The suffixed URL is both the load key and the tag, so the callback's imageUrl
                // matches the tag only when both come from this string.
                String imgUrl = pItem.getImgUrl() + "!195x165";
                picImg.setTag(imgUrl);
                setParams(195,165,picImg);

                Drawable myDrawable = imgLoader.loadDrawable(instance,imgUrl,new ImageCallback() {

                        @Override
                        public void imageLoaded(Drawable imageDrawable,String imageUrl)
                        {
                                // Returns null once the cell has been reused for another URL, and
                                // the stale result is then ignored.
                                ImageView imageView = (ImageView) gridView.findViewWithTag(imageUrl);

                                if (imageView != null)
                                {
                                        if (imageDrawable != null)
                                        {
                                                imageView.setImageDrawable(imageDrawable);
                                        } else
                                        {
                                                // A null result still replaces the loading state
                                                // with the placeholder.
                                                imageView.setImageResource(R.drawable.photo_default);
                                        }
                                }
                        }
                });
                // The placeholder is set at once when nothing is returned, so a reused cell does
                // not keep showing the previous picture.
                if (myDrawable != null)
                {
                        picImg.setImageDrawable(myDrawable);
                } else
                {
                        picImg.setImageResource(R.drawable.photo_default);
                }

                return view;
        }
}
