/*
 * Binds OrderDetailActivity's view fields and three click handlers to views found by id under a
 * source view, and undoes all of it in unbind. Each required lookup fails with an exception whose
 * message includes the given description when the id is missing or the view has another type. The
 * one-argument constructor binds against the whole window. Three clickable views are also kept
 * here, so unbind can detach their listeners.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

/**
 * 手写的 ButterKnife 绑定，写法同工程中其余 _ViewBinding：
 * 按 id 取 OrderDetailActivity 的 @BindView 字段，并把点击交给 @OnClick 方法。
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind uses it to refuse a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove its listener. The target has no field for this view.
   */
  private View viewTopbarIvLeft;

  /**
   * Same view as target.shop_info_mobile_tv, held here so it can still be detached after the
   * target field is nulled.
   */
  private View viewShopInfoMobileTv;

  private View viewRiderInfoMobileTv;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.base_linear = Utils.findRequiredViewAsType(source, R.id.base_linear, "field 'base_linear'", LinearLayout.class);
    target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
    target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", ListView.class);
    target.logistics_lv = Utils.findRequiredViewAsType(source, R.id.logistics_lv, "field 'logistics_lv'", ListView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.logistics_status_tv = Utils.findRequiredViewAsType(source, R.id.logistics_status_tv, "field 'logistics_status_tv'", TextView.class);
    target.address_name_tv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'address_name_tv'", TextView.class);
    target.address_phone_tv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'address_phone_tv'", TextView.class);
    target.address_detail_tv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
    target.logistics_tip_tv = Utils.findRequiredViewAsType(source, R.id.logistics_tip_tv, "field 'logistics_tip_tv'", TextView.class);
    target.shop_img_info_iv = Utils.findRequiredViewAsType(source, R.id.shop_img_info_iv, "field 'shop_img_info_iv'", ImageView.class);
    target.shop_info_address_tv = Utils.findRequiredViewAsType(source, R.id.shop_info_address_tv, "field 'shop_info_address_tv'", TextView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_remark_tv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'order_remark_tv'", TextView.class);
    target.order_info_freight_tv = Utils.findRequiredViewAsType(source, R.id.order_info_freight_tv, "field 'order_info_freight_tv'", TextView.class);
    target.order_other_discount_tv = Utils.findRequiredViewAsType(source, R.id.order_other_discount_tv, "field 'order_other_discount_tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
    target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.logistics_name_tv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logistics_name_tv'", TextView.class);
    target.logistics_code_tv = Utils.findRequiredViewAsType(source, R.id.logistics_code_tv, "field 'logistics_code_tv'", TextView.class);
    // This view is bound for its click only and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.topbar_iv_left, "method 'topBack'");
    viewTopbarIvLeft = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap calls topBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.shop_info_mobile_tv, "field 'shop_info_mobile_tv' and method 'callShopMobile'");
    target.shop_info_mobile_tv = Utils.castView(view, R.id.shop_info_mobile_tv, "field 'shop_info_mobile_tv'", TextView.class);
    viewShopInfoMobileTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callShopMobile();
      }
    });
    // Bound the same way as the shop phone view, but the click goes to callRiderMobile.
    view = Utils.findRequiredView(source, R.id.rider_info_mobile_tv, "field 'rider_info_mobile_tv' and method 'callRiderMobile'");
    target.rider_info_mobile_tv = Utils.castView(view, R.id.rider_info_mobile_tv, "field 'rider_info_mobile_tv'", TextView.class);
    viewRiderInfoMobileTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callRiderMobile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding stops referring to the activity.
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbind.
    target.base_linear = null;
    target.goods_status_tv = null;
    target.goods_lv = null;
    target.logistics_lv = null;
    target.order_status_tv = null;
    target.logistics_status_tv = null;
    target.address_name_tv = null;
    target.address_phone_tv = null;
    target.address_detail_tv = null;
    target.logistics_tip_tv = null;
    target.shop_img_info_iv = null;
    target.shop_info_mobile_tv = null;
    target.rider_info_mobile_tv = null;
    target.shop_info_address_tv = null;
    target.order_number_tv = null;
    target.order_time_tv = null;
    target.order_remark_tv = null;
    target.order_info_freight_tv = null;
    target.order_other_discount_tv = null;
    target.pay_type_tv = null;
    target.pay_info_tv1 = null;
    target.pay_info_tv2 = null;
    target.base_sv = null;
    target.logistics_name_tv = null;
    target.logistics_code_tv = null;

    // The anonymous listeners capture target, so removing them drops the views' path back to the
    // activity.
    viewTopbarIvLeft.setOnClickListener(null);
    viewTopbarIvLeft = null;
    viewShopInfoMobileTv.setOnClickListener(null);
    viewShopInfoMobileTv = null;
    viewRiderInfoMobileTv.setOnClickListener(null);
    viewRiderInfoMobileTv = null;
  }
}
