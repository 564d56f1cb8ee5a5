/*
 * A RecyclerView that measures to the height of all its items and does not scroll by itself, so an
 * enclosing scroll view moves it with the rest of the page.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在 ScrollView 中的 RecyclerView: 按全部条目的高度测量,自身不滚动,由外层一起滚动。
 */
public class ForbidScrollRecycleView extends RecyclerView {

    public ForbidScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off, the list does not pass scroll deltas to a nested-scrolling
        // parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the size in 30 bits, so Integer.MAX_VALUE >> 2 is the largest size
        // that fits; with AT_MOST the list takes as much height as all its items need.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
