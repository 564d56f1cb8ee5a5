/*
 * Success-only callback; AlipayImpl calls it only on status 9000 and reports other outcomes
 * through EventBus.
 */
package com.jalvevex.take_out_food_win.bizz.paymanage;

/**
 * 支付结果回调(主线程)
 */
public interface PayCallBack {
	void onPaySuccess();
}
