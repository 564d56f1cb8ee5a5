/*
 * A vertical linear layout manager that never scrolls vertically, for lists whose parent does the
 * scrolling.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * ForbidScrollRecycleView 用的线性布局管理器: 不自己滚动,高度随全部条目。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the RecyclerView from scrolling vertically itself.
        return false;
    }
}
