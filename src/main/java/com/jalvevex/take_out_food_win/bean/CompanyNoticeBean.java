/*
 * Holds a list of notices, each a title and content pair of Strings. The list is null until
 * filled.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 公告滚动条: 标题与内容
 */
public class CompanyNoticeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
