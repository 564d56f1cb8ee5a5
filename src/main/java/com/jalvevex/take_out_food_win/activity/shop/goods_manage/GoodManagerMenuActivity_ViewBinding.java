/*
 * Looks up the pager and the tab strip by id and assigns them to the activity's fields. With the
 * one-argument constructor, the lookup runs inside the activity window's decor view. Each lookup
 * fails if the layout lacks the id or has a view of another type. unbind clears both fields and
 * throws if called a second time.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;

public class GoodManagerMenuActivity_ViewBinding implements Unbinder {
  private GoodManagerMenuActivity target;

  @UiThread
  public GoodManagerMenuActivity_ViewBinding(GoodManagerMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodManagerMenuActivity_ViewBinding(GoodManagerMenuActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodManagerMenuActivity target = this.target;
    // Clearing target before the fields makes any repeat unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
