/*
 * Wires the views of a DriverOrderPaymentActivity's layout to its fields and click handlers, then
 * undoes that wiring on request. The constructor finds each required view by id under a root view,
 * casts it to the field's type and assigns it into the target. Five of those views also get a
 * debounced click listener that calls a method on the target. Those five views are kept in this
 * object's own fields so unbind() can detach their listeners. Construction belongs on the UI
 * thread after the layout is set, and unbind() may run only once.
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

public class DriverOrderPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(); a null value here is how a second unbind() is detected.
   */
  private DriverOrderPaymentActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the other four view fields
   * below serve the same purpose.
   */
  private View view2131297373;

  private View view2131297369;

  private View view2131297400;

  private View view2131297365;

  private View view2131297390;

  @UiThread
  public DriverOrderPaymentActivity_ViewBinding(DriverOrderPaymentActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverOrderPaymentActivity_ViewBinding(final DriverOrderPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type,
    // so a layout lacking any of these views fails here rather than later with a null field.
    target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
    target.recharge_balance_tv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'recharge_balance_tv'", TextView.class);
    target.order_start_money_tip = Utils.findRequiredViewAsType(source, R.id.order_start_money_tip, "field 'order_start_money_tip'", TextView.class);
    target.order_start_money = Utils.findRequiredViewAsType(source, R.id.order_start_money, "field 'order_start_money'", TextView.class);
    target.order_average_money_tip = Utils.findRequiredViewAsType(source, R.id.order_average_money_tip, "field 'order_average_money_tip'", TextView.class);
    target.order_average_money = Utils.findRequiredViewAsType(source, R.id.order_average_money, "field 'order_average_money'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field, stored for
    // unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    target.recharge_confirm_btn = Utils.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'", Button.class);
    view2131297373 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // call confirmPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    target.recharge_offline_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_balance_rl, "field 'recharge_balance_rl' and method 'jumpToBalance'");
    target.recharge_balance_rl = Utils.castView(view, R.id.recharge_balance_rl, "field 'recharge_balance_rl'", RelativeLayout.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "field 'recharge_wx_rl' and method 'jumpToWxPay'");
    target.recharge_wx_rl = Utils.castView(view, R.id.recharge_wx_rl, "field 'recharge_wx_rl'", RelativeLayout.class);
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "field 'recharge_aliy_rl' and method 'jumpToAliyPay'");
    target.recharge_aliy_rl = Utils.castView(view, R.id.recharge_aliy_rl, "field 'recharge_aliy_rl'", RelativeLayout.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_offline_rl, "field 'recharge_offline_rl' and method 'jumpToOfficeLine'");
    target.recharge_offline_rl = Utils.castView(view, R.id.recharge_offline_rl, "field 'recharge_offline_rl'", RelativeLayout.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOfficeLine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls the target before touching anything else, so a repeated call hits the check
    // below and throws instead of clearing the fields again.
    DriverOrderPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_coupon_tv = null;
    target.recharge_balance_tv = null;
    target.order_start_money_tip = null;
    target.order_start_money = null;
    target.order_average_money_tip = null;
    target.order_average_money = null;
    target.recharge_confirm_btn = null;
    target.recharge_balance_right_iv = null;
    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;
    target.recharge_offline_right_iv = null;
    target.recharge_balance_rl = null;
    target.recharge_wx_rl = null;
    target.recharge_aliy_rl = null;
    target.recharge_offline_rl = null;

    // Removing the listeners drops the anonymous classes' references to the target, so these views
    // no longer keep the activity reachable.
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
  }
}
