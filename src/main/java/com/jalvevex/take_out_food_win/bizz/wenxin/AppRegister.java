/*
 * Receives a broadcast and registers the app with the WeChat SDK under the fixed WxKeys.APP_ID, so
 * that the SDK knows this app before any payment request reaches it.
 */
package com.jalvevex.take_out_food_win.bizz.wenxin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**	
 * 微信支付注册接收广播
 * @ClassName: AppRegister 
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
		msgApi.registerApp(WxKeys.APP_ID);
	}
}
