/*
 * Pairs a city id and name, both fixed in the constructor since the class has no setters.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 当前城市(id与名称)
 */
public class Area {
    private String mId;
    private String mName;

    public Area(String mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    public String getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }
}
