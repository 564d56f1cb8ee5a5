/*
 * Opens a server page in a WebView with JavaScript enabled, titled with the text passed in the
 * intent. Subclasses override getPage to pick which file under html/ is loaded.
 */
package com.jalvevex.take_out_food_win.activity.tools;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.network.AppClient;

/**
 * 首页标签"安装"的网页; 其他标签页面继承本类, 只换页面地址
 */
public class HtmlAnZhuangActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_web);
        initBaseView();
        setBaseTitle(getIntent().getStringExtra(Constant.CONFIG_INTENT_INDEX_TITLE), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        WebView web_wv = (WebView) findViewById(R.id.web_wv);
        web_wv.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView.
        web_wv.setWebViewClient(new WebViewClient());
        // Example: for this class the address is AppClient.BASE_URL followed by
        // "html/anzhuang.html". getPage runs inside onCreate, so an override should return a fixed
        // name.
        web_wv.loadUrl(AppClient.BASE_URL + "html/" + getPage());
    }

    /**
     * 服务器 html/ 下的页面文件名
     */
    protected String getPage() {
        return "anzhuang.html";
    }
}
