package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.take_out_food_win.R;

public class GBFrag_ViewBinding implements Unbinder {
  private GBFrag target;

  @UiThread
  public GBFrag_ViewBinding(GBFrag target, View source) {
    this.target = target;

    // Throws if base_rv is missing from the inflated layout or is not a SuperRecyclerView.
    target.base_rv = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'base_rv'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GBFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws above.
    this.target = null;

    target.base_rv = null;
  }
}
