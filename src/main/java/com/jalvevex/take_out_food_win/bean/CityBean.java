/*
 * Holds the list of opened cities, each an id and a name as Strings. The response code has no
 * getter.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 已开通城市列表
 */
public class CityBean {
    private String code;
    private List<DataEntity> data;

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
