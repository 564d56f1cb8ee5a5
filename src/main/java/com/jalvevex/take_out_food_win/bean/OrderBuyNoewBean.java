/*
 * Holds the result of buying at once: DataBean gives a numeric order id and a text payment code,
 * while code is stored without a getter.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 立即购买生成订单结果(cart/buyNow): 订单id、支付编号
 */
public class OrderBuyNoewBean {

    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String pay_code;

        public int getOrder_id() {
            return order_id;
        }

        public String getPay_code() {
            return pay_code;
        }
    }
}
