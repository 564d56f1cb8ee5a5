/*
 * Lists map points of interest with their name and address, recycling rows through a ViewHolder
 * kept in the tag. addAll fills the list and clearAll empties it; both change the list passed to
 * the constructor and refresh the view. A tap hands the row position to the listener, and the
 * owner can read the PoiInfo with getItem.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;

import java.util.List;

/**
 * 地点搜索结果: 名称和地址, 点击条目回调 onItemClick。
 */
public class SearchLocAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<PoiInfo> listData;
    private ItemClickListener mItemClickListener;

    public SearchLocAdapter(Context context, List<PoiInfo> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    /**
     * A null batch is skipped, but the view is still refreshed.
     */
    public void addAll(List<PoiInfo> dataList) {
        if (dataList != null) {
            listData.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list itself, for example before showing a new search's results.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_search_loc_lv, null);
            holder.item_loc_name_tv = (TextView) convertView.findViewById(R.id.item_loc_name_tv);
            holder.item_loc_address_tv = (TextView) convertView.findViewById(R.id.item_loc_address_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and address are read straight from PoiInfo's public fields on every bind, so
        // recycled rows never keep old text.
        holder.item_loc_name_tv.setText(listData.get(position).name);
        holder.item_loc_address_tv.setText(listData.get(position).address);
        // Rebound each time so the position passed on matches this row's current place.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView item_loc_name_tv;
        public TextView item_loc_address_tv;
    }
}
