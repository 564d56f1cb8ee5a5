/*
 * Lets a fragment tell its host activity to switch position.
 */
package com.jalvevex.take_out_food_win.activity.interfaces;

/**
 * fragment通知所在activity切换位置或更新数量
 */
public interface FragmentChangeListener {
    void onCurrentposition(int index, int tagTo);
}
