/*
 * Looks up BusinessFragment's four annotated views by id, stores them in its fields, and clears
 * those fields again on unbind.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.take_out_food_win.R;

public class BusinessFragment_ViewBinding implements Unbinder {
    private BusinessFragment target;

    @UiThread
    public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field named in the message when an id is missing
        // from the layout or has another view type, so a layout change shows up at bind time.
        target.base_pgv = Utils.findRequiredViewAsType(source, R.id.base_pgv, "field 'base_pgv'", PullToRefreshGridView.class);
        target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class);
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.top_default_rl = Utils.findRequiredViewAsType(source, R.id.top_default_rl, "field 'top_default_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessFragment target = this.target;
        // unbind can succeed only once: target is cleared first, and a second call throws instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base_pgv = null;
        target.base_plv = null;
        target.top_title_tv = null;
        target.top_default_rl = null;
    }
}
