package com.jalvevex.take_out_food_win.bean;

/**
 * 首页分组下的商品(分组列表的子项)
 */
public class IndexGoodsBean {
}
