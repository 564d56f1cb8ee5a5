/*
 * Fills a grid or list cell for each goods category with an image and a name, and passes cell taps
 * to an optional listener. The constructor keeps the caller's list by reference. addAll and
 * clearAll change that list and then call notifyDataSetChanged. getView reuses recycled cells,
 * keeping each cell's ViewHolder in its tag so later binds skip the view lookups.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryListBean;

import java.util.List;

public class ShopGoodsCategoryListGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The caller's own list; getCount accepts null, but addAll, clearAll, getItem and getView need
     * a real list.
     */
    private List<GoodsCategoryListBean.DataEntity> listData;

    private ItemMultClickListener mItemClickListener;

    public void addAll(List<GoodsCategoryListBean.DataEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    // 设置点击监听器
    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }


    public ShopGoodsCategoryListGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        listData = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells instead of throwing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root means the item layout's own root layout_ attributes are
            // not resolved against the grid.
            convertView = layoutInflater.inflate(R.layout.item_shop_goods_category, null);
            holder.index_goods_category_Iv = (ImageView) convertView.findViewById(R.id.index_goods_category_Iv);
            holder.index_goods_category_Tv = (TextView) convertView.findViewById(R.id.index_goods_category_Tv);
            holder.item_video_flag_iv = (ImageView) convertView.findViewById(R.id.item_video_flag_iv);
            // Storing the holder in the tag is what lets the else branch reuse the looked-up
            // views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //goods_category_Iv
        String headUrl = listData.get(position).getImg();
        // A null or empty URL becomes "", so the loader shows the default drawable for an empty
        // URI.
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = "";
        }
        // The same placeholder covers loading, empty and failed images. resetViewBeforeLoading
        // keeps a recycled cell from briefly showing the previous category's picture.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(headUrl, holder.index_goods_category_Iv, options);
        holder.index_goods_category_Tv.setText(listData.get(position).getName());
        // Setting the listener on every getView call replaces the one left on a recycled cell, so
        // the position reported matches the cell's current content.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the name TextView together with the position.
                    mItemClickListener.onItemClick(holder.index_goods_category_Tv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView index_goods_category_Iv;//图片
        public ImageView item_video_flag_iv;//视频标记
        public TextView index_goods_category_Tv;//名称
    }
}
