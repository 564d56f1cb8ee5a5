/*
 * Finds the activity's ViewPager and tab strip by id and stores them in its fields; unbind clears
 * them. There are no click handlers, and a second unbind on the same binding throws.
 */
package com.jalvevex.take_out_food_win.activity.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;

public class MySuggestMenuActivity_ViewBinding implements Unbinder {
    private MySuggestMenuActivity target;

    @UiThread
    public MySuggestMenuActivity_ViewBinding(MySuggestMenuActivity target) {
        // The decor view is the search root, so setContentView must run first, as onCreate does
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySuggestMenuActivity_ViewBinding(MySuggestMenuActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySuggestMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabs = null;
    }
}
