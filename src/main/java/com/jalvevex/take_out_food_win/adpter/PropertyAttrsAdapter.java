/*
 * Reuses the spec picker's row drawing and click handling, but starts with no choice made.
 * initAttrsSelectProMap stores every attribute type with an empty selected value. Because getView
 * highlights by matching label text, no option is highlighted until the user taps one.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;

import com.jalvevex.take_out_food_win.bean.LableBean;

import java.util.HashMap;
import java.util.List;

/**
 * 商品属性选择: 与规格选择相同, 每种属性只能选一个值; 但初始均未选 (选中值为"").
 */
public class PropertyAttrsAdapter extends PropertySpecesAdapter {

    public PropertyAttrsAdapter(Context context, List<HashMap<String, Object>> list) {
        super(context, list);
    }

    /**
     * Must run before the first draw with the same rows the adapter shows, since getView reads one
     * entry per row.
     */
    public void initAttrsSelectProMap(List<HashMap<String, Object>> list) {
        selectProMap.clear();
        for (int i = 0; i < list.size(); i++) {
            selectProMap.add(new LableBean("" + list.get(i).get("type"), ""));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same live list as getSelectProMap; untouched rows keep "" as their value.
     */
    public List<LableBean> getAttrsSelectProMap() {
        return selectProMap;
    }
}
