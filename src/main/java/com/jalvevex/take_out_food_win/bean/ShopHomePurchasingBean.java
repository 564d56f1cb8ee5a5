package com.jalvevex.take_out_food_win.bean;

/**
 * 店铺首页商品(旧接口返回, 仅校验能否解析)
 */
public class ShopHomePurchasingBean {
}
