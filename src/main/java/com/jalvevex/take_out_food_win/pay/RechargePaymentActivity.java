/*
 * Runs the balance top-up screen. It reads the amount from the launching intent and lets the user
 * pick a payment row, whose choice is kept as an index string in m_payType and shown by
 * highlighting one of three indicator views. Confirming sends the user's id, token and amount
 * through the inherited postPayBeforeRechargeApi. getResult parses the server replies by request
 * type. EventBus events received on the main thread close the screen with result code 144 on
 * success, or show a failure dialog.
 */
package com.jalvevex.take_out_food_win.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.IntentBundleKey;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 充值方式
 */
public class RechargePaymentActivity extends BaseActivity {

    @BindView(R.id.recharge_wx_right_iv)
    TextView recharge_wx_right_iv;

    @BindView(R.id.recharge_aliy_right_iv)
    TextView recharge_aliy_right_iv;

    @BindView(R.id.recharge_unionpay_right_iv)
    TextView recharge_unionpay_right_iv;

    @BindView(R.id.recharge_confirm_btn)
    Button recharge_confirm_btn;

    @BindView(R.id.recharge_wx_rl)
    RelativeLayout recharge_wx_rl;

    /**
     * Loaded from shared preferences in initView; its id and token authenticate the confirm
     * request.
     */
    private User mUser = null;
    /**
     * Filled from the data field of a successful type-216 reply; otherwise it is only logged.
     */
    private String m_orderId = "";
    private String m_total = "";
    private String m_freight = "";
    /**
     * Voucher id returned by a REQUEST_VOUCHER result, 0 when the extra is absent.
     */
    private int m_extra = 0;
    /**
     * Index into mTextView stored as a string, "0" to "2"; the default "1" lights the Alipay
     * indicator when the screen opens.
     */
    private String m_payType = "1";
    /**
     * Stays empty until initView fills it, so setPointStatus loops zero times if called earlier.
     */
    private TextView[] mTextView = new TextView[]{};
    private float m_actual_pay = 0;
    private static final int REQUEST_VOUCHER = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_payment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Must run after ButterKnife.bind, because it reads the bound views into mTextView.
        initView();
        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);

        // Also needs the bound button, so it runs after bind.
        loadIntent();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(RechargePaymentActivity.this).getUser();
        // Array order fixes the index mapping: 0 is WeChat, 1 is Alipay, 2 is the union-pay
        // indicator.
        mTextView = new TextView[]{recharge_wx_right_iv,
                recharge_aliy_right_iv, recharge_unionpay_right_iv};
        // With this row gone its click handler cannot fire from the UI, leaving indexes 1 and 2
        // selectable.
        recharge_wx_rl.setVisibility(View.GONE);
        setPointStatus(Integer.parseInt(m_payType));
    }


    private void loadIntent() {
        // If the extra is missing this is null, and string concatenation then shows "充值:null" on
        // the button.
        m_total = getIntent().getStringExtra(Constant.CONFIG_INTENT_RECHARG_MONEY_NUMBER);
        Log.i("TTLS", "充值支付金额" + m_total);
        recharge_confirm_btn.setText("充值" + ":" + m_total);
    }

    /**
     * Stores the index and lights only the matching indicator. For example, 2 sets m_payType to
     * "2", paints index 2 orange and 0 and 1 gray. A value outside 0 to 2 is still stored but
     * leaves every indicator gray.
     */
    private void setPointStatus(int paramInt) {
        m_payType = paramInt + "";

        for (int i = 0; i < mTextView.length; i++) {
            if (i == paramInt) {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            } else {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            }
        }
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void confirmPay() {
        postPayBeforeRechargeApi(mUser.getmId(), mUser.getmToken(), m_total, "余额充值");
    }

    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay() {
        setPointStatus(0);
    }

    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay() {
        setPointStatus(1);
    }

    @OnClick(R.id.recharge_offline_rl)
    public void jumpToOfficeLine() {
        // The offline row maps to index 2, which lights recharge_unionpay_right_iv.
        setPointStatus(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with code 137 for request 100 updates the voucher id.
        if ((requestCode == REQUEST_VOUCHER) && (resultCode == 137)) {
            m_extra = data.getIntExtra(IntentBundleKey.VOUCHER_ID, 0);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBean bean) {
        // The three action checks are separate ifs, so every matching branch runs.
        if (bean.getAction().equals("EVENT_PAY_SUCCESS")) {
            setResult(144);
            finish();
        }
        if (bean.getAction().equals("EVENT_WXPAY_SUCCESS")) {
           // Calls finish before chargeCallBack, which may call setResult and finish again; for
           // "0" and "1" the result becomes 144.
           finish();
            LogsUtil.normal("微信支付成功回调在此处");
            chargeCallBack();
        }
        if (bean.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
            DialogUtil.showFailureDialog(this, bean.getMsg());
        }
    }

    private void chargeCallBack() {
        LogsUtil.normal("m_price=" + m_total + ",m_orderId=" + m_orderId + ",m_payType=" + m_payType);
        if (m_payType.equals("0")) {
            setResult(144);
            finish();
        } else if (m_payType.equals("1")) {
              setResult(144);
              finish();
        } else if (m_payType.equals("2")) {

        }

    }



    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Turns empty JSON objects into empty strings so string fields still parse; for example,
        // {"code":"000","data":{}} becomes {"code":"000","data":""}.
        String JsonStr = result.replace("{}", "\"\"");
        // Closes the progress dialog before parsing, so it also closes when parsing fails.
        this.closeProcessDialog();
        Gson gson = new Gson();
        switch (type) {
            case 216:
                try {
                    LogsUtil.normal("type=" + type + ",result=" + JsonStr);
                    ReasultBean res = gson.fromJson(JsonStr, ReasultBean.class);
                    if (res != null && res.getCode().equals("000")) {
                        m_orderId = res.getData();
                        // Maps the selection to a code that is only logged: "0" gives 5475, "1"
                        // keeps 5474, and "2" gives 5476.
                        int payType = 5474;
                        if (m_payType.equals("0")) {
                            payType = 5475;
                        } else if (m_payType.equals("1")) {
                        } else if (m_payType.equals("2")) {
                            payType = 5476;
                        }
                        LogsUtil.normal("m_orderId=" + m_orderId + ",payType=" + payType);

                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 227:
                try {
                    LogsUtil.normal("API_POST_PAY_AFTER_SUCCESS.getResult=" + JsonStr);
                    ReasultBean res = gson.fromJson(JsonStr, ReasultBean.class);
                    if (res != null && res.getCode().equals("000")) {
                        // Passes the same action name that onEventMainThread treats as success.
                        DialogUtil.showSuccessDialog(RechargePaymentActivity.this, "充值成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(RechargePaymentActivity.this, "出错了!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(this, "返回内容异常!");
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
