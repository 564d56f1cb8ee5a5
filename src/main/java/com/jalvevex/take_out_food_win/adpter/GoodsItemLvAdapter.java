/*
 * Shows the goods of a merchant order in the bill row layout, reusing its three slots for name
 * with spec, quantity and unit price, and forwards a tap on a row to the set listener by position.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;

import java.util.List;

/**
 * 商家订单详情中的商品行: 名称和规格、数量、单价。
 */
public class GoodsItemLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Caller's list; addAll appends to it in place and needs it non-null.
     */
    private List<OrderDetailBean2.DataBean.GoodsInfoBean> listData;
    private ItemMultClickListener mItemClickListener;

    public GoodsItemLvAdapter(Context context, List<OrderDetailBean2.DataBean.GoodsInfoBean> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void addAll(List<OrderDetailBean2.DataBean.GoodsInfoBean> list) {
        listData.addAll(list);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No holder is kept; each bind looks up the three text views with findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ams_bill, parent, false);
        }
        // For title "Tea", spec "large", count 2 and price 12.5 the row reads "Tea large", "x2"
        // and "¥12.5"; a null field shows as "null".
        OrderDetailBean2.DataBean.GoodsInfoBean item = listData.get(position);
        ((TextView) convertView.findViewById(R.id.item_bill_name_tv)).setText(item.getTitle() + " " + item.getSpeces());
        ((TextView) convertView.findViewById(R.id.item_bill_time_tv)).setText("x" + item.getCount());
        ((TextView) convertView.findViewById(R.id.item_bill_money_tv)).setText("¥" + item.getPrice());
        // Reset on every bind so a recycled row reports its current position.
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
