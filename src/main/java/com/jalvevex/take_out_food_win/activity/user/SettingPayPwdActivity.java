/*
 * Changes the pay password or the login password using the old password; for the pay password, an
 * SMS code can be used instead. onCreate fixes mType to one of the two titles and shows the forget
 * link only for the pay password; tapping that link switches the form to code mode. submit checks
 * the fields and sends either the code reset or the change request with mType. getResult closes
 * the screen on reply 201 or 230.
 */
package com.jalvevex.take_out_food_win.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

/**
 * 修改支付密码(原密码或短信验证码); Constant.CONFIG_INTENT_TYPE 为"修改登录密码"时修改登录密码
 */
public class SettingPayPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText old_et, code_et, new_et, confirm_et;
    private View code_ll, old_ll;
    private String mType;
    /**
     * Set only by the forget link and never cleared here, so once switched the form stays in code
     * mode.
     */
    private boolean isForget = false;//忘记支付密码: 用验证码重置
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pwd);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mType = getIntent().getStringExtra(Constant.CONFIG_INTENT_TYPE);
        // Any other value, including a missing extra, falls back to the pay password.
        if (!"修改登录密码".equals(mType)) {
            mType = "修改支付密码";
        }
        setBaseTitle(mType, 0);
        old_ll = findViewById(R.id.pay_pwd_old_ll);
        code_ll = findViewById(R.id.pay_pwd_code_ll);
        old_et = (EditText) findViewById(R.id.pay_pwd_old_et);
        code_et = (EditText) findViewById(R.id.pay_pwd_code_et);
        new_et = (EditText) findViewById(R.id.pay_pwd_new_et);
        confirm_et = (EditText) findViewById(R.id.pay_pwd_confirm_et);
        findViewById(R.id.pay_pwd_get_code_tv).setOnClickListener(this);
        findViewById(R.id.pay_pwd_submit_btn).setOnClickListener(this);
        View forget = findViewById(R.id.pay_pwd_forget_tv);
        forget.setOnClickListener(this);
        forget.setVisibility("修改支付密码".equals(mType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_pwd_forget_tv:
                isForget = true;
                old_ll.setVisibility(View.GONE);
                code_ll.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                break;
            case R.id.pay_pwd_get_code_tv:
                // The code is sent to the phone stored with the saved user; this screen has no
                // phone field.
                getPhoneCodeFindPwdAPI(mUser.getmPhone());
                break;
            case R.id.pay_pwd_submit_btn:
                submit();
                break;
        }
    }

    private void submit() {
        String oldPwd = old_et.getText().toString().trim();
        String code = code_et.getText().toString().trim();
        String newPwd = new_et.getText().toString().trim();
        // Checks stop at the first failure: the old password or the code, depending on mode, then
        // the new password, then that the confirmation matches after trimming.
        if (!isForget && TextUtils.isEmpty(oldPwd)) {
            ToastUtil.DisplayToast(this, "请输入原密码");
        } else if (isForget && TextUtils.isEmpty(code)) {
            ToastUtil.DisplayToast(this, "请输入验证码");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.DisplayToast(this, "请输入新密码");
        } else if (!newPwd.equals(confirm_et.getText().toString().trim())) {
            ToastUtil.DisplayToast(this, "两次输入的密码不一致");
        } else if (isForget) {
            // The code reset is sent with "PAY", where LoginActivity sends "PWD" to the same
            // request.
            postForgetPwdAPI(mUser.getmPhone(), newPwd, code, "PAY");
        } else {
            // mType, one of the two titles, is passed along so the same change request serves both
            // passwords.
            postSettingLoginPwdAPI(mUser.getmId(), mUser.getmToken(), oldPwd, newPwd, mType);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        try {
            switch (type) {
                case Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS://验证码已发送
                    ToastUtil.DisplayToast(this, "验证码已发送");
                    break;
                case 201://修改密码
                case 230://重置支付密码
                    // Both replies show the server's data message and close the screen; a reply
                    // Gson cannot parse lands in the catch and the screen stays open.
                    ReasultBean reasultBean = new Gson().fromJson(result, ReasultBean.class);
                    ToastUtil.DisplayToast(this, "" + reasultBean.getData());
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
