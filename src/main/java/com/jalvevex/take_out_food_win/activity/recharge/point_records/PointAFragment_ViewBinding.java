/*
 * Binds the fragment's pull-to-refresh list from the inflated view and clears it again on unbind.
 */
package com.jalvevex.take_out_food_win.activity.recharge.point_records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class PointAFragment_ViewBinding implements Unbinder {
  private PointAFragment target;

  @UiThread
  public PointAFragment_ViewBinding(PointAFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view is not a
    // PullToRefreshListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_myrecommend_list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointAFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
