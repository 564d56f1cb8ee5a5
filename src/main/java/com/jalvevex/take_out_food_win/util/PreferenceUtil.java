/*
 * Reads and writes booleans and strings in the private "config" SharedPreferences file. Every
 * named getter and setter forwards to a handful of generic operations, so they all share one key
 * space, and two methods given the same key read the same value. Writes use apply, which updates
 * memory at once and saves to disk in the background.
 */
package com.jalvevex.take_out_food_win.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description : 偏好设置(布尔值、字符串,按Constant中的键存取)
 */
public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "config";

    /**
     * Looked up on every call; the framework caches SharedPreferences by name, so repeated lookups
     * reuse the same object.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanSharePreference(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static boolean getBooleanSharePreference(Context context, String key) {
        return getBooleanSharePreference(context, key, false);
    }

    public static void putBooleanSharePreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void clearBooleanSharePreference(Context context, String key) {
        // Removes the key whatever its type, so a later boolean read returns the caller's default.
        getPreferences(context).edit().remove(key).apply();
    }

    //隐私协议是否已同意
    public static boolean getBooleanPrivacyPreference(Context context, String key) {
        // Same storage and default as getBooleanSharePreference, so consent counts as not given
        // until true has been stored.
        return getBooleanSharePreference(context, key, false);
    }

    public static void putBooleanPrivacyPreference(Context context, String key, boolean value) {
        putBooleanSharePreference(context, key, value);
    }

    public static void putSharePreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static String getSharePreference(Context context, String key) {
        // A missing key gives an empty string, not null; reading a key that holds a boolean throws
        // ClassCastException.
        return getPreferences(context).getString(key, "");
    }

    /**
     * The goods, shop and ID helpers below are wrappers that differ only in name; the caller's key
     * keeps their values apart.
     */
    public static void putGoodsCategoryPreference(Context context, String key, String value) {
        putSharePreference(context, key, value);
    }

    public static String getGoodsCategoryPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    public static void putGoodsDetailDesPreference(Context context, String key, String value) {
        putSharePreference(context, key, value);
    }

    public static String getGoodsDetailDesPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    public static void putShopDetailDesPreference(Context context, String key, String value) {
        putSharePreference(context, key, value);
    }

    public static String getShopDetailDesPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    public static void putGoodsIDPreference(Context context, String key, String value) {
        putSharePreference(context, key, value);
    }

    public static String getGoodsIDPreference(Context context, String key) {
        return getSharePreference(context, key);
    }
}
