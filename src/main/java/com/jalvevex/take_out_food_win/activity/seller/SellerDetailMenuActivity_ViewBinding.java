/*
 * Binds SellerDetailMenuActivity's view fields to views found by id under a root view, and wires
 * six clickable views to the activity's handler methods. The constructor looks up each view,
 * stores it in the activity's field, and keeps its own reference to each clickable view. Those
 * references let unbind later detach the listeners. unbind runs once after binding: it clears
 * every field it set on the activity, removes the six click listeners and drops the activity
 * reference. A second call throws.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class SellerDetailMenuActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private SellerDetailMenuActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the other five View fields
   * below serve the same purpose.
   */
  private View bottomDeliverTvView;

  private View shopCallLlView;

  private View bottomAddtoShopcarRlView;

  private View layoutShoppingCartView;

  private View tvShoppingCartPayView;

  private View shopHomeFollowRlView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found.
   */
  @UiThread
  public SellerDetailMenuActivity_ViewBinding(SellerDetailMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the root has no view with that id or the view is not of the given type.
   * A layout missing any of these ids therefore fails here, at binding time, rather than later.
   */
  @UiThread
  public SellerDetailMenuActivity_ViewBinding(final SellerDetailMenuActivity target, View source) {
    this.target = target;

    View view;
    target.item_pic_iv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'item_pic_iv'", ImageView.class);
    target.item_shop_title_tv = Utils.findRequiredViewAsType(source, R.id.item_shop_title_tv, "field 'item_shop_title_tv'", TextView.class);
    target.item_title_tv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'item_title_tv'", TextView.class);
    target.item_address_tv = Utils.findRequiredViewAsType(source, R.id.item_address_tv, "field 'item_address_tv'", TextView.class);
    target.item_range_tv = Utils.findRequiredViewAsType(source, R.id.item_range_tv, "field 'item_range_tv'", TextView.class);
    target.item_delivery_tv = Utils.findRequiredViewAsType(source, R.id.item_delivery_tv, "field 'item_delivery_tv'", TextView.class);
    target.item_promotion_linear = Utils.findRequiredViewAsType(source, R.id.item_promotion_linear, "field 'item_promotion_linear'", LinearLayout.class);
    target.item_promotion1_tv = Utils.findRequiredViewAsType(source, R.id.item_promotion1_tv, "field 'item_promotion1_tv'", TextView.class);
    target.item_promotion2_tv = Utils.findRequiredViewAsType(source, R.id.item_promotion2_tv, "field 'item_promotion2_tv'", TextView.class);
    target.item_tip_tv = Utils.findRequiredViewAsType(source, R.id.item_tip_tv, "field 'item_tip_tv'", TextView.class);
    target.bottom_price_tv = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottom_price_tv'", TextView.class);
    // The field named top_collect_iv is filled from the view whose id is top_follow_tip_iv.
    target.top_collect_iv = Utils.findRequiredViewAsType(source, R.id.top_follow_tip_iv, "field 'top_collect_iv'", ImageView.class);
    target.item_collect_tip = Utils.findRequiredViewAsType(source, R.id.item_collect_tip, "field 'item_collect_tip'", TextView.class);
    // bottom_deliver_tv is both a field and a click target. It is found once as a plain View, cast
    // for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.bottom_deliver_tv, "field 'bottom_deliver_tv' and method 'jumpToConfrimOrder'");
    target.bottom_deliver_tv = Utils.castView(view, R.id.bottom_deliver_tv, "field 'bottom_deliver_tv'", TextView.class);
    bottomDeliverTvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // being handled, so a quick double tap calls jumpToConfrimOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so it holds the activity for as long
        // as the view holds the listener.
        target.jumpToConfrimOrder();
      }
    });
    target.bottom_linear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottom_linear'", LinearLayout.class);
    target.item_tip_rl = Utils.findRequiredViewAsType(source, R.id.item_tip_rl, "field 'item_tip_rl'", RelativeLayout.class);
    target.mTvShoppingCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_count, "field 'mTvShoppingCartCount'", TextView.class);
    // This view has no field on the activity; it is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.shop_call_ll, "method 'jumpShopCall'");
    shopCallLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpShopCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_addto_shopcar_rl, "method 'jumpShopCar'");
    bottomAddtoShopcarRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpShopCar();
      }
    });
    // The cart layout and the pay button both call onViewClicked and pass the clicked view, so the
    // activity tells them apart by that view.
    view = Utils.findRequiredView(source, R.id.layout_shopping_cart, "method 'onViewClicked'");
    layoutShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_pay, "method 'onViewClicked'");
    tvShoppingCartPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home_follow_rl, "method 'jumpToFollow'");
    shopHomeFollowRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFollow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDetailMenuActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds these views after
    // unbinding.
    target.item_pic_iv = null;
    target.item_shop_title_tv = null;
    target.item_title_tv = null;
    target.item_address_tv = null;
    target.item_range_tv = null;
    target.item_delivery_tv = null;
    target.item_promotion_linear = null;
    target.item_promotion1_tv = null;
    target.item_promotion2_tv = null;
    target.item_tip_tv = null;
    target.bottom_price_tv = null;
    target.top_collect_iv = null;
    target.item_collect_tip = null;
    target.bottom_deliver_tv = null;
    target.bottom_linear = null;
    target.item_tip_rl = null;
    target.mTvShoppingCartCount = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // listener's captured target.
    bottomDeliverTvView.setOnClickListener(null);
    bottomDeliverTvView = null;
    shopCallLlView.setOnClickListener(null);
    shopCallLlView = null;
    bottomAddtoShopcarRlView.setOnClickListener(null);
    bottomAddtoShopcarRlView = null;
    layoutShoppingCartView.setOnClickListener(null);
    layoutShoppingCartView = null;
    tvShoppingCartPayView.setOnClickListener(null);
    tvShoppingCartPayView = null;
    shopHomeFollowRlView.setOnClickListener(null);
    shopHomeFollowRlView = null;
  }
}
