/*
 * Looks up the tab strip and pager in the inflated layout, assigns them to IndexTabFragment's
 * bound fields, and sets those fields to null again on unbind.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class IndexTabFragment_ViewBinding implements Unbinder {
  private IndexTabFragment target;

  @UiThread
  public IndexTabFragment_ViewBinding(IndexTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTabFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
