/*
 * Runs one screen in four modes: password login, code login, registration and password reset.
 * setMode shows the fields and labels each mode needs. onClick switches modes, asks for an SMS
 * code, or calls submit, which checks the fields in a fixed order and sends the request for the
 * current mode. On a login reply, getResult saves the user and the login flag, posts
 * EVENT_REFRESH_UI and closes with result 136. On a registration or reset reply, it shows the
 * message and returns to password login.
 */
package com.jalvevex.take_out_food_win.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 登录(密码登录/验证码登录)、注册、忘记密码。登录成功保存用户并返回结果码136
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The mode values index the titles array in setMode and are compared with < there, so they
     * must stay 0 to 3 in this order.
     */
    private static final int MODE_PWD = 0;//密码登录
    private static final int MODE_CODE = 1;//验证码登录
    private static final int MODE_REGISTER = 2;//注册
    private static final int MODE_FORGET = 3;//忘记密码

    private EditText phone_et, pwd_et, code_et, pay_pwd_et, invite_et;
    private View code_ll, register_tv, forget_tv;
    private TextView switch_tv;
    private Button submit_btn;
    private int mMode = MODE_PWD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        phone_et = (EditText) findViewById(R.id.login_phone_et);
        pwd_et = (EditText) findViewById(R.id.login_pwd_et);
        code_et = (EditText) findViewById(R.id.login_code_et);
        pay_pwd_et = (EditText) findViewById(R.id.login_pay_pwd_et);
        invite_et = (EditText) findViewById(R.id.login_invite_et);
        code_ll = findViewById(R.id.login_code_ll);
        register_tv = findViewById(R.id.login_register_tv);
        forget_tv = findViewById(R.id.login_forget_tv);
        switch_tv = (TextView) findViewById(R.id.login_switch_tv);
        submit_btn = (Button) findViewById(R.id.login_submit_btn);
        findViewById(R.id.login_get_code_tv).setOnClickListener(this);
        register_tv.setOnClickListener(this);
        forget_tv.setOnClickListener(this);
        switch_tv.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        setMode(MODE_PWD);
    }

    private void setMode(int mode) {
        mMode = mode;
        String[] titles = {"密码登录", "验证码登录", "注册", "忘记密码"};
        setBaseTitle(titles[mode], 0);
        // Only code login hides the password field; registration and reset reuse it for the new
        // password, as the hint shows.
        pwd_et.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        pwd_et.setHint(mode == MODE_REGISTER ? "请设置登录密码" : mode == MODE_FORGET ? "请设置新密码" : "请输入密码");
        // The code row shows in every mode except password login; the pay password and invite
        // fields show only in registration.
        code_ll.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        pay_pwd_et.setVisibility(mode == MODE_REGISTER ? View.VISIBLE : View.GONE);
        invite_et.setVisibility(mode == MODE_REGISTER ? View.VISIBLE : View.GONE);
        // The register and forget links appear only in the two login modes, 0 and 1.
        register_tv.setVisibility(mode < MODE_REGISTER ? View.VISIBLE : View.GONE);
        forget_tv.setVisibility(mode < MODE_REGISTER ? View.VISIBLE : View.GONE);
        switch_tv.setText(mode == MODE_PWD ? "验证码登录" : mode == MODE_CODE ? "密码登录" : "返回登录");
        submit_btn.setText(mode == MODE_REGISTER ? "注册" : mode == MODE_FORGET ? "确定" : "登录");
    }

    @Override
    public void onClick(View v) {
        String phone = phone_et.getText().toString().trim();
        switch (v.getId()) {
            case R.id.login_switch_tv:
                // From code login this goes to password login, and from registration or reset it
                // also returns to password login, matching the "返回登录" label.
                setMode(mMode == MODE_PWD ? MODE_CODE : MODE_PWD);
                break;
            case R.id.login_register_tv:
                setMode(MODE_REGISTER);
                break;
            case R.id.login_forget_tv:
                setMode(MODE_FORGET);
                break;
            // Reset asks for a code through the find-password request; registration asks with
            // "REGISTER", and both login modes ask with "LOGIN".
            case R.id.login_get_code_tv:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.DisplayToast(this, "请输入手机号");
                } else if (mMode == MODE_FORGET) {
                    getPhoneCodeFindPwdAPI(phone);
                } else {
                    getPhoneCodeAPI(phone, mMode == MODE_REGISTER ? "REGISTER" : "LOGIN");
                }
                break;
            case R.id.login_submit_btn:
                submit(phone);
                break;
        }
    }

    private void submit(String phone) {
        String pwd = pwd_et.getText().toString().trim();
        String code = code_et.getText().toString().trim();
        String payPwd = pay_pwd_et.getText().toString().trim();
        // Checks run in order and stop at the first missing field. Example in registration:
        // password, then code, then pay password must be filled, while the invite code may stay
        // empty.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.DisplayToast(this, "请输入手机号");
        } else if (mMode != MODE_CODE && TextUtils.isEmpty(pwd)) {
            ToastUtil.DisplayToast(this, "请输入密码");
        } else if (mMode != MODE_PWD && TextUtils.isEmpty(code)) {
            ToastUtil.DisplayToast(this, "请输入验证码");
        } else if (mMode == MODE_REGISTER && TextUtils.isEmpty(payPwd)) {
            ToastUtil.DisplayToast(this, "请设置支付密码");
        } else if (mMode == MODE_PWD) {
            postPasswordLoginAPI(phone, pwd);
        } else if (mMode == MODE_CODE) {
            postCodeLoginAPI(phone, code);
        } else if (mMode == MODE_REGISTER) {
            postUserRegisterApi(phone, pwd, payPwd, code, invite_et.getText().toString().trim());
        } else {
            // The last branch is reset mode; "PWD" is sent with the new password and code, while
            // SettingPayPwdActivity sends "PAY" to the same request.
            postForgetPwdAPI(phone, pwd, code, "PWD");
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        try {
            switch (type) {
                case 286://登录成功
                    // A missing data object throws, and the catch leaves the screen open with
                    // nothing saved; missing keys become empty strings in the User.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    User user = new User(data.optString("id"), data.optString("token"), data.optString("type"),
                            data.optString("invite_code"), data.optString("avatar"), data.optString("nickname"), data.optString("mobile"));
                    SharePreferenceUtils.getInstance(this).saveUser(user);
                    // The user is saved before the flag and the event, so listeners refreshing on
                    // EVENT_REFRESH_UI can read the new user.
                    PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, true);
                    EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
                    setResult(136);
                    finish();
                    break;
                case 207://注册成功
                case 230://密码已重置
                    ToastUtil.DisplayToast(this, "" + new Gson().fromJson(result, ReasultBean.class).getData());
                    // Returning to password login keeps the phone number typed so far.
                    setMode(MODE_PWD);
                    break;
                case Constant.API_GET_PHONE_CODE_SUCCESS:
                case Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS:
                    ToastUtil.DisplayToast(this, "验证码已发送");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
