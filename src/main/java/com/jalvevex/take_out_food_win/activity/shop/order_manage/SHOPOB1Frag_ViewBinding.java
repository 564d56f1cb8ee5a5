/*
 * Binds SHOPOB1Frag's list and two container views from its inflated layout and routes clicks on
 * the login text to jumpToLogin. The constructor runs when ButterKnife.bind creates this binder;
 * unbind nulls the bound fields, detaches the click listener, and throws if called a second time.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class SHOPOB1Frag_ViewBinding implements Unbinder {
  private SHOPOB1Frag target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View loginView;

  @UiThread
  public SHOPOB1Frag_ViewBinding(final SHOPOB1Frag target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has a different
    // type.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    loginView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling jumpToLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOPOB1Frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
