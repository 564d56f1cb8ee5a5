/*
 * Holds a list of specs, each a title with a double price. The list stays null until filled.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 商品规格列表(名称与价格)
 */
public class AttrSingleBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        /**
         * A double, so sums of prices can carry binary rounding errors.
         */
        private double price;

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }
    }
}
