/*
 * Binds the refresh layout, the goods RecyclerView and the banner of the shop home layout onto
 * SHOP_HOMEAFrag, and clears them again on unbind. All three lookups are required, so a missing id
 * or a wrong type fails at bind time.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.take_out_food_win.R;

public class SHOP_HOMEAFrag_ViewBinding implements Unbinder {
  private SHOP_HOMEAFrag target;

  /**
   * The only constructor takes an explicit source, the fragment's inflated view, which is the root
   * every id is searched under.
   */
  @UiThread
  public SHOP_HOMEAFrag_ViewBinding(SHOP_HOMEAFrag target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.shop_home_purchasing_gv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'shop_home_purchasing_gv'", RecyclerView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SHOP_HOMEAFrag target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.shop_home_purchasing_gv = null;
    target.convenientBanner = null;
  }
}
