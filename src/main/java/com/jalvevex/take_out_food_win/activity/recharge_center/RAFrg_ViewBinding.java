/*
 * Connects an RAFrg to its inflated layout. The constructor looks up four views by id and stores
 * them in the fragment's fields. It then attaches click listeners to four other views, which call
 * the fragment's pay, contact and tip methods. The clicked views are kept so unbind can detach
 * their listeners, and unbind clears the fragment's references and may run only once.
 */
package com.jalvevex.take_out_food_win.activity.recharge_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class RAFrg_ViewBinding implements Unbinder {
  private RAFrg target;

  /**
   * Each of these four fields holds one clicked view so unbind can remove its listener; all are
   * set in the constructor and cleared in unbind.
   */
  private View view2131297400;

  private View view2131297365;

  private View view2131296641;

  private View view2131297380;

  @UiThread
  public RAFrg_ViewBinding(final RAFrg target, View source) {
    this.target = target;

    View view;
    // These lookups throw when an id is missing or has another type, so the layout must contain
    // all four ids.
    target.recharge_mobile_classify_gv = Utils.findRequiredViewAsType(source, R.id.recharge_mobile_classify_gv, "field 'recharge_mobile_classify_gv'", GridView.class);
    target.recharge_botton_sum_tv = Utils.findRequiredViewAsType(source, R.id.recharge_botton_sum_tv, "field 'recharge_botton_sum_tv'", TextView.class);
    // The field named recharge_phone_et is filled from the view whose id is recharge_money_et.
    target.recharge_phone_et = Utils.findRequiredViewAsType(source, R.id.recharge_money_et, "field 'recharge_phone_et'", EditText.class);
    target.recharge_mobile_limit = Utils.findRequiredViewAsType(source, R.id.recharge_mobile_limit, "field 'recharge_mobile_limit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    view2131297400 = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap starts one order, not two.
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
    view = Utils.findRequiredView(source, R.id.get_contact_info_rl, "method 'jumpToContact'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_mobile_limit_tip, "method 'jumpToLimit'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLimit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RAFrg target = this.target;
    // target is cleared first, so a second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_mobile_classify_gv = null;
    target.recharge_botton_sum_tv = null;
    target.recharge_phone_et = null;
    target.recharge_mobile_limit = null;

    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
  }
}
