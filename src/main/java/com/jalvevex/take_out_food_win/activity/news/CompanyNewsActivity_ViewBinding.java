/*
 * Connects the activity's list and title fields to views found by id in the given root, which is
 * the window's decor view when only the activity is passed. A missing view or a wrong view type
 * makes the lookup fail. unbind() sets both fields to null and drops the target.
 */
package com.jalvevex.take_out_food_win.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class CompanyNewsActivity_ViewBinding implements Unbinder {
  private CompanyNewsActivity target;

  @UiThread
  public CompanyNewsActivity_ViewBinding(CompanyNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyNewsActivity_ViewBinding(CompanyNewsActivity target, View source) {
    this.target = target;

    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_plv'", PullToRefreshListView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNewsActivity target = this.target;
    // Because target is cleared below, a second call to unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_plv = null;
    target.top_title_tv = null;
  }
}
