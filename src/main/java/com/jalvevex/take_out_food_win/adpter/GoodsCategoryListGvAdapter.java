/*
 * Fills a grid of sub-categories, each cell an image loaded from its URL by ImageLoader with
 * ImageLoaderUtil.mEmptyIconLoaderOptions plus a name. A tap on a cell calls onItemClick on the
 * set listener with the cell's position.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryListBean;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;

import java.util.List;

/**
 * 二级分类宫格: 分类图片 + 名称
 */
public class GoodsCategoryListGvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The caller's list, used and changed in place by addAll and clearAll; it must be non-null for
     * those.
     */
    private List<GoodsCategoryListBean.DataEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public GoodsCategoryListGvAdapter(Context context, List<GoodsCategoryListBean.DataEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        listData = list;
    }

    public void addAll(List<GoodsCategoryListBean.DataEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // final so the click handler below can use it.
        final ViewHolder holder;
        // First use inflates the cell and caches its image and text views in the tag; recycled
        // cells take them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_goods_category, null);
            holder.index_goods_category_Iv = (ImageView) convertView.findViewById(R.id.index_goods_category_Iv);
            holder.index_goods_category_Tv = (TextView) convertView.findViewById(R.id.index_goods_category_Tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loaded again on every bind, so a recycled cell shows this position's image.
        ImageLoader.getInstance().displayImage(listData.get(position).getImg(), holder.index_goods_category_Iv, ImageLoaderUtil.mEmptyIconLoaderOptions);
        holder.index_goods_category_Tv.setText(listData.get(position).getName());
        // Rebuilt each bind so the captured position matches the current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The view passed is the cell's name TextView, not the tapped cell, so a
                    // listener reading the view argument gets that TextView.
                    mItemClickListener.onItemClick(holder.index_goods_category_Tv, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView index_goods_category_Iv;
        public TextView index_goods_category_Tv;
    }
}
