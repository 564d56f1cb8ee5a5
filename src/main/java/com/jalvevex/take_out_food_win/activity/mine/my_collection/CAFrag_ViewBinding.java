/*
 * Generated ButterKnife binder used when CAFrag calls ButterKnife.bind: it looks up the required
 * R.id.base_plv view and assigns it to base_plv. unbind nulls both that field and the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.mine.my_collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class CAFrag_ViewBinding implements Unbinder {
  private CAFrag target;

  @UiThread
  public CAFrag_ViewBinding(CAFrag target, View source) {
    this.target = target;

    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CAFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
  }
}
