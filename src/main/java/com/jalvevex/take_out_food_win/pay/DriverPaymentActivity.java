/*
 * Drives the payment screen for a driver order: it reads the amount and order identifiers from the
 * launching intent, asks the server for the user's balance, the order's fare breakdown and Alipay
 * parameters, and lets the user pick one of four payment methods. Every server reply comes back
 * through getResult, dispatched by an integer tag, and several replies trigger the next request or
 * the payment itself. confirmPay branches on m_payType: balance payment goes through a password
 * screen and onActivityResult, WeChat first fetches parameters, Alipay uses the already fetched
 * mPayInfo, and offline payment posts directly. Completion and failure also arrive as EventBus
 * events handled in onEventMainThread.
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
import com.jalvevex.take_out_food_win.bean.CalcDriverBean;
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

public class DriverPaymentActivity extends BaseActivity
{

    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;
    @BindView(R.id.recharge_balance_tv)
    TextView recharge_balance_tv;
    @BindView(R.id.order_total_money)
    TextView order_total_money;
    @BindView(R.id.order_start_money_tip)
    TextView order_start_money_tip;
    @BindView(R.id.order_start_money)
    TextView order_start_money;
    @BindView(R.id.order_average_money_tip)
    TextView order_average_money_tip;
    @BindView(R.id.order_average_money)
    TextView order_average_money;
    @BindView(R.id.recharge_confirm_btn)
    Button recharge_confirm_btn;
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
     * Dismissed, if set, when a tag 271 reply parses successfully.
     */
    AlertDialog dialog;
    private User mUser = null;
    private String m_payCode = "";
    private String m_orderCode = "";
    /**
     * Kept as text and compared with equals in confirmPay and chargeCallBack; after construction
     * only setPointStatus changes it, and its index order matches mTextView.
     */
    private String m_payType = "2";//2是支付宝 1 是微信 0 是余额 3是线下
    private String m_orderId = "";
    /**
     * Empty until a tag 352 reply with code "000" arrives; both the Alipay branch of confirmPay
     * and the WeChat payment call pass it on as is.
     */
    private String mPayInfo = "";
    /**
     * Set from the intent in loadIntent, with 0.0 when the extra is missing.
     */
    private Double m_total = 0.0;
    /**
     * Updated only by the tag 219 reply; until then the balance check in confirmPay compares
     * against 0.0, so any positive total is refused.
     */
    private Double m_balance= 0.0;
    private static final int REQUEST_VOUCHER=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_payment);
        // Binding must precede initView, which copies the bound indicator views into mTextView;
        // registering on the bus here is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initBaseView();
        setBaseTitle("订单支付", 0);
        initBackButton(R.id.top_back_iv);
        // loadIntent runs before the requests below because getPayInfo sends m_orderId and the tag
        // 219 reply uses it again.
        loadIntent();
        getBalanceInfo();
        getPayInfo();
    }
    /**
     * Starts empty so setPointStatus loops zero times if it runs before initView fills the array.
     */
    private TextView mTextView[] = new TextView[0];

    private void initView()
    {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTextView = new TextView[]{recharge_balance_right_iv, recharge_wx_right_iv, recharge_aliy_right_iv, recharge_offline_right_iv};
        // Highlights the default method: with m_payType "2" the third indicator turns orange.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void loadIntent() {
        m_total = getIntent().getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0.0);
        // getStringExtra yields null for a missing key, so these fields can become null rather
        // than empty.
        m_orderCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        m_payCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_PAY_CODE);
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        // Example: an extra of 12.5 shows "需支付:¥ 12.5"; Double concatenation always prints a
        // decimal part, so 12 shows as 12.0.
        recharge_confirm_btn.setText("需支付:¥ " + m_total);
    }

    private void getBalanceInfo() {
        // Skipped when no user is stored, in which case no balance reply arrives and m_balance
        // stays 0.0.
        if (mUser != null) {
            getUserInfoApi(mUser.getmId(),mUser.getmToken());
        }
    }

    private void getPayInfo() {
        // The reply handled under tag 352 fills mPayInfo.
        getAlipayPayParmsApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    private void getWxPayInfo() {
        // The total is converted to a long through CommonUtils before sending; the reply is
        // handled under tag 353.
        getWxPayParmsApi(mUser.getmId(), mUser.getmToken(), m_payCode, CommonUtils.turnDoubleToLong(m_total));
    }

    private void setPointStatus(int index) {
        // Stores the index as text and colours only the matching indicator orange, all others
        // gray. Example: index 1 sets m_payType to "1" and highlights the WeChat row alone. An
        // index outside 0..3 still sets m_payType but leaves every indicator gray.
        m_payType = index + "";
        for (int i = 0; i < mTextView.length; i++) {
            if (i == index) {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);
            } else {
                mTextView[i].setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
            }
        }
    }

    @OnClick(R.id.recharge_coupon_tv)
    public void jumpToCoupon() {
    }

    @OnClick(R.id.recharge_confirm_btn)
    public void confirmPay() {
        if (m_payType.equals("0")) {//余额  要先检查是否足额
            // Example: balance 5.0 against total 12.5 gives the toast; balance 12.5 against total
            // 12.5 proceeds, since equal amounts pass.
            if (m_balance < m_total) {
                ToastUtil.DisplayToast(this, "当前余额不足,请充值或选择其他支付方式!");
            } else {//先验证支付密码, 通过后在onActivityResult中提交后台
                // Request code 1 is what onActivityResult checks before posting the payment.
                startActivityForResult(new Intent(this, InputPayPwdActivity.class), 1);
            }
        } else if (m_payType.equals("3")) {//线下
            // Posts the offline payment right away, using m_orderCode and an empty amount.
            chargeCallBack();
        } else if (m_payType.equals("1")) {//微信
           // Only fetches parameters here; the WeChat payment itself starts when the tag 353 reply
           // arrives.
           getWxPayInfo();
        } else if (m_payType.equals("2")) {//支付宝支付
            // Passes mPayInfo as fetched at startup; if the 352 reply has not arrived yet it is
            // still the empty string. No reply bean is needed on this path, hence null.
            PayImplFactory.getInstance().getPayImpl(5474).onPay(DriverPaymentActivity.this, mPayInfo, null, new PayCallBack() {
                @Override
                public void onPaySuccess() {
                    // With m_payType "2", chargeCallBack sends no request; the dialog is given the
                    // EVENT_PAY_SUCCESS action, the same action onEventMainThread finishes on.
                    chargeCallBack();
                    DialogUtil.showSuccessDialog(DriverPaymentActivity.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
                }
            });
        }
    }

    //使用余额支付
    @OnClick(R.id.recharge_balance_rl)
    public void jumpToBalance() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a password screen that returns RESULT_OK leads to posting; a cancel leaves this
        // screen unchanged.
        if (requestCode==1 && resultCode == RESULT_OK) {
            chargeCallBack();
        }
    }

    /**
     * 订单支付成功，返回上一页面
     */
    public void onEventMainThread(EventBean bean) {
        // EventBus delivers methods named onEventMainThread on the main thread. The checks are
        // independent ifs, not else-if; a match on EVENT_PAY_SUCCESS returns RESULT_OK to the
        // caller and closes this screen.
        if (bean.getAction().equals("EVENT_PAY_SUCCESS")) {
            setResult(RESULT_OK);
            finish();
        }
        if (bean.getAction().equals("EVENT_WXPAY_SUCCESS")) {
            // A WeChat success event only shows the dialog; closing the screen waits for the
            // EVENT_PAY_SUCCESS action.
            DialogUtil.showSuccessDialog(DriverPaymentActivity.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
        }
        if (bean.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
            DialogUtil.showFailureDialog(DriverPaymentActivity.this, bean.getMsg());
        }
        if (bean.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO"))//线下充值
        {
            // Posts according to the current m_payType, so this event causes a request only when
            // balance or offline is selected.
            chargeCallBack();
        }
    }

    private void chargeCallBack() {
        // Balance payment sends m_orderId with the total as text, such as "12.5"; offline sends
        // m_orderCode with an empty amount; any other type sends nothing.
        if (m_payType.equals("0")) {

            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId, m_total+"");
        } else if (m_payType.equals("3")) {

            postPayAfterInfoApi(mUser.getmId(), mUser.getmToken(), m_orderCode, "");
        }
    }

    /**
     * 处理各接口返回的数据
     */
    public void getResult(String json, int tag) {
        super.getResult(json, tag);
        // The progress dialog is closed before parsing so it disappears even when parsing throws
        // into the catch below.
        closeProcessDialog();
        Gson gson = new Gson();
        try {
            switch (tag) {

                case 201://优惠券
                    VoucherBean voucherBean = gson.fromJson(json, VoucherBean.class);
                    if (voucherBean != null) {
                        // getData() must be non-null here; a null list throws and lands in the
                        // outer catch.
                        if (voucherBean.getData().size() > 0) {
                            recharge_coupon_tv.setText("有可用优惠卷");
                        } else {
                            recharge_coupon_tv.setText("没有可用优惠卷");
                        }
                    }
                    break;
                case 219://获取当前余额

                    UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                    if (userInfo != null) {
                        if (userInfo.getCode().equals("000")) {
                            // getMoney() is turned into text and parsed back, so a value whose
                            // text form is not a number ends in the outer catch.
                            m_balance = Double.parseDouble(userInfo.getData().getMoney() + "");
                            recharge_balance_tv.setText("当前余额:¥" + userInfo.getData().getMoney());
                            // The fare breakdown is requested only after a successful balance
                            // reply, so a failed balance call also leaves the fare fields
                            // unfilled.
                            getDriverOrderDetailApi(mUser.getmId(), mUser.getmToken(), "", m_orderId + "");

                        }
                    }
                    break;
                case 353: //获取微信支付參數
                    WxReasultBean bean= gson.fromJson(json, WxReasultBean.class);
                    if (bean!=null)
                    {
                        if (bean.getCode().equals("000")) {
                            // Both the fetched mPayInfo and the WeChat reply bean are handed to
                            // the payment implementation.
                            PayImplFactory.getInstance().getPayImpl(5475).onPay(DriverPaymentActivity.this,
                                    mPayInfo,bean, new PayCallBack() {
                                        @Override
                                        public void onPaySuccess() {
                                            chargeCallBack();

                                            DialogUtil.showSuccessDialog(DriverPaymentActivity.this, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
                                        }
                                    });
                        }
                    }
                    break;
                case 258:
                    CalcDriverBean calcBean = gson.fromJson(json, CalcDriverBean.class);
                    if (calcBean != null) {
                        if (calcBean.getCode().equals("000")) {
                            // Example: begin_price 8.0, begin_distance 3.0 and out_price 2.5 show
                            // "起步价（含3.0公里）", "8.0元", "超出每公里按2.5元/公里计算" and "2.5元".
                            double start_money = calcBean.getData().getBegin_price();
                            double limit_mile = calcBean.getData().getBegin_distance();
                            double extr_money = calcBean.getData().getOut_price();
                            order_total_money.setText(calcBean.getData().getTotal_money() + "元）");
                            order_start_money_tip.setText("起步价（含" + limit_mile + "公里）");
                            order_start_money.setText(start_money + "元");
                            order_average_money_tip.setText("超出每公里按" + extr_money + "元/公里计算");
                            order_average_money.setText(extr_money + "元");
                        }
                    }
                    break;
                case 352: //获取支付宝支付參數
                    ReasultBean reasultBean = gson.fromJson(json, ReasultBean.class);
                    if (reasultBean != null) {
                        if (reasultBean.getCode().equals("000")) {
                            // Only a "000" reply replaces mPayInfo; any other code keeps the
                            // previous value, which is logged either way.
                            mPayInfo = reasultBean.getData();
                        }
                    }
                    LogsUtil.normal("支付参数.mPayInfo=" + mPayInfo);
                    break;
                // Both tags are handled as a balance payment result; a null body or any code other
                // than "000" shows the generic failure dialog.
                case 217:
                case 229:
                    ReasultBean resultBean0 = gson.fromJson(json, ReasultBean.class);
                    if (resultBean0 != null && resultBean0.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(this, "余额支付成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(this, "出错了!");
                    }
                    break;
                case 271:

                    if (json != null) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            // The value is read only to confirm the key exists; a missing "data"
                            // key throws JSONException and shows the failure dialog instead of
                            // posting.
                            jsobj.getString("data");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            chargeCallBack();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtil.showFailureDialog(DriverPaymentActivity.this, "出错了!");
                        }

                    } else {

                        DialogUtil.showFailureDialog(DriverPaymentActivity.this, "出错了!");
                    }
                    break;
                case 405:

                    if (json != null) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            // A missing "data" key only prints the stack trace; no toast is shown
                            // in that case.
                            String message = jsobj.getString("data");
                            ToastUtil.DisplayToast(DriverPaymentActivity.this, "" + message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.DisplayToast(DriverPaymentActivity.this, "数据解析异常!");
                    }
                    break;
            }
        } catch (Exception e) {
            // Catches anything the branches throw, such as a null getData() or getCode(), so one
            // malformed reply cannot crash the screen.
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling into this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     *验证支付信息
     */
    private boolean verify(String storePrice,String agentPrice,String drivePrice){
        return true;
    }
}
