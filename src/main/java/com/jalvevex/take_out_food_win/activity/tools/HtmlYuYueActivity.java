/*
 * Same web screen as its parent, loading html/yuyue.html instead.
 */
package com.jalvevex.take_out_food_win.activity.tools;

/**
 * 首页标签"预约"的网页
 */
public class HtmlYuYueActivity extends HtmlAnZhuangActivity {

    @Override
    protected String getPage() {
        return "yuyue.html";
    }
}
