/*
 * Wires a BindingAlipayActivity to its layout. It looks up the two EditText fields by id and
 * stores them on the activity, and attaches click listeners that call jumpToNext for the commit
 * button and jumpToShoes2 for the top-right text. unbind reverses all of this, clearing the fields
 * and listeners so the views no longer point back at the activity.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class BindingAlipayActivity_ViewBinding implements Unbinder {
  private BindingAlipayActivity target;

  private View view2131296464;

  private View view2131297739;

  @UiThread
  public BindingAlipayActivity_ViewBinding(BindingAlipayActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAlipayActivity_ViewBinding(final BindingAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout without these ids fails at bind time.
    target.certification_name_et = Utils.findRequiredViewAsType(source, R.id.certification_name_et, "field 'certification_name_et'", EditText.class);
    target.certification_mumber_et = Utils.findRequiredViewAsType(source, R.id.certification_mumber_et, "field 'certification_mumber_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_Btn, "method 'jumpToNext'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'jumpToShoes2'");
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToShoes2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingAlipayActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certification_name_et = null;
    target.certification_mumber_et = null;

    // Both listeners are removed before the view references are dropped, so the views keep no link
    // to the activity.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
  }
}
