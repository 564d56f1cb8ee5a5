/*
 * Shows any list in simple label rows, using each element's toString as its text, so the element's
 * class decides what appears. A tap goes to ItemMultClickListener.onItemClick with the row
 * position, and the owner looks the element up itself.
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

import java.util.List;

/**
 * 选择框列表: 每行显示条目的 toString() (省、城市等的名称),点一行交给页面。
 */
public class SelectorLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The wildcard type lets any element type be shown, as long as its toString yields the wanted
     * label.
     */
    private List<?> listData;
    private ItemMultClickListener mItemClickListener;

    public SelectorLvAdapter(Context context, List<?> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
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
        // Inflated against the parent without attaching. Elements must be non-null, because
        // toString is called on each one when it is bound.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ams_lable, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_lable_tv)).setText(listData.get(position).toString());
        // A new listener per bind keeps the reported position tied to the row's current element.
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
