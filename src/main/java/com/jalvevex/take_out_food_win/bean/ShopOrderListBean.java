/*
 * Maps one page of a merchant's orders: totalRecord for the whole listing and datas for this page.
 * Each order holds its id, code, status, creation time, total money and the buyer's contact, phone
 * and address. Every order field is a String and is set by deserialization only.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 商家订单列表 (onlineShop/orderList, onlineShop/refundList): 一页订单。
 */
public class ShopOrderListBean {
    private String code;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private String id;
            /**
             * The order's own code, separate from the reply-level code field.
             */
            private String code;
            /**
             * status and total_money are strings, so comparisons are by text and amounts need
             * parsing.
             */
            private String status;
            private String create_time;
            private String total_money;
            private String contact;
            private String mobile;
            private String address;

            public String getId() {
                return id;
            }

            public String getCode() {
                return code;
            }

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getContact() {
                return contact;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
