/*
 * Connects a CommentReleaseActivity to its layout: the constructor looks up each view by resource
 * id, stores it in the activity's matching field and, for clickable views, installs a listener
 * that calls the named activity method. Lookups go through ButterKnife's Utils, so a missing id or
 * a view of the wrong type fails during construction instead of leaving a null field behind.
 * Clickable views are also kept in this object's own fields, so that unbind can detach their
 * listeners after clearing the activity's fields. Call unbind at most once; a second call throws.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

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
import com.jalvevex.take_out_food_win.selfview.ForbidScrollRecycleView;
import com.jalvevex.take_out_food_win.selfview.TextImgItem;

public class CommentReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CommentReleaseActivity target;

  /**
   * References to every view that received a click listener, kept only so unbind can remove those
   * listeners. Three of them (add item, add introduce item, add style) have no matching activity
   * field.
   */
  private View releaseListPicView;
  private View releaseBeginTimeView;
  private View releaseEndTimeView;
  private View releaseStatusView;
  private View releaseBigCategoryView;
  private View releaseSmallCategoryView;
  private View releaseConfirmView;
  private View selectedJionView;
  private View releaseAddItemView;
  private View releaseIntroduceAddItemView;
  private View releaseAddStyleView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity window.
   * The content layout must already be in the window, or the required lookups throw.
   */
  @UiThread
  public CommentReleaseActivity_ViewBinding(CommentReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target's fields to views found under source. Every lookup is required, so construction
   * stops with an exception at the first id that is absent from source or whose view cannot be
   * cast to the field's type.
   */
  @UiThread
  public CommentReleaseActivity_ViewBinding(final CommentReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the failure message, and it names both the field and
    // the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.release_list_pic_iv, "field 'release_list_pic_iv' and method 'addListPicture'");
    target.release_list_pic_iv = Utils.castView(view, R.id.release_list_pic_iv, "field 'release_list_pic_iv'", ImageView.class);
    releaseListPicView = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a double
    // tap does not call addListPicture twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addListPicture();
      }
    });
    // Views that have no click handler use findRequiredViewAsType, which does the lookup and type
    // check in one call. No local reference is needed, because unbind only nulls the field.
    target.release_banner_rv = Utils.findRequiredViewAsType(source, R.id.release_banner_rv, "field 'release_banner_rv'", ForbidScrollRecycleView.class);
    target.release_introduce_rv = Utils.findRequiredViewAsType(source, R.id.release_introduce_rv, "field 'release_introduce_rv'", ForbidScrollRecycleView.class);
    target.release_style_rv = Utils.findRequiredViewAsType(source, R.id.release_style_rv, "field 'release_style_rv'", ForbidScrollRecycleView.class);
    target.release_goods_title_et = Utils.findRequiredViewAsType(source, R.id.release_goods_title_et, "field 'release_goods_title_et'", EditText.class);
    target.goods_price_Et = Utils.findRequiredViewAsType(source, R.id.goods_price_Et, "field 'goods_price_Et'", EditText.class);
    target.goods_market_Et = Utils.findRequiredViewAsType(source, R.id.goods_market_Et, "field 'goods_market_Et'", EditText.class);
    target.release_price_lable_et = Utils.findRequiredViewAsType(source, R.id.release_price_lable_et, "field 'release_price_lable_et'", EditText.class);
    target.release_feature_lable_et = Utils.findRequiredViewAsType(source, R.id.release_feature_lable_et, "field 'release_feature_lable_et'", EditText.class);
    target.release_goods_des_et = Utils.findRequiredViewAsType(source, R.id.release_goods_des_et, "field 'release_goods_des_et'", EditText.class);
    target.release_seckill_price_et = Utils.findRequiredViewAsType(source, R.id.release_seckill_price_et, "field 'release_seckill_price_et'", EditText.class);
    target.release_seckill_count_et = Utils.findRequiredViewAsType(source, R.id.release_seckill_count_et, "field 'release_seckill_count_et'", EditText.class);
    // The begin and end time items share the TextImgItem type with the status and category pickers
    // below, and each one is wired to its own activity method.
    view = Utils.findRequiredView(source, R.id.release_begin_time_tv, "field 'release_begin_time_tv' and method 'showBeginDialog'");
    target.release_begin_time_tv = Utils.castView(view, R.id.release_begin_time_tv, "field 'release_begin_time_tv'", TextImgItem.class);
    releaseBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBeginDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_end_time_tv, "field 'release_end_time_tv' and method 'showEndDialog'");
    target.release_end_time_tv = Utils.castView(view, R.id.release_end_time_tv, "field 'release_end_time_tv'", TextImgItem.class);
    releaseEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEndDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_status_ti, "field 'release_status_ti' and method 'selectStatus'");
    target.release_status_ti = Utils.castView(view, R.id.release_status_ti, "field 'release_status_ti'", TextImgItem.class);
    releaseStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_big_category_ti, "field 'release_big_category_ti' and method 'selectBigCategory'");
    target.release_big_category_ti = Utils.castView(view, R.id.release_big_category_ti, "field 'release_big_category_ti'", TextImgItem.class);
    releaseBigCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBigCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_small_category_ti, "field 'release_small_category_ti' and method 'selectSmallCategory'");
    target.release_small_category_ti = Utils.castView(view, R.id.release_small_category_ti, "field 'release_small_category_ti'", TextImgItem.class);
    releaseSmallCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSmallCategory();
      }
    });
    // Province and city items are bound as fields only; no click method is attached to them here.
    target.release_province_ti = Utils.findRequiredViewAsType(source, R.id.release_province_ti, "field 'release_province_ti'", TextImgItem.class);
    target.release_city_ti = Utils.findRequiredViewAsType(source, R.id.release_city_ti, "field 'release_city_ti'", TextImgItem.class);
    // Tapping the confirm button calls target.submit; the debouncing listener keeps a fast double
    // tap from submitting twice.
    view = Utils.findRequiredView(source, R.id.release_confirm_btn, "field 'release_confirm_btn' and method 'submit'");
    target.release_confirm_btn = Utils.castView(view, R.id.release_confirm_btn, "field 'release_confirm_btn'", Button.class);
    releaseConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_jion, "field 'selected_jion' and method 'jumpToSelectJion'");
    target.selected_jion = Utils.castView(view, R.id.selected_jion, "field 'selected_jion'", TextView.class);
    selectedJionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSelectJion();
      }
    });
    target.release_seckill_ll = Utils.findRequiredViewAsType(source, R.id.release_seckill_ll, "field 'release_seckill_ll'", LinearLayout.class);
    // From here on the views carry only a click method, so the lookup result is kept in this class
    // alone and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.release_add_item_rl, "method 'addNewItem'");
    releaseAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_introduce_add_item_rl, "method 'addNewIntroductItem'");
    releaseIntroduceAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewIntroductItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_add_style_linear, "method 'addStyleItem'");
    releaseAddStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addStyleItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReleaseActivity target = this.target;
    // Fails fast on a second unbind. The target is cleared before any other work, so the check
    // still holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; touching any of these fields after unbind
    // gives a NullPointerException.
    target.release_list_pic_iv = null;
    target.release_banner_rv = null;
    target.release_introduce_rv = null;
    target.release_style_rv = null;
    target.release_goods_title_et = null;
    target.goods_price_Et = null;
    target.goods_market_Et = null;
    target.release_price_lable_et = null;
    target.release_feature_lable_et = null;
    target.release_goods_des_et = null;
    target.release_seckill_price_et = null;
    target.release_seckill_count_et = null;
    target.release_begin_time_tv = null;
    target.release_end_time_tv = null;
    target.release_status_ti = null;
    target.release_big_category_ti = null;
    target.release_small_category_ti = null;
    target.release_province_ti = null;
    target.release_city_ti = null;
    target.release_confirm_btn = null;
    target.selected_jion = null;
    target.release_seckill_ll = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // activity reachable from the view tree.
    releaseListPicView.setOnClickListener(null);
    releaseListPicView = null;
    releaseBeginTimeView.setOnClickListener(null);
    releaseBeginTimeView = null;
    releaseEndTimeView.setOnClickListener(null);
    releaseEndTimeView = null;
    releaseStatusView.setOnClickListener(null);
    releaseStatusView = null;
    releaseBigCategoryView.setOnClickListener(null);
    releaseBigCategoryView = null;
    releaseSmallCategoryView.setOnClickListener(null);
    releaseSmallCategoryView = null;
    releaseConfirmView.setOnClickListener(null);
    releaseConfirmView = null;
    selectedJionView.setOnClickListener(null);
    selectedJionView = null;
    releaseAddItemView.setOnClickListener(null);
    releaseAddItemView = null;
    releaseIntroduceAddItemView.setOnClickListener(null);
    releaseIntroduceAddItemView = null;
    releaseAddStyleView.setOnClickListener(null);
    releaseAddStyleView = null;
  }
}
