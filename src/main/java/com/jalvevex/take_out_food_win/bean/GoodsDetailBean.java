/*
 * Wraps one goods description String inside a data object. Both levels are null until filled.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 商品详情(图文描述)
 */
public class GoodsDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
