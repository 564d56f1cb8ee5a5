/*
 * Connects the activity's annotated view fields and its two click handlers to the views under a
 * source view, which by default is the window's decor view. Each findRequired call throws if its
 * id is missing or the view has the wrong type. The two clickable views are kept in fields so
 * unbind can remove their listeners and then null every bound field.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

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

public class ShopHomeIndexMenuActivity_ViewBinding implements Unbinder {
  private ShopHomeIndexMenuActivity target;

  /**
   * Holds the shop_home_follow_rl view so unbind can detach its click listener.
   */
  private View view7f090551;

  /**
   * Holds the top_back_iv view, which has no field on the activity, so unbind can detach its click
   * listener.
   */
  private View view7f0905bd;

  @UiThread
  public ShopHomeIndexMenuActivity_ViewBinding(ShopHomeIndexMenuActivity target) {
    // Searches the whole window, so the layout must already be set. onCreate calls setContentView
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeIndexMenuActivity_ViewBinding(final ShopHomeIndexMenuActivity target, View source) {
    this.target = target;

    View view;
    target.top_follow_tip_iv = Utils.findRequiredViewAsType(source, R.id.top_follow_tip_iv, "field 'top_follow_tip_iv'", ImageView.class);
    target.shop_home_store_name = Utils.findRequiredViewAsType(source, R.id.shop_home_store_name, "field 'shop_home_store_name'", TextView.class);
    target.shop_home_synthesized_points = Utils.findRequiredViewAsType(source, R.id.shop_home_synthesized_points, "field 'shop_home_synthesized_points'", TextView.class);
    target.top_follow_number_tv = Utils.findRequiredViewAsType(source, R.id.top_follow_number_tv, "field 'top_follow_number_tv'", TextView.class);
    target.bottom_shop_category_linear = Utils.findRequiredViewAsType(source, R.id.bottom_shop_category_linear, "field 'bottom_shop_category_linear'", LinearLayout.class);
    // Looked up once as a plain View, so the same instance serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.shop_home_follow_rl, "field 'shop_home_follow_rl' and method 'jumpToFollow'");
    target.shop_home_follow_rl = Utils.castView(view, R.id.shop_home_follow_rl, "field 'shop_home_follow_rl'", RelativeLayout.class);
    view7f090551 = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick tap leads to a single
    // jumpToFollow call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFollow();
      }
    });
    target.item_collect_tip = Utils.findRequiredViewAsType(source, R.id.item_collect_tip, "field 'item_collect_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'jumpToBack'");
    view7f0905bd = view;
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
    ShopHomeIndexMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields and
    // listeners again.
    this.target = null;

    target.top_follow_tip_iv = null;
    target.shop_home_store_name = null;
    target.shop_home_synthesized_points = null;
    target.top_follow_number_tv = null;
    target.bottom_shop_category_linear = null;
    target.shop_home_follow_rl = null;
    target.item_collect_tip = null;

    view7f090551.setOnClickListener(null);
    view7f090551 = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
  }
}
