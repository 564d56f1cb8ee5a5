/*
 * Holds an error response. Only the data text is readable.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 错误返回: data为错误信息
 */
public class ErrorBean {
    private String code;
    private String data;

    public String getData() {
        return data;
    }
}
