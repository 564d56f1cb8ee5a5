/*
 * Shows a received JPush notification's alert text. It reads the cn.jpush.android.ALERT extra that
 * MyReceiver copies into the launching intent and puts it in a single text view.
 */
package com.jalvevex.take_out_food_win.push;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;

/**
 * Description:极光推送内容
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.jpush_content)
    TextView jpush_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_msg);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(this.getResources().getString(R.string.jpush_content), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.main_bg);
        if (this.getIntent() != null) {
            // Intent extras and the alert key come from MyReceiver's putExtras on notification
            // open.
            String content = this.getIntent().getExtras().getString("cn.jpush.android.ALERT");
            jpush_content.setText(content);
        }
    }
}
