/*
 * Stores a province and a city from the constructor. Only the city has a getter, so the province
 * is not read back.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 定位到的省与市
 */
public class AreaLimited {
    private String mProvince;
    private String mCity;

    public AreaLimited(String mProvince, String mCity) {
        this.mProvince = mProvince;
        this.mCity = mCity;
    }

    public String getmCity() {
        return mCity;
    }
}
