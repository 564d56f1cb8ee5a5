/*
 * Colors the status bar on Lollipop and above with the given color darkened by an alpha amount;
 * below Lollipop it does nothing.
 */
package com.jalvevex.take_out_food_win.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * Description : 设置状态栏颜色(带透明度)
 */
public class MyStatusBarUtil {

    /**
     * @param color 颜色值
     * @param alpha 叠加的黑色透明度 0~255
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status is cleared and system-bar background drawing enabled, since
            // setStatusBarColor shows nothing without them.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(calculateStatusColor(color, alpha));
        }
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded into an opaque color. Example: red
        // 200 with alpha 51 gives 200 * 0.8 + 0.5 = 160.5, which becomes 160. Alpha 0 keeps the
        // color, and 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
