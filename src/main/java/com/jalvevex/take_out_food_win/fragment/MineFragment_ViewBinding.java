/*
 * Binds MineFragment's views by resource id: the constructor sets nine view fields on the fragment
 * and gives twenty-five views a click listener that calls one of its handler methods, storing each
 * of those views in a field of its own. Construct once with the fragment and the root view to
 * search, then call unbind exactly once. unbind removes every listener and clears every field, and
 * a second call throws IllegalStateException. The nine index_lable views all call jumpToUpgrade
 * and pass the tapped view along.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;

/**
 * 手写的 ButterKnife 绑定，写法同工程中其余 _ViewBinding：
 * 按 id 取 MineFragment 的 @BindView 字段，并把点击交给 @OnClick 方法。
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null target is the only sign that the
   * bindings are already gone.
   */
  private MineFragment target;

  /**
   * Each view field holds a view that got a click listener, kept only so unbind can remove that
   * listener; the fragment's own fields do not cover most of these views.
   */
  private View viewIndexLablePersonData;

  private View viewMineBalanceRl;

  private View viewMineBalance;

  private View viewMineIntegral;

  private View viewTopScanIv;

  private View viewMineQrScanTv;

  private View viewMineIntegralAmount;

  private View viewMineCertification;

  private View viewMineloginTv;

  private View viewMyrecommend;

  private View viewMineWithdraw;

  private View viewIndexLableSelectAddress;

  private View viewMineKf;

  private View viewMineExit;

  private View viewMyCollect;

  private View viewMysetting;

  private View viewIndexLable1;

  private View viewIndexLable2;

  private View viewIndexLable3;

  private View viewIndexLable4;

  private View viewIndexLable5;

  private View viewIndexLable6;

  private View viewIndexLable7;

  private View viewIndexLable8;

  private View viewIndexLable9;

  /**
   * Runs on the UI thread, since view lookups and listener setup touch views; source is the root
   * searched for every id below.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view has another class, so a layout change surfaces here rather than
    // later.
    target.mine_balance_amount = Utils.findRequiredViewAsType(source, R.id.mine_balance_amount, "field 'mine_balance_amount'", TextView.class);
    target.mine_mid1_tv = Utils.findRequiredViewAsType(source, R.id.mine_mid1_tv, "field 'mine_mid1_tv'", TextView.class);
    target.mine_mid2_tv = Utils.findRequiredViewAsType(source, R.id.mine_mid2_tv, "field 'mine_mid2_tv'", TextView.class);
    target.mine_identityTv = Utils.findRequiredViewAsType(source, R.id.mine_identityTv, "field 'mine_identityTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // Typed as plain View, so any widget with this id is accepted.
    target.mFakeStatusBar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'mFakeStatusBar'", View.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // The single local view is reused for each lookup, so it is copied into its own field before
    // the next findRequiredView overwrites it.
    view = Utils.findRequiredView(source, R.id.index_lable_person_data, "method 'jumpToPersonData'");
    viewIndexLablePersonData = view;
    // Every listener is a DebouncingOnClickListener, which drops a click arriving right after
    // another, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPersonData();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_balance_rl, "method 'jumpToRechargeTip'");
    viewMineBalanceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRechargeTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_balance, "method 'jumpToRecharge'");
    viewMineBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_integral, "method 'jumpToPoint'");
    viewMineIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPoint();
      }
    });
    // Scanning has two entry points, top_scan_iv to jumpToScan and mine_qr_scan_tv to
    // jumpToQrScan, bound separately.
    view = Utils.findRequiredView(source, R.id.top_scan_iv, "method 'jumpToScan'");
    viewTopScanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_qr_scan_tv, "method 'jumpToQrScan'");
    viewMineQrScanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQrScan();
      }
    });
    // This view is both a field and a click target: it is found once, castView checks it is a
    // TextView before storing it as mine_integral_amount, and the same object then gets the
    // jumpToBill listener.
    view = Utils.findRequiredView(source, R.id.mine_integral_amount, "field 'mine_integral_amount' and method 'jumpToBill'");
    target.mine_integral_amount = Utils.castView(view, R.id.mine_integral_amount, "field 'mine_integral_amount'", TextView.class);
    viewMineIntegralAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_certification, "method 'jumpToCertification'");
    viewMineCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCertification();
      }
    });
    // Same double use as above: the mineloginTv field and the mineloginclick handler.
    view = Utils.findRequiredView(source, R.id.mineloginTv, "field 'mineloginTv' and method 'mineloginclick'");
    target.mineloginTv = Utils.castView(view, R.id.mineloginTv, "field 'mineloginTv'", TextView.class);
    viewMineloginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineloginclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.myrecommend, "method 'myrecommendclick'");
    viewMyrecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myrecommendclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_withdraw, "method 'jumpToWithdraw'");
    viewMineWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable_select_address, "method 'jumpToSelectAddress'");
    viewIndexLableSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSelectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kf, "method 'myKf'");
    viewMineKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myKf();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_exit, "method 'jumpToExit'");
    viewMineExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'my_collectclick'");
    viewMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_collectclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mysetting, "method 'mysettingclick'");
    viewMysetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mysettingclick();
      }
    });
    // Each index_lable view gets its own listener that passes the tapped view p0, e.g. a tap on
    // index_lable3 calls jumpToUpgrade with that view, leaving the handler to tell the nine apart.
    view = Utils.findRequiredView(source, R.id.index_lable1, "method 'jumpToUpgrade'");
    viewIndexLable1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable2, "method 'jumpToUpgrade'");
    viewIndexLable2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable3, "method 'jumpToUpgrade'");
    viewIndexLable3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable4, "method 'jumpToUpgrade'");
    viewIndexLable4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable5, "method 'jumpToUpgrade'");
    viewIndexLable5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable6, "method 'jumpToUpgrade'");
    viewIndexLable6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable7, "method 'jumpToUpgrade'");
    viewIndexLable7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable8, "method 'jumpToUpgrade'");
    viewIndexLable8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
    // Last binding; a new clickable needs a view field, a block like this one and a matching pair
    // in unbind, or unbind will leave its listener attached.
    view = Utils.findRequiredView(source, R.id.index_lable9, "method 'jumpToUpgrade'");
    viewIndexLable9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is nulled before the fragment fields are cleared
    // through that local.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views, so they are not kept alive
    // through the fragment.
    target.mineloginTv = null;
    target.mine_balance_amount = null;
    target.mine_integral_amount = null;
    target.mine_mid1_tv = null;
    target.mine_mid2_tv = null;
    target.mine_identityTv = null;
    target.imageView = null;
    target.mFakeStatusBar = null;
    target.top_title_tv = null;

    // Each listener is removed before its field is nulled: every anonymous listener captures
    // target, so a listener left on a view would keep the fragment reachable from that view even
    // after the field here is nulled.
    viewIndexLablePersonData.setOnClickListener(null);
    viewIndexLablePersonData = null;
    viewMineBalanceRl.setOnClickListener(null);
    viewMineBalanceRl = null;
    viewMineBalance.setOnClickListener(null);
    viewMineBalance = null;
    viewMineIntegral.setOnClickListener(null);
    viewMineIntegral = null;
    viewTopScanIv.setOnClickListener(null);
    viewTopScanIv = null;
    viewMineQrScanTv.setOnClickListener(null);
    viewMineQrScanTv = null;
    viewMineIntegralAmount.setOnClickListener(null);
    viewMineIntegralAmount = null;
    viewMineCertification.setOnClickListener(null);
    viewMineCertification = null;
    viewMineloginTv.setOnClickListener(null);
    viewMineloginTv = null;
    viewMyrecommend.setOnClickListener(null);
    viewMyrecommend = null;
    viewMineWithdraw.setOnClickListener(null);
    viewMineWithdraw = null;
    viewIndexLableSelectAddress.setOnClickListener(null);
    viewIndexLableSelectAddress = null;
    viewMineKf.setOnClickListener(null);
    viewMineKf = null;
    viewMineExit.setOnClickListener(null);
    viewMineExit = null;
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
    viewMysetting.setOnClickListener(null);
    viewMysetting = null;
    // The nine index_lable views are cleared the same way, each holding its own listener.
    viewIndexLable1.setOnClickListener(null);
    viewIndexLable1 = null;
    viewIndexLable2.setOnClickListener(null);
    viewIndexLable2 = null;
    viewIndexLable3.setOnClickListener(null);
    viewIndexLable3 = null;
    viewIndexLable4.setOnClickListener(null);
    viewIndexLable4 = null;
    viewIndexLable5.setOnClickListener(null);
    viewIndexLable5 = null;
    viewIndexLable6.setOnClickListener(null);
    viewIndexLable6 = null;
    viewIndexLable7.setOnClickListener(null);
    viewIndexLable7 = null;
    viewIndexLable8.setOnClickListener(null);
    viewIndexLable8 = null;
    // The view fields are non-null here only because the constructor assigns all twenty-five; one
    // it skipped would throw NullPointerException at this point.
    viewIndexLable9.setOnClickListener(null);
    viewIndexLable9 = null;
  }
}
