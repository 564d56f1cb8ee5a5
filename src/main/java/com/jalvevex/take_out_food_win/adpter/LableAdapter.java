/*
 * Drives the left-hand category list: each row shows a LableBean.DataEntity name. The row whose
 * index equals clickTemp gets the highlight colours and every other row the normal ones. Taps are
 * reported through the listener. setSelection only stores the index, so the owner must refresh the
 * adapter afterwards, while addAll refreshes by itself.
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
import com.jalvevex.take_out_food_win.bean.LableBean;

import java.util.List;

/**
 * 分类标签列表(左侧分类), 选中项高亮
 */
public class LableAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<LableBean.DataEntity> listData;
    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted before
     * any tap.
     */
    private int clickTemp = 0;
    private ItemClickListener mItemClickListener;

    public LableAdapter(Context context, List<LableBean.DataEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    /**
     * Appends to the same list passed to the constructor, so that list must be non-null and
     * modifiable.
     */
    public void addAll(List<LableBean.DataEntity> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only on the next refresh. For
     * example, setSelection(2) followed by notifyDataSetChanged draws row 2 white and turns the
     * old row back to the page background.
     */
    public void setSelection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return listData.size();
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
            convertView = layoutInflater.inflate(R.layout.item_lable_gv, parent, false);
        }
        TextView lable_tv = (TextView) convertView.findViewById(R.id.lable_tv);
        lable_tv.setText(listData.get(position).getName());
        // Both branches set both the text colour and the background, because a recycled row may
        // still carry the other state's colours.
        if (clickTemp == position) {
            lable_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
            lable_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            lable_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
            lable_tv.setBackgroundColor(mContext.getResources().getColor(R.color.page_bg));
        }
        // Rebound on every bind so the position handed to the listener belongs to this row's
        // current data.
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
