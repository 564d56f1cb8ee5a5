/*
 * Finds nineteen views of DriverOrderDetailActivity in a source view tree and stores them in the
 * activity's fields. It also makes the back arrow call topBack and the rider phone icon call
 * callRiderMobile. unbind clears every field and both listeners, and works only once, because it
 * nulls target first and a second call throws IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class DriverOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. null means unbind has already run.
   */
  private DriverOrderDetailActivity target;

  /**
   * Holds the back arrow, so unbind can remove its listener.
   */
  private View view2131297725;

  /**
   * Holds the rider phone icon for the same reason.
   */
  private View view2131297473;

  @UiThread
  public DriverOrderDetailActivity_ViewBinding(DriverOrderDetailActivity target) {
    // Looks up every id under the window's decor view, so all of them must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverOrderDetailActivity_ViewBinding(final DriverOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another class. The quoted text names the
    // failing field.
    target.order_info_freight_tv = Utils.findRequiredViewAsType(source, R.id.order_info_freight_tv, "field 'order_info_freight_tv'", TextView.class);
    target.order_other_discount_tv = Utils.findRequiredViewAsType(source, R.id.order_other_discount_tv, "field 'order_other_discount_tv'", TextView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_start_address_tv = Utils.findRequiredViewAsType(source, R.id.order_start_address_tv, "field 'order_start_address_tv'", TextView.class);
    target.order_end_address_tv = Utils.findRequiredViewAsType(source, R.id.order_end_address_tv, "field 'order_end_address_tv'", TextView.class);
    target.order_remark_tv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'order_remark_tv'", TextView.class);
    target.address_name_tv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'address_name_tv'", TextView.class);
    target.address_phone_tv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'address_phone_tv'", TextView.class);
    target.address_detail_tv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
    target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
    target.logistics_name_tv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logistics_name_tv'", TextView.class);
    target.logistics_code_tv = Utils.findRequiredViewAsType(source, R.id.logistics_code_tv, "field 'logistics_code_tv'", TextView.class);
    // Bound as a ScrollView because the activity calls fullScroll on it.
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.base_linear = Utils.findRequiredViewAsType(source, R.id.base_linear, "field 'base_linear'", LinearLayout.class);
    target.logistics_tip_tv = Utils.findRequiredViewAsType(source, R.id.logistics_tip_tv, "field 'logistics_tip_tv'", TextView.class);
    target.rider_info_mobile_tv = Utils.findRequiredViewAsType(source, R.id.rider_info_mobile_tv, "field 'rider_info_mobile_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    view2131297725 = view;
    // Debounced, so a rapid double tap on the back arrow calls topBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rider_info_mobile_iv, "method 'callRiderMobile'");
    view2131297473 = view;
    // A quick double tap on the phone icon opens one dial dialog rather than two.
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
    DriverOrderDetailActivity target = this.target;
    // The first unbind nulled target, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later activity code using them
    // sees null.
    target.order_info_freight_tv = null;
    target.order_other_discount_tv = null;
    target.order_number_tv = null;
    target.order_time_tv = null;
    target.order_start_address_tv = null;
    target.order_end_address_tv = null;
    target.order_remark_tv = null;
    target.address_name_tv = null;
    target.address_phone_tv = null;
    target.address_detail_tv = null;
    target.pay_type_tv = null;
    target.pay_info_tv1 = null;
    target.pay_info_tv2 = null;
    target.logistics_name_tv = null;
    target.logistics_code_tv = null;
    target.base_sv = null;
    target.base_linear = null;
    target.logistics_tip_tv = null;
    target.rider_info_mobile_tv = null;

    // Each listener captured the activity. Removing it before dropping the view field releases
    // that reference.
    view2131297725.setOnClickListener(null);
    view2131297725 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
  }
}
