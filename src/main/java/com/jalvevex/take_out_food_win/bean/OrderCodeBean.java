/*
 * Returns data as text, so a caller that needs a numeric order id must parse it.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 生成订单结果(cart/createOrder): data 为订单id
 */
public class OrderCodeBean {

    private String code;
    private String data;

    public String getData() {
        return data;
    }
}
