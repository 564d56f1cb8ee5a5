/*
 * Fills the fragment's list view and empty-order layout by finding their ids in the inflated view
 * and checking each view's type, then sets both fields to null on unbind.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class IndexOrderFragment_ViewBinding implements Unbinder {
  private IndexOrderFragment target;

  @UiThread
  public IndexOrderFragment_ViewBinding(IndexOrderFragment target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout; findRequiredViewAsType fails otherwise.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexOrderFragment target = this.target;
    // Unbind works only once: it sets the stored target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_noorder_linear = null;
  }
}
