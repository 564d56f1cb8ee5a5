/*
 * Only data has a getter; code is stored but nothing here reads it.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 客服电话: data为电话号码
 */
public class KefuBean {
    private String code;
    private String data;

    public String getData() {
        return data;
    }
}
