/*
 * Sends balance to the account behind a mobile number taken from the intent, using three server
 * round trips whose replies all land in getResult. On open it asks for the receiver's details and
 * appends them to the receiver label. submit checks the pay password first, and only a reply of
 * exactly the success text starts the transfer. mUser is loaded once from preferences and supplies
 * the id and token for every call.
 */
package com.jalvevex.take_out_food_win.activity.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

/**
 * 余额转账: 转给扫码得到的手机号。先查收款人 (pay/getTransferCode),
 * 确认时校验支付密码 (user/checkPayPassword),正确后转账 (pay/transferForRestMoney)。
 */
public class TransferAccountActivity extends BaseActivity {

    private TextView transfer_receiver_tv;
    private EditText transfer_money_et;
    private EditText transfer_pwd_et;
    private String mMobile;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_account);
        initBaseView();
        setBaseTitle(getString(R.string.transfer_account), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mMobile = getIntent().getStringExtra(Constant.CONFIG_INTENT_MOBILE_ID);
        transfer_receiver_tv = (TextView) findViewById(R.id.transfer_receiver_tv);
        transfer_money_et = (EditText) findViewById(R.id.transfer_money_et);
        transfer_pwd_et = (EditText) findViewById(R.id.transfer_pwd_et);
        transfer_receiver_tv.setText("收款人:" + mMobile);
        findViewById(R.id.transfer_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The lookup is sent without a progress dialog, yet getResult still calls
        // closeProcessDialog when its reply arrives.
        postTransferCodeApi(mUser.getmId(), mUser.getmToken(), mMobile, "");
    }

    /**
     * Only checks that both fields are non-empty; the amount's format and size are left to the
     * server.
     */
    private void submit() {
        String money = transfer_money_et.getText().toString().trim();
        String pwd = transfer_pwd_et.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.DisplayToast(this, "请输入转账金额!");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.DisplayToast(this, "请输入支付密码!");
            return;
        }
        showProcessDialog();
        postPayPwdAPI(mUser.getmId(), mUser.getmToken(), pwd);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        try {
            switch (type) {
                case 293:
                    transfer_receiver_tv.setText("收款人:" + mMobile + " " + new JSONObject(result).getString("data"));
                    break;
                case 271:
                    // The password reply must equal the success text exactly. Any other answer
                    // leaves the form open with the dialog closed, and no message is shown.
                    if ("密码正确".equals(new JSONObject(result).getString("data"))) {
                        showProcessDialog();
                        // The amount is read from the field again at this point, so an edit made
                        // while the password check was pending is what gets sent.
                        postTransferAccountApi(mUser.getmId(), mUser.getmToken(), "", transfer_money_et.getText().toString().trim(), mMobile, "");
                    }
                    break;
                case 292:
                    // RESULT_OK tells the caller that a transfer went through, before the success
                    // dialog shows the server's message.
                    setResult(RESULT_OK);
                    DialogUtil.showSuccessDialog(this, new JSONObject(result).getString("data"));
                    break;
            }
        } catch (Exception e) {
            // Bad JSON or a missing data field is only logged; the user sees no message.
            e.printStackTrace();
        }
    }
}
