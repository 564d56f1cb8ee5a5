/*
 * Shows a parcel tracking history, one row per InfosEntity with its time and its description text.
 * Rows are recycled through a ViewHolder kept in the view tag. addAll appends more records to the
 * list given to the constructor and refreshes the view.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.bean.LogisticsDetailBean;

import java.util.List;

/**
 * 物流跟踪记录: 每行一条时间和内容。
 */
public class LogisticsInfoLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<LogisticsDetailBean.DataEntity.InfosEntity> listData;

    public LogisticsInfoLvAdapter(Context context, List<LogisticsDetailBean.DataEntity.InfosEntity> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    /**
     * Mutates the caller's list in place, so that list must be non-null and modifiable.
     */
    public void addAll(List<LogisticsDetailBean.DataEntity.InfosEntity> dataList) {
        listData.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_logistics_info_lv, null);
            holder.item_logistics_time_tv = (TextView) convertView.findViewById(R.id.item_logistics_time_tv);
            holder.item_logistics_context_tv = (TextView) convertView.findViewById(R.id.item_logistics_context_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both text views are set on every bind, so a recycled row never shows an earlier record's
        // text.
        holder.item_logistics_time_tv.setText(listData.get(position).getTime());
        holder.item_logistics_context_tv.setText(listData.get(position).getContext());
        return convertView;
    }

    /**
     * Caches the time and description views of one row.
     */
    public class ViewHolder {
        public TextView item_logistics_time_tv;
        public TextView item_logistics_context_tv;
    }
}
