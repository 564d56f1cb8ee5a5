/*
 * Wires the clear and cancel views in a ClearShoppingCartDialog's layout to its onViewClicked
 * handler through debounced click listeners, and undoes that wiring on unbind. The constructor
 * looks up both views by id and throws if either is absent. It keeps the views so that unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class ClearShoppingCartDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ClearShoppingCartDialog target;

  private View viewShoppingCartClear;

  private View viewShoppingCartCancel;

  @UiThread
  public ClearShoppingCartDialog_ViewBinding(final ClearShoppingCartDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_clear, "method 'onViewClicked'");
    viewShoppingCartClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views call the same handler and pass in the view that was clicked.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_cancel, "method 'onViewClicked'");
    viewShoppingCartCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hidden references to the dialog.
    viewShoppingCartClear.setOnClickListener(null);
    viewShoppingCartClear = null;
    viewShoppingCartCancel.setOnClickListener(null);
    viewShoppingCartCancel = null;
  }
}
