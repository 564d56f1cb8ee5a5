/*
 * Callback that hands a typed result and an int type back.
 */
package com.jalvevex.take_out_food_win.activity.interfaces;

/**
 * 接口返回实体回调(图片上传等)
 */
public interface GetBeanCallBack<T> {
    void getResult(T bean, int type);
}
