/*
 * Connects WashCarActivity's list, tab bar and title fields to their views by id and routes clicks
 * on the four sort tabs to getType, failing at once if any of these views is missing or of the
 * wrong type. The four clickable views are kept so that unbind can detach their listeners as well
 * as clear the fields.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.CustomTab;

public class WashCarActivity_ViewBinding implements Unbinder {
  private WashCarActivity target;

  private View tvRecommendView;
  private View rlDistanceView;
  private View rlReviewView;
  private View rlHotView;

  @UiThread
  public WashCarActivity_ViewBinding(WashCarActivity target) {
    // Uses the activity's window decor view as the root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarActivity_ViewBinding(final WashCarActivity target, View source) {
    this.target = target;

    View view;
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'mTab'", CustomTab.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'getType'");
    tvRecommendView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap calls getType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_distance, "method 'getType'");
    rlDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_review, "method 'getType'");
    rlReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'getType'");
    rlHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.mTab = null;
    target.top_title_tv = null;

    // Removing the listeners needs the saved views, which is why they are kept as fields.
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    rlDistanceView.setOnClickListener(null);
    rlDistanceView = null;
    rlReviewView.setOnClickListener(null);
    rlReviewView = null;
    rlHotView.setOnClickListener(null);
    rlHotView = null;
  }
}
