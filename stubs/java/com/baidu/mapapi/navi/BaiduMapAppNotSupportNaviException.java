// Stand-in for Baidu navigation's BaiduMapAppNotSupportNaviException: no usable Baidu Maps app.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
