/*
 * Pairs a cart entry id with a quantity, both ints fixed in the constructor since there are no
 * setters.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 购物车条目数量: cartId为购物车id, num为数量
 */
public class CountBean {
    private int cartId;
    private int num;

    public CountBean(int cartId, int num) {
        this.cartId = cartId;
        this.num = num;
    }

    public int getCartId() {
        return cartId;
    }

    public int getNum() {
        return num;
    }
}
