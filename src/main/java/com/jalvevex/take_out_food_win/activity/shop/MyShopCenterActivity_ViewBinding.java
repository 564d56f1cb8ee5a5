/*
 * Connects MyShopCenterActivity to its layout. The constructor copies the title view, the two
 * money views and the banner into the activity's fields. It also attaches a debounced click
 * listener to each of the eight tiles, calling the matching handler. unbind reverses all of this
 * once: it nulls those fields and detaches every listener.
 */
package com.jalvevex.take_out_food_win.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvevex.take_out_food_win.R;

public class MyShopCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set in the constructor and set to null by unbind, which marks the
   * bindings as cleared.
   */
  private MyShopCenterActivity target;

  /**
   * Each of these fields keeps one tile view, so that unbind can detach the click listener set on
   * it.
   */
  private View view2131296714;

  private View view2131296718;

  private View view2131296719;

  private View view2131296720;

  private View view2131296721;

  private View view2131296722;

  private View view2131296723;

  private View view2131296724;

  @UiThread
  public MyShopCenterActivity_ViewBinding(MyShopCenterActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopCenterActivity_ViewBinding(final MyShopCenterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or of another type, so a layout without
    // these ids fails at bind time.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.index_month_money_tv = Utils.findRequiredViewAsType(source, R.id.index_month_money_tv, "field 'index_month_money_tv'", TextView.class);
    target.index_day_money_tv = Utils.findRequiredViewAsType(source, R.id.index_day_money_tv, "field 'index_day_money_tv'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // view is reused for each tile: it is stored in its field, then given a listener that calls
    // one handler on the activity.
    view = Utils.findRequiredView(source, R.id.index_lable1, "method 'jumpToMember'");
    view2131296714 = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets it, so a fast
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable2, "method 'jumpToRecharge'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable3, "method 'jumpToRelease'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable4, "method 'jumpToManager'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable5, "method 'jumpToWait1'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToWait1();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable6, "method 'jumpToLine'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable7, "method 'jumpToWait3'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToWait3();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable8, "method 'jumpToWait4'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToWait4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopCenterActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.index_month_money_tv = null;
    target.index_day_money_tv = null;
    target.convenientBanner = null;

    // Removing each listener drops its reference to the activity; the stored view is then
    // released.
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
