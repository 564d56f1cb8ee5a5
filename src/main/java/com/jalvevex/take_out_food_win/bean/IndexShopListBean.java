/*
 * Describes the shops in a listing. Each DataBean holds ids, names, contact text, money-related
 * text, distance, sales, opening hours and its vouchers. Only the nested VoucherListBean
 * implements Serializable; DataBean itself does not, so a whole shop record cannot travel as a
 * Serializable extra.
 */
package com.jalvevex.take_out_food_win.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页/分类 商家列表
 */
public class IndexShopListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int shop_id;
        private String shopname;
        private String shop_face_img;
        private String address;
        private String mobile;
        /**
         * Freight, money and distance are Strings, so any arithmetic on them needs parsing first.
         */
        private String freight;
        private String money;
        private String distance;
        private String mark;
        private int monthly_sales;
        /**
         * Opening hours are two separate Strings, begin and end, with no format check here.
         */
        private String running_time_begin;
        private String running_time_end;
        private List<VoucherListBean> voucher_list;

        public int getShop_id() {
            return shop_id;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShop_face_img() {
            return shop_face_img;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFreight() {
            return freight;
        }

        public String getMoney() {
            return money;
        }

        public String getDistance() {
            return distance;
        }

        public String getMark() {
            return mark;
        }

        public int getMonthly_sales() {
            return monthly_sales;
        }

        public String getRunning_time_begin() {
            return running_time_begin;
        }

        public String getRunning_time_end() {
            return running_time_end;
        }

        public List<VoucherListBean> getVoucher_list() {
            return voucher_list;
        }

        /**
         * 满减券: 满need减value (随Intent传递, 需可序列化)
         */
        public static class VoucherListBean implements Serializable {
            private String need;
            private String value;

            /**
             * The only constructor takes both values, so there is no no-argument form. Both fields
             * are Strings, which keeps the class serializable without extra code.
             */
            public VoucherListBean(String need, String value) {
                this.need = need;
                this.value = value;
            }

            public String getNeed() {
                return need;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
