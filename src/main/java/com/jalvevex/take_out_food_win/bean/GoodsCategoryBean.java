/*
 * Holds one page of goods next to a total count. Each item carries an int goods id, a title, an
 * image, a price, a feature label text, monthly sales and a mark, read through plain getters with
 * no setters.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 分页商品列表(猜你喜欢、分类商品、搜索)
 */
public class GoodsCategoryBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        /**
         * Null until filled, and getDatas returns this stored list itself.
         */
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private int goods_id;
            private String title;
            private String img;
            /**
             * The price is a String while monthly_sales is an int, so comparing or summing prices
             * needs parsing.
             */
            private String price;
            /**
             * A single String, not a list of labels.
             */
            private String feature_labels;
            private int monthly_sales;
            private String mark;

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getFeature_labels() {
                return feature_labels;
            }

            public int getMonthly_sales() {
                return monthly_sales;
            }

            public String getMark() {
                return mark;
            }
        }
    }
}
