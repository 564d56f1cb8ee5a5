/*
 * Binds the views of the refund order detail layout onto the fields of RefundOrderDetailActivity
 * and connects the phone row to the activity's jumpToCall method. The constructor looks up each
 * view by id under a source view and casts it to the field's type, and each lookup is required, so
 * a missing id or a wrong type fails at bind time. unbind reverses the work: it clears every bound
 * field, detaches the click listener, and may run only once.
 */
package com.jalvevex.take_out_food_win.activity.shop.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class RefundOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here means the bindings are already
   * cleared, and unbind checks for that.
   */
  private RefundOrderDetailActivity target;

  /**
   * Keeps its own reference to the phone row so that unbind can still detach the listener after
   * the target's field has been nulled.
   */
  private View detailPhoneLinearView;

  @UiThread
  public RefundOrderDetailActivity_ViewBinding(RefundOrderDetailActivity target) {
    // When only the activity is given, its window's decor view is the root that every id is
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOrderDetailActivity_ViewBinding(final RefundOrderDetailActivity target,
      View source) {
    this.target = target;

    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_remark_tv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'order_remark_tv'", TextView.class);
    target.address_name_tv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'address_name_tv'", TextView.class);
    target.address_phone_tv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'address_phone_tv'", TextView.class);
    target.address_detail_tv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
    target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
    // The phone row is fetched as a plain View first because the same view serves as both the
    // field and the click source; the description names both uses so a lookup failure says which
    // one needed it.
    View view = Utils.findRequiredView(source, R.id.detail_phone_linear, "field 'detail_phone_linear' and method 'jumpToCall'");
    target.detail_phone_linear = Utils.castView(view, R.id.detail_phone_linear, "field 'detail_phone_linear'", LinearLayout.class);
    detailPhoneLinearView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap does not start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToCall();
      }
    });
    target.detail_phone_tv = Utils.findRequiredViewAsType(source, R.id.detail_phone_tv, "field 'detail_phone_tv'", TextView.class);
    target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", ListView.class);
    target.base_linear = Utils.findRequiredViewAsType(source, R.id.base_linear, "field 'base_linear'", LinearLayout.class);
    target.detail_reason_tv = Utils.findRequiredViewAsType(source, R.id.detail_reason_tv, "field 'detail_reason_tv'", TextView.class);
    target.detail_container_linear = Utils.findRequiredViewAsType(source, R.id.detail_container_linear, "field 'detail_container_linear'", LinearLayout.class);
    target.detail_confirm_tv = Utils.findRequiredViewAsType(source, R.id.detail_confirm_tv, "field 'detail_confirm_tv'", TextView.class);
    target.detail_refuse_tv = Utils.findRequiredViewAsType(source, R.id.detail_refuse_tv, "field 'detail_refuse_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding is marked unbound even
    // if a later step throws.
    this.target = null;

    target.order_number_tv = null;
    target.order_time_tv = null;
    target.order_remark_tv = null;
    target.address_name_tv = null;
    target.address_phone_tv = null;
    target.address_detail_tv = null;
    target.pay_type_tv = null;
    target.pay_info_tv1 = null;
    target.pay_info_tv2 = null;
    target.detail_phone_linear = null;
    target.detail_phone_tv = null;
    target.goods_lv = null;
    target.base_linear = null;
    target.detail_reason_tv = null;
    target.detail_container_linear = null;
    target.detail_confirm_tv = null;
    target.detail_refuse_tv = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity alive.
    detailPhoneLinearView.setOnClickListener(null);
    detailPhoneLinearView = null;
  }
}
