/*
 * Maps the detail of one driving order: DataBean holds order_info, with route, distance, payment
 * and tracking fields, and rider_info, with the driver's phone. Either part can be null when it
 * was never set, so check it before chaining getters. Every order value is a string here,
 * total_money included, although the list entry keeps total_money as a double.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 代驾订单详情 (order/detail): 订单与车手信息。
 */
public class OrderDriverDetailBean {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfoBean order_info;
        private RiderInfoBean rider_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public RiderInfoBean getRider_info() {
            return rider_info;
        }

        public static class OrderInfoBean {
            private String create_time;
            private String begin_address;
            private String end_address;
            /**
             * Distance is text; parse it before any calculation, so "3.5" becomes 3.5.
             */
            private String distance;
            private String pay_code;
            private String remark;
            private String other_discount;
            private String pay_method;
            /**
             * 未支付 / 已支付 / 已退款
             */
            private String pay_status;
            /**
             * Text here, while the list entry uses a double; compare the two only after parsing,
             * so "12.50" becomes 12.5.
             */
            private String total_money;
            private String logistics_company;
            private String logistics_no;

            public String getCreate_time() {
                return create_time;
            }

            public String getBegin_address() {
                return begin_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getDistance() {
                return distance;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getRemark() {
                return remark;
            }

            public String getOther_discount() {
                return other_discount;
            }

            public String getPay_method() {
                return pay_method;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getLogistics_company() {
                return logistics_company;
            }

            public String getLogistics_no() {
                return logistics_no;
            }
        }

        /**
         * Has the same shape as the food order's RiderInfoBean but is a separate type, so an
         * instance of one can't be passed where the other is expected.
         */
        public static class RiderInfoBean {
            private String rider_mobile;

            public String getRider_mobile() {
                return rider_mobile;
            }
        }
    }
}
