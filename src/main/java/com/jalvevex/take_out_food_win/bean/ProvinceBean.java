/*
 * Gives a province entry with an id getter, while toString returns the name for display.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 省份列表; 选择框显示 toString() 即省名。
 */
public class ProvinceBean {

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
    }
}
