/*
 * Same web screen as its parent, loading html/mall.html instead.
 */
package com.jalvevex.take_out_food_win.activity.tools;

/**
 * 首页标签"积分商城"的网页
 */
public class HtmlMallActivity extends HtmlAnZhuangActivity {

    @Override
    protected String getPage() {
        return "mall.html";
    }
}
