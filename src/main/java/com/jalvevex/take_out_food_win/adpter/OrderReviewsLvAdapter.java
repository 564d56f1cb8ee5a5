/*
 * Lists order reviews in the shared bill row layout. The name view carries the reviewer's nickname
 * and rating on one line with the review text below it, and the time view shows the creation time.
 * addAll appends to the caller's list and refreshes.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.bean.ReveiwListBean;

import java.util.List;

/**
 * 订单评价列表: 评价人和评分、时间、内容。
 */
public class OrderReviewsLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<ReveiwListBean.DataEntity> listData;

    public OrderReviewsLvAdapter(Context context, List<ReveiwListBean.DataEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
    }

    /**
     * Mutates the list passed to the constructor, so it must be non-null and modifiable.
     */
    public void addAll(List<ReveiwListBean.DataEntity> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the layout's own parameters apply;
            // recycled rows are fully re-filled below.
            convertView = layoutInflater.inflate(R.layout.item_ams_bill, parent, false);
        }
        // The name text is built as nickname, two spaces, rate and a unit suffix, then a line
        // break and the content; a rate of 5, for example, gives "5" plus the suffix at the end of
        // the first line. Concatenating "" turns the creation time into text whatever its type.
        ReveiwListBean.DataEntity item = listData.get(position);
        ((TextView) convertView.findViewById(R.id.item_bill_name_tv)).setText(item.getNickname() + "  " + item.getRate() + "分\n" + item.getContent());
        ((TextView) convertView.findViewById(R.id.item_bill_time_tv)).setText(item.getCreate_time() + "");
        return convertView;
    }
}
