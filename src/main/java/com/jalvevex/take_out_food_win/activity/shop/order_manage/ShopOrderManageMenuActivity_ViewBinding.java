/*
 * Connects ShopOrderManageMenuActivity's pager and tabs fields, and its top back-button click, to
 * views in the layout, and undoes that on unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root view.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;

public class ShopOrderManageMenuActivity_ViewBinding implements Unbinder {
  private ShopOrderManageMenuActivity target;

  /**
   * Kept so unbind can detach the click listener installed below.
   */
  private View topBackView;

  @UiThread
  public ShopOrderManageMenuActivity_ViewBinding(ShopOrderManageMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderManageMenuActivity_ViewBinding(final ShopOrderManageMenuActivity target,
      View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    topBackView = view;
    // Forwards clicks to topBack; the debouncing listener drops repeated clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderManageMenuActivity target = this.target;
    // A second unbind fails at once instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;

    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
