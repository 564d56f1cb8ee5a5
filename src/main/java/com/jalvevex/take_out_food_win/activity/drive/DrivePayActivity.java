/*
 * Runs a screen where the user picks balance, WeChat or Alipay and pays a recharge order, driven
 * by replies passed to getResult and by EventBus events passed to onEventMainThread. onCreate
 * binds the views, registers for events, loads the stored user and selects the default method. It
 * then loads a fixed list of amount options from an embedded JSON string and sends the first
 * request. The chosen method lives in m_payType as a digit string: setPointStatus writes it,
 * getResult reads it to choose the parameter request and pay implementation, and chargeCallBack
 * later replaces it with a label. A success dialog passes EVENT_PAY_SUCCESS, which ends the screen
 * with RESULT_OK.
 */
package com.jalvevex.take_out_food_win.activity.drive;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.adpter.RechargeMoneyLableAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.RechargeFlowCheckBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.WxReasultBean;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayCallBack;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayImplFactory;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DrivePayActivity extends BaseActivity {
    private final static int CONTACT = 18;
    private Context mContext;
    View view;

    @BindView(R.id.recharge_aliy_right_iv)
    TextView recharge_aliy_right_iv;
    @BindView(R.id.recharge_balance_right_iv)
    TextView recharge_balance_right_iv;
    @BindView(R.id.recharge_wx_right_iv)
    TextView recharge_wx_right_iv;
    @BindView(R.id.recharge_botton_sum_tv)
    TextView recharge_botton_sum_tv;

    private RechargeMoneyLableAdapter lableAdapter;
    /**
     * Amount options; initData replaces this list with the parsed flows, so the empty list only
     * exists before initData runs.
     */
    private List<RechargeFlowCheckBean.DataBean.FlowsBean> lableBeans = new ArrayList<>();
    private String mRechargeMoney;
    private User mUser = null;
    private String m_orderId ="";
    /**
     * Digit code of the selected method: "0" balance, "1" WeChat, "2" Alipay, matching the indexes
     * of mTextView; the default "1" selects WeChat when the screen opens.
     */
    private String m_payType  = "1";
    private  String mPayInfo = "";
    /**
     * Selection indicators in index order balance, WeChat, Alipay; empty until initView, so
     * setPointStatus changes no icon before the views are bound.
     */
    private TextView[] mTextView = new TextView[0];

    String m_total;
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_pay);
        // Binding must come before initView, which puts the bound TextViews into mTextView.
        ButterKnife.bind(this);
        // Without registration onEventMainThread never receives the pay events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);//设置状态栏背景色
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("开通会员", 0);
        // mContext must be set before any reply reaches getResult, which uses it for dialogs and
        // toasts.
        mContext = this;
        // initView loads mUser, whose id and token initData needs, so this order matters.
        initView();
        initData();
    }

    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay(){
        setPointStatus(1);
    }

    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay(){
        setPointStatus(2);
    }

    @OnClick(R.id.recharge_balance_rl)
    public void jumpToBalancePay(){
        setPointStatus(0);
    }

    /**
     * Stores the index as the pay type and gives the on icon only to the indicator at that index,
     * all others off. Example: setPointStatus(2) sets m_payType to "2" and highlights
     * recharge_aliy_right_iv, the third entry.
     */
    private void setPointStatus(int index){
        m_payType = index+"";
        for(int i = 0; i < mTextView.length; i++) {
            if(i == index){
                mTextView[i].setBackgroundResource(R.drawable.iocn_select_pay_type_on);
            }else{
                mTextView[i].setBackgroundResource(R.drawable.iocn_select_pay_type_off);
            }
        }
    }

    /**
     * Runs after a payment succeeds and maps the digit in m_payType to a display label. For WeChat
     * and Alipay it also shows a success dialog carrying EVENT_PAY_SUCCESS, the action
     * onEventMainThread answers by finishing the screen. "0" is only relabelled and "3" does
     * nothing. Afterwards m_payType holds a label rather than a digit until setPointStatus runs
     * again.
     */
    private void chargeCallBack(){
        if(m_payType.equals("0")){
            m_payType = "余额";
        }else if(m_payType.equals("1")){
            m_payType = "微信";
            DialogUtil.showSuccessDialog(mContext, "充值成功!", "EVENT_PAY_SUCCESS");
        }else if(m_payType.equals("2")){
            m_payType = "支付宝";
            DialogUtil.showSuccessDialog(mContext, "充值成功!", "EVENT_PAY_SUCCESS");
        }else if(m_payType.equals("3")){

        }
    }

    private void initView(){
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTextView = new TextView[]{recharge_balance_right_iv,recharge_wx_right_iv,recharge_aliy_right_iv};
        // Parsing the default "1" gives index 1, so WeChat starts selected.
        setPointStatus(Integer.parseInt(m_payType));
    }

    private void initData(){
        // The amount options come from a fixed JSON string; each flow carries an id, a label v and
        // a numeric price p.
        RechargeFlowCheckBean checkBean = new Gson().fromJson("{\n" +
                "  \"data\": {\n" +
                "    \"companytype\": \"2\",\n" +
                "    \"name\": \"中国移动全国流量套餐\",\n" +
                "    \"company\": \"中国移动\",\n" +
                "    \"type\": \"1\",\n" +
                "    \"city\": \"全国\",\n" +
                "    \"flows\": [\n" +
                "      {\n" +
                "        \"id\": \"3\",\n" +
                "        \"v\": \"10元\",\n" +
                "        \"inprice\": \"10元\",\n" +
                "        \"p\": \"10\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"4\",\n" +
                "        \"v\": \"20元\",\n" +
                "        \"inprice\": \"20元\",\n" +
                "        \"p\": \"20\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"5\",\n" +
                "        \"v\": \"30元\",\n" +
                "        \"inprice\": \"30元\",\n" +
                "        \"p\": \"30\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"49\",\n" +
                "        \"v\": \"50元\",\n" +
                "        \"inprice\": \"50元\",\n" +
                "        \"p\": \"50\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"6\",\n" +
                "        \"v\": \"100元\",\n" +
                "        \"inprice\": \"100元\",\n" +
                "        \"p\": \"100\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"id\": \"50\",\n" +
                "        \"v\": \"300元\",\n" +
                "        \"inprice\": \"300元\",\n" +
                "        \"p\": \"300\"\n" +
                "      } \n" +
                "       ]\n" +
                "  },\n" +
                "  \"code\": \"000\"\n" +
                "}",RechargeFlowCheckBean.class);
        lableBeans = checkBean.getData().getFlows();
        // mUser is dereferenced here for its id and token, so a user must already be stored in
        // preferences.
        postRechargeMoneyApi(mUser.getmId(), mUser.getmToken(), "");
    }


    /**
     * Reads the first row of the given contact URI and returns {display name, phone number}, or
     * null when the query gives no cursor. The number stays null when the phone query gives no
     * cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = mContext.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Selects the phone rows for that contact id; only the first row's number is kept.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                phone.moveToFirst();
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean. EVENT_PAY_SUCCESS sets
     * RESULT_OK and closes the screen, EVENT_WXPAY_SUCCESS runs chargeCallBack, and
     * EVENT_PAY_ERROR is only logged.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_PAY_SUCCESS")) {
            setResult(RESULT_OK);
            finish();
        }
        if (event.getAction().equals("EVENT_WXPAY_SUCCESS")) {
            LogsUtil.normal("微信支付成功回调在此处");
            chargeCallBack();
        }
        if (event.getAction().equals("EVENT_PAY_ERROR")) {
            LogsUtil.pay("支付失败");
        }
        if (event.getAction().equals("EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO")) {
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events reaching a destroyed activity and releases the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        Gson gson = new Gson();
        ReasultBean reasultBean = null;
        WxReasultBean wxReasultBean = null;

        // Turns each empty object into an empty string so that String fields parse instead of
        // failing. Example: {"code":"000","data":{}} becomes {"code":"000","data":""}.
        result=result.replace("{}","\"\"");
        try {
            switch (type) {
                case 351:
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    // Pays only when the code is "000" and the method is "2"; the other methods
                    // take no action in this branch.
                    if (reasultBean !=null && reasultBean.getCode().equals("000")) {
                        /** 支付宝*/
                        if(!m_payType.equals("1")){//非微信
                            if(m_payType.equals("2")){
                                //支付宝充值
                                PayImplFactory.getInstance().getPayImpl(5474).onPay(this, reasultBean.getData(), null, new PayCallBack() {
                                    @Override
                                    public void onPaySuccess() {

                                        chargeCallBack();
                                    }
                                });
                            }else if(m_payType.equals("3")){
                            }
                        }
                    }
                    break;
                case 227:
                    LogsUtil.normal("API_POST_PAY_AFTER_SUCCESS.getResult="+result);
                    reasultBean = gson.fromJson(result.replace("{}","\"\""), ReasultBean.class);
                    if (reasultBean !=null && reasultBean.getCode().equals("000")) {
                        // On "000" the success dialog shows, and return skips the failure dialog
                        // below.
                        DialogUtil.showSuccessDialog(mContext, "充值成功!", "EVENT_PAY_SUCCESS");
                        return;
                    }
                    DialogUtil.showFailureDialog(mContext, "出错了!");
                    break;

                case 354:
                    //微信支付
                    wxReasultBean = gson.fromJson(result.replace("{}", "\"\""), WxReasultBean.class);
                    // The parsed WeChat parameters go straight to the pay implementation. On
                    // success chargeCallBack runs, and the "支付成功" dialog is shown only when
                    // chargeCallBack showed none.
                    if (wxReasultBean != null && wxReasultBean.getCode().equals("000")) {
                        PayImplFactory.getInstance().getPayImpl(5475).onPay(this, null, wxReasultBean, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                // Captures the digit because chargeCallBack overwrites m_payType
                                // with a label.
                                String payType = m_payType;
                                chargeCallBack();
                                if (!payType.equals("1") && !payType.equals("2")) {
                                    DialogUtil.showSuccessDialog(mContext, "支付成功", "EVENT_PAY_SUCCESS");
                                }
                            }
                        });
                    }
                    break;
                case 216:
                    //充值订单已生成，按支付方式获取支付参数
                    LogsUtil.normal("type="+type+",result="+result);
                    reasultBean = gson.fromJson(result.replace("{}", "\"\""), ReasultBean.class);
                    if (reasultBean !=null && reasultBean.getCode().equals("000")) {
                        // Keeps the new order id, which is also the argument to the parameter
                        // request for the selected method.
                        m_orderId = reasultBean.getData();
                        if(m_payType.equals("2")){
                            getAlipayRechargeParmsApi(mUser.getmId(), mUser.getmToken(), reasultBean.getData());
                        }else if(m_payType.equals("1")){
                            getWxRechargeParmsApi(mUser.getmId(), mUser.getmToken(), reasultBean.getData());
                        }else if(m_payType.equals("3")){

                        }
                    } else {
                        // Any code other than "000" gets this toast and no parameter request.
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;
                case 211:
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                    if (reasultBean != null && reasultBean.getCode().equals("000")) {
                        // Shows the data string unchanged as the bottom sum text.
                        recharge_botton_sum_tv.setText(reasultBean.getData());
                    }
                    break;
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(mContext, "返回内容异常!");
            e.printStackTrace();
        }
    }

}
