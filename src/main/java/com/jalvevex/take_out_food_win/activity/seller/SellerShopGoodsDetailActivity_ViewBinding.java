/*
 * Binds ten view fields of SellerShopGoodsDetailActivity from its layout and wires two clickable
 * views to its postCollectInfo and postBackInfo methods. The constructor does all lookups and
 * listener setup. unbind undoes them in one call: it clears the fields, removes both listeners and
 * drops the activity reference. It throws if called again.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.take_out_food_win.R;

public class SellerShopGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against a second call.
   */
  private SellerShopGoodsDetailActivity target;

  /**
   * Kept only so unbind can detach their click listeners; neither view has a field on the
   * activity.
   */
  private View shopGoodsCategoryLlView;

  private View topBackIvView;

  /**
   * Searches the whole window, starting at its decor view.
   */
  @UiThread
  public SellerShopGoodsDetailActivity_ViewBinding(SellerShopGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws when an id is absent or its view has a different type, so layout mismatches
   * surface at binding.
   */
  @UiThread
  public SellerShopGoodsDetailActivity_ViewBinding(final SellerShopGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.item_pic_iv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'item_pic_iv'", ImageView.class);
    target.item_shop_title_tv = Utils.findRequiredViewAsType(source, R.id.item_shop_title_tv, "field 'item_shop_title_tv'", TextView.class);
    target.item_address_tv = Utils.findRequiredViewAsType(source, R.id.item_address_tv, "field 'item_address_tv'", TextView.class);
    target.item_range_tv = Utils.findRequiredViewAsType(source, R.id.item_range_tv, "field 'item_range_tv'", TextView.class);
    target.item_delivery_tv = Utils.findRequiredViewAsType(source, R.id.item_delivery_tv, "field 'item_delivery_tv'", TextView.class);
    target.item_promotion_linear = Utils.findRequiredViewAsType(source, R.id.item_promotion_linear, "field 'item_promotion_linear'", LinearLayout.class);
    target.item_tip_tv = Utils.findRequiredViewAsType(source, R.id.item_tip_tv, "field 'item_tip_tv'", TextView.class);
    target.item_tip_rl = Utils.findRequiredViewAsType(source, R.id.item_tip_rl, "field 'item_tip_rl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // RefreshLayout is an interface type, so this succeeds only if the view with this id
    // implements it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // Clicking the category row calls postCollectInfo.
    view = Utils.findRequiredView(source, R.id.shop_goods_category_ll, "method 'postCollectInfo'");
    shopGoodsCategoryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCollectInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'postBackInfo'");
    topBackIvView = view;
    // Debounced like any other bound click, so a rapid double tap on back runs postBackInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postBackInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerShopGoodsDetailActivity target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_pic_iv = null;
    target.item_shop_title_tv = null;
    target.item_address_tv = null;
    target.item_range_tv = null;
    target.item_delivery_tv = null;
    target.item_promotion_linear = null;
    target.item_tip_tv = null;
    target.item_tip_rl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Detaching the listeners drops their captured reference to the activity.
    shopGoodsCategoryLlView.setOnClickListener(null);
    shopGoodsCategoryLlView = null;
    topBackIvView.setOnClickListener(null);
    topBackIvView = null;
  }
}
