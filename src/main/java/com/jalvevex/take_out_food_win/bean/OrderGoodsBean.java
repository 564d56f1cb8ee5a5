/*
 * Holds one goods line as flat, read-only fields: an id, text labels, two prices, a count and
 * attributes, with no nested types.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 订单商品条目。
 */
public class OrderGoodsBean {

    private int id;
    private String title;
    private String img;
    private String status;
    private String over_time;
    private String feature_labels;
    private String mark;
    private String price_label;
    /**
     * Both price and market_price are strings; to show a saving, parse both, so "15.00" and
     * "20.00" give a difference of 5.0.
     */
    private String price;
    private String market_price;
    /**
     * Quantity as an int; reads 0 when unset.
     */
    private int count;
    private String attrs;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getStatus() {
        return status;
    }

    public String getOver_time() {
        return over_time;
    }

    public String getFeature_labels() {
        return feature_labels;
    }

    public String getMark() {
        return mark;
    }

    public String getPrice_label() {
        return price_label;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getCount() {
        return count;
    }

    public String getAttrs() {
        return attrs;
    }
}
