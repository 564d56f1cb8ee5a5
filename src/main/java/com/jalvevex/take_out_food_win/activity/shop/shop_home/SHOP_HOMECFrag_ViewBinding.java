/*
 * Connects SHOP_HOMECFrag's refresh layout and recycler view fields to the inflated layout by id,
 * failing with an exception if either view is absent or of the wrong type. Both fields are set
 * back to null in unbind.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.take_out_food_win.R;

public class SHOP_HOMECFrag_ViewBinding implements Unbinder {
  private SHOP_HOMECFrag target;

  @UiThread
  public SHOP_HOMECFrag_ViewBinding(SHOP_HOMECFrag target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.shop_home_purchasing_gv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'shop_home_purchasing_gv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOP_HOMECFrag target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than acting on a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.shop_home_purchasing_gv = null;
  }
}
