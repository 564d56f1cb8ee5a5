/*
 * Binds GoodsFiltrationListActivity's four annotated view fields by looking up their ids under a
 * root view, and sets them back to null on unbind. findRequiredViewAsType throws when an id is
 * missing or the view has the wrong type, so a layout without one of these views fails at bind
 * time.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.take_out_food_win.R;

public class GoodsFiltrationListActivity_ViewBinding implements Unbinder {
  private GoodsFiltrationListActivity target;

  @UiThread
  public GoodsFiltrationListActivity_ViewBinding(GoodsFiltrationListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsFiltrationListActivity_ViewBinding(GoodsFiltrationListActivity target, View source) {
    this.target = target;

    target.base_pgv = Utils.findRequiredViewAsType(source, R.id.base_pgv, "field 'base_pgv'", PullToRefreshGridView.class);
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.top_default_rl = Utils.findRequiredViewAsType(source, R.id.top_default_rl, "field 'top_default_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFiltrationListActivity target = this.target;
    // Because target is nulled below, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_pgv = null;
    target.base_plv = null;
    target.top_title_tv = null;
    target.top_default_rl = null;
  }
}
