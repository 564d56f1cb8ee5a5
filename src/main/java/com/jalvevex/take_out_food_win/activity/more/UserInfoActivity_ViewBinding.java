/*
 * Finds six display views of UserInfoActivity in a source view tree and stores them in the
 * activity's fields, then makes ten rows call the activity's handler methods when clicked. Each
 * clicked row is also kept in a field of its own, so unbind can later detach its listener. unbind
 * reverses everything and works only once: it clears target first, and a second call sees that
 * null and throws IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Set by the constructor and cleared by unbind, which treats null as
   * already unbound.
   */
  private UserInfoActivity target;

  /**
   * Each View field holds one clickable row, so unbind can remove that row's listener. The fields
   * are named by number, and each pairs with exactly one listener set in the constructor.
   */
  private View view2131297399;

  private View view2131297400;

  private View view2131297401;

  private View view2131297407;

  private View view2131297409;

  private View view2131297406;

  private View view2131297404;

  private View view2131297410;

  private View view2131297402;

  private View view2131297398;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id bound below must exist
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mine_avartor_iv = Utils.findRequiredViewAsType(source, R.id.mine_avartor_iv, "field 'mine_avartor_iv'", ImageView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    target.sex_Tv = Utils.findRequiredViewAsType(source, R.id.sex_Tv, "field 'sex_Tv'", TextView.class);
    target.birthday_arrow_Tv = Utils.findRequiredViewAsType(source, R.id.birthday_arrow_Tv, "field 'birthday_arrow_Tv'", TextView.class);
    target.mine_more_pay_pwd_tv = Utils.findRequiredViewAsType(source, R.id.mine_more_pay_pwd_tv, "field 'mine_more_pay_pwd_tv'", TextView.class);
    // The field name differs from the layout id certification_arrow_Tv; the quoted description
    // uses the field name.
    target.certification_arrow = Utils.findRequiredViewAsType(source, R.id.certification_arrow_Tv, "field 'certification_arrow'", TextView.class);
    // Only a listener is attached here, so the plain View is enough. The quoted text names the
    // handler that a missing id would break.
    view = Utils.findRequiredView(source, R.id.rl_mine1_avatar, "method 'avatarclick'");
    view2131297399 = view;
    // A DebouncingOnClickListener ignores further debounced clicks until it re-enables itself on
    // the main thread, so a quick double tap calls avatarclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine1_nickname, "method 'nicknameclick'");
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nicknameclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine3_sex, "method 'sexclick'");
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine6_local, "method 'addressclick'");
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine6_certification, "method 'certificationclick'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificationclick();
      }
    });
    // Row numbers and handler names follow no shared order. Each pairing is fixed only by the id
    // passed to findRequiredView, for example rl_mine5_pwd to modifyLoginPwd.
    view = Utils.findRequiredView(source, R.id.rl_mine5_pwd, "method 'modifyLoginPwd'");
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLoginPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine8_pay_pwd, "method 'payPwdclick'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payPwdclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine10_change_mobile, "method 'modifyPhone'");
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    // The row id ends in clean while its handler is clearChane; the id alone links them.
    view = Utils.findRequiredView(source, R.id.rl_mine11_clean, "method 'clearChane'");
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearChane();
      }
    });
    // The exit row is bound last. Its field is cleared last in unbind as well.
    view = Utils.findRequiredView(source, R.id.exit_account_rl, "method 'exitaccount'");
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitaccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this unbind can run only once.
    this.target = null;

    // Nulls the activity's view fields, so the activity no longer references these views after
    // unbinding.
    target.mine_avartor_iv = null;
    target.nickname_tv = null;
    target.sex_Tv = null;
    target.birthday_arrow_Tv = null;
    target.mine_more_pay_pwd_tv = null;
    target.certification_arrow = null;

    // Each anonymous listener captured target. Removing the listener before dropping the field
    // breaks the link from the row view back to the activity.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
  }
}
