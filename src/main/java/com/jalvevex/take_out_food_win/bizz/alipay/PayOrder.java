/*
 * Holds the server-built WeChat prepay fields; Gson fills them and the getters expose them
 * unchanged, all as strings.
 */
package com.jalvevex.take_out_food_win.bizz.alipay;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器生成的微信预支付订单(appid,partnerid,prepayid,package,noncestr,timestamp,sign)
 */
public class PayOrder {
	private String appid;
	private String partnerid;
	private String prepayid;
	/**
	 * package is a Java keyword, so the JSON key package maps to the field packageX.
	 */
	@SerializedName("package")
	private String packageX;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getPackageX() {
		return packageX;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
