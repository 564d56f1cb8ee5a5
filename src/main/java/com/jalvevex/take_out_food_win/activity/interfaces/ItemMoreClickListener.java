/*
 * List callbacks: a row tap with its view, plus child taps reported as two or three ints a, b, c.
 */
package com.jalvevex.take_out_food_win.activity.interfaces;

import android.view.View;

/**
 * 列表item点击、子控件点击及多级子控件点击
 */
public interface ItemMoreClickListener {
    void onItemClick(View view, int position);

    void onItemSubViewClick(int a, int b);

    void onItemMulViewClick(int a, int b, int c);
}
