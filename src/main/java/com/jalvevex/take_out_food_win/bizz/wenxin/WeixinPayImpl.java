/*
 * Starts a WeChat payment from an order that the server has already prepared and signed. onPay
 * takes the PayOrder out of the result bean and keeps it with the activity. It then creates the
 * SDK API, registers it under the order's app id and builds a fresh PayReq. sendPayReq copies the
 * order fields into that request and hands it to the SDK. No signature is computed on the client;
 * the sign field is passed through as received.
 */
package com.jalvevex.take_out_food_win.bizz.wenxin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.jalvevex.take_out_food_win.bean.WxReasultBean;
import com.jalvevex.take_out_food_win.bizz.alipay.PayOrder;
import com.jalvevex.take_out_food_win.bizz.paymanage.IPayment;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayCallBack;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class WeixinPayImpl implements IPayment {
	IWXAPI msgApi;// 微信api
	PayReq req;// 请求对象
	Map<String, String> resultunifiedorder;// 返回参数
	private Context mContext;
	private PayOrder mPayOrder;
	private ProgressDialog dialog;

	@Override
	public void onPay(Activity context, String payInfo, WxReasultBean wxBean, PayCallBack mPayCallBack) {
		PayOrder mPayOrder = wxBean.getData();
		LogsUtil.pay("onPay");
		this.mPayOrder = mPayOrder;
		this.mContext = context;
		msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp(mPayOrder.getAppid());
		req = new PayReq();
		//获取服务器生成的partnerid,prepayid,noncestr,timestamp,package,sign.
		sendPayReq(mPayOrder);
	}

	private void sendPayReq(PayOrder orderAppWxPayBean) {
		LogsUtil.pay("wxParm=" + orderAppWxPayBean.toString());
		req.appId = orderAppWxPayBean.getAppid();
		req.partnerId = orderAppWxPayBean.getPartnerid();
		req.prepayId = orderAppWxPayBean.getPrepayid();
		req.packageValue = orderAppWxPayBean.getPackageX();
		req.nonceStr = orderAppWxPayBean.getNoncestr();
		// PayReq holds the timestamp as a String, so the order's value is converted with
		// String.valueOf.
		req.timeStamp = String.valueOf(orderAppWxPayBean.getTimestamp());
		req.sign = orderAppWxPayBean.getSign();
		msgApi.registerApp(orderAppWxPayBean.getAppid());
		msgApi.sendReq(req);
	}
}
