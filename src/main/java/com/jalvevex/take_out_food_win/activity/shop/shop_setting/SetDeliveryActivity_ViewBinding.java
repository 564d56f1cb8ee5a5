/*
 * Connects SetDeliveryActivity to its layout. The constructor finds nine views by id and stores
 * them in the activity's fields, then gives five views click listeners that call confirmDelete1 to
 * confirmDelete3, changeMode and confirmSave. unbind undoes both steps and may run only once per
 * binding; a second call throws.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class SetDeliveryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as cleared.
     */
    private SetDeliveryActivity target;

    /**
     * The five clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131296502;
    private View view2131296503;
    private View view2131296504;
    private View view2131297739;
    private View view2131297529;

    @UiThread
    public SetDeliveryActivity_ViewBinding(SetDeliveryActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run; onCreate calls it before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDeliveryActivity_ViewBinding(final SetDeliveryActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.delivery_money_et1 = Utils.findRequiredViewAsType(source, R.id.delivery_money_et1, "field 'delivery_money_et1'", EditText.class);
        target.delivery_money_et2 = Utils.findRequiredViewAsType(source, R.id.delivery_money_et2, "field 'delivery_money_et2'", EditText.class);
        target.delivery_money_et3 = Utils.findRequiredViewAsType(source, R.id.delivery_money_et3, "field 'delivery_money_et3'", EditText.class);
        target.delivery_money_tv1 = Utils.findRequiredViewAsType(source, R.id.delivery_money_tv1, "field 'delivery_money_tv1'", TextView.class);
        target.delivery_money_tv2 = Utils.findRequiredViewAsType(source, R.id.delivery_money_tv2, "field 'delivery_money_tv2'", TextView.class);
        target.delivery_money_tv3 = Utils.findRequiredViewAsType(source, R.id.delivery_money_tv3, "field 'delivery_money_tv3'", TextView.class);
        target.delivery_tip1_tv = Utils.findRequiredViewAsType(source, R.id.delivery_tip1_tv, "field 'delivery_tip1_tv'", TextView.class);
        target.delivery_tip2_tv = Utils.findRequiredViewAsType(source, R.id.delivery_tip2_tv, "field 'delivery_tip2_tv'", TextView.class);
        target.delivery_linear3 = Utils.findRequiredViewAsType(source, R.id.delivery_linear3, "field 'delivery_linear3'", LinearLayout.class);
        // view is reused as a scratch variable for each click target in turn.
        view = Utils.findRequiredView(source, R.id.delivery_clear_iv1, "method 'confirmDelete1'");
        view2131296502 = view;
        // ButterKnife's debouncing listeners share one enabled flag. A click turns it off until a
        // task posted to the main thread turns it back on, so a second click on any bound view in
        // that window is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmDelete1();
            }
        });
        view = Utils.findRequiredView(source, R.id.delivery_clear_iv2, "method 'confirmDelete2'");
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmDelete2();
            }
        });
        view = Utils.findRequiredView(source, R.id.delivery_clear_iv3, "method 'confirmDelete3'");
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmDelete3();
            }
        });
        // The header's right text view toggles the fee mode.
        view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'changeMode'");
        view2131297739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'confirmSave'");
        view2131297529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetDeliveryActivity target = this.target;
        // Checked first so a second unbind fails instead of clearing an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from pointing at views of a layout that is being
        // torn down.
        target.delivery_money_et1 = null;
        target.delivery_money_et2 = null;
        target.delivery_money_et3 = null;
        target.delivery_money_tv1 = null;
        target.delivery_money_tv2 = null;
        target.delivery_money_tv3 = null;
        target.delivery_tip1_tv = null;
        target.delivery_tip2_tv = null;
        target.delivery_linear3 = null;

        // Each anonymous listener holds a reference to the target activity, so removing the
        // listeners also releases it from the views.
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
        view2131297739.setOnClickListener(null);
        view2131297739 = null;
        view2131297529.setOnClickListener(null);
        view2131297529 = null;
    }
}
