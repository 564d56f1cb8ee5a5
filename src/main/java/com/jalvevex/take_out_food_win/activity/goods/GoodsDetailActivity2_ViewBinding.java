/*
 * Binds the views of GoodsDetailActivity2's layout to the activity's fields and routes clicks on
 * eight views to its handler methods, using ButterKnife's Utils lookups. The constructor searches
 * the given root view for each resource id, casts the match to the field's type and assigns it.
 * Clickable views are also kept in private fields and given a DebouncingOnClickListener that calls
 * back into the activity. unbind reverses both steps and may run only once per instance, because
 * the target field doubles as the bound flag.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.ShoppingView;
import com.jalvevex.take_out_food_win.util.BadgeButton;

public class GoodsDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set by the constructor and nulled by unbind, where null means
   * the bindings are already cleared.
   */
  private GoodsDetailActivity2 target;

  /**
   * Clickable views are held here only so unbind can detach their listeners; for ids bound to a
   * method alone, such as top_collect_rl, this field is the sole reference.
   */
  private View goodsSeltctSpecesRlView;

  private View topCollectRlView;

  private View bottomBuyNowTvView;

  private View layoutShoppingCartView;

  private View tvShoppingCartPayView;

  private View bottomChatLinearView;

  private View bottomCustomerServiceLinearView;

  private View topBackIvView;

  @UiThread
  public GoodsDetailActivity2_ViewBinding(GoodsDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity2_ViewBinding(final GoodsDetailActivity2 target, View source) {
    this.target = target;

    // Reused scratch reference for each view that gets a click listener.
    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
    target.item_descrip_tv = Utils.findRequiredViewAsType(source, R.id.item_descrip_tv, "field 'item_descrip_tv'", TextView.class);
    target.item_ratingbar = Utils.findRequiredViewAsType(source, R.id.item_ratingbar, "field 'item_ratingbar'", RatingBar.class);
    target.item_ratingbar_tv = Utils.findRequiredViewAsType(source, R.id.item_ratingbar_tv, "field 'item_ratingbar_tv'", TextView.class);
    target.item_monty_sell_tv = Utils.findRequiredViewAsType(source, R.id.item_monty_sell_tv, "field 'item_monty_sell_tv'", TextView.class);
    target.item_lable_tv = Utils.findRequiredViewAsType(source, R.id.item_lable_tv, "field 'item_lable_tv'", TextView.class);
    target.item_price_tv = Utils.findRequiredViewAsType(source, R.id.item_price_tv, "field 'item_price_tv'", TextView.class);
    target.pre_price = Utils.findRequiredViewAsType(source, R.id.pre_price, "field 'pre_price'", TextView.class);
    target.item_price_proportion_tv = Utils.findRequiredViewAsType(source, R.id.item_price_proportion_tv, "field 'item_price_proportion_tv'", TextView.class);
    target.item_overdue_tv = Utils.findRequiredViewAsType(source, R.id.item_overdue_tv, "field 'item_overdue_tv'", TextView.class);
    target.goods_speces_number_tv = Utils.findRequiredViewAsType(source, R.id.goods_speces_number_tv, "field 'goods_speces_number_tv'", BadgeButton.class);
    target.item_total_sale_tv = Utils.findRequiredViewAsType(source, R.id.item_total_sale_tv, "field 'item_total_sale_tv'", TextView.class);
    target.bottom_price_tv = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottom_price_tv'", TextView.class);
    target.top_collect_iv = Utils.findRequiredViewAsType(source, R.id.top_collect_iv, "field 'top_collect_iv'", ImageView.class);
    target.goods_number_update_ll = Utils.findRequiredViewAsType(source, R.id.goods_number_update_ll, "field 'goods_number_update_ll'", LinearLayout.class);
    target.attr_confirm_btn = Utils.findRequiredViewAsType(source, R.id.attr_confirm_btn, "field 'attr_confirm_btn'", ShoppingView.class);
    // This id is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.goods_seltct_speces_rl, "field 'goods_seltct_speces_rl' and method 'goToBuyClick'");
    target.goods_seltct_speces_rl = Utils.castView(view, R.id.goods_seltct_speces_rl, "field 'goods_seltct_speces_rl'", RelativeLayout.class);
    goodsSeltctSpecesRlView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap calls goToBuyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBuyClick();
      }
    });
    target.detail_rl = Utils.findRequiredViewAsType(source, R.id.detail_rl, "field 'detail_rl'", RelativeLayout.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.mTvShoppingCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_count, "field 'mTvShoppingCartCount'", TextView.class);
    target.tv_shopping_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_price, "field 'tv_shopping_cart_price'", TextView.class);
    target.iv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'iv_shopping_cart'", ImageView.class);
    target.goods_seltct_speces_tv = Utils.findRequiredViewAsType(source, R.id.goods_seltct_speces_tv, "field 'goods_seltct_speces_tv'", TextView.class);
    target.tv_shopping_cart_freight = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_freight, "field 'tv_shopping_cart_freight'", TextView.class);
    // No activity field exists for the collect row; only its handler is bound, so topCollectRlView
    // is what unbind uses to reach it.
    view = Utils.findRequiredView(source, R.id.top_collect_rl, "method 'collectClick'");
    topCollectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_buy_now_tv, "method 'goToBuyNowClick'");
    bottomBuyNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBuyNowClick();
      }
    });
    // The cart layout and the pay button share onViewClicked and pass the clicked view, so the
    // activity must tell them apart by that argument, for example by its id.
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
    // Handlers are matched to ids only by these calls; the activity method names play no part in
    // which view triggers them.
    view = Utils.findRequiredView(source, R.id.bottom_chat_linear, "method 'jumpToMobile'");
    bottomChatLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_customer_service_linear, "method 'jumpToChat'");
    bottomCustomerServiceLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'jumpToBack'");
    topBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field before anything else makes a second
    // unbind hit the null check and throw, rather than running the detach steps again on null
    // views.
    GoodsDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; activity code that
    // touches them after unbind gets null.
    target.convenientBanner = null;
    target.item_name_tv = null;
    target.item_descrip_tv = null;
    target.item_ratingbar = null;
    target.item_ratingbar_tv = null;
    target.item_monty_sell_tv = null;
    target.item_lable_tv = null;
    target.item_price_tv = null;
    target.pre_price = null;
    target.item_price_proportion_tv = null;
    target.item_overdue_tv = null;
    target.goods_speces_number_tv = null;
    target.item_total_sale_tv = null;
    target.bottom_price_tv = null;
    target.top_collect_iv = null;
    target.goods_number_update_ll = null;
    target.attr_confirm_btn = null;
    target.goods_seltct_speces_rl = null;
    target.detail_rl = null;
    target.frame_layout = null;
    target.mTvShoppingCartCount = null;
    target.tv_shopping_cart_price = null;
    target.iv_shopping_cart = null;
    target.goods_seltct_speces_tv = null;
    target.tv_shopping_cart_freight = null;

    // The anonymous listeners capture target, so they are removed before the private references
    // are dropped. These fields are non-null on the first call, because a constructor that returns
    // has set all eight.
    goodsSeltctSpecesRlView.setOnClickListener(null);
    goodsSeltctSpecesRlView = null;
    topCollectRlView.setOnClickListener(null);
    topCollectRlView = null;
    bottomBuyNowTvView.setOnClickListener(null);
    bottomBuyNowTvView = null;
    layoutShoppingCartView.setOnClickListener(null);
    layoutShoppingCartView = null;
    tvShoppingCartPayView.setOnClickListener(null);
    tvShoppingCartPayView = null;
    bottomChatLinearView.setOnClickListener(null);
    bottomChatLinearView = null;
    bottomCustomerServiceLinearView.setOnClickListener(null);
    bottomCustomerServiceLinearView = null;
    topBackIvView.setOnClickListener(null);
    topBackIvView = null;
  }
}
