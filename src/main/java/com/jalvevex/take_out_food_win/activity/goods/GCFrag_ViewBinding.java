package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.take_out_food_win.R;

/**
 * Binds the list and the review count label. Both are required, so binding fails on a layout that
 * lacks either id.
 */
public class GCFrag_ViewBinding implements Unbinder {
  private GCFrag target;

  @UiThread
  public GCFrag_ViewBinding(GCFrag target, View source) {
    this.target = target;

    target.base_rv = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'base_rv'", SuperRecyclerView.class);
    target.item_review_count_tv = Utils.findRequiredViewAsType(source, R.id.item_review_count_tv, "field 'item_review_count_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GCFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws above. Nulling the fields lets the old views
    // be released.
    this.target = null;

    target.base_rv = null;
    target.item_review_count_tv = null;
  }
}
