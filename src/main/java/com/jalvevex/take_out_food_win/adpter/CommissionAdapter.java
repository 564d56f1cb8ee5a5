/*
 * Shows commission records in the bill row layout: the name slot holds nickname and remark, the
 * time slot the creation time, and the amount slot the money with a plus sign and currency unit.
 * Rows have no click handling.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.bean.RewardDetailBean;

import java.util.List;

/**
 * 佣金明细列表: 来自谁及说明、时间、佣金金额。
 */
public class CommissionAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The caller's list, used directly; addAll and clearAll need it to be non-null.
     */
    private List<RewardDetailBean.DataEntity.DatasEntity> listData;

    public CommissionAdapter(Context context, List<RewardDetailBean.DataEntity.DatasEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
    }

    public void addAll(List<RewardDetailBean.DataEntity.DatasEntity> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }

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
        // For example nickname "A", remark "reward" and money 5.5 give "A reward", the time as
        // text, and "+5.5元"; a null field shows as "null" through string concatenation.
        RewardDetailBean.DataEntity.DatasEntity item = listData.get(position);
        ((TextView) convertView.findViewById(R.id.item_bill_name_tv)).setText(item.getNickname() + " " + item.getRemark());
        ((TextView) convertView.findViewById(R.id.item_bill_time_tv)).setText(item.getCreate_time() + "");
        ((TextView) convertView.findViewById(R.id.item_bill_money_tv)).setText("+" + item.getMoney() + "元");
        return convertView;
    }
}
