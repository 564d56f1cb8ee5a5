/*
 * Connects ShopGoodsReviewFragment's two view fields to the views with ids recyclerview and
 * refreshLayout in the given root, failing at once if either view is absent or of another type.
 * unbind clears those fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.take_out_food_win.R;

public class ShopGoodsReviewFragment_ViewBinding implements Unbinder {
  private ShopGoodsReviewFragment target;

  @UiThread
  public ShopGoodsReviewFragment_ViewBinding(ShopGoodsReviewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
