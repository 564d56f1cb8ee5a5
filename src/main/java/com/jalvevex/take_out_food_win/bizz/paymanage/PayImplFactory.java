/*
 * Lazily created singleton that maps a payment type code to a fresh IPayment.
 */
package com.jalvevex.take_out_food_win.bizz.paymanage;

import com.jalvevex.take_out_food_win.bizz.alipay.AlipayImpl;
import com.jalvevex.take_out_food_win.bizz.wenxin.WeixinPayImpl;

/**
 * 支付方式工厂: 5474 支付宝, 5475 微信
 */
public class PayImplFactory {
	private static PayImplFactory instance;

	public static synchronized PayImplFactory getInstance() {
		if (instance == null) {
			instance = new PayImplFactory();
		}
		return instance;
	}

	/**
	 * Any code other than 5475 falls back to AlipayImpl, e.g. 0 or 5474, and each call returns a
	 * new object.
	 */
	public IPayment getPayImpl(int type) {
		if (type == 5475) {//微信
			return new WeixinPayImpl();
		}
		return new AlipayImpl();//5474 支付宝
	}
}
