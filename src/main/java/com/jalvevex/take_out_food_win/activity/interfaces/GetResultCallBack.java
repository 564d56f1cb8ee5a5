package com.jalvevex.take_out_food_win.activity.interfaces;

/**
 * 接口返回数据回调: json为返回内容, type为请求类型(404网络异常, 405错误信息)
 */
public interface GetResultCallBack {
    void getResult(String json, int type);
}
