/*
 * Thin wrappers over android.util.Log under one tag, with -API and -PAY suffixes for request and
 * payment logs. Concatenating with "" turns a null msg into the text "null", since Log throws on a
 * null message.
 */
package com.jalvevex.take_out_food_win.util;

import android.util.Log;

/**
 * Description : 日志工具,转发到android.util.Log
 */
public class LogsUtil {
    private static final String TAG = "TakeOutFood";

    public static void normal(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }

    //接口请求日志
    public static void api(String msg) {
        Log.i(TAG + "-API", "" + msg);
    }

    //支付日志
    public static void pay(String msg) {
        Log.i(TAG + "-PAY", "" + msg);
    }
}
