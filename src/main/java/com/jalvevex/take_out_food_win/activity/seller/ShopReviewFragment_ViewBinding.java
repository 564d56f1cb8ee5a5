/*
 * Binds ShopReviewFragment's list and refresh-layout fields to views under the given root and
 * clears them again on unbind.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.take_out_food_win.R;

public class ShopReviewFragment_ViewBinding implements Unbinder {
  private ShopReviewFragment target;

  /**
   * Takes the root explicitly; for the fragment, this is the inflated view passed to
   * ButterKnife.bind. Each lookup throws if the id is missing or its view is of another type.
   */
  @UiThread
  public ShopReviewFragment_ViewBinding(ShopReviewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReviewFragment target = this.target;
    // Throws on a second call, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
