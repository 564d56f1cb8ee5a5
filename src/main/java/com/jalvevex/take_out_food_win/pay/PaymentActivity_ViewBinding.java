/*
 * Wires PaymentActivity's fields and click handlers to views in its layout, and undoes that
 * wiring. The constructor looks up each view by id, stores it on the target and attaches a
 * listener that forwards clicks to the matching handler method. Each view that gets a listener is
 * also kept in a field here so unbind can detach it. unbind clears the target's view fields and
 * every listener, and can run only once for each binding.
 */
package com.jalvevex.take_out_food_win.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private PaymentActivity target;

    /**
     * Clickable views, kept only so unbind can remove their listeners.
     */
    private View view7f09045d;
    private View view7f090459;
    private View view7f090478;
    private View view7f090455;
    private View view7f09046e;
    private View view7f090460;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // Binds against the window's decor view, so lookups search the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, naming the
        // field in the message.
        target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
        target.recharge_balance_tv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'recharge_balance_tv'", TextView.class);
        // The confirm button is both a field and a click target, so it is found once, cast to
        // Button and then given its listener.
        view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
        target.recharge_confirm_btn = Utils.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'", Button.class);
        view7f09045d = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, which limits repeated calls to confirmPay from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmPay();
            }
        });
        target.recharge_number_tv = Utils.findRequiredViewAsType(source, R.id.recharge_number_tv, "field 'recharge_number_tv'", TextView.class);
        target.recharge_count_tv = Utils.findRequiredViewAsType(source, R.id.recharge_count_tv, "field 'recharge_count_tv'", TextView.class);
        target.recharge_money_tv = Utils.findRequiredViewAsType(source, R.id.recharge_money_tv, "field 'recharge_money_tv'", TextView.class);
        target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
        target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
        target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
        target.recharge_offline_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_balance_rl, "field 'recharge_balance_rl' and method 'jumpToBalance'");
        target.recharge_balance_rl = Utils.castView(view, R.id.recharge_balance_rl, "field 'recharge_balance_rl'", RelativeLayout.class);
        view7f090459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToBalance();
            }
        });
        // Rows bound only for clicks have no field on the target, so only the listener and the
        // saved view are set.
        view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
        view7f090478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToWxPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
        view7f090455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToAliyPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_offline_rl, "method 'jumpToOfficeLine'");
        view7f09046e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToOfficeLine();
            }
        });
        // The coupon row is bound to its handler like the other rows, even though the handler body
        // is empty.
        view = Utils.findRequiredView(source, R.id.recharge_coupon_rl, "method 'jumpToCoupon'");
        view7f090460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToCoupon();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields drops the target's references to the layout views.
        target.recharge_coupon_tv = null;
        target.recharge_balance_tv = null;
        target.recharge_confirm_btn = null;
        target.recharge_number_tv = null;
        target.recharge_count_tv = null;
        target.recharge_money_tv = null;
        target.recharge_balance_right_iv = null;
        target.recharge_wx_right_iv = null;
        target.recharge_aliy_right_iv = null;
        target.recharge_offline_right_iv = null;
        target.recharge_balance_rl = null;

        // Removing each listener drops its reference to the target, since every anonymous listener
        // captured it.
        view7f09045d.setOnClickListener(null);
        view7f09045d = null;
        view7f090459.setOnClickListener(null);
        view7f090459 = null;
        view7f090478.setOnClickListener(null);
        view7f090478 = null;
        view7f090455.setOnClickListener(null);
        view7f090455 = null;
        view7f09046e.setOnClickListener(null);
        view7f09046e = null;
        view7f090460.setOnClickListener(null);
        view7f090460 = null;
    }
}
