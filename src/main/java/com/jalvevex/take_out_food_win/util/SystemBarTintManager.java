/*
 * Draws a colored strip the height of the status bar across the top of an Activity's window, for
 * use when the status bar is transparent. The constructor adds the strip to the window's decor
 * view, hidden. setStatusBarTintEnabled then shows or hides it, and setStatusBarTintResource sets
 * its background.
 */
package com.jalvevex.take_out_food_win.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Description : 透明状态栏时,在状态栏位置放一个着色的View
 */
public class SystemBarTintManager {
    private View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = new View(activity);
        // The strip fills the width and takes the platform status bar height. If that height can't
        // be found, the height is 0 and the strip stays invisible even when enabled.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setVisibility(View.GONE);
        // It is added after the window's existing children, so it draws over the top edge of the
        // content.
        decorView.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    //状态栏颜色(颜色或图片资源)
    public void setStatusBarTintResource(int res) {
        mStatusBarTintView.setBackgroundResource(res);
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the framework's own status_bar_height dimension; an id of 0 means it is absent.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
