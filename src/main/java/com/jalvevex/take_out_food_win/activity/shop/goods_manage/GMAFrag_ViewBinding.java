/*
 * Fills GMAFrag's single list field from the fragment's inflated view and clears it on unbind; the
 * lookup throws if the id is missing or is not a PullToRefreshListView.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class GMAFrag_ViewBinding implements Unbinder {
  private GMAFrag target;

  @UiThread
  public GMAFrag_ViewBinding(GMAFrag target, View source) {
    this.target = target;

    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMAFrag target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
  }
}
