/*
 * Binds an OrderEvaActivity's button, text field, two rating bars and container to the views in
 * its layout, and routes button clicks to the activity's confirm method. The one-argument
 * constructor searches the window's decor view. Every lookup is required, so binding fails if a
 * view is absent. unbind clears those fields and the click listener, and only one call is allowed:
 * it nulls the target, so a second call throws.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class OrderEvaActivity_ViewBinding implements Unbinder {
  private OrderEvaActivity target;

  private View view7f0900d5;

  @UiThread
  public OrderEvaActivity_ViewBinding(OrderEvaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaActivity_ViewBinding(final OrderEvaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    // The button view is kept so unbind can detach its listener later.
    view7f0900d5 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.score_content_et, "field 'contentEt'", EditText.class);
    target.scoreRatinBar = Utils.findRequiredViewAsType(source, R.id.score_rationBar, "field 'scoreRatinBar'", RatingBar.class);
    target.rider_rationBar = Utils.findRequiredViewAsType(source, R.id.rider_rationBar, "field 'rider_rationBar'", RatingBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.contentEt = null;
    target.scoreRatinBar = null;
    target.rider_rationBar = null;
    target.container = null;

    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
