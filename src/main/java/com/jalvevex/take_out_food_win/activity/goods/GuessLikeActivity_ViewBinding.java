/*
 * Binds GuessLikeActivity's pull-to-refresh list field to the view with id base_lv, and sets it
 * back to null on unbind. The lookup is required, so a layout without that id, or with a different
 * view type there, fails as soon as the binding is created.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class GuessLikeActivity_ViewBinding implements Unbinder {
  private GuessLikeActivity target;

  @UiThread
  public GuessLikeActivity_ViewBinding(GuessLikeActivity target) {
    // Searches from the window's decor view, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessLikeActivity_ViewBinding(GuessLikeActivity target, View source) {
    this.target = target;

    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessLikeActivity target = this.target;
    // target is nulled right after this check, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
  }
}
