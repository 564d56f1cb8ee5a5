/*
 * Builds a label in code from an id string, a display name and an int image value. The id is
 * stored but has no getter, so only the name and image are read.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 账单类型标签: 名称、图标,按下标作 id。
 */
public class BillLableBean {

    public static class DataEntity {
        private String id;
        private String name;
        private int img;

        public DataEntity(String id, String name, int img) {
            this.id = id;
            this.name = name;
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public int getImg() {
            return img;
        }
    }
}
