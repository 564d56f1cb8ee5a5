/*
 * Binds MainActivity's view fields by id and clears them again, following ButterKnife's Unbinder
 * contract. The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView. Each lookup throws if the id is missing or the view has another class, naming
 * the quoted field in the message. unbind nulls target first and throws on a second call, so each
 * binding can be released only once.
 */
package com.jalvevex.take_out_food_win.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.CustomViewPager;

/**
 * 手写的 ButterKnife 绑定，写法同工程中其余 _ViewBinding：
 * 按 id 取 MainActivity 的 @BindView 字段。
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The pager must be a CustomViewPager; a plain ViewPager under this id fails the type check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", CustomViewPager.class);
    target.rl_index = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'rl_index'", RelativeLayout.class);
    target.rl_business = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rl_business'", RelativeLayout.class);
    target.rl_chat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rl_chat'", RelativeLayout.class);
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.rl_my = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rl_my'", RelativeLayout.class);
    target.main_indexIv = Utils.findRequiredViewAsType(source, R.id.main_indexIv, "field 'main_indexIv'", ImageView.class);
    target.main_indexTv = Utils.findRequiredViewAsType(source, R.id.main_indexTv, "field 'main_indexTv'", TextView.class);
    target.main_chatIv = Utils.findRequiredViewAsType(source, R.id.main_chatIv, "field 'main_chatIv'", ImageView.class);
    target.main_chatTv = Utils.findRequiredViewAsType(source, R.id.main_chatTv, "field 'main_chatTv'", TextView.class);
    target.main_businessIv = Utils.findRequiredViewAsType(source, R.id.main_businessIv, "field 'main_businessIv'", ImageView.class);
    target.main_businessTv = Utils.findRequiredViewAsType(source, R.id.main_businessTv, "field 'main_businessTv'", TextView.class);
    target.main_groupIv = Utils.findRequiredViewAsType(source, R.id.main_groupIv, "field 'main_groupIv'", ImageView.class);
    target.main_groupTv = Utils.findRequiredViewAsType(source, R.id.main_groupTv, "field 'main_groupTv'", TextView.class);
    target.main_myIv = Utils.findRequiredViewAsType(source, R.id.main_myIv, "field 'main_myIv'", ImageView.class);
    target.main_myTv = Utils.findRequiredViewAsType(source, R.id.main_myTv, "field 'main_myTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer references the activity.
    this.target = null;

    // Nulling every bound field lets the views be released with the activity.
    target.mViewPager = null;
    target.rl_index = null;
    target.rl_business = null;
    target.rl_chat = null;
    target.rl_group = null;
    target.rl_my = null;
    target.main_indexIv = null;
    target.main_indexTv = null;
    target.main_chatIv = null;
    target.main_chatTv = null;
    target.main_businessIv = null;
    target.main_businessTv = null;
    target.main_groupIv = null;
    target.main_groupTv = null;
    target.main_myIv = null;
    target.main_myTv = null;
  }
}
