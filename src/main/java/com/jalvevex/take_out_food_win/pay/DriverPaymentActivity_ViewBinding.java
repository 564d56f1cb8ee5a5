/*
 * Connects DriverPaymentActivity to its layout: the two-argument constructor looks up each
 * required view under the given root, stores the typed ones in the activity's fields, and attaches
 * debounced click listeners that call the activity's handler methods. The View fields here keep
 * every view that received a listener so that unbind can later detach it. Construction must come
 * before unbind, and unbind may run only once; a second call throws IllegalStateException.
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

public class DriverPaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null in unbind, which is how a repeated
   * unbind is detected.
   */
  private DriverPaymentActivity target;

  /**
   * These views received click listeners and are kept so that unbind can clear each listener. The
   * wx, aliy, offline and coupon rows have no activity field, so these references are the only
   * handle on them.
   */
  private View rechargeConfirmBtnView;
  private View rechargeBalanceRlView;
  private View rechargeWxRlView;
  private View rechargeAliyRlView;
  private View rechargeOfflineRlView;
  private View rechargeCouponRlView;

  @UiThread
  public DriverPaymentActivity_ViewBinding(DriverPaymentActivity target) {
    // Uses the window's decor view as the root, so every bound id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverPaymentActivity_ViewBinding(final DriverPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
    target.recharge_balance_tv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'recharge_balance_tv'", TextView.class);
    // The view is found once as a plain View and then cast for the field, because the same view
    // also gets a listener. The description names both uses so that a failure message covers each
    // one.
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    target.recharge_confirm_btn = Utils.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'", Button.class);
    rechargeConfirmBtnView = view;
    // Debounces taps, so rapid repeated clicks do not call confirmPay several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    target.order_start_money_tip = Utils.findRequiredViewAsType(source, R.id.order_start_money_tip, "field 'order_start_money_tip'", TextView.class);
    target.order_start_money = Utils.findRequiredViewAsType(source, R.id.order_start_money, "field 'order_start_money'", TextView.class);
    target.order_average_money_tip = Utils.findRequiredViewAsType(source, R.id.order_average_money_tip, "field 'order_average_money_tip'", TextView.class);
    target.order_average_money = Utils.findRequiredViewAsType(source, R.id.order_average_money, "field 'order_average_money'", TextView.class);
    target.order_total_money = Utils.findRequiredViewAsType(source, R.id.order_total_money, "field 'order_total_money'", TextView.class);
    // The right_iv ids are bound as TextView. The layout must declare them as TextView or a
    // subclass, or binding throws.
    target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    target.recharge_offline_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_offline_right_iv, "field 'recharge_offline_right_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_balance_rl, "field 'recharge_balance_rl' and method 'jumpToBalance'");
    target.recharge_balance_rl = Utils.castView(view, R.id.recharge_balance_rl, "field 'recharge_balance_rl'", RelativeLayout.class);
    rechargeBalanceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalance();
      }
    });
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    rechargeWxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    rechargeAliyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_offline_rl, "method 'jumpToOfficeLine'");
    rechargeOfflineRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOfficeLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_coupon_rl, "method 'jumpToCoupon'");
    rechargeCouponRlView = view;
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
    DriverPaymentActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the listener views that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree.
    target.recharge_coupon_tv = null;
    target.recharge_balance_tv = null;
    target.recharge_confirm_btn = null;
    target.order_start_money_tip = null;
    target.order_start_money = null;
    target.order_average_money_tip = null;
    target.order_average_money = null;
    target.order_total_money = null;
    target.recharge_balance_right_iv = null;
    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;
    target.recharge_offline_right_iv = null;
    target.recharge_balance_rl = null;

    // Each listener holds the activity through target, so it is removed before the view reference
    // is released.
    rechargeConfirmBtnView.setOnClickListener(null);
    rechargeConfirmBtnView = null;
    rechargeBalanceRlView.setOnClickListener(null);
    rechargeBalanceRlView = null;
    rechargeWxRlView.setOnClickListener(null);
    rechargeWxRlView = null;
    rechargeAliyRlView.setOnClickListener(null);
    rechargeAliyRlView = null;
    rechargeOfflineRlView.setOnClickListener(null);
    rechargeOfflineRlView = null;
    rechargeCouponRlView.setOnClickListener(null);
    rechargeCouponRlView = null;
  }
}
