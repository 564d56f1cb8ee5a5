/*
 * Binds the views of AuthenticationApplyIdentityActivity by id from a root view into the
 * activity's fields, and routes clicks on thirteen views to the activity's handler methods. The
 * one-argument constructor binds against the window's decor view, and the two-argument constructor
 * does the work. Each clickable view is also kept in a private field of this binding so that
 * unbind can detach its listener. unbind clears the activity fields and the listeners once; a
 * second call throws.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.ForbidScrollRecycleView;
import com.jalvevex.take_out_food_win.selfview.TextImgItem;

/**
 * 手写的 ButterKnife 绑定，写法同工程中其余 _ViewBinding：
 * 按 id 取 AuthenticationApplyIdentityActivity 的 @BindView 字段，并把点击交给 @OnClick 方法。
 */
public class AuthenticationApplyIdentityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AuthenticationApplyIdentityActivity target;

  /**
   * These fields keep each clickable view only so that unbind can remove the click listener the
   * constructor set on that same view.
   */
  private View viewBtnNext;

  private View viewReleaseProvinceTi;

  private View viewReleaseCityTi;

  private View viewReleaseStatusTi;

  private View viewUploadTopBtn;

  private View viewUploadBackBtn;

  private View viewUploadHandHoldIv;

  private View viewUploadTopIv;

  private View viewUploadBackIv;

  private View viewUploadHandHoldIv2;

  private View viewWorkTimeStartTv;

  private View viewWorkTimeEndTv;

  private View viewAddBannerTv;

  @UiThread
  public AuthenticationApplyIdentityActivity_ViewBinding(AuthenticationApplyIdentityActivity target) {
    // The decor view is the root of the activity window, so any id in the content layout can be
    // found; setContentView must therefore have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationApplyIdentityActivity_ViewBinding(final AuthenticationApplyIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and the quoted text names the field in that error. The nine fields bound here get no
    // listener.
    target.person_cardnumber_et = Utils.findRequiredViewAsType(source, R.id.person_cardnumber_et, "field 'person_cardnumber_et'", EditText.class);
    target.person_name_et = Utils.findRequiredViewAsType(source, R.id.person_name_et, "field 'person_name_et'", EditText.class);
    target.person_mobile_et = Utils.findRequiredViewAsType(source, R.id.person_mobile_et, "field 'person_mobile_et'", EditText.class);
    target.person_contact_et = Utils.findRequiredViewAsType(source, R.id.person_contact_et, "field 'person_contact_et'", EditText.class);
    target.release_big_category_ti = Utils.findRequiredViewAsType(source, R.id.release_big_category_ti, "field 'release_big_category_ti'", TextImgItem.class);
    target.release_small_category_ti = Utils.findRequiredViewAsType(source, R.id.release_small_category_ti, "field 'release_small_category_ti'", TextImgItem.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.base_gv = Utils.findRequiredViewAsType(source, R.id.base_gv, "field 'base_gv'", GridView.class);
    target.release_banner_rv = Utils.findRequiredViewAsType(source, R.id.release_banner_rv, "field 'release_banner_rv'", ForbidScrollRecycleView.class);
    // A view that only needs a click handler is not stored on the activity, only in this binding.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'jumpToNext'");
    viewBtnNext = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread re-enables
    // them, so a quick double tap runs jumpToNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNext();
      }
    });
    // When a view is both a field and a click target, it is found once and then type-checked by
    // castView, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.release_province_ti, "field 'release_province_ti' and method 'selectProvince'");
    target.release_province_ti = Utils.castView(view, R.id.release_province_ti, "field 'release_province_ti'", TextImgItem.class);
    viewReleaseProvinceTi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_city_ti, "field 'release_city_ti' and method 'selectCity'");
    target.release_city_ti = Utils.castView(view, R.id.release_city_ti, "field 'release_city_ti'", TextImgItem.class);
    viewReleaseCityTi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_status_ti, "field 'release_status_ti' and method 'selectStatus'");
    target.release_status_ti = Utils.castView(view, R.id.release_status_ti, "field 'release_status_ti'", TextImgItem.class);
    viewReleaseStatusTi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    // The field upload_top_iv is filled from the view with id upload_top_btn. The view with id
    // upload_top_iv is bound further down only as a click target for uploadTop2, and the back and
    // hand-hold pairs follow the same pattern.
    view = Utils.findRequiredView(source, R.id.upload_top_btn, "field 'upload_top_iv' and method 'uploadTop'");
    target.upload_top_iv = Utils.castView(view, R.id.upload_top_btn, "field 'upload_top_iv'", ImageView.class);
    viewUploadTopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_back_btn, "field 'upload_back_iv' and method 'uploadBack'");
    target.upload_back_iv = Utils.castView(view, R.id.upload_back_btn, "field 'upload_back_iv'", ImageView.class);
    viewUploadBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv' and method 'uploadHold'");
    target.upload_hand_hold_iv = Utils.castView(view, R.id.upload_hand_hold_iv, "field 'upload_hand_hold_iv'", ImageView.class);
    viewUploadHandHoldIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadHold();
      }
    });
    // The next three views have no activity field; only their listeners are set, calling
    // uploadTop2, uploadBack2 and uploadBack3.
    view = Utils.findRequiredView(source, R.id.upload_top_iv, "method 'uploadTop2'");
    viewUploadTopIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadTop2();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_back_iv, "method 'uploadBack2'");
    viewUploadBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBack2();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_hand_hold_iv2, "method 'uploadBack3'");
    viewUploadHandHoldIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBack3();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_time_start_Tv, "field 'workTimeStartTv' and method 'startWorkclick'");
    target.workTimeStartTv = Utils.castView(view, R.id.work_time_start_Tv, "field 'workTimeStartTv'", TextView.class);
    viewWorkTimeStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkclick();
      }
    });
    // The handler for the end-time view is birthdayclick, so renaming that method in the activity
    // requires changing this call too.
    view = Utils.findRequiredView(source, R.id.work_time_end_Tv, "field 'workTimeEndTv' and method 'birthdayclick'");
    target.workTimeEndTv = Utils.castView(view, R.id.work_time_end_Tv, "field 'workTimeEndTv'", TextView.class);
    viewWorkTimeEndTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthdayclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_banner_tv, "method 'addNewItem'");
    viewAddBannerTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is then nulled, so after one call the binding
    // is spent and a second unbind hits the null check and throws IllegalStateException.
    AuthenticationApplyIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared the activity no longer holds the views, and any activity code that
    // reads these fields after unbind sees null.
    target.person_cardnumber_et = null;
    target.person_name_et = null;
    target.person_mobile_et = null;
    target.person_contact_et = null;
    target.workTimeStartTv = null;
    target.workTimeEndTv = null;
    target.upload_top_iv = null;
    target.upload_back_iv = null;
    target.upload_hand_hold_iv = null;
    target.release_province_ti = null;
    target.release_city_ti = null;
    target.release_status_ti = null;
    target.release_big_category_ti = null;
    target.release_small_category_ti = null;
    target.top_title_tv = null;
    target.base_gv = null;
    target.release_banner_rv = null;

    // Each listener is removed before its view reference is dropped, because the listener captures
    // target and would otherwise keep calling into the activity from that view.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewReleaseProvinceTi.setOnClickListener(null);
    viewReleaseProvinceTi = null;
    viewReleaseCityTi.setOnClickListener(null);
    viewReleaseCityTi = null;
    viewReleaseStatusTi.setOnClickListener(null);
    viewReleaseStatusTi = null;
    viewUploadTopBtn.setOnClickListener(null);
    viewUploadTopBtn = null;
    viewUploadBackBtn.setOnClickListener(null);
    viewUploadBackBtn = null;
    viewUploadHandHoldIv.setOnClickListener(null);
    viewUploadHandHoldIv = null;
    viewUploadTopIv.setOnClickListener(null);
    viewUploadTopIv = null;
    viewUploadBackIv.setOnClickListener(null);
    viewUploadBackIv = null;
    viewUploadHandHoldIv2.setOnClickListener(null);
    viewUploadHandHoldIv2 = null;
    viewWorkTimeStartTv.setOnClickListener(null);
    viewWorkTimeStartTv = null;
    viewWorkTimeEndTv.setOnClickListener(null);
    viewWorkTimeEndTv = null;
    viewAddBannerTv.setOnClickListener(null);
    viewAddBannerTv = null;
  }
}
