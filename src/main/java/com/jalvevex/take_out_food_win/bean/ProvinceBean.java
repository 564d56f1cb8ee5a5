package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 省份列表; 选择框显示 toString() 即省名。
 */
public class ProvinceBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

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
