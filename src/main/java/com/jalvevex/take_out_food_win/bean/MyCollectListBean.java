/*
 * Wraps one page of saved goods: DataBean pairs the overall record count with the current page,
 * and each DatasBean gives an id, title, image and price.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 收藏的商品分页列表
 */
public class MyCollectListBean {

    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts all records, not only those in datas; if it was never set it reads 0.
         */
        private int totalRecord;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private int goods_id;
            private String title;
            private String img;
            /**
             * Text, unlike the int goods_id, so parse it before arithmetic: "12.50" becomes 12.5
             * through Double.parseDouble.
             */
            private String price;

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
        }
    }
}
