// Stand-in for Baidu navigation's BaiduMapNavigation. Navigation runs in the Baidu Maps app, which
// is not here, so opening it always throws BaiduMapAppNotSupportNaviException.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static boolean openBaiduMapNavi(NaviParaOption para, Context context) {
        throw new BaiduMapAppNotSupportNaviException("Baidu Maps app is not installed");
    }
}
