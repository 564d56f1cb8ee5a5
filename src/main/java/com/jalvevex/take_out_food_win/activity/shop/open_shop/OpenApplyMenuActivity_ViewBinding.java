/*
 * Binds OpenApplyMenuActivity's title TextView from a view tree and clears it in unbind, which
 * throws IllegalStateException if called a second time. Only this one field is bound, and no click
 * listeners are attached.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class OpenApplyMenuActivity_ViewBinding implements Unbinder {
    private OpenApplyMenuActivity target;

    @UiThread
    public OpenApplyMenuActivity_ViewBinding(OpenApplyMenuActivity target) {
        // Searches for the id from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenApplyMenuActivity_ViewBinding(OpenApplyMenuActivity target, View source) {
        this.target = target;

        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenApplyMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind call throw.
        this.target = null;

        target.top_title_tv = null;
    }
}
