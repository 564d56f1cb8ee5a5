/*
 * Binds OrderRefundApplyActivity's view fields and two click handlers to views found by id, and
 * undoes it in unbind. The one-argument constructor searches the window's decor view. Each
 * required lookup throws with the given description if the id is missing or the view type does not
 * match. The two clickable views are kept here so their listeners can be removed.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

/**
 * 手写的 ButterKnife 绑定，写法同工程中其余 _ViewBinding：
 * 按 id 取 OrderRefundApplyActivity 的 @BindView 字段，并把点击交给 @OnClick 方法。
 */
public class OrderRefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. A second unbind throws.
   */
  private OrderRefundApplyActivity target;

  /**
   * Bound for its click only. The target has no field for this view.
   */
  private View viewScoreRuleTv;

  /**
   * Same view as target.submitBtn, kept so its listener can be removed after that field is nulled.
   */
  private View viewConfirmBtn;

  @UiThread
  public OrderRefundApplyActivity_ViewBinding(OrderRefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundApplyActivity_ViewBinding(final OrderRefundApplyActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.suggest_contentEt = Utils.findRequiredViewAsType(source, R.id.suggest_contentEt, "field 'suggest_contentEt'", EditText.class);
    target.after_select1_iv = Utils.findRequiredViewAsType(source, R.id.after_select1_iv, "field 'after_select1_iv'", ImageView.class);
    target.after_select1_tv = Utils.findRequiredViewAsType(source, R.id.after_select1_tv, "field 'after_select1_tv'", TextView.class);
    target.after_select2_iv = Utils.findRequiredViewAsType(source, R.id.after_select2_iv, "field 'after_select2_iv'", ImageView.class);
    target.after_select2_tv = Utils.findRequiredViewAsType(source, R.id.after_select2_tv, "field 'after_select2_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.score_rule_tv, "method 'showRuleDialog'");
    viewScoreRuleTv = view;
    // The debouncing listener ignores a second tap that comes before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRuleDialog();
      }
    });
    // The view with id confirm_Btn becomes the target's submitBtn field and also triggers confirm.
    view = Utils.findRequiredView(source, R.id.confirm_Btn, "field 'submitBtn' and method 'confirm'");
    target.submitBtn = Utils.castView(view, R.id.confirm_Btn, "field 'submitBtn'", Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbind.
    target.container = null;
    target.suggest_contentEt = null;
    target.after_select1_iv = null;
    target.after_select1_tv = null;
    target.after_select2_iv = null;
    target.after_select2_tv = null;
    target.submitBtn = null;

    // Removing the listeners drops the captured reference to target.
    viewScoreRuleTv.setOnClickListener(null);
    viewScoreRuleTv = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
