/*
 * Row callbacks for list adapters: a tap, a long press and a child-view tap, each with the row
 * position.
 */
package com.jalvevex.take_out_food_win.activity.interfaces;

import android.view.View;

/**
 * 列表item点击、长按、子控件点击
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onItemSubViewClick(View view, int position);
}
