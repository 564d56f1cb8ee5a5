/*
 * Connects the logistics form's views to the fields of OrderLogisticActivity and sends taps on the
 * submit button to jumpToSubmit. The constructor looks up each view by id in the source view and
 * stores it in the target's field. unbind clears those fields and detaches the click listener, so
 * the activity can be released. Each lookup is required, so the layout must already be set when
 * the binding is created.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class OrderLogisticActivity_ViewBinding implements Unbinder {
    private OrderLogisticActivity target;

    /**
     * Keeps the submit button so unbind can remove the click listener it set.
     */
    private View view7f09058f;

    @UiThread
    public OrderLogisticActivity_ViewBinding(OrderLogisticActivity target) {
        // With no source given, views are looked up from the activity window's decor view, which
        // holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderLogisticActivity_ViewBinding(final OrderLogisticActivity target, View source) {
        this.target = target;

        View view;
        target.order_logis_name_et = Utils.findRequiredViewAsType(source, R.id.order_logis_name_et, "field 'order_logis_name_et'", EditText.class);
        target.order_logis_code_et = Utils.findRequiredViewAsType(source, R.id.order_logis_code_et, "field 'order_logis_code_et'", EditText.class);
        target.order_logis_lv = Utils.findRequiredViewAsType(source, R.id.order_logis_lv, "field 'order_logis_lv'", ListView.class);
        target.base_load = Utils.findRequiredView(source, R.id.base_load, "field 'base_load'");
        target.order_logis_tv = Utils.findRequiredViewAsType(source, R.id.order_logis_tv, "field 'order_logis_tv'", TextView.class);
        // One lookup serves both the field and the click handler, so the error text names both if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'jumpToSubmit'");
        target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
        view7f09058f = view;
        // The debouncing listener drops repeat taps until the main thread has handled the previous
        // one, so a fast double tap calls jumpToSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderLogisticActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again on a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_logis_name_et = null;
        target.order_logis_code_et = null;
        target.order_logis_lv = null;
        target.base_load = null;
        target.order_logis_tv = null;
        target.submit_btn = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f09058f.setOnClickListener(null);
        view7f09058f = null;
    }
}
