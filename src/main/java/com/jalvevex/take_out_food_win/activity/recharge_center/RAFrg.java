/*
 * Lets the user pick or type a recharge amount, choose one of two payment types and pay for it.
 * onCreateView reads the stored user and parses a fixed JSON list of six amounts into lableBeans,
 * which the grid shows; tapping a cell copies its amount into the edit text. A pay click records
 * the payment code in m_payType and posts an order. Replies come back through getResult keyed by
 * an integer type, chaining order id, then payment parameters, then a pay implementation from
 * PayImplFactory, then chargeCallBack. m_payType and m_orderId carry state across these
 * asynchronous steps, and a contact picker can also fill the edit text.
 */
package com.jalvevex.take_out_food_win.activity.recharge_center;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.adpter.RechargeMobileLableAdapter;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.RechargeFlowCheckBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.WxReasultBean;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayCallBack;
import com.jalvevex.take_out_food_win.bizz.paymanage.PayImplFactory;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：话费充值
 * 生成AFrg功能：话费充值
 */
public class RAFrg extends BaseFragment {

    View view;

    /**
     * Request code passed to startActivityForResult in jumpToContact and matched in
     * onActivityResult; results with any other request code are ignored there.
     */
    private static final int CONTACT = 18;   //从通讯录获得手机号

    @BindView(R.id.recharge_mobile_classify_gv)
    GridView recharge_mobile_classify_gv;
    @BindView(R.id.recharge_botton_sum_tv)
    TextView recharge_botton_sum_tv;
    /**
     * Bound to the view with id recharge_money_et. Both pay clicks send its text as the amount,
     * and both the grid click and the contact picker write into it.
     */
    @BindView(R.id.recharge_money_et)
    EditText recharge_phone_et;
    @BindView(R.id.recharge_mobile_limit)
    TextView recharge_mobile_limit;
    private RechargeMobileLableAdapter lableAdapter;
    /**
     * Starts empty and is replaced by the parsed list in initData; the adapter is built from
     * whatever list this holds when initAdapter runs.
     */
    private List<RechargeFlowCheckBean.DataBean.FlowsBean> lableBeans = new ArrayList<>();

    private Context mContext;
    private User mUser = null;
    String m_total;
    /**
     * Order id taken from a successful type 216 reply; chargeCallBack sends it with the
     * after-payment post.
     */
    private String m_orderId = "";
    /**
     * Holds a payment code while an order is in flight, and getResult branches on it.
     * chargeCallBack later overwrites it with a display label, so each pay click sets the code
     * again.
     */
    private String m_payType = PAY_TYPE_ALIY;
    private static final String PAY_TYPE_WX = "1";
    private static final String PAY_TYPE_ALIY = "2";
    private String mPayInfo = "";
    /**
     * Amount text, the "p" field, of the grid item tapped last.
     */
    private String mRechargeMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recharge_frag_a, container, false);
        // Binding must come before initAdapter and the text listener below, since both use the
        // bound views.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // initView loads mUser, which both pay clicks read. initData must run before initAdapter
        // so the adapter receives the six parsed items instead of the empty initial list.
        initView();
        initData();
        // This watcher only logs text changes; it alters neither the field nor any state.
        recharge_phone_et.addTextChangedListener(new TextWatcher() {
            private CharSequence charSequence;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                charSequence = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogsUtil.normal("onTextChanged--" + "s" + s + "start" + start + "before" + before + "count" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogsUtil.normal("afterTextChanged--" + "s" + s);
                s.toString().length();
            }
        });
        initAdapter();
        return view;
    }

    @OnClick(R.id.recharge_wx_rl)
    public void jumpToWxPay() {
        // Set before the request because getResult reads m_payType when the type 216 order reply
        // arrives, to pick which parameter request follows.
        m_payType = PAY_TYPE_WX;
        String phoneRecharge = recharge_phone_et.getText().toString();
        // Empty text stops here with a toast; any non-empty text, for example "50", is passed on
        // unchanged as the amount.
        if (phoneRecharge.isEmpty()) {
            ToastUtil.DisplayToast(mContext, "请输入充值金额");
        } else {
            postPayBeforeRechargeApi(mUser.getmId(), mUser.getmToken(), "" + phoneRecharge, "充值");
        }
    }

    @OnClick(R.id.recharge_aliy_rl)
    public void jumpToAliyPay() {
        // Same flow as jumpToWxPay except for the stored code, which later sends getResult down
        // the getAlipayRechargeParmsApi branch.
        m_payType = PAY_TYPE_ALIY;
        String phoneRecharge = recharge_phone_et.getText().toString();
        if (phoneRecharge.isEmpty()) {
            ToastUtil.DisplayToast(mContext, "请输入充值金额");
        } else {
            postPayBeforeRechargeApi(mUser.getmId(), mUser.getmToken(), "" + phoneRecharge, "充值");
        }
    }

    /**
     * Runs after a pay implementation reports success and turns the numeric code into a display
     * label. Only the PAY_TYPE_ALIY branch also posts the after-payment record with m_orderId.
     */
    private void chargeCallBack() {
        if (m_payType.equals("0")) {
            m_payType = "余额";
        } else if (m_payType.equals(PAY_TYPE_WX)) {
            m_payType = "微信";

        } else if (m_payType.equals(PAY_TYPE_ALIY)) {
            m_payType = "支付宝";
            postAfterRechargeSucessApi("", "", m_orderId, "支付宝");
        } else if (m_payType.equals("3")) {
        }
    }

    private void getWxPayInfo() {

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
    }

    private void initData() {
        // Fixed reply with six entries whose "p" values are 10, 20, 30, 50, 100 and 300; each "p"
        // becomes the field text when its cell is tapped.
        String str = "{\n" +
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
                "}";
        Gson gson = new Gson();
        RechargeFlowCheckBean bean = gson.fromJson(str, RechargeFlowCheckBean.class);
        // Only the flows array is kept; the other fields of data are not used here.
        lableBeans = bean.getData().getFlows();
    }

    private void initAdapter() {
        lableAdapter = new RechargeMobileLableAdapter(mContext, lableBeans, "话费");
        recharge_mobile_classify_gv.setAdapter(lableAdapter);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Marks the tapped cell and redraws the grid so the selection shows. The item's
                // "p" value then fills the field, for example "50" for the fourth cell.
                lableAdapter.setSelection(pos);
                lableAdapter.notifyDataSetChanged();
                RechargeFlowCheckBean.DataBean.FlowsBean item = (RechargeFlowCheckBean.DataBean.FlowsBean) lableAdapter.getItem(pos);
                mRechargeMoney = item.getP();
                recharge_phone_et.setText(mRechargeMoney);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }
        });
    }

    @OnClick(R.id.get_contact_info_rl)
    public void jumpToContact() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;//联系人的Uri
        // ACTION_PICK on the contacts URI opens a picker, and the chosen row comes back as a
        // content URI in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, uri); //Intent.ACTION_PICK：返回  URI可以定位到contentprovider条目的Intent
        startActivityForResult(intent, CONTACT);
    }

    @OnClick(R.id.recharge_mobile_limit_tip)
    public void jumpToLimit() {
        // Shows a fixed explanatory text in a tip dialog; no state changes.
        DialogUtil.showTipDialog(mContext, "本价：就是商品的市场价。\n "+
                "\n本价额度：我们为每一位会员赠送了" + "一定的初始额度用来充值话费和油卡，在这个额度内，你可以以正常的市场价格获得商品并且额外获得全额i积分。\n "+
                "\n由于商品价值的原因，超出本价额度的部分，会略高于市场价，充值100元话费或者加油卡需要实际支付" + "109元（仅限话费和加油卡），同时获得" + "109的i积分。\n " + "\n注：付款成功即代表您同意此约定 ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CONTACT) {
            // A null Intent ends here without touching the field.
            if (data == null) {
                return;
            }
            String[] names = getPhoneContacts(data.getData());
            // Writes the second element, the phone number, into the field; that element is null
            // when the contact has no phone row.
            recharge_phone_et.setText(names[1]);
        }
    }

    /**
     * 取到手机通讯录联系人及联系方式
     */
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 gets the display name and index 1 the first phone number.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = mContext.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // The picked URI names a single contact, so only the first row is read.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers are kept in a separate table, so a second query selects rows whose
            // CONTACT_ID equals the _ID read above, passed as a bound argument.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    , null
                    , ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + "=?"
                    , new String[]{ContactId}
                    , null);
            if (phone != null) {
                // When the contact has several numbers, only the first matching row is used.
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            // A null cursor from the first query yields null instead of an array.
            return null;
        }
        return contact;
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        Gson gson = new Gson();
        // Rewrites every empty JSON object {} as an empty string, so a reply such as {"data":{}}
        // can parse into the string that getData() returns.
        String str = result.replace("{}", "\"\"");
        try {
            ReasultBean bean;
            // Each case parses into its own bean and acts only when the code is "000"; any
            // exception thrown while parsing or acting lands in the catch below.
            switch (type) {
                case 216:   //提交充值订单
                    LogsUtil.normal("type=" + type + ",result=" + str);
                    bean = gson.fromJson(str, ReasultBean.class);
                    if (null != bean && bean.getCode().equals("000")) {
                        // The same data value is the order reference for the parameter request
                        // chosen by m_payType below.
                        m_orderId = bean.getData();
                        if (m_payType.equals(PAY_TYPE_ALIY)) {
                            getAlipayRechargeParmsApi(mUser.getmId(), mUser.getmToken(), bean.getData());
                        } else if (m_payType.equals(PAY_TYPE_WX)) {
                            getWxRechargeParmsApi(mUser.getmId(), mUser.getmToken(), bean.getData());
                        } else if (m_payType.equals("3")) {

                        }
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;
                case 351:   //支付宝支付参数
                    bean = gson.fromJson(str, ReasultBean.class);
                    if (null != bean && bean.getCode().equals("000")) {
                        // Acts only while m_payType is still PAY_TYPE_ALIY; with any other stored
                        // code this case does nothing.
                        if (!m_payType.equals(PAY_TYPE_WX)) {
                            if (m_payType.equals(PAY_TYPE_ALIY)) {
                                // The data string goes to the factory's pay implementation with a
                                // null third argument; chargeCallBack runs only when success is
                                // reported.
                                PayImplFactory.getInstance().getPayImpl(5474).onPay(getActivity(), bean.getData(), null, new PayCallBack() {
                                    @Override
                                    public void onPaySuccess() {
                                        chargeCallBack();
                                    }
                                });
                            } else if (m_payType.equals("3")) {

                            }
                        }
                    }
                    break;
                case 354:   //微信支付参数
                    // This reply has its own bean type, passed whole as the third argument to a
                    // different pay implementation, with null as the string argument.
                    WxReasultBean bean1 = gson.fromJson(str, WxReasultBean.class);
                    if (null != bean1 && bean1.getCode().equals("000")) {
                        PayImplFactory.getInstance().getPayImpl(5475).onPay(getActivity(), null, bean1, new PayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                // For this code chargeCallBack only relabels m_payType, so the
                                // dialog below is the feedback the user sees.
                                chargeCallBack();
                                DialogUtil.showSuccessDialog(mContext, "支付成功，订单已生成", "EVENT_PAY_SUCCESS");
                            }
                        });
                    }
                    break;

                case 227:   //充值后上传信息
                    LogsUtil.normal("API_POST_PAY_AFTER_SUCCESS.getResult=" + str);
                    bean = gson.fromJson(str, ReasultBean.class);
                    if (null != bean && bean.getCode().equals("000")) {
                        // "000" shows a success dialog; any other code shows a failure dialog.
                        DialogUtil.showSuccessDialog(mContext, "充值成功!", "EVENT_PAY_SUCCESS");
                    } else {
                        DialogUtil.showFailureDialog(mContext, "出错了!");
                    }
                    break;
            }
        } catch (Exception e) {
            // Reports malformed JSON, a missing code and similar errors from every case with one
            // toast.
            ToastUtil.DisplayToast(mContext, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
