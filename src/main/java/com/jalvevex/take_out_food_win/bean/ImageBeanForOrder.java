/*
 * Holds an upload result. Only the data string is readable.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 单张图片上传返回: data为图片地址
 */
public class ImageBeanForOrder {
    private String code;
    private String data;

    public String getData() {
        return data;
    }
}
