/*
 * Binds the ViewPager and the tab strip of the refund management layout onto
 * RefundOrderMenuActivity, and clears them again on unbind. When only the activity is passed, the
 * lookup root is the window's decor view. Both lookups are required, so a missing id or a wrong
 * type fails at bind time.
 */
package com.jalvevex.take_out_food_win.activity.shop.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;

public class RefundOrderMenuActivity_ViewBinding implements Unbinder {
  private RefundOrderMenuActivity target;

  @UiThread
  public RefundOrderMenuActivity_ViewBinding(RefundOrderMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOrderMenuActivity_ViewBinding(RefundOrderMenuActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderMenuActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
