/*
 * Describes one order entry by its code, creation time and status, all strings; the outer classes
 * declare no fields, so DatasEntity is used on its own.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 我的订单列表: 订单号、下单时间与状态。
 */
public class MyOrderBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String code;
            private String create_time;
            private String status;

            public String getCode() {
                return code;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
