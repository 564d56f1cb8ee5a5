/*
 * Maps a list of reviews: data is a plain list of DataEntity entries, each with nickname, content,
 * rating and time, and carries no paging count.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 订单评价列表 (user/userReviewList)。
 */
public class ReveiwListBean {
    private String code;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String nickname;
        private String content;
        /**
         * Rating is text; parse it before using it as a number, so "4" becomes 4.
         */
        private String rate;
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getRate() {
            return rate;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
