/*
 * Binds the two total labels and the back button of PointsRecordMenuActivity, routes back clicks
 * to topBack, and undoes all of it in unbind.
 */
package com.jalvevex.take_out_food_win.activity.recharge.point_records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class PointsRecordMenuActivity_ViewBinding implements Unbinder {
  private PointsRecordMenuActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f0905bd;

  @UiThread
  public PointsRecordMenuActivity_ViewBinding(PointsRecordMenuActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRecordMenuActivity_ViewBinding(final PointsRecordMenuActivity target, View source) {
    this.target = target;

    View view;
    target.points_total_receipt_tv = Utils.findRequiredViewAsType(source, R.id.points_total_receipt_tv, "field 'points_total_receipt_tv'", TextView.class);
    target.points_yesterday_receipt_tv = Utils.findRequiredViewAsType(source, R.id.points_yesterday_receipt_tv, "field 'points_yesterday_receipt_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view7f0905bd = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap does
    // not run topBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points_total_receipt_tv = null;
    target.points_yesterday_receipt_tv = null;

    // Removes the listener, which captured the target, so the detached view no longer calls into
    // the activity.
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
  }
}
