/*
 * Binds RechargePaymentActivity's views into its fields and attaches click listeners that call its
 * handlers. It looks up each id under a source view, throwing if a view is absent. It keeps the
 * clickable views so that unbind can detach their listeners and clear every reference.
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

public class RechargePaymentActivity_ViewBinding implements Unbinder {
  private RechargePaymentActivity target;

  /**
   * Each of these four fields holds a clickable view so that unbind can remove its listener.
   */
  private View view2131297373;

  private View view2131297400;

  private View view2131297365;

  private View view2131297390;

  @UiThread
  public RechargePaymentActivity_ViewBinding(RechargePaymentActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePaymentActivity_ViewBinding(final RechargePaymentActivity target, View source) {
    this.target = target;

    View view;
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    target.recharge_unionpay_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_unionpay_right_iv, "field 'recharge_unionpay_right_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn' and method 'confirmPay'");
    target.recharge_confirm_btn = Utils.castView(view, R.id.recharge_confirm_btn, "field 'recharge_confirm_btn'", Button.class);
    view2131297373 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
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
    // This row and the offline row get only a listener; no field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_offline_rl, "method 'jumpToOfficeLine'");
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
    RechargePaymentActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;
    target.recharge_unionpay_right_iv = null;
    target.recharge_confirm_btn = null;
    target.recharge_wx_rl = null;

    // Listeners are detached before references are dropped, so later clicks cannot reach the
    // released activity.
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
  }
}
