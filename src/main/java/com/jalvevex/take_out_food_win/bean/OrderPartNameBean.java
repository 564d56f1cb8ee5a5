package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 每个订单的商品名称(空格分隔)。
 */
public class OrderPartNameBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }
    }
}
