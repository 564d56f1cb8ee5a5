package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.HeadNestedScrollView;

/**
 * ButterKnife binding for GAFrag. Binding fails at once if either view id is missing from the
 * layout or has another type.
 */
public class GAFrag_ViewBinding implements Unbinder {
  private GAFrag target;

  @UiThread
  public GAFrag_ViewBinding(GAFrag target, View source) {
    this.target = target;

    target.goods_detail_wv = Utils.findRequiredViewAsType(source, R.id.goods_detail_wv, "field 'goods_detail_wv'", WebView.class);
    target.goods_detail_nsv = Utils.findRequiredViewAsType(source, R.id.goods_detail_nsv, "field 'goods_detail_nsv'", HeadNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GAFrag target = this.target;
    // Unbind may run only once, and a second call throws. Nulling the fields lets the old views be
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_detail_wv = null;
    target.goods_detail_nsv = null;
  }
}
