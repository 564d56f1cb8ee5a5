/*
 * Looks up the base_plv view by id in the given root view and stores it in the fragment's field.
 * unbind clears that field again, and a second unbind throws IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class GMBFrag_ViewBinding implements Unbinder {
  private GMBFrag target;

  @UiThread
  public GMBFrag_ViewBinding(GMBFrag target, View source) {
    this.target = target;

    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMBFrag target = this.target;
    // Clearing target first means any later unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
  }
}
