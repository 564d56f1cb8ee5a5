/*
 * Lists points bill records, showing each record's remark, date, a balance figure and a signed
 * points change. Which fields are shown depends on the bill type passed at construction. The sign
 * is chosen by comparing the remark's first four characters with a prefix set for each type. The
 * final row also shows an extra address view.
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
import com.jalvevex.take_out_food_win.bean.IntegralBillBean;

import java.util.List;

public class UsableIntegralBillLvAdapter extends BaseAdapter {

    public class ViewHolder {
        public TextView item_bill_type;
        public TextView item_bill_time;
        public TextView item_bill_balance;

        public TextView item_bill_reduce;

        public View address_view;//最后一条显示地址栏
    }

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Picks the field shown and the prefix checked: 1, 2, 3, or any other value for the last
     * branch.
     */
    private int integralType;
    private ItemMultClickListener mItemClickListener;
    private List<IntegralBillBean.DataEntity.DatasEntity> listData;

    public UsableIntegralBillLvAdapter(Context context, List<IntegralBillBean.DataEntity.DatasEntity> list, int integralType) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
        this.integralType = integralType;
    }

    public void addAll(List<IntegralBillBean.DataEntity.DatasEntity> list) {

        this.listData.addAll(list);

        UsableIntegralBillLvAdapter.this.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {

        this.mItemClickListener = listener;

    }

    public void clearAll() {

        // Clears the list and redraws at once, so the rows disappear immediately.
        this.listData.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, but getItem and getView index listData directly and still
        // need it non-null.
        return this.listData != null ? this.listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_integral_bill, null);

            holder.item_bill_type = (TextView) convertView.findViewById(R.id.item_bill_type);
            holder.item_bill_time = (TextView) convertView.findViewById(R.id.item_bill_time);
            holder.item_bill_balance = (TextView) convertView.findViewById(R.id.item_bill_balance);
            holder.item_bill_reduce = (TextView) convertView.findViewById(R.id.item_bill_reduce);
            holder.address_view = convertView.findViewById(R.id.address_view);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        // getRemark must be non-null and at least four characters long, or substring(0, 4) below
        // throws StringIndexOutOfBoundsException.
        String remark = listData.get(position).getRemark();
        holder.item_bill_type.setText(remark);
        // Keeps the first ten characters of create_time, which must be at least that long.
        String time = listData.get(position).getCreate_time().substring(0, 10);
        holder.item_bill_time.setText(time);

        String str = remark.substring(0, 4);

        // Each branch puts a running total in item_bill_reduce and the record's points in
        // item_bill_balance. The points get a - sign when the remark starts with that branch's
        // prefix and + otherwise; for example, 50 points with a matching prefix shows -50.
        if (integralType == 1) {//可用积分账单

            holder.item_bill_reduce.setText(listData.get(position).getUsable_points() + "");

            if ("消费消耗".equals(str)) {

                holder.item_bill_balance.setText("-" + listData.get(position).getPoints());

            } else {

                holder.item_bill_balance.setText("+" + listData.get(position).getPoints());

            }

        } else if (integralType == 2) {//待入账账单

        } else if (integralType == 3) {//分享账单

            // Share bills show share_points and test their own prefix.
            holder.item_bill_reduce.setText(listData.get(position).getShare_points() + "");

            if ("隔代取酬".equals(str)) {

                holder.item_bill_balance.setText("-" + listData.get(position).getPoints());

            } else {

                holder.item_bill_balance.setText("+" + listData.get(position).getPoints());
            }

        } else {//转换账单

            // Any type other than 1, 2 or 3 shows wait_points; type 2 writes neither amount field.
            holder.item_bill_reduce.setText(listData.get(position).getWait_points() + "");

            if ("积分转换".equals(str)) {

                holder.item_bill_balance.setText("-" + listData.get(position).getPoints());

            } else {

                holder.item_bill_balance.setText("+" + listData.get(position).getPoints());
            }

        }

        // Both visibilities must be set, because a recycled last row would otherwise keep its
        // address view visible when reused further up the list.
        if (position == listData.size() - 1) {//最底部

            holder.address_view.setVisibility(View.VISIBLE);//显示地址栏

        } else {

            holder.address_view.setVisibility(View.GONE);

        }

        return convertView;
    }
}
