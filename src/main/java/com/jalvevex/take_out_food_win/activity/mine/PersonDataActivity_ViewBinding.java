/*
 * Connects PersonDataActivity to its layout. imageView is stored in its field and also wired to
 * jumpToPhoto, while rl_nick_name and user_pay_pwd_rl only get click handlers that call
 * jumpToNickName and jumpToPayPwd. Every handler is a debouncing listener, and each clicked view
 * is kept in a field so unbind can detach its listener. unbind clears the target first, then the
 * imageView field, then each listener, and it throws if called a second time.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  private View imageViewView;

  private View rlNickNameView;

  private View userPayPwdRlView;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // The single-argument form looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the cast checks the same view
    // that receives the listener.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'jumpToPhoto'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'jumpToNickName'");
    rlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_pay_pwd_rl, "method 'jumpToPayPwd'");
    userPayPwdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPayPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDataActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imageViewView.setOnClickListener(null);
    imageViewView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    userPayPwdRlView.setOnClickListener(null);
    userPayPwdRlView = null;
  }
}
