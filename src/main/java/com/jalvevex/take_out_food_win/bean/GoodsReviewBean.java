/*
 * Holds one page of goods reviews next to a total count. Each review has an avatar, content,
 * images and a nickname, all as Strings.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 商品评价分页列表
 */
public class GoodsReviewBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        /**
         * Null until filled, and getDatas returns the stored list itself.
         */
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private String avatar;
            private String content;
            /**
             * Review images are one String, not a list.
             */
            private String images;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getImages() {
                return images;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
