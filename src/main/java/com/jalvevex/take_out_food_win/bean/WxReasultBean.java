/*
 * Wraps a reply code and the PayOrder in data; AlipayImpl receives it through onPay but does not
 * read it.
 */
package com.jalvevex.take_out_food_win.bean;

import com.jalvevex.take_out_food_win.bizz.alipay.PayOrder;

/**
 * 微信支付参数(wXPayParams/*): data 为服务器签好的预支付订单
 */
public class WxReasultBean {

    private String code;
    private PayOrder data;

    public String getCode() {
        return code;
    }

    public PayOrder getData() {
        return data;
    }
}
