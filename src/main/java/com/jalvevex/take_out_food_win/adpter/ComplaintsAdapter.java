/*
 * Shows complaint reasons as check boxes and keeps each box's checked state by position in a
 * static map that the page reads through getIsSelected when submitting.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalvevex.take_out_food_win.R;

import java.util.HashMap;
import java.util.List;

/**
 * 投诉类别格子: 每格一个勾选框。勾选状态按位置存在静态 isSelected 中,页面提交时读取。
 */
public class ComplaintsAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by all instances and each new adapter replaces it with a fresh
     * all-false map.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private LayoutInflater layoutInflater;
    private List<String> listData;

    public ComplaintsAdapter(Context context, List<String> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
        // 每个位置都要有值,页面按位置取值时才不会拆箱 null
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * Returns the live map, so reads see the latest taps.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
            convertView = layoutInflater.inflate(R.layout.item_ams_check, parent, false);
        }
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.item_check_cb);
        // The old listener is removed first; otherwise setChecked on a recycled box would fire it
        // and write this row's state under the position the box showed before.
        cb.setOnCheckedChangeListener(null);
        cb.setText(listData.get(position));
        cb.setChecked(isSelected.get(position));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes under the position captured at this bind, which matches the box's current
                // row.
                isSelected.put(position, isChecked);
            }
        });
        return convertView;
    }
}
