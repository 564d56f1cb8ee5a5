/*
 * Holds one system message as title, summary and creation-time strings in the nested DataBean,
 * which needs no outer instance.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 系统消息
 */
public class NewsSystemBean {

    public static class DataBean {
        private String title;
        private String abstract_des;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getAbstract_des() {
            return abstract_des;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
