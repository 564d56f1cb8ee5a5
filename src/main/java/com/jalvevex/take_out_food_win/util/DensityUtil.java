/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.jalvevex.take_out_food_win.util;

import android.content.Context;

/**
 * Description : 屏幕尺寸
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
