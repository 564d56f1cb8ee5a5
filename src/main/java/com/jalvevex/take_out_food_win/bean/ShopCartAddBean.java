/*
 * Maps the reply to an add-to-cart request: a code string and, nested under data, the message
 * text. Both are set only by deserialization, since there are no setters.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 加入购物车结果: 提示语
 */
public class ShopCartAddBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
