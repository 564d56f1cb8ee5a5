/*
 * Groups two nested types: LogisticsEntity, a delivery step with status, contact name, mobile and
 * time, and GoodsEntity, a Serializable type with no fields. The outer classes declare no fields.
 */
package com.jalvevex.take_out_food_win.bean;

import java.io.Serializable;

/**
 * 订单详情(旧): 配送进度与商品。
 */
public class OrderDetailBean {

    public static class DataEntity {

        /**
         * All four fields are strings, time included, so sorting steps by time means parsing the
         * text first.
         */
        public static class LogisticsEntity {
            private String status;
            private String name;
            private String mobile;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * 通过Intent传递,所以可序列化
         */
        public static class GoodsEntity implements Serializable {
        }
    }
}
