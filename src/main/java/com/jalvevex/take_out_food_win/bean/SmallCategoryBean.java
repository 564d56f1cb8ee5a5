/*
 * Maps the category reply: a code plus a list of id/name string pairs, set by deserialization and
 * read through getters. data is a plain list, not wrapped in a paging object.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 店铺服务分类 (shop/getCategory)。
 */
public class SmallCategoryBean {
    private String code;
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
