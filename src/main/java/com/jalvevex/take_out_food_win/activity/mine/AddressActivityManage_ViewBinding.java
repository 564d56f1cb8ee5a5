/*
 * Connects the address_new view of an AddressActivityManage layout to its address_newclick
 * handler, and unbind later removes that link.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class AddressActivityManage_ViewBinding implements Unbinder {
  private AddressActivityManage target;

  private View view2131296333;

  @UiThread
  public AddressActivityManage_ViewBinding(AddressActivityManage target) {
    // With only the activity given, views are looked up in its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivityManage_ViewBinding(final AddressActivityManage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.address_new, "method 'address_newclick'");
    view2131296333 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open the
    // editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address_newclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivityManage target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
