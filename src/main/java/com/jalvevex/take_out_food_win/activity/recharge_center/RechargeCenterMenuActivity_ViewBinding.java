/*
 * Connects a RechargeCenterMenuActivity to its views. It stores the TabLayout and ViewPager in the
 * activity's fields and sets a click listener on the top-right view that calls
 * jumpToRechargeMobileOrder. unbind clears those fields, removes the listener and throws if called
 * a second time.
 */
package com.jalvevex.take_out_food_win.activity.recharge_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class RechargeCenterMenuActivity_ViewBinding implements Unbinder {
  private RechargeCenterMenuActivity target;

  private View view2131297739;

  @UiThread
  public RechargeCenterMenuActivity_ViewBinding(RechargeCenterMenuActivity target) {
    // An activity's content lives under its window's decor view, so that view is the root for
    // every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCenterMenuActivity_ViewBinding(final RechargeCenterMenuActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.recharge_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'jumpToRechargeMobileOrder'");
    // Kept so unbind can remove the listener from this view.
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRechargeMobileOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCenterMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;

    view2131297739.setOnClickListener(null);
    view2131297739 = null;
  }
}
