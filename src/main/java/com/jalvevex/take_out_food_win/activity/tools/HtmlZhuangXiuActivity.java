/*
 * Same web screen as its parent, loading html/zhuangxiu.html instead.
 */
package com.jalvevex.take_out_food_win.activity.tools;

/**
 * 首页标签"装修"的网页
 */
public class HtmlZhuangXiuActivity extends HtmlAnZhuangActivity {

    @Override
    protected String getPage() {
        return "zhuangxiu.html";
    }
}
