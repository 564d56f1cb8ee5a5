/*
 * Holds the WeChat app id, app secret, merchant number and API key as constants; AppRegister reads
 * APP_ID.
 */
package com.jalvevex.take_out_food_win.bizz.wenxin;

/**
 * 微信支付"钥匙"管理器
 */
public class WxKeys {
	public static final String APP_SECRET = "YOUR_WX_APP_SECRET";// appsecret,用于验证的关键

	public static final String APP_ID = "YOUR_WX_APP_ID";// appid

	public static final String MCH_ID = "YOUR_WX_MCH_ID";// 商户号

	public static final String API_KEY = "YOUR_WX_API_KEY"; // api密钥

}
