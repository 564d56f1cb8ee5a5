/*
 * Shows one notice in a WebView, either fetched from the server by id or passed in by the caller
 * as HTML. onCreate reads the intent. A non-empty id shows the progress dialog and sends a request
 * whose reply arrives in getResult; otherwise the passed text is rendered at once. Both paths end
 * in showContent.
 */
package com.jalvevex.take_out_food_win.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

/**
 * 公告/消息详情: 带公告id时向服务器取标题和内容, 否则直接显示传入的内容
 */
public class CompanyInfoDetailActivity extends BaseActivity {

    private TextView detail_title_tv;
    private WebView detail_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info_detail);
        initBaseView();
        setBaseTitle("详情", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        detail_title_tv = (TextView) findViewById(R.id.detail_title_tv);
        detail_wv = (WebView) findViewById(R.id.detail_wv);
        String id = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        if (!TextUtils.isEmpty(id)) {
            showProcessDialog();
            getCompanyInfoDetailApi(id);
        } else {
            showContent(getIntent().getStringExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL));
        }
    }

    private void showContent(String content) {
        // Null content becomes an empty string, so the WebView loads a blank page instead of
        // receiving null.
        detail_wv.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        // Only a 201 reply is parsed. optString yields an empty string for a missing title or
        // content, so only a missing data object or bad JSON reaches the toast.
        if (type == 201) {
            try {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                detail_title_tv.setText(data.optString("title"));
                showContent(data.optString("content"));
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }
}
