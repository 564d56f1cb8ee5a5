/*
 * Connects SHOP_HOMEBFrag's two view fields to the inflated layout by id in the constructor,
 * failing with an exception if a view is absent or of the wrong type, and sets both fields back to
 * null in unbind, which may run only once.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.take_out_food_win.R;

public class SHOP_HOMEBFrag_ViewBinding implements Unbinder {
  private SHOP_HOMEBFrag target;

  @UiThread
  public SHOP_HOMEBFrag_ViewBinding(SHOP_HOMEBFrag target, View source) {
    this.target = target;

    target.base_pgv = Utils.findRequiredViewAsType(source, R.id.base_pgv, "field 'base_pgv'", PullToRefreshGridView.class);
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOP_HOMEBFrag target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of acting on a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_pgv = null;
    target.base_plv = null;
  }
}
