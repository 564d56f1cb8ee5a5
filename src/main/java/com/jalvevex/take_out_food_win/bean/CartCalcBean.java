/*
 * Collects the info sent for one order calculation. Money values are boxed Doubles, so null stands
 * for an absent amount rather than 0. shopId, discountMoney and totalMoney are stored but have no
 * getters.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 订单计算参数(cart/checkMoney 的 info 项): 订单id、备注、代金券
 */
public class CartCalcBean {

    private int voucherId;
    private int shopId;
    private int orderId;
    private Double discountMoney;
    private Double voucherMoney;
    private String remark;
    private Double totalMoney;

    /**
     * Sets only the five basic fields, leaving shopId at 0 and totalMoney null.
     */
    public CartCalcBean(int voucherId, int orderId, Double discountMoney, Double voucherMoney, String remark) {
        this.voucherId = voucherId;
        this.orderId = orderId;
        this.discountMoney = discountMoney;
        this.voucherMoney = voucherMoney;
        this.remark = remark;
    }

    public CartCalcBean(int voucherId, int shopId, int orderId, Double discountMoney, Double voucherMoney, String remark, Double totalMoney) {
        // Delegates to the five-argument form first, then fills in the two extra fields.
        this(voucherId, orderId, discountMoney, voucherMoney, remark);
        this.shopId = shopId;
        this.totalMoney = totalMoney;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * orderId is the only field with a setter, so it can change after construction.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Double getVoucherMoney() {
        return voucherMoney;
    }

    public String getRemark() {
        return remark;
    }
}
