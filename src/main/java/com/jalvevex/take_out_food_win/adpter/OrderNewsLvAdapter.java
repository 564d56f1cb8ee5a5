/*
 * Shows news entries as ListView rows with title, description text and creation time, reusing row
 * views through a ViewHolder kept in the view tag. A tap anywhere on a row goes to the
 * ItemMultClickListener with the row's title view and position. addAll and clearAll change the
 * list given to the constructor and refresh the list.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.CompanyNewsBean;

import java.util.List;

public class OrderNewsLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<CompanyNewsBean.DataEntity.DatasEntity> listData;
    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;

    /**
     * Holds the caller's list itself, not a copy, so changes made through addAll or clearAll also
     * show in the caller's list.
     */
    public OrderNewsLvAdapter(Context mContext, List<CompanyNewsBean.DataEntity.DatasEntity> listData) {

        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;
    }

    public void addAll(List<CompanyNewsBean.DataEntity.DatasEntity> listData) {
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener clickListener) {
        this.mItemClickListener = clickListener;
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
        // All rows share id 0; the click callback identifies rows by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_system_news_lv, null);
            viewHolder.item_delete_news_iv = (ImageView) convertView.findViewById(R.id.item_delete_news_iv);
            viewHolder.item_title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
            viewHolder.item_time_tv = (TextView) convertView.findViewById(R.id.item_time_tv);
            viewHolder.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(listData.get(position).getImg())) {
            listData.get(position).getImg();
        }
        viewHolder.item_title_tv.setText(listData.get(position).getTitle());
        viewHolder.item_descrip_tv.setText(listData.get(position).getText());
        viewHolder.item_time_tv.setText(listData.get(position).getCreate_time());

        // A final copy lets the click handler read the holder; the handler is replaced on each
        // bind so a recycled row reports its new position.
        final ViewHolder holder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_title_tv, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        public TextView item_title_tv;
        public TextView item_descrip_tv;
        public TextView item_time_tv;
        public ImageView item_delete_news_iv;
    }
}
