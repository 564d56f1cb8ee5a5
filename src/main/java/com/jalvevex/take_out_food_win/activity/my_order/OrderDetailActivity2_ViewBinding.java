/*
 * Connects OrderDetailActivity2's view fields and back button to its layout. The constructor looks
 * up each required view by id in source and casts it to the field's type, then attaches a
 * debouncing click listener on top_back_iv that calls topBack. unbind reverses this by nulling
 * every field and removing that listener, and a second call throws IllegalStateException. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run.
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
 * ButterKnife.bind(activity) creates an instance of this class, and the instance holds the
 * bindings until unbind.
 */
public class OrderDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it, and that is how a repeated unbind is detected.
   */
  private OrderDetailActivity2 target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View topBackIv;

  @UiThread
  public OrderDetailActivity2_ViewBinding(OrderDetailActivity2 target) {
    // Uses the whole window's decor view as the lookup root, so any view in the layout inflated by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity2_ViewBinding(final OrderDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.shop_img_info_iv = Utils.findRequiredViewAsType(source, R.id.shop_img_info_iv, "field 'shop_img_info_iv'", ImageView.class);
    target.order_info_freight_tv = Utils.findRequiredViewAsType(source, R.id.order_info_freight_tv, "field 'order_info_freight_tv'", TextView.class);
    target.order_other_discount_tv = Utils.findRequiredViewAsType(source, R.id.order_other_discount_tv, "field 'order_other_discount_tv'", TextView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.logistics_status_tv = Utils.findRequiredViewAsType(source, R.id.logistics_status_tv, "field 'logistics_status_tv'", TextView.class);
    target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_remark_tv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'order_remark_tv'", TextView.class);
    target.address_name_tv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'address_name_tv'", TextView.class);
    target.address_phone_tv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'address_phone_tv'", TextView.class);
    target.address_detail_tv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
    target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
    target.logistics_name_tv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logistics_name_tv'", TextView.class);
    target.logistics_code_tv = Utils.findRequiredViewAsType(source, R.id.logistics_code_tv, "field 'logistics_code_tv'", TextView.class);
    target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", ListView.class);
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.base_linear = Utils.findRequiredViewAsType(source, R.id.base_linear, "field 'base_linear'", LinearLayout.class);
    target.logistics_tip_tv = Utils.findRequiredViewAsType(source, R.id.logistics_tip_tv, "field 'logistics_tip_tv'", TextView.class);
    target.logistics_lv = Utils.findRequiredViewAsType(source, R.id.logistics_lv, "field 'logistics_lv'", ListView.class);
    // Looked up without a cast because only the click binding needs it; the quoted text names the
    // method in the error when the view is absent.
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    topBackIv = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap calls topBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  /**
   * Must run at most once: target is read and nulled first, so a second call fails on the check
   * below before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_img_info_iv = null;
    target.order_info_freight_tv = null;
    target.order_other_discount_tv = null;
    target.order_status_tv = null;
    target.logistics_status_tv = null;
    target.goods_status_tv = null;
    target.order_number_tv = null;
    target.order_time_tv = null;
    target.order_remark_tv = null;
    target.address_name_tv = null;
    target.address_phone_tv = null;
    target.address_detail_tv = null;
    target.pay_type_tv = null;
    target.pay_info_tv1 = null;
    target.pay_info_tv2 = null;
    target.logistics_name_tv = null;
    target.logistics_code_tv = null;
    target.goods_lv = null;
    target.base_sv = null;
    target.base_linear = null;
    target.logistics_tip_tv = null;
    target.logistics_lv = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity.
    topBackIv.setOnClickListener(null);
    topBackIv = null;
  }
}
