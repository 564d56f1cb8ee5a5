/*
 * Connects ShopOrderDetailActivity's annotated fields and click methods to the views of its
 * layout, and later disconnects them. The constructor looks up each id under a root view and
 * stores the view in the matching field. For the address text, the phone row and the print button,
 * it also installs a debouncing click listener that calls showGuideSelect, jumpToCall or
 * jumpToPrint. Those three views are kept in fields so unbind can remove their listeners; unbind
 * then nulls every view field and can run only once.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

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

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
	private ShopOrderDetailActivity target;

	private View view2131296325;
	private View view2131296562;
	private View view2131296564;

	@UiThread
	public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
		// Without an explicit root, lookups search the window's decor view, so setContentView must
		// already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShopOrderDetailActivity_ViewBinding(final ShopOrderDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws an exception naming the field if the id is missing or the
		// view has another type, so a layout change fails here at bind time rather than later.
		target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
		target.logistics_status_tv = Utils.findRequiredViewAsType(source, R.id.logistics_status_tv, "field 'logistics_status_tv'", TextView.class);
		target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
		target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
		target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
		target.order_service_tv = Utils.findRequiredViewAsType(source, R.id.order_service_tv, "field 'order_service_tv'", TextView.class);
		target.order_remark_tv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'order_remark_tv'", TextView.class);
		target.order_point_tv1 = Utils.findRequiredViewAsType(source, R.id.order_point_tv1, "field 'order_point_tv1'", TextView.class);
		target.order_point_tv2 = Utils.findRequiredViewAsType(source, R.id.order_point_tv2, "field 'order_point_tv2'", TextView.class);
		target.order_point_tv3 = Utils.findRequiredViewAsType(source, R.id.order_point_tv3, "field 'order_point_tv3'", TextView.class);
		target.order_point_tv4 = Utils.findRequiredViewAsType(source, R.id.order_point_tv4, "field 'order_point_tv4'", TextView.class);
		target.order_status_tv1 = Utils.findRequiredViewAsType(source, R.id.order_status_tv1, "field 'order_status_tv1'", TextView.class);
		target.order_status_tv2 = Utils.findRequiredViewAsType(source, R.id.order_status_tv2, "field 'order_status_tv2'", TextView.class);
		target.order_status_tv3 = Utils.findRequiredViewAsType(source, R.id.order_status_tv3, "field 'order_status_tv3'", TextView.class);
		target.order_status_tv4 = Utils.findRequiredViewAsType(source, R.id.order_status_tv4, "field 'order_status_tv4'", TextView.class);
		target.address_name_tv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'address_name_tv'", TextView.class);
		target.address_phone_tv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'address_phone_tv'", TextView.class);
		// A view with both a field and a click method is looked up once, cast for the field, and
		// kept for unbind.
		view = Utils.findRequiredView(source, R.id.address_detail_tv, "field 'address_detail_tv' and method 'showGuideSelect'");
		target.address_detail_tv = Utils.castView(view, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
		view2131296325 = view;
		// DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
		// tap triggers the method once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showGuideSelect();
			}
		});
		target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
		target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
		target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.detail_phone_linear, "field 'detail_phone_linear' and method 'jumpToCall'");
		target.detail_phone_linear = Utils.castView(view, R.id.detail_phone_linear, "field 'detail_phone_linear'", LinearLayout.class);
		view2131296562 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jumpToCall();
			}
		});
		target.detail_phone_tv = Utils.findRequiredViewAsType(source, R.id.detail_phone_tv, "field 'detail_phone_tv'", TextView.class);
		target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", ListView.class);
		target.base_linear = Utils.findRequiredViewAsType(source, R.id.base_linear, "field 'base_linear'", LinearLayout.class);
		// The print button has only a click method and no field, so findRequiredView alone finds
		// it.
		view = Utils.findRequiredView(source, R.id.detail_print_btn, "method 'jumpToPrint'");
		view2131296564 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jumpToPrint();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopOrderDetailActivity target = this.target;
		// target is nulled first, so a second unbind throws and the bindings are cleared exactly
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields stops the activity from holding its views after unbind.
		target.order_status_tv = null;
		target.logistics_status_tv = null;
		target.goods_status_tv = null;
		target.order_number_tv = null;
		target.order_time_tv = null;
		target.order_service_tv = null;
		target.order_remark_tv = null;
		target.order_point_tv1 = null;
		target.order_point_tv2 = null;
		target.order_point_tv3 = null;
		target.order_point_tv4 = null;
		target.order_status_tv1 = null;
		target.order_status_tv2 = null;
		target.order_status_tv3 = null;
		target.order_status_tv4 = null;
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

		// Removing the listeners drops their references to the activity. These fields are null
		// afterwards, so this step also depends on the single-call rule above.
		view2131296325.setOnClickListener(null);
		view2131296325 = null;
		view2131296562.setOnClickListener(null);
		view2131296562 = null;
		view2131296564.setOnClickListener(null);
		view2131296564 = null;
	}
}
