/*
 * Holds a city list for one province, each city an id and a name.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 某省的城市列表 (shop/getCityList); 选择框显示 toString() 即城市名。
 */
public class CityShopApplyBean {
    private String code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        @Override
        public String toString() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
