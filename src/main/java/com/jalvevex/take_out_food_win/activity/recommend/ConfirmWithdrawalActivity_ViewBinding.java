/*
 * Connects ConfirmWithdrawalActivity's three input fields and its submit button, and undoes this
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must be set before binding. Clicks on the submit button go through a debouncing listener to
 * confirmwithdrawalsubmit. The button is kept in a field so that unbind can remove that listener.
 */
package com.jalvevex.take_out_food_win.activity.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class ConfirmWithdrawalActivity_ViewBinding implements Unbinder {
  private ConfirmWithdrawalActivity target;

  /**
   * Holds the submit button so that unbind can remove its click listener.
   */
  private View view2131297679;

  @UiThread
  public ConfirmWithdrawalActivity_ViewBinding(ConfirmWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmWithdrawalActivity_ViewBinding(final ConfirmWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mZFBCardEt = Utils.findRequiredViewAsType(source, R.id.card_zfb_et, "field 'mZFBCardEt'", EditText.class);
    target.mWXCardEt = Utils.findRequiredViewAsType(source, R.id.card_wx_et, "field 'mWXCardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'confirmwithdrawalsubmit'");
    view2131297679 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap does not run the submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmwithdrawalsubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmWithdrawalActivity target = this.target;
    // A second call to unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mZFBCardEt = null;
    target.mWXCardEt = null;

    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
