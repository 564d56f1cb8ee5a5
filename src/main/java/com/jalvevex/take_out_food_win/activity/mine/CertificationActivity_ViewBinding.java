/*
 * Wires a CertificationActivity to its layout. It stores the two EditText views on the activity's
 * fields, and attaches click listeners that call jumpToNext for the commit button and jumpToShoes2
 * for the top-right text. unbind clears the fields and listeners and drops the target, so a second
 * unbind is rejected.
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

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View view2131296464;

  private View view2131297739;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // The decor view is the lookup root, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The name field comes from account_name_et and the second field from money_et; the field
    // names differ from the ids, so the layout must keep these ids or binding throws.
    target.certification_name_et = Utils.findRequiredViewAsType(source, R.id.account_name_et, "field 'certification_name_et'", EditText.class);
    target.certification_company_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'certification_company_et'", EditText.class);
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
    CertificationActivity target = this.target;
    // The target is cleared first, so calling unbind a second time throws instead of clearing
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certification_name_et = null;
    target.certification_company_et = null;

    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
  }
}
