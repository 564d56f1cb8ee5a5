/*
 * Binds InputPayPwdActivity's three EditText fields from the given root and sends debounced clicks
 * on the confirm button to rechargesubmitbtn. unbind undoes this once by clearing the fields and
 * removing the listener; a second call throws IllegalStateException.
 */
package com.jalvevex.take_out_food_win.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class InputPayPwdActivity_ViewBinding implements Unbinder {
  private InputPayPwdActivity target;

  /**
   * The only view with a listener, kept so that unbind can detach it; the activity has no field
   * for this view.
   */
  private View rechargeConfirmBtnView;

  @UiThread
  public InputPayPwdActivity_ViewBinding(InputPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPayPwdActivity_ViewBinding(final InputPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
    // This lookup throws if recharge_confirm_btn is not under the root.
    view = Utils.findRequiredView(source, R.id.recharge_confirm_btn, "method 'rechargesubmitbtn'");
    rechargeConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargesubmitbtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_et = null;
    target.name_et = null;
    target.account_et = null;

    // Removing the listener ends its hold on the activity through target.
    rechargeConfirmBtnView.setOnClickListener(null);
    rechargeConfirmBtnView = null;
  }
}
