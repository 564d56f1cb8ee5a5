/*
 * Shows a grid of time strings and hides cells that hold empty strings. One chosen cell is
 * highlighted, and its index is kept in clickTemp.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;

import java.util.List;

public class TimeSelectGvAdapter extends BaseAdapter {

    public class ViewHolder {
        public TextView m_time;
    }

    LayoutInflater layoutInflater;
    public Context mContext;
    /**
     * Public and held by reference, so whoever built the list shares it with the grid.
     */
    public List<String> listData;

    /**
     * Index of the highlighted cell; -1 matches no position and means nothing is selected.
     */
    public int clickTemp = -1;

    public ItemClickListener mItemClickListener;

    public TimeSelectGvAdapter(Context context, List<String> list) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<String> list) {

        this.listData.addAll(list);

        TimeSelectGvAdapter.this.notifyDataSetChanged();
    }

    public void clearAll() {

        // Clears without notifying the grid.
        this.listData.clear();

    }

    @Override
    public int getCount() {
        return this.listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getSelectedItem reads the string instead.
        return null;
    }

    public void setItemClickListener(ItemClickListener listener) {

        this.mItemClickListener = listener;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_lable_gv, null);
            holder.m_time = (TextView) convertView.findViewById(R.id.lable_tv);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.m_time.setText(listData.get(position));

        // TextUtils.isEmpty treats null and "" alike, and INVISIBLE keeps the cell's space so the
        // grid layout does not shift.
        if (TextUtils.isEmpty(listData.get(position))) {

            holder.m_time.setVisibility(View.INVISIBLE);

        } else {

            holder.m_time.setVisibility(View.VISIBLE);
        }

        // Only the text colour marks the selection: white on the selected cell and black
        // elsewhere, with the same background drawable in both cases.
        if (clickTemp == position) {

            holder.m_time.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.m_time.setBackgroundResource(R.drawable.shape_stroke_mainbg_solid_white);

        } else {

            holder.m_time.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
            holder.m_time.setBackgroundResource(R.drawable.shape_stroke_mainbg_solid_white);
        }

        return convertView;
    }

    public void setSelection(int position) {

        // Only stores the index; the highlight appears once the grid redraws, for example after
        // notifyDataSetChanged.
        clickTemp = position;

    }

    public String getSelectedItem(int position) {

        return listData.get(position);
    }

}
