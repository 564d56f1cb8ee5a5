/*
 * Shows the shop's goods categories as a list where the row at the selected index gets a white
 * background and main_bg text colour while the others get main_gray and black text. Taps are
 * reported by position; the page moves the highlight with setSelection and then redraws.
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
import com.jalvevex.take_out_food_win.bean.FruitLableBean;

import java.util.List;

/**
 * 店铺商品分类(左侧列表), 选中的分类高亮
 */
public class FruitLableAdapter extends BaseAdapter {

    private Context mContext;
    private List<FruitLableBean.DataBean> listData;
    private int mSelection;
    private ItemClickListener mItemClickListener;

    /**
     * selection: 初始选中的位置
     */
    public FruitLableAdapter(Context context, List<FruitLableBean.DataBean> list, int selection) {
        mContext = context;
        listData = list;
        mSelection = selection;
    }

    /**
     * Appends to the caller's list, which must be non-null, and redraws.
     */
    public void addAll(List<FruitLableBean.DataBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the new index only; the colours change on the next getView, so a redraw must follow.
     */
    public void setSelection(int position) {
        mSelection = position;
    }

    public void setItemClickListener(ItemClickListener listener) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fruit_lable, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_lable_tv);
        tv.setText(listData.get(position).getName());
        // E.g. with mSelection 2, only row 2 is drawn selected; a value outside 0 to count-1
        // leaves every row unselected.
        boolean selected = position == mSelection;
        // Both colours are set on every bind, selected or not, because a recycled row would
        // otherwise keep the colours of the row it showed before.
        convertView.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.main_gray));
        tv.setTextColor(mContext.getResources().getColor(selected ? R.color.main_bg : R.color.text_font_black));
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
