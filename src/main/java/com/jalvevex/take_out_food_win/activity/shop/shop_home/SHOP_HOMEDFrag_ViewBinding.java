/*
 * Connects the fragment's base_rv field to the R.id.base_rv view inside the given source and
 * throws if that view is absent or is not a SuperRecyclerView. unbind clears the target reference
 * before it nulls the field, so a second call throws IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.take_out_food_win.R;

public class SHOP_HOMEDFrag_ViewBinding implements Unbinder {
  private SHOP_HOMEDFrag target;

  @UiThread
  public SHOP_HOMEDFrag_ViewBinding(SHOP_HOMEDFrag target, View source) {
    this.target = target;

    target.base_rv = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'base_rv'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOP_HOMEDFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_rv = null;
  }
}
