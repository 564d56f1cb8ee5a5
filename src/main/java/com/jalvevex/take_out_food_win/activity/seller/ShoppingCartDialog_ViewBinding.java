/*
 * Binds ShoppingCartDialog's annotated fields and click handler to views found under a root view,
 * and later releases them. The constructor looks up each required view by id, fills the six
 * fields, and gives the shadow, clear and pay views a debouncing click listener that forwards to
 * onViewClicked. It keeps those three views so that unbind can detach their listeners. unbind
 * nulls the target link and every bound field, and any second call throws IllegalStateException.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.util.BadgeButton;

public class ShoppingCartDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a null here marks the bindings as already released.
   */
  private ShoppingCartDialog target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View viewShadow;

  private View viewLlCartGoodsClear;

  private View viewTvShoppingCartPay;

  @UiThread
  public ShoppingCartDialog_ViewBinding(final ShoppingCartDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.mRvCartGoods = Utils.findRequiredViewAsType(source, R.id.rv_cart_goods, "field 'mRvCartGoods'", RecyclerView.class);
    target.mTvShoppingCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_count, "field 'mTvShoppingCartCount'", BadgeButton.class);
    target.tv_shopping_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_price, "field 'tv_shopping_cart_price'", TextView.class);
    target.tv_shopping_cart_freight = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_freight, "field 'tv_shopping_cart_freight'", TextView.class);
    target.mLlShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'mLlShoppingCart'", LinearLayout.class);
    target.iv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'iv_shopping_cart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_shadow, "method 'onViewClicked'");
    viewShadow = view;
    // A debouncing listener ignores a click that arrives right after another. All three views
    // forward to the single onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart_goods_clear, "method 'onViewClicked'");
    viewLlCartGoodsClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_pay, "method 'onViewClicked'");
    viewTvShoppingCartPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartDialog target = this.target;
    // The target is read into a local and the field cleared first, so the nulling below still
    // reaches the dialog while a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCartGoods = null;
    target.mTvShoppingCartCount = null;
    target.tv_shopping_cart_price = null;
    target.tv_shopping_cart_freight = null;
    target.mLlShoppingCart = null;
    target.iv_shopping_cart = null;

    // Listeners are removed before the references are dropped so the views no longer hold a path
    // back to the dialog.
    viewShadow.setOnClickListener(null);
    viewShadow = null;
    viewLlCartGoodsClear.setOnClickListener(null);
    viewLlCartGoodsClear = null;
    viewTvShoppingCartPay.setOnClickListener(null);
    viewTvShoppingCartPay = null;
  }
}
