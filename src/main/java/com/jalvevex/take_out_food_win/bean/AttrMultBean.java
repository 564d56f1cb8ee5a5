/*
 * Packs one spec choice of a goods item into a single object: title, price, goods id, attrs text,
 * remaining stock and count. It has no getters, so none of these values is readable through this
 * class.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 商品列表中某商品的一个规格(加减购物车时传给页面)
 */
public class AttrMultBean {

    public static class DataEntity {
        private String title;
        private double price;
        private int goods_id;
        private String attrs;
        private int rest_num;
        private int count;

        /**
         * Leaves the numbers at 0 and the strings null.
         */
        public DataEntity() {
        }

        public DataEntity(String title, double price, int goods_id, String attrs, int rest_num, int count) {
            this.title = title;
            this.price = price;
            this.goods_id = goods_id;
            this.attrs = attrs;
            this.rest_num = rest_num;
            this.count = count;
        }
    }
}
