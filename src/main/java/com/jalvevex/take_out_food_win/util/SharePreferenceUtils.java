/*
 * Stores the logged-in user, chosen area, located area and default address as Gson JSON strings in
 * the private "user_info" preferences. Each getInstance call builds a new object over that one
 * file. A static application context, kept from the last non-null context given, lets later calls
 * pass null. Getters return null when nothing is saved, and each save replaces the earlier JSON
 * under its key.
 */
package com.jalvevex.take_out_food_win.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.bean.AddressBean;
import com.jalvevex.take_out_food_win.bean.AddressListBean;
import com.jalvevex.take_out_food_win.bean.Area;
import com.jalvevex.take_out_food_win.bean.AreaLimited;
import com.jalvevex.take_out_food_win.bean.User;

/**
 * Description : 以JSON保存登录用户、当前城市、定位城市、默认收货地址
 */
public class SharePreferenceUtils {
    private static final String PREFERENCE_NAME = "user_info";
    private static final String KEY_USER = "user";
    private static final String KEY_AREA = "area";
    private static final String KEY_AREA_LIMITED = "area_limited";
    private static final String KEY_ADDRESS = "address";

    private SharedPreferences mPreferences;
    private Gson mGson = new Gson();

    /** The application context last given: fragments ask before they are attached (context null). */
    private static Context sContext;

    private SharePreferenceUtils(Context context) {
        // A null context reuses sContext; if no context was ever given, sContext is null and the
        // next line throws NullPointerException.
        if (context != null) {
            // The application context is kept rather than the given one, so the static field never
            // holds an Activity.
            sContext = context.getApplicationContext();
        }
        mPreferences = sContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        return new SharePreferenceUtils(context);
    }

    private void save(String key, Object value) {
        // apply writes in the background, but the next read sees the value at once; a null value
        // is stored as the JSON text null, which reads back as null.
        mPreferences.edit().putString(key, mGson.toJson(value)).apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        // A missing key gives null; malformed JSON throws JsonSyntaxException, and JSON fields the
        // type does not declare are ignored.
        return json == null ? null : mGson.fromJson(json, type);
    }

    private void clear(String key) {
        mPreferences.edit().remove(key).apply();
    }

    //登录用户,未登录时为null
    public User getUser() {
        return read(KEY_USER, User.class);
    }

    public void saveUser(User user) {
        save(KEY_USER, user);
    }

    public void clearUser() {
        clear(KEY_USER);
    }

    //当前选择的城市
    public Area getArea() {
        return read(KEY_AREA, Area.class);
    }

    public void saveArea(Area area) {
        save(KEY_AREA, area);
    }

    //定位到的省市
    public AreaLimited getAreaLimited() {
        return read(KEY_AREA_LIMITED, AreaLimited.class);
    }

    public void saveAreaLimited(AreaLimited areaLimited) {
        save(KEY_AREA_LIMITED, areaLimited);
    }

    //默认收货地址(地址列表中选中的一项,下单时按地址详情读取)
    public AddressBean.DataEntity.DatasEntity getAddress() {
        return read(KEY_ADDRESS, AddressBean.DataEntity.DatasEntity.class);
    }

    /**
     * Saved as AddressListBean.DataEntity but read as AddressBean.DataEntity.DatasEntity; Gson
     * matches the stored JSON by field name, so only the fields both classes share come back.
     */
    public void saveAddress(AddressListBean.DataEntity address) {
        save(KEY_ADDRESS, address);
    }

    public void clearAddress() {
        clear(KEY_ADDRESS);
    }
}
