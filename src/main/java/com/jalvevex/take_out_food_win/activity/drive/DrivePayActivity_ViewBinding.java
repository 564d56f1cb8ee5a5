/*
 * Connects DrivePayActivity to its layout. The constructor copies four TextViews into the
 * activity's fields and attaches click listeners to three rows, which call the pay-method
 * handlers; unbind undoes both. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set.
 */
package com.jalvevex.take_out_food_win.activity.drive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class DrivePayActivity_ViewBinding implements Unbinder {
  private DrivePayActivity target;

  /**
   * Held so that unbind can detach each row's listener.
   */
  private View view2131297400;
  private View view2131297365;
  private View view2131297369;

  @UiThread
  public DrivePayActivity_ViewBinding(DrivePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivePayActivity_ViewBinding(final DrivePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView, naming
    // the quoted field in the message.
    target.recharge_botton_sum_tv = Utils.findRequiredViewAsType(source, R.id.recharge_botton_sum_tv, "field 'recharge_botton_sum_tv'", TextView.class);
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    view2131297400 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap selects the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_balance_rl, "method 'jumpToBalancePay'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBalancePay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivePayActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the activity and its views.
    target.recharge_botton_sum_tv = null;
    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;
    target.recharge_balance_right_iv = null;

    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
  }
}
