/*
 * Generic callback that hands the implementer a clicked element's position and its value.
 */
package com.jalvevex.take_out_food_win.activity.seller.adapter;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T t);
}
