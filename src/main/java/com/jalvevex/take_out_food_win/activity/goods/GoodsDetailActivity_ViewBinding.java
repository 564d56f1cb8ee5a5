/*
 * Binds GoodsDetailActivity's layout views to its fields and connects ten clickable views to its
 * methods, including the countAdd and countSub quantity controls. The constructor walks the ids in
 * a fixed order, assigning each found and type-checked view to the activity. Views with a handler
 * are kept privately and given a DebouncingOnClickListener. unbind clears the activity fields,
 * then detaches and forgets every listener, and throws if called a second time.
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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which is the condition unbind checks to reject a repeat
   * call.
   */
  private GoodsDetailActivity target;

  /**
   * Private handles to each view with a listener, kept so unbind can call setOnClickListener(null)
   * on it; the ones for item_add_iv and item_delete_iv also back activity fields.
   */
  private View itemAddIvView;

  private View itemDeleteIvView;

  private View goodsSeltctSpecesRlView;

  private View topCollectRlView;

  private View bottomBuyNowTvView;

  private View layoutShoppingCartView;

  private View tvShoppingCartPayView;

  private View bottomChatLinearView;

  private View bottomCustomerServiceLinearView;

  private View topBackIvView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
    target.item_descrip_tv = Utils.findRequiredViewAsType(source, R.id.item_descrip_tv, "field 'item_descrip_tv'", TextView.class);
    target.item_ratingbar = Utils.findRequiredViewAsType(source, R.id.item_ratingbar, "field 'item_ratingbar'", RatingBar.class);
    target.item_ratingbar_tv = Utils.findRequiredViewAsType(source, R.id.item_ratingbar_tv, "field 'item_ratingbar_tv'", TextView.class);
    target.item_monty_sell_tv = Utils.findRequiredViewAsType(source, R.id.item_monty_sell_tv, "field 'item_monty_sell_tv'", TextView.class);
    target.item_lable_tv = Utils.findRequiredViewAsType(source, R.id.item_lable_tv, "field 'item_lable_tv'", TextView.class);
    target.item_price_tv = Utils.findRequiredViewAsType(source, R.id.item_price_tv, "field 'item_price_tv'", TextView.class);
    target.item_overdue_tv = Utils.findRequiredViewAsType(source, R.id.item_overdue_tv, "field 'item_overdue_tv'", TextView.class);
    target.item_count_tv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'item_count_tv'", TextView.class);
    target.item_total_sale_tv = Utils.findRequiredViewAsType(source, R.id.item_total_sale_tv, "field 'item_total_sale_tv'", TextView.class);
    target.bottom_price_tv = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottom_price_tv'", TextView.class);
    target.top_collect_iv = Utils.findRequiredViewAsType(source, R.id.top_collect_iv, "field 'top_collect_iv'", ImageView.class);
    // The add control is bound both as a LinearLayout field and as the countAdd trigger:
    // findRequiredView returns a View, castView checks the type for the field, and the untyped
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.item_add_iv, "field 'item_add_iv' and method 'countAdd'");
    target.item_add_iv = Utils.castView(view, R.id.item_add_iv, "field 'item_add_iv'", LinearLayout.class);
    itemAddIvView = view;
    // Debouncing means two taps within the same main-thread cycle produce one countAdd call, and
    // the shared enabled state also blocks other debounced views in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countAdd();
      }
    });
    // Same pattern as the add control, with countSub as the handler.
    view = Utils.findRequiredView(source, R.id.item_delete_iv, "field 'item_delete_iv' and method 'countSub'");
    target.item_delete_iv = Utils.castView(view, R.id.item_delete_iv, "field 'item_delete_iv'", LinearLayout.class);
    itemDeleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countSub();
      }
    });
    target.goods_number_update_ll = Utils.findRequiredViewAsType(source, R.id.goods_number_update_ll, "field 'goods_number_update_ll'", LinearLayout.class);
    // Spec-selection row: field plus goToBuyClick handler.
    view = Utils.findRequiredView(source, R.id.goods_seltct_speces_rl, "field 'goods_seltct_speces_rl' and method 'goToBuyClick'");
    target.goods_seltct_speces_rl = Utils.castView(view, R.id.goods_seltct_speces_rl, "field 'goods_seltct_speces_rl'", RelativeLayout.class);
    goodsSeltctSpecesRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBuyClick();
      }
    });
    target.detail_rl = Utils.findRequiredViewAsType(source, R.id.detail_rl, "field 'detail_rl'", RelativeLayout.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.mTvShoppingCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_count, "field 'mTvShoppingCartCount'", TextView.class);
    // Bound for its click only; the activity has no field for this row.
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
    // Both cart views call onViewClicked with the tapped view p0 as argument, which is how the
    // activity can tell a cart tap from a pay tap.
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
    // The back arrow is the last binding; once it completes, all ten private view fields are
    // non-null, which unbind relies on.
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
    // Clearing this.target right after the null check makes unbind single-use: a second call
    // throws IllegalStateException.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, so the activity stops holding views even though the view
    // tree itself is untouched.
    target.convenientBanner = null;
    target.item_name_tv = null;
    target.item_descrip_tv = null;
    target.item_ratingbar = null;
    target.item_ratingbar_tv = null;
    target.item_monty_sell_tv = null;
    target.item_lable_tv = null;
    target.item_price_tv = null;
    target.item_overdue_tv = null;
    target.item_count_tv = null;
    target.item_total_sale_tv = null;
    target.bottom_price_tv = null;
    target.top_collect_iv = null;
    target.item_add_iv = null;
    target.item_delete_iv = null;
    target.goods_number_update_ll = null;
    target.goods_seltct_speces_rl = null;
    target.detail_rl = null;
    target.frame_layout = null;
    target.mTvShoppingCartCount = null;

    // Each listener holds the final target captured by the constructor, so removing it breaks the
    // path from the views back to the activity; the private handle is then nulled.
    itemAddIvView.setOnClickListener(null);
    itemAddIvView = null;
    itemDeleteIvView.setOnClickListener(null);
    itemDeleteIvView = null;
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
