/*
 * Holds a shop's goods category labels, each an int id with a name. The list is null until filled.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 店铺商品分类标签
 */
public class FruitLableBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
