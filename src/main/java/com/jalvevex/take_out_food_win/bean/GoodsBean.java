package com.jalvevex.take_out_food_win.bean;

/**
 * 确认订单中的商品(仅作列表类型使用)
 */
public class GoodsBean {
}
