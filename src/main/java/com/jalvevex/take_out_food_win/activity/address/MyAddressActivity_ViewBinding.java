/*
 * Binds MyAddressActivity's views: it finds the list view for base_lv and wires the add-address
 * row to jumpToAddAdrs, and unbind undoes both.
 */
package com.jalvevex.take_out_food_win.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View addAddressLinear;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Without a given source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field or method when the id is missing from
    // the layout.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.address_add_linear, "method 'jumpToAddAdrs'");
    addAddressLinear = view;
    // The debouncing listener drops clicks that follow too closely on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAddAdrs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;

    addAddressLinear.setOnClickListener(null);
    addAddressLinear = null;
  }
}
