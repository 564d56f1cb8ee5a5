/*
 * Connects UnCompletedShopOrderListActivity's list, loading view, title and right-hand text fields
 * to views in the layout, and routes clicks on the right-hand text to jumpToCompleted. unbind
 * nulls those fields and removes the listener. The one-argument constructor searches the window's
 * decor view.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class UnCompletedShopOrderListActivity_ViewBinding implements Unbinder {
  private UnCompletedShopOrderListActivity target;

  private View topRightView;

  @UiThread
  public UnCompletedShopOrderListActivity_ViewBinding(UnCompletedShopOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnCompletedShopOrderListActivity_ViewBinding(
      final UnCompletedShopOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
    target.base_load = Utils.findRequiredView(source, R.id.base_load, "field 'base_load'");
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // A single view serves as both the top_right_tv field and the click source, so it is looked up
    // once and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.top_right_tv, "field 'top_right_tv' and method 'jumpToCompleted'");
    target.top_right_tv = Utils.castView(view, R.id.top_right_tv, "field 'top_right_tv'", TextView.class);
    // Held so unbind can remove the click listener it set.
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCompleted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnCompletedShopOrderListActivity target = this.target;
    // target becomes null on the first unbind, so any later call throws here instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds its view references after
    // unbinding.
    target.base_plv = null;
    target.base_load = null;
    target.top_title_tv = null;
    target.top_right_tv = null;

    topRightView.setOnClickListener(null);
    topRightView = null;
  }
}
