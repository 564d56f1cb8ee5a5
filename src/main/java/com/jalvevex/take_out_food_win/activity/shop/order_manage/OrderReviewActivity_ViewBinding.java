/*
 * Links OrderReviewActivity's pull-to-refresh list field to its view. unbind nulls that field and
 * throws if it is called a second time.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class OrderReviewActivity_ViewBinding implements Unbinder {
    private OrderReviewActivity target;

    @UiThread
    public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
        // The activity's decor view serves as the root for the lookup, so the content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderReviewActivity_ViewBinding(OrderReviewActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view is not a
        // PullToRefreshListView.
        target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderReviewActivity target = this.target;
        // Nulling target after this check makes any later unbind call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base_plv = null;
    }
}
