/*
 * Looks up the WebView for CertificationRulesActivity by id and stores it on the activity; unbind
 * clears that reference and the target.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class CertificationRulesActivity_ViewBinding implements Unbinder {
  private CertificationRulesActivity target;

  @UiThread
  public CertificationRulesActivity_ViewBinding(CertificationRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationRulesActivity_ViewBinding(CertificationRulesActivity target, View source) {
    this.target = target;

    // This throws if the layout has no introduce_function_wv or if that view is not a WebView.
    target.introduce_functionWv = Utils.findRequiredViewAsType(source, R.id.introduce_function_wv, "field 'introduce_functionWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationRulesActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduce_functionWv = null;
  }
}
