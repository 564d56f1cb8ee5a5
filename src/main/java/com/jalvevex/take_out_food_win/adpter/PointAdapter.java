/*
 * Lists cashback records in the shared bill row layout: each row shows the record's remark, its
 * creation time and the amount with a plus sign. addAll and clearAll change the list passed to the
 * constructor and refresh the view.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.bean.PointRecordDetailBean;

import java.util.List;

/**
 * 返现明细列表: 说明、时间、返现金额。
 */
public class PointAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> listData;

    public PointAdapter(Context context, List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
    }

    /**
     * Appends to the caller's list, which must be non-null and modifiable.
     */
    public void addAll(List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list itself, so the owner's reference becomes empty too.
     */
    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ams_bill, parent, false);
        }
        // The remark and time are turned into strings by concatenating "". The money is shown as
        // "+", the amount and the yuan unit, so 12.5 displays as "+12.5" followed by the unit.
        PointRecordDetailBean.DataEntity.ListEntity.DatasEntity item = listData.get(position);
        ((TextView) convertView.findViewById(R.id.item_bill_name_tv)).setText(item.getRemark() + "");
        ((TextView) convertView.findViewById(R.id.item_bill_time_tv)).setText(item.getCreate_time() + "");
        ((TextView) convertView.findViewById(R.id.item_bill_money_tv)).setText("+" + item.getMoney() + "元");
        return convertView;
    }
}
