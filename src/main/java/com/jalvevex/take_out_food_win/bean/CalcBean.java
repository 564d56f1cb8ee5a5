/*
 * Carries the result of an order calculation: an order id and a pay code as text, and the total as
 * a double. The response code has no getter.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 订单计算结果(cart/checkMoney): 支付编号、订单id、应付总价
 */
public class CalcBean {

    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String pay_code;
        private double total_money;

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_code() {
            return pay_code;
        }

        public double getTotal_money() {
            return total_money;
        }
    }
}
