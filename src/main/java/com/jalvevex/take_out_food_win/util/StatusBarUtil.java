/*
 * Switches the status bar to dark icons and text on Android M and above by adding
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR to the decor view, returning the type applied or 0 when
 * unsupported; the two-argument form applies a type obtained earlier.
 */
package com.jalvevex.take_out_food_win.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Description : 状态栏字体颜色
 */
public class StatusBarUtil {
    //支持深色状态栏字体的类型
    private static final int TYPE_ANDROID_M = 3;

    /**
     * 设置状态栏字体为深色,返回可用的类型(0为不支持)
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_ANDROID_M);
            return TYPE_ANDROID_M;
        }
        return 0;
    }

    /**
     * 按类型设置状态栏字体为深色
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The flag is ORed into the current visibility so that other system UI flags already
            // set are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
