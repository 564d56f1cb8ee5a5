/*
 * Maps one page of driving orders: DataBean holds the total count and a list of DatasBean entries,
 * each with start and end addresses, status, payment fields and a total. Unlike the food order
 * list, id is a string and total_money is a double here.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 代驾订单列表 (order/driveList): 一页订单。
 */
public class OrderDriverAllSingleBean {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads 0 when unset; compare it with the size of datas to see whether more pages exist.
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
            private String id;
            private String begin_address;
            private String end_address;
            private String create_time;
            private String status;
            private String pay_code;
            private String pay_status;
            private String refund_status;
            private String review_status;
            /**
             * A double, so it can be formatted directly: String.format("%.2f", 12.5) gives
             * "12.50". It reads 0.0 when unset.
             */
            private double total_money;

            public String getId() {
                return id;
            }

            public String getBegin_address() {
                return begin_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public String getReview_status() {
                return review_status;
            }

            public double getTotal_money() {
                return total_money;
            }
        }
    }
}
