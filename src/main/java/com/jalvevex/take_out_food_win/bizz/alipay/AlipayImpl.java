/*
 * Runs an Alipay payment off the main thread: PayTask.payV2 takes the order string and its
 * resultStatus is read. The result is then handed back on the UI thread, to onPaySuccess for
 * status 9000 and as an EVENT_PAY_ERROR event otherwise. No exception escapes onPay, and wxBean is
 * ignored.
 */
package com.jalvevex.take_out_food_win.bizz.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.WxReasultBean;
import com.jalvevex.take_out_food_win.bizz.paymanage.IPayment;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayCallBack;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 支付宝支付: 服务器签好的订单串交给 PayTask, resultStatus 为 9000 即成功
 */
public class AlipayImpl implements IPayment {

	@Override
	public void onPay(final Activity context, final String payInfo, WxReasultBean wxBean, final PayCallBack mPayCallBack) {
		LogsUtil.pay("aliPay=" + payInfo);
		// payV2 会阻塞(等待支付宝返回), 不能在主线程调用
		Thread payThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays null when payV2 throws or returns null, which leads to the error event.
				String status = null;
				try {
					Map<String, String> result = new PayTask(context).payV2(payInfo, true);
					status = result == null ? null : result.get("resultStatus");
				} catch (Throwable e) {
					LogsUtil.pay("aliPay.error=" + e);
				}
				final String resultStatus = status;
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Constant-first equals copes with null; e.g. "6001" posts text ending in
						// (6001), and null posts (null).
						if ("9000".equals(resultStatus)) {
							mPayCallBack.onPaySuccess();
						} else {
							EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR", "支付未完成(" + resultStatus + ")"));
						}
					}
				});
			}
		});
		payThread.setDaemon(true);
		payThread.start();
	}
}
