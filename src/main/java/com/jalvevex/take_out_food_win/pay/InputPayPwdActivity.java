/*
 * Screen that asks for a pay password and reports the result to its caller. onCreate binds the
 * views, registers with EventBus and loads the stored User. The confirm button sends the user's
 * id, token and an MD5 digest of the trimmed account field through postPayPwdAPI. getResult
 * handles responses by flag: 271 returns RESULT_OK, while 405 and 201 show dialogs built from the
 * response's data string. The EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.jalvevex.take_out_food_win.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.MD5;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class InputPayPwdActivity extends BaseActivity {
    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.account_et)
    EditText account_et;
    /**
     * The user read from shared preferences in initView; its id and token go with each password
     * check.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pay_pwd);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.main_bg);
        // Registers so that onEventMainThread receives EventBean posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initBaseView();
        getResources().getText(R.string.balance_transfer_accounts).toString();
        setBaseTitle("支付密码验证", 0);
        setTranslucentStatus(R.color.main_bg);
        initBackButton(R.id.top_back_iv);
        initView();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    @Override
    public void getResult(String data, int flag) {
        closeProcessDialog();
        LogsUtil.normal("RechargeCardFragment.getResult=---->result" + data + "type" + flag);
        closeProcessDialog();
        // Flags with no case are ignored, and the screen stays open.
        switch (flag) {
            case 405:
                if (data != null) {
                    try {
                        JSONObject respobj = new JSONObject(data);
                        // The message comes from the data key. If that key is absent or the body
                        // is not JSON, the exception is only printed and no dialog appears.
                        String message = respobj.getString("data");
                        DialogUtil.showFailureDialog(this, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
                break;
            case 271://支付密码正确
                // RESULT_OK lets the activity that started this one for a result see that the
                // check passed.
                setResult(RESULT_OK);
                finish();
                break;
            case 201:
                if (data != null) {
                    try {
                        JSONObject respobj = new JSONObject(data);
                        String message = respobj.getString("data");
                        // The dialog is given the same action string that onEventMainThread
                        // finishes the screen on.
                        DialogUtil.showRechargeSuccessDialog(this, message, "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
                break;
        }
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void rechargesubmitbtn() {
        // The input is trimmed, so an entry of only spaces counts as empty and no request is sent.
        if (TextUtils.isEmpty(account_et.getEditableText().toString().trim())) {
            ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
        } else
            postPayPwdAPI(mUser.getmId(), mUser.getmToken(), MD5.getDigest(account_et.getEditableText().toString().trim()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean. Actions are compared
     * exactly, and a null action makes equals throw.
     */
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OA.ShopCarFragment=" + event.getAction());
        if (event.getAction().equals("CONFIRM_TRANSFRER_ACCOUNT")) {
            String money = money_et.getEditableText().toString().trim();
            String account = account_et.getEditableText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.DisplayToast(this, "请输入金额");
                return;
            } else if (TextUtils.isEmpty(account)) {
                ToastUtil.DisplayToast(this, "请输入对方账户或手机号");
                return;
            }
        }
        // This check runs separately from the branch above, so this action always finishes the
        // screen.
        if (event.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
            finish();
        }
    }
}
