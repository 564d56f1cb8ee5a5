/*
 * Holds a list of stock entries, each only an int rest_num. The list is null until filled.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 商品规格剩余库存
 */
public class GoodsResetNumberBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int rest_num;

        public int getRest_num() {
            return rest_num;
        }
    }
}
