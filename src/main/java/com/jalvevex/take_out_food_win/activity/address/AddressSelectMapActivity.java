/*
 * Reuses the parent map picker's behaviour and result extras and only changes the title, setting
 * it after super.onCreate so it replaces any title the parent set.
 */
package com.jalvevex.take_out_food_win.activity.address;

import android.os.Bundle;

import com.jalvevex.take_out_food_win.activity.shop.open_shop.OpenApplyAddressSelectMapActivity;

/**
 * 地图选点: 与开店选址相同(定位、点击地图、搜索建议、反地理编码的周边列表), 以 RESULT_OK 返回
 * "address_extra"、"province"、"city"、"district"、"lat_lng_extra_lat"、"lat_lng_extra_lng"。
 */
public class AddressSelectMapActivity extends OpenApplyAddressSelectMapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseTitle("选择地址", 0);
    }
}
