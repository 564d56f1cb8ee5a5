/*
 * Shows certification instructions as HTML in a WebView. onCreate sets up the title bar and calls
 * getCertificationInstructionAPI. A reply reaching getResult with request code 252 is parsed as a
 * ReasultBean, every img tag in its data gets a full-width style, and the result is loaded into
 * the WebView.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.util.ToastUtil;

public class CertificationRulesActivity extends BaseActivity {

    @BindView(R.id.introduce_function_wv)
    WebView introduce_functionWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_rules);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.main_bg);
        initView();
        getCertificationInstructionAPI();
    }

    private void initView() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.mine_authenticate_introduction), 0);

    }

    @Override
    public void getResult(String result, int requestCodeThis) {
        super.getResult(result, requestCodeThis);
        Log.i("TTLS", "s身份认证介绍----" + result);
        // Replies with any other request code are ignored.
        if (requestCodeThis == 252) {
            try {
               ReasultBean mReasultBean = new Gson().fromJson(result, ReasultBean.class);
                if (mReasultBean != null) {
                    // A null data value throws at replaceAll and lands in the catch, which shows
                    // an error toast.
                    String data = mReasultBean.getData();
                    // SINGLE_COLUMN layout makes the page fit the screen width.
                    introduce_functionWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // Example: <img src="a.png"> becomes <img style="width:100% !important;"
                    // src="a.png">. replaceAll's replacement syntax consumes the escaping
                    // backslash, so the HTML gets plain quotes.
                    String newData = data.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
                    introduce_functionWv.getSettings().setDefaultTextEncodingName("UTF-8");
                    // The charset is given both as the load encoding and as the default encoding, so
                    // the UTF-8 text renders the same either way.
                    introduce_functionWv.loadDataWithBaseURL(null, newData, "text/html", "UTF-8", null);
                } else {
                    ToastUtil.DisplayToast(CertificationRulesActivity.this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(CertificationRulesActivity.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }



}
