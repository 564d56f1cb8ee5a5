/*
 * Holds a list of banner entries, each an int id and an image string. The list is null until
 * filled.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 广告图列表
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String img;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
