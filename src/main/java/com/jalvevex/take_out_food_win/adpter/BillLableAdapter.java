/*
 * Shows bill categories as cells whose text carries the category name with its image as the top
 * drawable, marks one cell as selected, and reports taps by position. The page moves the selection
 * with setSelection and must redraw the view itself.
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
import com.jalvevex.take_out_food_win.bean.BillLableBean;

import java.util.List;

/**
 * 账单类型格子: 图标在上、名称在下,选中的一格高亮。
 */
public class BillLableAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<BillLableBean.DataEntity> listData;
    /**
     * Index of the selected cell; starts at the first one.
     */
    private int selection = 0;
    private ItemClickListener mItemClickListener;

    public BillLableAdapter(Context context, List<BillLableBean.DataEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Only stores the index; without notifyDataSetChanged or another redraw the old cell stays
     * selected on screen.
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
        tv.setText(listData.get(position).getName());
        // getImg is passed as a drawable resource id for the top slot; the other slots are 0,
        // meaning no drawable there.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, listData.get(position).getImg(), 0, 0);
        // Set on every bind, true or false, so a recycled cell does not keep the selected state of
        // the cell it showed before.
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
