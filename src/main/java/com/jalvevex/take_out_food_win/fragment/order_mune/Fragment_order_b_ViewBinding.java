/*
 * ButterKnife binding that looks up the list and the empty-order layout by id in the inflated view
 * and stores them in the fragment's fields. Lookup fails if a view is missing or has the wrong
 * type.
 */
package com.jalvevex.take_out_food_win.fragment.order_mune;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class Fragment_order_b_ViewBinding implements Unbinder {
  private Fragment_order_b target;

  @UiThread
  public Fragment_order_b_ViewBinding(Fragment_order_b target, View source) {
    this.target = target;

    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_order_b target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_noorder_linear = null;
  }
}
