/*
 * Connects OrderConfirmActivity's annotated fields to views in its layout, sends clicks on five
 * views to its handler methods, and undoes both in unbind. The one-argument constructor binds
 * against the activity window's decor view, so it must run after setContentView. Each lookup uses
 * the required-view helpers, which fail with the quoted field or method description when an id is
 * missing or has the wrong type. Views that get a listener are also kept in the view* fields, so
 * unbind can remove the listeners later.
 */
package com.jalvevex.take_out_food_win.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the bindings as already released.
   */
  private OrderConfirmActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the self-pickup, home-delivery and submit
   * views have no field of their own in the activity.
   */
  private View viewRechargeCoupon;
  private View viewAddressSelect;
  private View viewSelfPickUp;
  private View viewSendToHome;
  private View viewSubmit;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.order_person_name_tv = Utils.findRequiredViewAsType(source, R.id.order_person_name_tv, "field 'order_person_name_tv'", TextView.class);
    target.order_person_phone_tv = Utils.findRequiredViewAsType(source, R.id.order_person_phone_tv, "field 'order_person_phone_tv'", TextView.class);
    target.order_person_address_tv = Utils.findRequiredViewAsType(source, R.id.order_person_address_tv, "field 'order_person_address_tv'", TextView.class);
    target.order_info_detail_lv = Utils.findRequiredViewAsType(source, R.id.order_info_detail_lv, "field 'order_info_detail_lv'", ListView.class);
    target.order_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'order_sum_tv'", TextView.class);
    target.order_botton_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_botton_sum_tv, "field 'order_botton_sum_tv'", TextView.class);
    target.recharge_coupon_tv = Utils.findRequiredViewAsType(source, R.id.recharge_coupon_tv, "field 'recharge_coupon_tv'", TextView.class);
    target.item_remark_et = Utils.findRequiredViewAsType(source, R.id.item_remark_et, "field 'item_remark_et'", EditText.class);
    target.delivery_self_pickup_iv = Utils.findRequiredViewAsType(source, R.id.delivery_self_pickup_iv, "field 'delivery_self_pickup_iv'", ImageView.class);
    target.delivery_sendto_home_iv = Utils.findRequiredViewAsType(source, R.id.delivery_sendto_home_iv, "field 'delivery_sendto_home_iv'", ImageView.class);
    target.delivery_sendto_booking_iv = Utils.findRequiredViewAsType(source, R.id.delivery_sendto_booking_iv, "field 'delivery_sendto_booking_iv'", ImageView.class);
    // Looked up as a plain view first because the same view backs both a field and a click
    // handler; castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.recharge_coupon_rl, "field 'recharge_coupon_rl' and method 'jumpToSelectVouchers'");
    target.recharge_coupon_rl = Utils.castView(view, R.id.recharge_coupon_rl, "field 'recharge_coupon_rl'", RelativeLayout.class);
    viewRechargeCoupon = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one quick double tap does not open the voucher screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSelectVouchers();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_address_select_rl, "field 'order_address_select_rl' and method 'jumpToSelectAddress'");
    target.order_address_select_rl = Utils.castView(view, R.id.order_address_select_rl, "field 'order_address_select_rl'", RelativeLayout.class);
    viewAddressSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSelectAddress();
      }
    });
    target.item_shop_pic_iv = Utils.findRequiredViewAsType(source, R.id.item_shop_pic_iv, "field 'item_shop_pic_iv'", ImageView.class);
    target.item_shop_name_tv = Utils.findRequiredViewAsType(source, R.id.item_shop_name_tv, "field 'item_shop_name_tv'", TextView.class);
    target.delivery_express_tv = Utils.findRequiredViewAsType(source, R.id.delivery_express_tv, "field 'delivery_express_tv'", TextView.class);
    target.order_other_discount_tv = Utils.findRequiredViewAsType(source, R.id.order_other_discount_tv, "field 'order_other_discount_tv'", TextView.class);
    target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
    target.order_sum_unit_tip = Utils.findRequiredViewAsType(source, R.id.order_sum_unit_tip, "field 'order_sum_unit_tip'", TextView.class);
    target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
    // Bound only for its click handler; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.delivery_self_pickup_rl, "method 'selfPickUp'");
    viewSelfPickUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfPickUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_sendto_home_linear, "method 'sendToHome'");
    viewSendToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendToHome();
      }
    });
    // The submit click starts the create-order request in the activity; debouncing drops a second
    // tap that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second call to unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds its views after unbinding.
    target.order_person_name_tv = null;
    target.order_person_phone_tv = null;
    target.order_person_address_tv = null;
    target.order_info_detail_lv = null;
    target.order_sum_tv = null;
    target.order_botton_sum_tv = null;
    target.recharge_coupon_tv = null;
    target.item_remark_et = null;
    target.delivery_self_pickup_iv = null;
    target.delivery_sendto_home_iv = null;
    target.delivery_sendto_booking_iv = null;
    target.recharge_coupon_rl = null;
    target.order_address_select_rl = null;
    target.item_shop_pic_iv = null;
    target.item_shop_name_tv = null;
    target.delivery_express_tv = null;
    target.order_other_discount_tv = null;
    target.pay_info_tv1 = null;
    target.order_sum_unit_tip = null;
    target.pay_info_tv2 = null;

    // The listeners are removed before the references are dropped, because each listener holds the
    // target activity.
    viewRechargeCoupon.setOnClickListener(null);
    viewRechargeCoupon = null;
    viewAddressSelect.setOnClickListener(null);
    viewAddressSelect = null;
    viewSelfPickUp.setOnClickListener(null);
    viewSelfPickUp = null;
    viewSendToHome.setOnClickListener(null);
    viewSendToHome = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
