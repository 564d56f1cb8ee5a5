/*
 * Binds the four view fields of ShopGoodsCategoryListActivity by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and unbind nulls the fields; it may
 * run only once, a second call throwing IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;

public class ShopGoodsCategoryListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private ShopGoodsCategoryListActivity target;

    @UiThread
    public ShopGoodsCategoryListActivity_ViewBinding(ShopGoodsCategoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopGoodsCategoryListActivity_ViewBinding(ShopGoodsCategoryListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // text names the field in that error.
        target.base_pgv = Utils.findRequiredViewAsType(source, R.id.base_pgv, "field 'base_pgv'", PullToRefreshListView.class);
        target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class);
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.top_default_rl = Utils.findRequiredViewAsType(source, R.id.top_default_rl, "field 'top_default_rl'", RelativeLayout.class);    }

    @Override
    @CallSuper
    public void unbind() {
        ShopGoodsCategoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind reaches the check above and throws.
        this.target = null;

        target.base_pgv = null;
        target.base_plv = null;
          target.top_title_tv = null;
        target.top_default_rl = null;    }
}
