/*
 * Connects an IndexFragment's view fields and click handlers to the views of an inflated layout,
 * and later removes those links. The constructor looks up each required view in source by resource
 * id and assigns it to a field on the target, casting it to the expected type where one is given.
 * Twelve clickable views get debounced listeners that forward clicks to methods on the target.
 * References to those clickable views are kept here so that unbind can remove their listeners.
 * Bindings are meant to be cleared once, because a second unbind call throws.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.CustomTab;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private IndexFragment target;

  /**
   * This and the following View fields hold the clickable views only so that unbind can detach
   * their listeners, since the target keeps no field for them.
   */
  private View tvRecommend;

  private View rlDistance;

  private View rlReview;

  private View rlHot;

  private View yijianRl;

  private View companyInfoLl;

  private View indexMoreProduct;

  private View topLocRl;

  private View indexLable5;

  private View indexLable6;

  private View indexLable7;

  private View indexLable8;

  /**
   * Expects source to be the root view that contains every id used below; each lookup throws if
   * its id is absent, so a layout missing any one of them fails here.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view before it is copied into its own field.
    View view;
    // The quoted description only appears in the exception message when the view is missing or has
    // the wrong type.
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.top_loc_tv = Utils.findRequiredViewAsType(source, R.id.top_loc_tv, "field 'top_loc_tv'", TextView.class);
    target.index_goods_category_gv = Utils.findRequiredViewAsType(source, R.id.index_goods_category_gv, "field 'index_goods_category_gv'", GridView.class);
    target.index_favorite_product_lv = Utils.findRequiredViewAsType(source, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'", ListView.class);
    target.index_activity_lv = Utils.findRequiredViewAsType(source, R.id.index_activity_lv, "field 'index_activity_lv'", GridView.class);
    target.index_goods_grouping_lv = Utils.findRequiredViewAsType(source, R.id.index_goods_grouping_lv, "field 'index_goods_grouping_lv'", ListView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // Looked up without a type, so any View subclass is accepted.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    target.mTab = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'mTab'", CustomTab.class);
    // The same getType handler serves five views, so the clicked view is passed on to let the
    // target tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'getType'");
    tvRecommend = view;
    // The debouncing listener ignores a click that arrives before an earlier click from any such
    // listener has finished being handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_distance, "method 'getType'");
    rlDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_review, "method 'getType'");
    rlReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'getType'");
    rlHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yijian_rl, "method 'getType'");
    yijianRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getType(v);
      }
    });
    // companyInfo takes no argument, so the clicked view is not forwarded.
    view = Utils.findRequiredView(source, R.id.company_info_ll, "method 'companyInfo'");
    companyInfoLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_more_product, "method 'moreProduct'");
    indexMoreProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreProduct();
      }
    });
    // Tapping the top location row calls jumpToLocation, while its text view top_loc_tv was bound
    // above as a plain field.
    view = Utils.findRequiredView(source, R.id.top_loc_rl, "method 'jumpToLocation'");
    topLocRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable5, "method 'jumpTolable5'");
    indexLable5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpTolable5();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable6, "method 'jumpTolable6'");
    indexLable6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpTolable6();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable7, "method 'jumpTolable7'");
    indexLable7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpTolable7();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_lable8, "method 'jumpTolable8'");
    indexLable8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpTolable8();
      }
    });
  }

  /**
   * Not thread-safe with the constructor; intended to run on the UI thread when the fragment's
   * view goes away.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before anything else, so a repeated
    // call reaches the exception instead of clearing twice.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected even while the fragment
    // object itself stays alive.
    target.mPullRefreshScrollView = null;
    target.convenientBanner = null;
    target.top_loc_tv = null;
    target.index_goods_category_gv = null;
    target.index_favorite_product_lv = null;
    target.index_activity_lv = null;
    target.index_goods_grouping_lv = null;
    target.marqueeView = null;
    target.mFakeStatusBar = null;
    target.mTab = null;

    // Each anonymous listener captures the target, so leaving it attached would keep the fragment
    // reachable from the view.
    tvRecommend.setOnClickListener(null);
    tvRecommend = null;
    rlDistance.setOnClickListener(null);
    rlDistance = null;
    rlReview.setOnClickListener(null);
    rlReview = null;
    rlHot.setOnClickListener(null);
    rlHot = null;
    yijianRl.setOnClickListener(null);
    yijianRl = null;
    companyInfoLl.setOnClickListener(null);
    companyInfoLl = null;
    indexMoreProduct.setOnClickListener(null);
    indexMoreProduct = null;
    topLocRl.setOnClickListener(null);
    topLocRl = null;
    indexLable5.setOnClickListener(null);
    indexLable5 = null;
    indexLable6.setOnClickListener(null);
    indexLable6 = null;
    indexLable7.setOnClickListener(null);
    indexLable7 = null;
    indexLable8.setOnClickListener(null);
    indexLable8 = null;
  }
}
