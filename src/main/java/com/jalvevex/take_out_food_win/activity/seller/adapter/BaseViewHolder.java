/*
 * Row holder that caches child views by id, so repeated lookups in the same row skip findViewById.
 */
package com.jalvevex.take_out_food_win.activity.seller.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * BaseAdapter 的行: 按 id 缓存查找到的子控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        // A cached null also triggers findViewById, so an id that is absent from the row is looked
        // up again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public void setTitle(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
