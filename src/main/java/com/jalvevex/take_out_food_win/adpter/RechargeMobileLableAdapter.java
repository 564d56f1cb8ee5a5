/*
 * Fills a grid of recharge amounts. Each cell shows the entry's v value above the fixed type
 * caption, and at most the one cell whose index equals selection is in the selected state.
 * selection starts at -1, so no cell is selected at first. The owner handles taps through the
 * listener, calls setSelection, and must refresh the adapter for the selected state to move.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.bean.RechargeFlowCheckBean;

import java.util.List;

/**
 * 充值金额格子: 每格显示 v (如 "10元"),选中的一格高亮。type 是充值种类 (如 "话费"),显示在金额下。
 */
public class RechargeMobileLableAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<RechargeFlowCheckBean.DataBean.FlowsBean> listData;
    /**
     * Caption placed under every amount; RechargeMoneyLableAdapter passes an empty string.
     */
    private String type;
    /**
     * Starts at -1, which matches no position, so nothing is selected at first.
     */
    private int selection = -1;
    private ItemClickListener mItemClickListener;

    public RechargeMobileLableAdapter(Context context, List<RechargeFlowCheckBean.DataBean.FlowsBean> list, String type) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
        this.type = type;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Only stores the index; the grid changes on the next notifyDataSetChanged.
     */
    public void setSelection(int position) {
        this.selection = position;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ams_lable, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_lable_tv);
        // A v of "10" and a type caption give two lines, the amount above the caption; with an
        // empty type the second line is blank.
        tv.setText(listData.get(position).getV() + "\n" + type);
        // Set on every bind so that a recycled cell drops a stale selected state; the layout's
        // state drawables show the highlight.
        tv.setSelected(position == selection);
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
}
