/*
 * Pairs a response code with the bound account. Its data part keeps the account string and the
 * account holder's name as separate text fields; neither has a setter.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 已绑定的支付宝账号 (user/getAccount)。
 */
public class AlipayBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String account;
        private String account_name;

        public String getAccount() {
            return account;
        }

        public String getAccount_name() {
            return account_name;
        }
    }
}
