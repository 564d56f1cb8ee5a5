/*
 * Wires ApplyAddressActivity's two text fields and four click targets by id. Each click view gets
 * a DebouncingOnClickListener that calls the matching annotated method, so a quick second tap is
 * dropped. The views are kept in fields only so unbind can detach their listeners and drop the
 * references; unbind may run only once.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

public class ApplyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ApplyAddressActivity target;

  /**
   * Click views kept so unbind can remove their listeners.
   */
  private View commitBtn;
  private View rlMine1Province;
  private View topRightTv;
  private View rlMine1Detail;

  @UiThread
  public ApplyAddressActivity_ViewBinding(ApplyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAddressActivity_ViewBinding(final ApplyAddressActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup before being stored in its field.
    View view;
    target.mine_address_province = Utils.findRequiredViewAsType(source, R.id.mine_address_province, "field 'mine_address_province'", TextView.class);
    target.mine_address_detail = Utils.findRequiredViewAsType(source, R.id.mine_address_detail, "field 'mine_address_detail'", TextView.class);
    // findRequiredView fails when the id is missing from the layout; the text names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.commit_Btn, "method 'jumpToNext'");
    commitBtn = view;
    // The anonymous listener captures target, so the view holds a path back to the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine1_province, "method 'selectProvince'");
    rlMine1Province = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'jumpToShoes2'");
    topRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToShoes2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine1_detail, "method 'jumpToShonAddress'");
    rlMine1Detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToShonAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAddressActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_address_province = null;
    target.mine_address_detail = null;

    // Removing each listener drops the captured target reference before the view field itself is
    // cleared.
    commitBtn.setOnClickListener(null);
    commitBtn = null;
    rlMine1Province.setOnClickListener(null);
    rlMine1Province = null;
    topRightTv.setOnClickListener(null);
    topRightTv = null;
    rlMine1Detail.setOnClickListener(null);
    rlMine1Detail = null;
  }
}
