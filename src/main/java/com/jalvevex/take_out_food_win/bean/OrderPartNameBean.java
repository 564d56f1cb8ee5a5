/*
 * Holds one goodsName string per entry in the nested DataEntity, with a getter only.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 每个订单的商品名称(空格分隔)。
 */
public class OrderPartNameBean {

    public static class DataEntity {
        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }
    }
}
