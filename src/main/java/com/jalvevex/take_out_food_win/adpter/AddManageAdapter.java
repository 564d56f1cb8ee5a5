/*
 * Binds a list of delivery addresses to rows with name, phone, address and three action labels,
 * and forwards taps to one ItemMultClickListener. A tap on the row calls onItemClick with the row
 * view; taps on the default, edit and delete labels call onItemSubViewClick with codes 1, 2 and 3
 * plus the row position. The page owns the list and refreshes it through addAll and clearAll.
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
import com.jalvevex.take_out_food_win.bean.AddressListBean;

import java.util.List;

/**
 * 收货地址列表。点击条目回调 onItemClick; 子按钮回调 onItemSubViewClick: 1 设为默认, 2 编辑, 3 删除。
 */
public class AddManageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The caller's list object itself, not a copy, so addAll and clearAll change the caller's list
     * too.
     */
    private List<AddressListBean.DataEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public AddManageAdapter(Context context, List<AddressListBean.DataEntity> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    /**
     * Appends to the end and redraws; listData must be non-null here even though getCount
     * tolerates null.
     */
    public void addAll(List<AddressListBean.DataEntity> dataList) {
        listData.addAll(dataList);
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
        ViewHolder holder;
        // A fresh row is inflated and its six text views are looked up once and stored in the tag;
        // recycled rows reuse that holder instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_address_manage_lv, null);
            holder.item_address_name_tv = (TextView) convertView.findViewById(R.id.item_address_name_tv);
            holder.item_address_phone_tv = (TextView) convertView.findViewById(R.id.item_address_phone_tv);
            holder.item_address_detail_tv = (TextView) convertView.findViewById(R.id.item_address_detail_tv);
            holder.item_address_default_tv = (TextView) convertView.findViewById(R.id.item_address_default_tv);
            holder.item_address_edit_tv = (TextView) convertView.findViewById(R.id.item_address_edit_tv);
            holder.item_address_delete_tv = (TextView) convertView.findViewById(R.id.item_address_delete_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressListBean.DataEntity bean = listData.get(position);
        holder.item_address_name_tv.setText(bean.getName());
        holder.item_address_phone_tv.setText(bean.getMobile());
        holder.item_address_detail_tv.setText(bean.getAddress());
        // Only a status equal to "默认" shows "默认地址"; any other status, including null, shows
        // "设为默认", because equals is called on the literal.
        holder.item_address_default_tv.setText("默认".equals(bean.getStatus()) ? "默认地址" : "设为默认");
        // Listeners are set again on every bind, since a recycled row would otherwise still report
        // the position it last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        setSubClick(holder.item_address_default_tv, 1, position);
        setSubClick(holder.item_address_edit_tv, 2, position);
        setSubClick(holder.item_address_delete_tv, 3, position);
        return convertView;
    }

    /**
     * Builds the tap handler for one action label; subViewId is the code the page receives, e.g.
     * tapping the delete label on row 4 calls onItemSubViewClick(3, 4). Nothing happens if no
     * listener is set.
     */
    private void setSubClick(View view, final int subViewId, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(subViewId, position);
                }
            }
        });
    }

    public class ViewHolder {
        public TextView item_address_name_tv;
        public TextView item_address_phone_tv;
        public TextView item_address_detail_tv;
        public TextView item_address_default_tv;
        public TextView item_address_edit_tv;
        public TextView item_address_delete_tv;
    }
}
