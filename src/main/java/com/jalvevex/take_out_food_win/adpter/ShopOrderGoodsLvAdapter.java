/*
 * Lists the goods of an order being confirmed, one row each with name, quantity and line total.
 * The constructor keeps the caller's list by reference, and addAll and clearAll change it and
 * refresh the list. getView reuses recycled rows through a tagged ViewHolder. It computes each
 * line total as price times count with BigDecimal, so the shown amount avoids double rounding
 * noise.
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
import com.jalvevex.take_out_food_win.bean.ShopCartBean;

import java.math.BigDecimal;
import java.util.List;

public class ShopOrderGoodsLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<ShopCartBean.DataEntity.DatasEntity> listData;

    private ItemMultClickListener mItemClickListener;

    public void addAll(List<ShopCartBean.DataEntity.DatasEntity> list) {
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


    public ShopOrderGoodsLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        listData = list;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty order rather than throwing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public static class ViewHolder {
        public TextView item_name_tv;//商品名
        public TextView item_number_tv;//商品数量
        public TextView item_price_tv;//应付总价等
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null root leaves the item layout's root layout_ attributes
            // unresolved against the ListView.
            convertView = layoutInflater.inflate(R.layout.item_confirm_goods_lv, null);
            holder = new ViewHolder();
            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_number_tv = (TextView) convertView.findViewById(R.id.item_number_tv);
            holder.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_name_tv.setText(listData.get(position).getTitle());
        // The quantity is prefixed with "x", so a count of 3 shows as "x3".
        holder.item_number_tv.setText("x" + listData.get(position).getCount());
        // BigDecimal.valueOf uses each number's shortest decimal form, so price 2.1 times count 3
        // gives 6.3 instead of the double product 6.300000000000001. toPlainString avoids exponent
        // notation, and the currency sign goes after the number, as in "6.3¥".
        holder.item_price_tv.setText(BigDecimal.valueOf(listData.get(position).getPrice())
                .multiply(BigDecimal.valueOf(listData.get(position).getCount())).toPlainString() + "¥");
        return convertView;
    }
}
