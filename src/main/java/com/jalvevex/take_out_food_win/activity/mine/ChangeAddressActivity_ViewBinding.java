/*
 * Wires the changeadd_btn view of a ChangeAddressActivity to its changeadd_btnclick method, and
 * undoes that in unbind.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

/**
 * 手写的 ButterKnife 绑定，写法同工程中其余 _ViewBinding：
 * 按 id 取 ChangeAddressActivity 的 @BindView 字段，并把点击交给 @OnClick 方法。
 */
public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  private View viewChangeaddBtn;

  @UiThread
  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    // Uses the window's decor view as the root to search for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.changeadd_btn, "method 'changeadd_btnclick'");
    viewChangeaddBtn = view;
    // The debouncing listener filters out rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeadd_btnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener stops the button from keeping a reference to the activity after
    // unbind.
    viewChangeaddBtn.setOnClickListener(null);
    viewChangeaddBtn = null;
  }
}
