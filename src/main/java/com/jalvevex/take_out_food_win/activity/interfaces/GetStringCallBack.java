package com.jalvevex.take_out_food_win.activity.interfaces;

import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 字符串请求回调: 默认只记录日志, AppClient在子类中处理返回内容
 */
public abstract class GetStringCallBack extends StringCallback {

    /**
     * The screen that sent this request (AppClient.mCallback when it went out). AppClient's
     * subclasses read this field, which hides the static one, so each reply reaches its own sender
     * even when several screens ask at once.
     */
    protected final GetResultCallBack mCallback = AppClient.mCallback;

    @Override
    public void onError(Call call, Exception e, int id) {
        LogsUtil.api("onError id=" + id + ",e=" + e);
    }

    @Override
    public void onResponse(String response, int id) {
        LogsUtil.api("onResponse id=" + id);
    }
}
