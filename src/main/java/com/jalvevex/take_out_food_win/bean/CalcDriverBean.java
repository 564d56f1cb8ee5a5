/*
 * Plain data holder that pairs a string code with a nested record of a calculated charge: two
 * starting figures, an extra price, a total, an order identifier and a payment code. There is no
 * logic here; getters and setters only read and write fields, so any value, null included, passes
 * through unchanged.
 */
package com.jalvevex.take_out_food_win.bean;

public class CalcDriverBean {

    private String code;
    /**
     * Stays null until setData is called, so a caller reading getData on a fresh instance gets
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested class, so it can be created without an outer CalcDriverBean instance.
     */
    public static class DataBean {

        /**
         * The double fields default to 0.0 when never set, so a real zero cannot be told apart
         * from a missing value.
         */
        private double begin_distance;
        private double begin_price;
        private String order_id;
        private double out_price;
        private String pay_code;
        private double total_money;


        public String getPay_code() {
            return pay_code;
        }

        public void setPay_code(String pay_code) {
            this.pay_code = pay_code;
        }

        public double getOut_price() {
            return out_price;
        }

        public void setOut_price(double out_price) {
            this.out_price = out_price;
        }

        public double getBegin_distance() {
            return begin_distance;
        }

        public void setBegin_distance(double begin_distance) {
            this.begin_distance = begin_distance;
        }

        public double getBegin_price() {
            return begin_price;
        }

        public void setBegin_price(double begin_price) {
            this.begin_price = begin_price;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public double getTotal_money() {
            return total_money;
        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }
    }
}
