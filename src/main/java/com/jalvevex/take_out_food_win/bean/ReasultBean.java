/*
 * Holds a status code and a data string, both readable through getters.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 通用返回: code为"000"时成功, data为文字信息或简单值
 */
public class ReasultBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
