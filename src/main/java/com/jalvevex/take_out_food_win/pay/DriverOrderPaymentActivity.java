/*
 * Runs the payment screen for a driver order. It reads the amount, transfer account and pricing
 * details from the launching intent, fetches the user's balance, and lets the user pick a pay
 * method, kept as an index string in m_payType. confirmPay branches on that type, and the balance
 * route first asks for the pay password. chargeCallBack then sends the matching follow-up request.
 * Network replies arrive in getResult keyed by request code. EventBus events and activity results
 * can also call chargeCallBack or close the screen with RESULT_OK.
 */
package com.jalvevex.take_out_food_win.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.user.SettingPayPwdActivity;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.UserInfo;
import com.jalvevex.take_out_food_win.selfview.PasswordInputView;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverOrderPaymentActivity extends BaseActivity {

    private static final int REQUEST_VOUCHER = 100;

    /**
     * Loaded from shared preferences in initView; it is null when no user is stored.
     */
    private User mUser = null;


    private String m_payCode = "";
    private String m_orderCode = "";
    /**
     * Index of the chosen pay row: "0" balance, "1" wx, "2" aliy, "3" offline, matching the click
     * handlers. The default "2" marks the aliy row first.
     */
    private String m_payType = "2";

    /**
     * Read from the intent. It is compared with m_balance for balance payments and shown on the
     * confirm button.
     */
    private Double m_total = 0.00d;
    private String m_account = "";

    /**
     * Stays 0 until the balance reply is parsed in getResult, so until then a balance payment with
     * any positive total is refused.
     */
    private Double m_balance = 0.00d;

    /**
     * Same order as the pay type indices. It is empty until initView fills it after binding, so
     * setPointStatus marks nothing if called earlier.
     */
    private TextView[] mTextView = new TextView[0];//各支付方式的选中标记
    private String mMode = "01";
    /**
     * Taken from the data of a successful reply in getResult case 293. The aliy request and the
     * aliy callback read it.
     */
    private String m_orderId = "";


    @BindView(R.id.recharge_balance_right_iv)
    TextView recharge_balance_right_iv;

    @BindView(R.id.recharge_wx_right_iv)
    TextView recharge_wx_right_iv;

    @BindView(R.id.recharge_aliy_right_iv)
    TextView recharge_aliy_right_iv;

    @BindView(R.id.recharge_offline_right_iv)
    TextView recharge_offline_right_iv;

    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;


    @BindView(R.id.recharge_confirm_btn)
    Button recharge_confirm_btn;

    @BindView(R.id.recharge_balance_rl)
    RelativeLayout recharge_balance_rl;

    @BindView(R.id.recharge_wx_rl)
    RelativeLayout recharge_wx_rl;

    @BindView(R.id.recharge_aliy_rl)
    RelativeLayout recharge_aliy_rl;

    @BindView(R.id.recharge_offline_rl)
    RelativeLayout recharge_offline_rl;

    @BindView(R.id.recharge_balance_tv)
    TextView recharge_balance_tv;

    @BindView(R.id.order_start_money_tip)
    TextView order_start_money_tip;

    @BindView(R.id.order_start_money)
    TextView order_start_money;

    @BindView(R.id.order_average_money)
    TextView order_average_money;

    @BindView(R.id.order_average_money_tip)
    TextView order_average_money_tip;

    /**
     * Created in showInputPayPwdDialog and dismissed when the password reply is handled in
     * getResult case 271.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_payment);
        // Binding must come before initView and loadIntent, because both write to the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; events are delivered to onEventMainThread.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);


        initView();

        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);


        loadIntent();

        // Sent after the views exist, because its reply writes recharge_balance_tv.
        getBalanceInfo();

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // Array positions must match the indices that setPointStatus and the click handlers use.
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv, recharge_offline_right_iv};
        // With the offline row hidden, type 3 cannot be chosen by tapping, though confirmPay and
        // chargeCallBack still handle it.
        recharge_offline_rl.setVisibility(View.GONE);
        recharge_balance_rl.setVisibility(View.VISIBLE);
        recharge_wx_rl.setVisibility(View.VISIBLE);
        // With the default "2", the aliy marker is drawn orange and the others gray.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {

        // If an extra is missing, the double values fall back to 0.0 and the string values are
        // null.
        m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_TRANSFER_MONEY, 0.00d);
        m_account = getIntent().getStringExtra(Constant.CONFIG_INTENT_TRANSFER_ACCOUNT);
        m_payCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_PAY_CODE);
        double start_price = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_BEGIN_PRICE, 0.00d);
        double start_dis = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_BEGIN_DIS, 0.00d);
        double out_price = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_OUT_PRICE, 0.00d);

        //起步价
        order_start_money_tip.setText("起步价（含" + start_dis + "公里）");
        //起步价格
        order_start_money.setText(start_price + "元");
        //超出部分的计费说明
        order_average_money_tip.setText("超出每公里按" + out_price + "元/公里计算");
        //超出费用
        order_average_money.setText(out_price + "元");

        Log.i("TTLS", "m_orderCode" + m_orderCode + "m_payCode" + m_payCode + "m_total" + m_total);
        // Double concatenation always shows a decimal, e.g. a total of 25 prints as 25.0 on the
        // button.
        recharge_confirm_btn.setText("需支付:" + m_total);

    }

    private void getBalanceInfo() {
        // Skipped when no user is stored. The pay paths call mUser methods without this check, so
        // they need a stored user.
        if (mUser != null) {
            getUserInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void getPayInfo(){
        // Needs m_orderId from a prior successful case 293 reply.
        getAlipayPayParmsApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    private void getWxPayInfo() {
        getWxPayParmsApi(mUser.getmId(),
                mUser.getmToken(),
                m_payCode, CommonUtils.turnDoubleToLong(m_total));
    }

    /**
     * Stores the index as the pay type string and repaints every marker. For example, position 1
     * sets m_payType to "1", draws index 1 orange and draws 0, 2 and 3 gray. A value outside 0 to
     * 3 still sets the type but leaves every marker gray.
     */
    private void setPointStatus(int position) {
        m_payType = position + "";
        for (int i = 0; i < mTextView.length; i++) {
            if (i == position) {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            } else {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            }
        }
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void confirmPay() {

        // Example for the balance route: a balance of 20.5 with a total of 30 shows the
        // insufficient-balance toast, while a balance of 30 opens the password dialog.
        if (m_payType.equals("0")) {
            //通过余额支付，看余额是否充足
            if (m_balance < m_total) {
                ToastUtil.DisplayToast(this, "当前余额不足,请充值或选择其他支付方式!");
            } else {
                showInputPayPwdDialog(this);
            }
        } else if (m_payType.equals("3")) {
            //线下支付，直接回调
            chargeCallBack();
        } else if (m_payType.equals("1")) {
            getWxPayInfo();
        } else if (m_payType.equals("2")) {
            //支付宝暂不处理
        }

    }

    private void showInputPayPwdDialog(Context context) {

        // Each call builds a new dialog, and the field keeps only the latest one for case 271 to
        // dismiss.
        dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags replaces every existing window flag with dim-behind alone.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        View view = View.inflate(context, R.layout.layout_pay_pwd, null);
        window.setContentView(view);
        TextView cancel = (TextView) view.findViewById(R.id.time_cancel_tv);
        TextView confirm = (TextView) view.findViewById(R.id.time_confirm_tv);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.setting_pay_pwd_ll);
        final PasswordInputView payPwd = (PasswordInputView) view.findViewById(R.id.passwordInputView);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("TTLS", "获取密码");
                // The trimmed password is sent, and its reply is handled in getResult case 271,
                // which continues the balance payment.
                postPayPwdAPI(mUser.getmId(), mUser.getmToken(), payPwd.getEditableText().toString().trim());
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去设置支付密码
                Log.i("TTLS", "跳转到设置界面");
                // The password dialog stays open while the setting screen is shown.
                jumpToSeetingPayPwd();
            }
        });
    }


    @OnClick({R.id.recharge_balance_rl})
    public void jumpToBalance() {
        setPointStatus(0);
    }


    @OnClick({R.id.recharge_wx_rl})
    public void jumpToWxPay() {
        setPointStatus(1);
    }


    @OnClick({R.id.recharge_aliy_rl})
    public void jumpToAliyPay() {
        setPointStatus(2);
    }


    @OnClick({R.id.recharge_offline_rl})
    public void jumpToOfficeLine() {
        setPointStatus(3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 calls chargeCallBack before the result code is checked, so it runs
        // whatever the result was.
        if (requestCode == 1) {
            chargeCallBack();
        }

        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String msg = "";

            // The pay_result extra is compared case-insensitively below. A value other than
            // success, fail or cancel leaves msg empty, but the result dialog still appears.
            String str = data.getExtras().getString("pay_result");
            Log.i("TTSS", "BaseActivity.onActivityResult.pay_result=" + data.getExtras().getString("pay_result"));

            if (str.equalsIgnoreCase("success")) {
                // With result_data present, success is decided by verify on its data and sign
                // fields. Without it, success is reported directly.
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    Log.i("TTSS", "BaseActivity.onActivityResult.result_data=" + data.getExtras().getString("result_data"));
                    try {
                        // A JSONException here leaves msg empty, and the dialog is shown anyway.
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        // 验证签名
                        boolean result1 = verify(dataOrg, sign, mMode);
                        msg = result1 ? "支付成功！" : "支付失败！";
                    } catch (JSONException e) {
                    }
                } else {
                    msg = "支付成功！";

                }
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    //验证签名，目前总是通过
    private boolean verify(String msg, String sign, String mode) {
        return true;
    }


    /**
     * Each action is tested separately, so a bean runs only the block whose action string it
     * matches exactly.
     */
    public void onEventMainThread(EventBean bean) {
        if (bean.getAction().equals("EVENT_PAY_SUCCESS")) {
            //作用:返回支付结果并关闭界面
            setResult(RESULT_OK);
            finish();
        }

        if (bean.getAction().equals("EVENT_WXPAY_SUCCESS")) {
            LogsUtil.normal("微信支付成功回调在此处");
            chargeCallBack();
        }

        if (bean.getAction().equals("EVENT_PAY_ERROR")) {
            //提示支付失败，当前的错误信息
            LogsUtil.pay("支付失败");
            DialogUtil.showFailureDialog(this, bean.getMsg());
        }

        if (bean.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
            chargeCallBack();
        }
    }

    private void chargeCallBack() {

        // Sends the follow-up for the chosen type once payment is confirmed. The balance route
        // posts a transfer of m_total to m_account along with the user's phone.
        if (m_payType.equals("0")) {
            postTransferAccountApi(mUser.getmId(), mUser.getmToken(), mUser.getmPhone(), m_total + "", m_account, "");
        } else if (m_payType.equals("1")) {
            //微信,直接返回支付结果
            setResult(RESULT_OK);
            finish();
        } else if (m_payType.equals("2")) {
            // Uses m_orderId, so it depends on a prior case 293 reply.
            postAliPayBackApi(mUser.getmId(), mUser.getmToken(), m_orderId + "", "");
        } else if (m_payType.equals("3")) {
            //线下,更新成功信息接口
            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_orderCode, "");
        }
    }


    /*******************************************
     netWorkCallBack
     ***********************************************/


    @Override
    public void getResult(String resultStr, int requestCode) {
        // The base handler runs first, and the progress dialog is closed before any parsing.
        super.getResult(resultStr, requestCode);
        closeProcessDialog();
        Gson gson = new Gson();
        // Turns empty JSON objects into empty strings so string fields still parse, e.g.
        // {"code":"000","data":{}} becomes {"code":"000","data":""}.
        resultStr = resultStr.replace("{}", "\"\"");
        try {
            // Each listed request code parses its own reply, and unlisted codes are ignored. Any
            // exception inside, such as a parse error, a number format error or a null code, ends
            // in the generic toast below.
            switch (requestCode) {
                case 219:
                    UserInfo userInfo = gson.fromJson(resultStr, UserInfo.class);
                    if (userInfo != null) {
                        if (userInfo.getCode().equals("000")) {
                            // The money text is parsed for the balance check, e.g. "12.50" gives
                            // 12.5. The label shows the text exactly as received.
                            m_balance = Double.parseDouble(userInfo.getData().getMoney());
                            recharge_balance_tv.setText("当前余额:\u00A5" + userInfo.getData().getMoney());
                        }
                    }
                    break;
                case 217:
                    ReasultBean bean = gson.fromJson(resultStr, ReasultBean.class);
                    if (bean != null) {
                        if (bean.getCode().equals("000")) {
                            // The action passed to the success dialog is the same string that
                            // onEventMainThread uses to set the result and finish.
                            DialogUtil.showSuccessDialog(this, bean.getData(), "EVENT_PAY_SUCCESS");
                        } else {
                            DialogUtil.showFailureDialog(this, "出错了!");
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 292:
                    bean = gson.fromJson(resultStr, ReasultBean.class);
                    if (bean != null) {
                        if (bean.getCode().equals("000")) {
                            DialogUtil.showSuccessDialog(this, bean.getData(), "EVENT_PAY_SUCCESS");
                        } else {
                            DialogUtil.showFailureDialog(this, "出错了!");
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;

                case 229:
                    bean = gson.fromJson(resultStr, ReasultBean.class);
                    if (bean != null) {
                        if (bean.getCode().equals("000")) {
                            DialogUtil.showSuccessDialog(this, "余额支付成功!", "EVENT_PAY_SUCCESS");
                        } else {
                            DialogUtil.showFailureDialog(this, "出错了!");
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 294:
                    bean = gson.fromJson(resultStr, ReasultBean.class);
                    if (bean != null) {
                        if (bean.getCode().equals("000")) {
                            DialogUtil.showSuccessDialog(this, bean.getData(), "EVENT_PAY_SUCCESS");
                        } else {
                            DialogUtil.showFailureDialog(this, "出错了!");
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 293:
                    bean = gson.fromJson(resultStr, ReasultBean.class);
                    if (bean != null) {
                        if (bean.getCode().equals("000")) {
                            // Stores the order id for the later aliy request and callback.
                            m_orderId = bean.getData();
                            // Derived from m_payType and written only to the log, together with
                            // the order id and the total.
                            int payType = 5474;
                            if (m_payType.equals("0")) {
                                payType = 5475;
                            } else if (m_payType.equals("1")) {
                                payType = 5474;
                            } else if (m_payType.equals("2")) {
                                payType = 5474;
                            }
                            LogsUtil.normal("m_orderId=" + m_orderId + ",payType=" + payType + ",m_total" + m_total);

                        } else {
                            ToastUtil.DisplayToast(this, "数据解析异常!");
                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                    break;

                case 271:
                    if (resultStr != null) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(resultStr);
                        /*获取操作提示*/
                            String resultTip = jsonObject.getString("data");
                            // Relies on the password dialog having been shown, since dialog is
                            // assigned only there.
                            dialog.dismiss();
                            // Only an exact match of the data text moves on to chargeCallBack. Any
                            // other text just closes the dialog.
                            if ("密码正确".equals(resultTip)) {
                                chargeCallBack();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 405:
                    if (resultStr != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                        /*获取操作提示*/
                            String resultTip = jsonObject.getString("data");
                            // The data text from the reply is shown as a toast, with no further
                            // action.
                            ToastUtil.DisplayToast(this, "" + resultTip);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                    break;

            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogsUtil.normal("onDestroy.RESULT_OK");
        // Matches the register in onCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    private void checkIsHasVoucher(){
    }

    private void jumpToSeetingPayPwd() {
        //跳转到设置支付密码界面
        Intent intent = new Intent(this, SettingPayPwdActivity.class);
        // Started without a request code, so no result comes back here when it closes.
        startActivity(intent);
    }



}
