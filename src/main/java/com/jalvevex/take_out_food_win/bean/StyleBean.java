/*
 * Maps one product spec read from JSON: title, price and stock as strings, three ids for existing
 * specs, and a fullData flag. It has no setters and no constructor.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 发布/编辑商品时的一个规格: 名称、价格、库存; 已有规格带 speces_id/price_id/num_id
 */
public class StyleBean {

    private String title;
    private String price;
    private String rest;
    /**
     * The ids are primitives, so a spec without them reads as 0, and fullData reads as false.
     */
    private int speces_id;
    private int price_id;
    private int num_id;
    private boolean fullData;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getRest() {
        return rest;
    }

    public int getSpeces_id() {
        return speces_id;
    }

    public int getPrice_id() {
        return price_id;
    }

    public int getNum_id() {
        return num_id;
    }

    public boolean isFullData() {
        return fullData;
    }
}
