/*
 * A NestedScrollView that passes every scroll position change to one listener, so the page can
 * react to how far the content has scrolled.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 商品图文详情的滚动容器: 把滚动位置变化告诉页面
 */
public class HeadNestedScrollView extends NestedScrollView {

    private ScrollInterface mScrollInterface;

    public HeadNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops the
     * callbacks.
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the listener is called after the view has handled the scroll
        // itself.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollInterface {
        /**
         * Arguments are the new and old scroll offsets in pixels, in the same order as
         * onScrollChanged.
         */
        void onSChanged(int currentX, int currentY, int oldx, int oldy);
    }
}
