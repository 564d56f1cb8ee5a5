/*
 * Holds a list of sub-categories, each an int id, a name and an image string. The list is null
 * until filled, and getData returns it as stored.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 二级分类列表
 */
public class GoodsCategoryListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
