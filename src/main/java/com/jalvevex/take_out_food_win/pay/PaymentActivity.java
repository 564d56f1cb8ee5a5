/*
 * Lets the user pay for an order by balance, by one of two third-party payment routes (the wx and
 * aliy rows) or by offline transfer, then reports the payment to the backend and opens the order
 * detail screen. onCreate binds the views, registers for EventBus events and reads the amount and
 * codes from the launching Intent. It then requests the balance and the payment parameters;
 * responses arrive asynchronously in getResult, keyed by a method code. The chosen method lives in
 * m_payType, set through setPointStatus by the row handlers and read by confirmPay and
 * chargeCallBack. Success dialogs are given the action EVENT_PAY_SUCCESS, the action
 * onEventMainThread answers by opening the order detail and finishing.
 */
package com.jalvevex.take_out_food_win.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalvevex.take_out_food_win.activity.my_order.OrderDetailActivity2;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.UserInfo;
import com.jalvevex.take_out_food_win.bean.VoucherBean;
import com.jalvevex.take_out_food_win.bean.WxReasultBean;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayCallBack;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayImplFactory;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
    private static final int REQUEST_VOUCHER = 100;
    AlertDialog dialog;
    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;
    @BindView(R.id.recharge_balance_tv)
    TextView recharge_balance_tv;
    @BindView(R.id.recharge_confirm_btn)
    Button recharge_confirm_btn;
    @BindView(R.id.recharge_number_tv)
    TextView recharge_number_tv;
    @BindView(R.id.recharge_count_tv)
    TextView recharge_count_tv;
    @BindView(R.id.recharge_money_tv)
    TextView recharge_money_tv;
    @BindView(R.id.recharge_balance_right_iv)
    TextView recharge_balance_right_iv;
    @BindView(R.id.recharge_wx_right_iv)
    TextView recharge_wx_right_iv;
    @BindView(R.id.recharge_aliy_right_iv)
    TextView recharge_aliy_right_iv;
    @BindView(R.id.recharge_offline_right_iv)
    TextView recharge_offline_right_iv;
    @BindView(R.id.recharge_balance_rl)
    RelativeLayout recharge_balance_rl;
    /**
     * Signed-in user loaded in initView; its id and token go with each API request this class
     * makes.
     */
    private User mUser = null;
    private String m_payCode = "";
    private String m_orderCode = "";
    /**
     * Selected method as a decimal index into mTextView: 0 balance, 1 wx, 2 aliy, 3 offline
     * transfer, as listed in confirmPay. The screen starts with index 2 selected.
     */
    private String m_payType = "2";
    private String m_orderId = "";
    /**
     * Filled from the method-352 response in getResult and passed unchanged to both payment
     * implementations; it stays empty until that response succeeds.
     */
    private String mPayInfo = "";
    private Double m_total = 0.00;//总支付价格
    private Double m_balance = 0.00;//余额
    /**
     * Indicator views indexed by payment type. The array is empty until initView fills it, so
     * setPointStatus called before then would loop zero times.
     */
    private TextView mTextView[] = new TextView[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onEventMainThread receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Must run before getBalanceInfo and getPayInfo, because it loads mUser, which they read.
        initView();
        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);
        loadIntent();
        getBalanceInfo();
        getPayInfo();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this)
                .getUser();
        mTextView = new TextView[]{
                recharge_balance_right_iv,
                recharge_wx_right_iv,
                recharge_aliy_right_iv,
                recharge_offline_right_iv,
        };
        // Paints the default index 2, so the screen opens with the aliy indicator highlighted.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {
        // A missing amount extra gives 0.00. The labels join the Double's text form, so a total of
        // 12.5 shows "¥ 12.5" and a total of 12.0 shows "¥ 12.0".
        m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0.00);
        m_orderCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        m_payCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_PAY_CODE);
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        recharge_number_tv.setText(m_payCode);
        recharge_money_tv.setText("¥" + m_total);
        recharge_confirm_btn.setText("需支付:" + "¥ " + m_total);
    }

    private void getBalanceInfo() {
        // With no stored user no balance is requested, so m_balance stays 0.00 and confirmPay
        // refuses balance payment of any positive total.
        if (mUser != null) {
            getUserInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    private void getPayInfo() {
        // Requests payment parameters by order id; the aliy branch of confirmPay later hands
        // mPayInfo to its payment implementation.
        getAlipayPayParmsApi(
                mUser.getmId(),
                mUser.getmToken(),
                m_orderId
        );
    }

    private void getWxPayInfo() {
        // Uses the pay code, not the order id, and converts the total with
        // CommonUtils.turnDoubleToLong. The payment itself starts when the method-353 response
        // arrives in getResult.
        getWxPayParmsApi(
                mUser.getmId(),
                mUser.getmToken(),
                m_payCode,//订单号
                CommonUtils.turnDoubleToLong(m_total)//金额
        );
    }

    /**
     * Stores the index as the type string, paints the matching indicator orange and paints every
     * other indicator gray. An index outside 0..3 leaves all four gray but still changes
     * m_payType, and confirmPay then matches no branch.
     */
    private void setPointStatus(int position) {
        m_payType = "" + position;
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
        // type 支付方式 0:余额  1：微信  2支付宝 3线下转账
        if (m_payType.equals("0")) {
            // Compares against the balance from the last method-219 response. Equal amounts pass:
            // a balance of 20.0 with a total of 20.0 proceeds to the password screen.
            if (m_balance < m_total) {//判断余额是否足够
                ToastUtil.DisplayToast(this, "当前余额不足,请充值或选择其他支付方式!");
                return;
            } else {//先验证支付密码, 通过后在onActivityResult中提交后台
                // Request code 1 is the value onActivityResult checks before reporting the
                // payment.
                startActivityForResult(new Intent(this, InputPayPwdActivity.class), 1);
            }
        } else if (m_payType.equals("3")) {//提交后台
            chargeCallBack();
        } else if (m_payType.equals("1")) {//微信支付
            // Only fetches parameters here; control continues in getResult under method 353.
            getWxPayInfo();
        } else if (m_payType.equals("2")) {//支付宝支付
            // Passes mPayInfo as already fetched, so the empty string goes through if the
            // method-352 response has not yet succeeded.
            PayImplFactory.getInstance().getPayImpl(5474).onPay(this, mPayInfo, null, new PayCallBack() {
                @Override
                public void onPaySuccess() {
                    chargeCallBack();
                    DialogUtil.showSuccessDialog(PaymentActivity.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
                }
            });
        }
    }

    @OnClick(R.id.recharge_coupon_rl)
    public void jumpToCoupon() {
    }

    @OnClick(R.id.recharge_balance_rl)
    public void jumpToBalance() {
        // Each row handler only changes the selection; nothing is paid until the confirm button is
        // pressed.
        setPointStatus(0);
    }

    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay() {
        setPointStatus(1);
    }

    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay() {
        setPointStatus(2);
    }

    @OnClick(R.id.recharge_offline_rl)
    public void jumpToOfficeLine() {
        setPointStatus(3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the password screen started with code 1 and closed with RESULT_OK triggers the
        // report; a cancelled entry does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            chargeCallBack();
        }
    }

    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_PAY_SUCCESS")) {//支付成功
            // Opens the order detail with the order id under the order-code key, marks the result
            // OK for this screen's caller and closes this screen.
            Intent intent = new Intent(this, OrderDetailActivity2.class);
            //把订单编号作为ID传入订单详情，因为当前的code是唯一支付编号，不是订单编号
            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + m_orderId);//orderId
            intent.putExtra(Constant.CONFIG_INTENT_ORDER_FROM_PAY, "fromPay");
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
        // Shows the success dialog with EVENT_PAY_SUCCESS as its action, the same action the first
        // branch handles.
        if (eventBean.getAction().equals("EVENT_WXPAY_SUCCESS")) {//微信回调
            //成功
            DialogUtil.showSuccessDialog(PaymentActivity.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
        }
        if (eventBean.getAction().equals("EVENT_PAY_ERROR")) {
            //失败
            LogsUtil.pay("支付失败");
            DialogUtil.showFailureDialog(PaymentActivity.this, eventBean.getMsg());
        }
        // Reports the payment through chargeCallBack, which sends a request only when m_payType is
        // "0" or "3".
        if (eventBean.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {//确认线下转账信息
            chargeCallBack();
        }
    }

    /**
     * Reports a finished payment for the order code. Balance sends the total as text (for example
     * "25.5"), offline sends an empty amount, and any other type sends nothing.
     */
    private void chargeCallBack() {
        if (m_payType.equals("0")) {
            postPayAfterInfoApi(
                    mUser.getmId(),
                    mUser.getmToken(),
                    m_orderCode,
                    "" + m_total
            );
        } else if (m_payType.equals("3")) {
            postPayAfterInfoApi(
                    mUser.getmId(),
                    mUser.getmToken(),
                    m_orderCode,
                    ""
            );
        }
    }

    @Override
    public void getResult(String json, int method) {
        // Every response first reaches the base class and closes the progress dialog, whatever its
        // method code.
        super.getResult(json, method);
        closeProcessDialog();
        Gson gson = new Gson();
        // An exception thrown by any case, such as a null field in parsed JSON, is caught below
        // and shown as a generic toast.
        try {
            switch (method) {
                case 219://用户信息
                    UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                    if (userInfo != null && userInfo.getCode().equals("000")) {
                        // Parses the money through its text form, so whatever type UserInfo
                        // returns becomes a Double; this value decides whether balance payment is
                        // allowed.
                        m_balance = Double.parseDouble("" + userInfo.getData().getMoney());
                        recharge_balance_tv.setText("当前余额:" + "¥" + userInfo.getData().getMoney());
                    }
                    break;
                case 201://优惠券
                    VoucherBean voucherBean = gson.fromJson(json, VoucherBean.class);
                    if (voucherBean != null) {
                        if (voucherBean.getData().size() > 0) {
                            recharge_coupon_tv.setText("有可用优惠券");
                        } else {
                            recharge_coupon_tv.setText("没有可用优惠券");
                        }
                    }
                    break;
                case 352://获取支付宝支付参数
                    ReasultBean reasultBean = gson.fromJson(json, ReasultBean.class);
                    // On a code other than "000", mPayInfo keeps its previous value.
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        mPayInfo = reasultBean.getData();
                    }
                    LogsUtil.normal("支付参数.mPayInfo=" + mPayInfo);
                    break;
                case 353://获取微信支付参数
                    WxReasultBean wxReasultBean = gson.fromJson(json, WxReasultBean.class);
                    if (wxReasultBean != null && wxReasultBean.getCode().equals("000")) {
                        // Starts payment with the wx parameters; the mPayInfo passed alongside is
                        // whatever method 352 last supplied.
                        PayImplFactory.getInstance().getPayImpl(5475).onPay(this, mPayInfo, wxReasultBean, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                chargeCallBack();
                                DialogUtil.showSuccessDialog(PaymentActivity.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
                            }
                        });
                    }
                    break;
                case 229://余额支付
                    ReasultBean reasultBean_chongzhi = gson.fromJson(json, ReasultBean.class);
                    if (reasultBean_chongzhi != null && reasultBean_chongzhi.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, "余额支付成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 217://后台验证
                    ReasultBean reasultBean_after = gson.fromJson(json, ReasultBean.class);
                    // On "000" it toasts the data text and opens the order detail with the order
                    // id; unlike the event path, this screen is not finished.
                    if (reasultBean_after != null && reasultBean_after.getCode().equals("000")) {
                        ToastUtil.DisplayToast(this, reasultBean_after.getData());
                        Intent intent = new Intent(this, OrderDetailActivity2.class);
                        //把订单编号作为ID传入订单详情，因为当前的code是唯一支付编号，不是订单编号
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + m_orderId);//orderId
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_FROM_PAY, "fromPay");
                        startActivity(intent);
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 405:
                    // Shows the data field; a missing key throws JSONException, which is only
                    // logged, so no toast appears.
                    if (json != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            ToastUtil.DisplayToast(this, "" + data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                    break;
                case 271:
                    if (json != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The value is read only so that a missing key throws and skips both
                            // the dismiss and the report.
                            jsonObject.getString("data");
                            dialog.dismiss();
                            chargeCallBack();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                default:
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
        // Unregistering matches the register in onCreate, so no events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    private boolean verify(String pid, String target_id, String rsa2_private) {
        return true;
    }
}
