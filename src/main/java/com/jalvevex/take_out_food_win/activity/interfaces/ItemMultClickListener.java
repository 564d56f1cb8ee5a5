/*
 * List callbacks: a row tap with its view, and a child tap as ints a and b.
 */
package com.jalvevex.take_out_food_win.activity.interfaces;

import android.view.View;

/**
 * 列表item点击及item内子控件点击
 */
public interface ItemMultClickListener {
    void onItemClick(View view, int position);

    void onItemSubViewClick(int a, int b);
}
