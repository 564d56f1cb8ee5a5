/*
 * One payment channel: onPay takes the activity, both kinds of order data and the callback that is
 * told of success.
 */
package com.jalvevex.take_out_food_win.bizz.paymanage;

import android.app.Activity;

import com.jalvevex.take_out_food_win.bean.WxReasultBean;

/**
 * 支付方式: 支付宝用服务器返回的订单串 payInfo, 微信用 wxBean
 */
public interface IPayment {
	void onPay(Activity context, String payInfo, WxReasultBean wxBean, PayCallBack mPayCallBack);
}
