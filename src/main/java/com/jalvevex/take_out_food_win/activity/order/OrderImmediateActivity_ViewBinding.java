/*
 * Connects OrderImmediateActivity to its layout. The constructor looks up each bound view in the
 * source view, stores it in the activity's field, and attaches debounced click listeners that call
 * jumpToSelectAddress and jumpToSubmit. unbind reverses this by clearing the fields and listeners,
 * and it can run only once.
 */
package com.jalvevex.take_out_food_win.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class OrderImmediateActivity_ViewBinding implements Unbinder {
    private OrderImmediateActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View view2131297276;
    private View view2131297223;

    @UiThread
    public OrderImmediateActivity_ViewBinding(OrderImmediateActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderImmediateActivity_ViewBinding(final OrderImmediateActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type, and the message names the field
        // it was meant for.
        target.order_person_name_tv = Utils.findRequiredViewAsType(source, R.id.order_person_name_tv, "field 'order_person_name_tv'", TextView.class);
        target.order_person_phone_tv = Utils.findRequiredViewAsType(source, R.id.order_person_phone_tv, "field 'order_person_phone_tv'", TextView.class);
        target.order_person_address_tv = Utils.findRequiredViewAsType(source, R.id.order_person_address_tv, "field 'order_person_address_tv'", TextView.class);
        target.order_info_detail_lv = Utils.findRequiredViewAsType(source, R.id.order_info_detail_lv, "field 'order_info_detail_lv'", ListView.class);
        target.order_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_sum_tv, "field 'order_sum_tv'", TextView.class);
        target.order_botton_sum_tv = Utils.findRequiredViewAsType(source, R.id.order_botton_sum_tv, "field 'order_botton_sum_tv'", TextView.class);
        target.item_remark_et = Utils.findRequiredViewAsType(source, R.id.item_remark_et, "field 'item_remark_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.order_address_select_rl, "method 'jumpToSelectAddress'");
        view2131297223 = view;
        // The debounced listener drops a second click that arrives right after the first, so a
        // quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToSelectAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToSubmit'");
        view2131297276 = view;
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
        OrderImmediateActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_person_name_tv = null;
        target.order_person_phone_tv = null;
        target.order_person_address_tv = null;
        target.order_info_detail_lv = null;
        target.order_sum_tv = null;
        target.order_botton_sum_tv = null;
        target.item_remark_et = null;

        view2131297223.setOnClickListener(null);
        view2131297223 = null;
        view2131297276.setOnClickListener(null);
        view2131297276 = null;
    }
}
