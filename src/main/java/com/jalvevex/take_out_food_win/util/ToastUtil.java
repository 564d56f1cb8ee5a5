/*
 * Shows short or custom-length toasts, and sends debug messages only to the log.
 */
package com.jalvevex.take_out_food_win.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Description : 提示工具
 */
public class ToastUtil {

    public static void DisplayToast(Context context, String msg) {
        DisplayToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void DisplayToast(Context context, String msg, int duration) {
        // A null context makes the call do nothing instead of failing inside Toast.makeText.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    //调试信息只记录日志,不提示给用户
    public static void DisplayToastDebug(Context context, String msg) {
        // The context is not used; nothing is shown to the user.
        LogsUtil.debug(msg);
    }
}
