/*
 * Maps the update-check reply: data holds the download url and the change comment, both strings
 * set by deserialization.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 版本更新信息
 */
public class UpdataVersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String comment;

        public String getUrl() {
            return url;
        }

        public String getComment() {
            return comment;
        }
    }
}
