/*
 * Fills FragmentGoods' view fields from its root view: the list, the recycler, the refresh layout,
 * the cart badge, the cart icon, and the price and freight texts. It also routes clicks on the
 * cart area and the pay button to onViewClicked through debounced listeners. Each lookup checks
 * that the id exists and that the view has the expected type, and throws otherwise. unbind, which
 * is allowed once, nulls those fields and detaches both listeners.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.util.BadgeButton;

public class FragmentGoods_ViewBinding implements Unbinder {
  private FragmentGoods target;

  /**
   * These views are held here only so unbind can remove their listeners, since the fragment has no
   * field for them.
   */
  private View viewSellerShoppingCart;

  private View viewShoppingCartPay;

  @UiThread
  public FragmentGoods_ViewBinding(final FragmentGoods target, View source) {
    this.target = target;

    View view;
    // The quoted field name is used only in the exception message when the id is missing or the
    // view's type does not match.
    target.base_plv = Utils.findRequiredViewAsType(source, R.id.base_plv, "field 'base_plv'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTvShoppingCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_count, "field 'mTvShoppingCartCount'", BadgeButton.class);
    target.iv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'iv_shopping_cart'", ImageView.class);
    target.tv_shopping_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_price, "field 'tv_shopping_cart_price'", TextView.class);
    target.tv_shopping_cart_freight = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_freight, "field 'tv_shopping_cart_freight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_seller_shopping_cart, "method 'onViewClicked'");
    viewSellerShoppingCart = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the cart calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The cart area and the pay button share this handler and are told apart by the clicked
        // view passed in.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_goods_shopping_cart_pay, "method 'onViewClicked'");
    viewShoppingCartPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fragment's fields can still be cleared after this.target is
    // nulled.
    FragmentGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views that may outlive this
    // binding.
    target.base_plv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvShoppingCartCount = null;
    target.iv_shopping_cart = null;
    target.tv_shopping_cart_price = null;
    target.tv_shopping_cart_freight = null;

    // Detaching the listeners ends the anonymous classes' hold on the fragment.
    viewSellerShoppingCart.setOnClickListener(null);
    viewSellerShoppingCart = null;
    viewShoppingCartPay.setOnClickListener(null);
    viewShoppingCartPay = null;
  }
}
