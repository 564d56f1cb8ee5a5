/*
 * Binds TestActivity's single jpush_content text view, searching under the window's decor view by
 * default. unbind clears that field and throws if called a second time.
 */
package com.jalvevex.take_out_food_win.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a TextView.
    target.jpush_content = Utils.findRequiredViewAsType(source, R.id.jpush_content, "field 'jpush_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jpush_content = null;
  }
}
