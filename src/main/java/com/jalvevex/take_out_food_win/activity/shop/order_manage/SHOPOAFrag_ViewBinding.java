/*
 * Links SHOPOAFrag's order list and empty-state layout fields to views inside the fragment's
 * inflated layout. unbind nulls both fields and rejects a second call.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class SHOPOAFrag_ViewBinding implements Unbinder {
    private SHOPOAFrag target;

    @UiThread
    public SHOPOAFrag_ViewBinding(SHOPOAFrag target, View source) {
        this.target = target;

        // Lookups run against the view passed in, which is the fragment's own inflated layout, not
        // the activity window.
        target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
        target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SHOPOAFrag target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base_lv = null;
        target.base_noorder_linear = null;
    }
}
