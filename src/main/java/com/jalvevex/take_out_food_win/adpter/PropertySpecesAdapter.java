/*
 * Renders one row per product spec type, each with a line of tappable option labels. The single
 * chosen option for each row is tracked in selectProMap, one LableBean per row index.
 * initSelectProMap must be called with the same rows before the first draw, because getView reads
 * selectProMap at each row's position. A tap replaces that row's entry, redraws every row so the
 * highlight moves, then reports the row and option index to the listener.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.bean.LableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品规格选择: 每行一类规格, 只能选一个; 初始选中第一个规格.
 * 每行数据: "type" -> 名称, "lable" -> List<String> 可选值; 选择结果: 每行一个 LableBean(名称, 选中值, 未选为"")
 */
public class PropertySpecesAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap<String, Object>> listData;
    /**
     * Protected so PropertyAttrsAdapter can refill it; its indexes must line up with the rows of
     * listData.
     */
    protected List<LableBean> selectProMap = new ArrayList<>();
    private ItemMoreClickListener mItemClickListener;

    public PropertySpecesAdapter(Context context, List<HashMap<String, Object>> list) {
        mContext = context;
        listData = list;
    }

    /**
     * For a row with type "color" and labels [red, blue], this stores a LableBean of "color" and
     * "red"; a row with no labels stores "". The "" + prefix turns the type into a string whatever
     * its stored type.
     */
    public void initSelectProMap(List<HashMap<String, Object>> list) {
        selectProMap.clear();
        for (int i = 0; i < list.size(); i++) {
            // The "lable" value must be a List, or this cast throws ClassCastException.
            List<String> lables = (List<String>) list.get(i).get("lable");
            selectProMap.add(new LableBean("" + list.get(i).get("type"), lables.isEmpty() ? "" : lables.get(0)));
        }
        notifyDataSetChanged();
    }

    public List<LableBean> getSelectProMap() {
        return selectProMap;
    }

    public void setItemClickListener(ItemMoreClickListener listener) {
        mItemClickListener = listener;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_property_lv, null);
        }
        TextView typeTv = (TextView) convertView.findViewById(R.id.item_property_type_tv);
        LinearLayout lableLl = (LinearLayout) convertView.findViewById(R.id.item_property_lable_ll);
        final String type = "" + listData.get(position).get("type");
        typeTv.setText(type);
        // A recycled row still holds the previous row's label views, so they are removed before
        // this row's labels are added.
        lableLl.removeAllViews();
        List<String> lables = (List<String>) listData.get(position).get("lable");
        for (int j = 0; j < lables.size(); j++) {
            final String lable = lables.get(j);
            final int sonPosition = j;
            // Inflated with the parent so layout parameters apply but not attached, because it is
            // added by hand after it has been set up.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_property_lable, lableLl, false);
            tv.setText(lable);
            // Selection is matched by label text, not by index, so two identical labels in one row
            // would both highlight.
            boolean selected = lable.equals(selectProMap.get(position).getName());
            tv.setSelected(selected);
            tv.setTextColor(mContext.getResources().getColor(selected ? R.color.main_bg : R.color.text_font_black));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new LableBean replaces the row's entry, and the full refresh redraws every
                    // row so the old highlight disappears.
                    selectProMap.set(position, new LableBean(type, lable));
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        // The listener gets the row index and the option index; for example, the
                        // second option of the first row reports 0 and 1.
                        mItemClickListener.onItemSubViewClick(position, sonPosition);
                    }
                }
            });
            lableLl.addView(tv);
        }
        return convertView;
    }
}
