/*
 * Shows either the privacy policy or the user agreement in one text view, chosen by the string
 * extra stored under Constant.CONFIG_INTENT_IS_PRIVACY.
 */
package com.jalvevex.take_out_food_win.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;

/**
 * 隐私政策("privacy") / 用户协议("agree"), 由 Constant.CONFIG_INTENT_IS_PRIVACY 区分
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        TextView content = (TextView) findViewById(R.id.agreement_content_tv);
        // Only the exact value "privacy" picks the privacy title and text; a missing extra (null)
        // or any other value falls through to the user agreement. Calling equals on the literal
        // keeps a null extra from throwing.
        if ("privacy".equals(getIntent().getStringExtra(Constant.CONFIG_INTENT_IS_PRIVACY))) {
            setBaseTitle(getString(R.string.area_user_privacy_title), 0);
            content.setText(R.string.area_user_privacy_content);
        } else {
            setBaseTitle(getString(R.string.area_user_agreement_title), 0);
            content.setText(R.string.area_user_agreement_content);
        }
    }
}
