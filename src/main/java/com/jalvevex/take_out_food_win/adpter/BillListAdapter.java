/*
 * Feeds balance bill records into a RecyclerView, one row each with name, time and amount, and
 * passes a tap on a row to an ItemMultClickListener with its position. The page fills and empties
 * the list through addAll and clearAll.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.BillListBean;

import java.util.List;

/**
 * 余额账单列表: 名称、时间、金额;点一行交给页面打开账单详情。
 */
public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.MViewHolder> {

    private Context mContext;
    /**
     * Same list object the caller gave; it must be non-null since every count and bind reads it
     * directly.
     */
    private List<BillListBean.DataBean.DatasBean> listData;
    private ItemMultClickListener mItemClickListener;

    public BillListAdapter(Context mContext, List<BillListBean.DataBean.DatasBean> list) {
        this.mContext = mContext;
        this.listData = list;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Notifies the whole data set, so every visible row is rebound and the position captured in
     * its click handler is refreshed.
     */
    public void addAll(List<BillListBean.DataBean.DatasBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * getCount and getItem mirror the BaseAdapter style for callers; RecyclerView itself uses
     * getItemCount.
     */
    public int getCount() {
        return listData.size();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ams_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        BillListBean.DataBean.DatasBean item = listData.get(position);
        // Appending "" turns each value into a String, so a null shows as the text "null" and a
        // numeric value is shown as text rather than taken by setText as a resource id.
        holder.item_bill_name_tv.setText(item.getName() + "");
        holder.item_bill_time_tv.setText(item.getCreate_time() + "");
        holder.item_bill_money_tv.setText(item.getMoney() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView item_bill_name_tv;
        public TextView item_bill_time_tv;
        public TextView item_bill_money_tv;

        public MViewHolder(View itemView) {
            super(itemView);
            item_bill_name_tv = (TextView) itemView.findViewById(R.id.item_bill_name_tv);
            item_bill_time_tv = (TextView) itemView.findViewById(R.id.item_bill_time_tv);
            item_bill_money_tv = (TextView) itemView.findViewById(R.id.item_bill_money_tv);
        }
    }
}
