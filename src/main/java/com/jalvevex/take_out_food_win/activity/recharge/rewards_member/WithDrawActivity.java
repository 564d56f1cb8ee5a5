/*
 * Takes a withdrawal of the user's reward money and routes it by the checked payout type. The
 * available amount arrives as a string extra and is used both for display and for a local limit
 * check. submit validates the amount first. It then either sends a balance withdrawal straight
 * away or requires name and account for the bank or Alipay routes. A reply typed 201 shows the
 * server's message in a success dialog.
 */
package com.jalvevex.take_out_food_win.activity.recharge.rewards_member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.recommend.ConfirmWithdrawalActivity;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

/**
 * 奖励金提现: 提到余额 (spreadAwards/withdraw)、银行卡或支付宝 (spreadAwards/apply)。
 * 超过可提现金额的不提交;"绑定提现账户" 打开 ConfirmWithdrawalActivity。
 */
public class WithDrawActivity extends BaseActivity {

    private EditText withdraw_money_et;
    private EditText withdraw_name_et;
    private EditText withdraw_account_et;
    private EditText withdraw_bank_et;
    private RadioGroup withdraw_type_rg;
    /**
     * Kept as the raw extra text; it may be null or non-numeric, and the limit check in submit
     * tolerates both.
     */
    private String mAwards;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        initBaseView();
        setBaseTitle(getString(R.string.mine_withdraw), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAwards = getIntent().getStringExtra(Constant.CONFIG_PREFERENCE_USER_WITHDRAW_MONEY);
        ((TextView) findViewById(R.id.withdraw_awards_tv)).setText("可提现金额:" + mAwards + "元");
        withdraw_money_et = (EditText) findViewById(R.id.withdraw_money_et);
        withdraw_name_et = (EditText) findViewById(R.id.withdraw_name_et);
        withdraw_account_et = (EditText) findViewById(R.id.withdraw_account_et);
        withdraw_bank_et = (EditText) findViewById(R.id.withdraw_bank_et);
        withdraw_type_rg = (RadioGroup) findViewById(R.id.withdraw_type_rg);
        findViewById(R.id.withdraw_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.withdraw_bind_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account-binding screen with request code 133.
                startActivityForResult(new Intent(WithDrawActivity.this, ConfirmWithdrawalActivity.class), 133);
            }
        });
    }

    private void submit() {
        String money = withdraw_money_et.getText().toString().trim();
        String name = withdraw_name_et.getText().toString().trim();
        String account = withdraw_account_et.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.DisplayToast(this, "请输入提现金额!");
            return;
        }
        double amount;
        try {
            // Non-numeric text such as "1.2.3" is caught here and reported as a wrong amount.
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtil.DisplayToast(this, "请输入正确的金额!");
            return;
        }
        // Zero and negative amounts are rejected, for example "0" or "-5".
        if (amount <= 0) {
            ToastUtil.DisplayToast(this, "请输入正确的金额!");
            return;
        }
        // With mAwards "50", an amount of 60 is refused and 50 passes. A null or non-numeric
        // mAwards makes parseDouble throw, and the check is skipped.
        try {
            if (amount > Double.parseDouble(mAwards)) {
                ToastUtil.DisplayToast(this, "提现金额超过可提现金额!");
                return;
            }
        } catch (Exception e) {
            // 金额未知时由服务器判断
        }
        int checkedId = withdraw_type_rg.getCheckedRadioButtonId();
        // The balance route needs no name or account, so it is sent before that check, passing
        // both fields even when they are empty.
        if (checkedId == R.id.withdraw_balance_rb) {
            showProcessDialog();
            postWithDrawYueApi(mUser.getmId(), mUser.getmToken(), money, name, account);
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
            ToastUtil.DisplayToast(this, "姓名和账户不能为空!");
            return;
        }
        showProcessDialog();
        // Any other checked id, including none checked (-1), goes to the Alipay call with the
        // fixed label. The bank name field is read only on the bank route and may be empty.
        if (checkedId == R.id.withdraw_bank_rb) {
            postWithDrawBankApi(mUser.getmId(), mUser.getmToken(), money, name, account, withdraw_bank_et.getText().toString().trim());
        } else {
            postWithDrawApi(mUser.getmId(), mUser.getmToken(), money, name, account, "支付宝");
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        // Only 201 replies are handled; any other reply just closes the progress dialog.
        if (type == 201) {
            try {
                DialogUtil.showSuccessDialog(this, new JSONObject(result).getString("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
