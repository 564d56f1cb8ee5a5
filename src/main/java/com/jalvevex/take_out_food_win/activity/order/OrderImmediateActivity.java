/*
 * Confirms an order before payment by showing the recipient, the item list and the total, then
 * sending the order requests that lead to the payment screen. onCreate binds the views, loads the
 * stored user and address, reads the cart entries from the intent, fills the list and sums
 * quantity and price. Submitting needs an address id, builds one CartCalcBean from the remark and
 * total, then posts a cash-back order or an another-one order depending on the intent flags.
 * Server replies come back through getResult: code 291 stores the order id in that CartCalcBean
 * and posts the cart calculation, and code 246 opens PaymentActivity with request code 133. When
 * payment returns, onActivityResult finishes this screen with RESULT_OK.
 */
package com.jalvevex.take_out_food_win.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.address.MyAddressActivity;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.adpter.OrderConfirmLvAdapter;
import com.jalvevex.take_out_food_win.bean.AddressBean;
import com.jalvevex.take_out_food_win.bean.CalcBean;
import com.jalvevex.take_out_food_win.bean.CartCalcBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.bean.OrderBuyNoewBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.pay.PaymentActivity;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.RegexUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderImmediateActivity extends BaseActivity {
    @BindView(R.id.order_person_name_tv)
    TextView order_person_name_tv;//收件人呢名字

    @BindView(R.id.order_person_phone_tv)
    TextView order_person_phone_tv;//收件人电话

    @BindView(R.id.order_person_address_tv)
    TextView order_person_address_tv;//收件人地址

    @BindView(R.id.order_info_detail_lv)
    ListView order_info_detail_lv;

    @BindView(R.id.order_sum_tv)
    TextView order_sum_tv;//列表总数

    @BindView(R.id.order_botton_sum_tv)
    TextView order_botton_sum_tv;//底部总数

    @BindView(R.id.item_remark_et)
    EditText item_remark_et;//订单备注


    /**
     * Empty until an address is loaded in initView or picked in onActivityResult; jumpToSubmit
     * refuses to post while it is empty.
     */
    private String a_id = "";//收货地址ID
    private String a_name = "";//收货人名字
    private String a_phone = "";//收货人电话
    private String a_district = "";//收货人所在地区
    private String a_districtCode = "";//收货人所在地区代码
    private String a_detail = "";//收货人详细地址

    private List<GoodsBean> goodsListBeans = new ArrayList<>();
    private AddressBean.DataEntity.DatasEntity mAddress = null;

    private OrderConfirmLvAdapter orderConfirmLvAdapter;
    //数量
    private int sum = 0;
    /**
     * Replaced by the intent's list in initIntent; submit reads the shop id, goods id and count
     * from its first entry, so it must hold at least one.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> getBeanList = new ArrayList<>();
    private List<LableBean> getAttrList = new ArrayList<>();
    /**
     * Cart ids of the shown entries, parsed with Integer.valueOf, so a non-numeric cart id throws
     * NumberFormatException while the screen opens.
     */
    private List<Integer> cartIdList = new ArrayList<>();

    //传递价格
    private Double getSumPrice = 0.0;
    /**
     * Subtracted from getSumPrice on submit and sent as text with the another-one order; no code
     * here sets it above 0.0.
     */
    private Double v_value = 0.0;
    //User
    private User mUser = null;

    //现金券购买
    private Boolean isCashBack = false;
    //从商品详情点击
    private Boolean isBuyNowFromGoodsDetail = false;
    //再来一单
    private Boolean isAnotherOne = false;
    //订单号
    private String m_orderId = "";

    //先下单-配送方式
    private String deliveryType = "快递";
    /**
     * Holds exactly one entry after each submit; getResult writes the new order id into index 0,
     * so submit must have filled it before a 291 reply arrives.
     */
    private List<CartCalcBean> cartCalcBeans = new ArrayList<>();
    //下单时候用的单数
    private List<LableBean> lableBeans = new ArrayList<>();


    //先下单生成的订单ID
    int order_id;
    //再下计算订单用的-优惠券ID
    int voucher_id;

    //选择地址
    private static final int REQUESTCODE_SELECT = 1;

    /********************* 现下单 ************************/
    private String mFeight = "";
    private String mCount = "";
    private String mAddressId = "";
    private String mRemark = "";
    private String mSpeces = "";
    private String mGoodId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Binding must come before initView and initIntent, which write into the bound text views
        // and list.
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        // The adapter has to exist before initIntent, which adds entries to it.
        initAdapter();
        initIntent();
    }

    private void initView() {
        // The user's id and token are read on submit and in getResult, so a missing stored user
        // fails there.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAddress = SharePreferenceUtils.getInstance(this).getAddress();
        // With no stored address, a_id stays empty and submit stays blocked until one is chosen.
        if (mAddress != null) {
            order_person_name_tv.setText(mAddress.getName());
            order_person_phone_tv.setText(mAddress.getMobile());
            order_person_address_tv.setText("收货地址:" + mAddress.getAddress());
            a_name = mAddress.getName();
            a_phone = mAddress.getMobile();
            a_detail = mAddress.getAddress();
            a_id = mAddress.getId();
        }
    }

    private void initAdapter() {
        orderConfirmLvAdapter = new OrderConfirmLvAdapter(this, getBeanList);
        order_info_detail_lv.setAdapter(orderConfirmLvAdapter);
    }

    /**
     * Absent boolean extras default to false; if neither the cash-back nor the another-one flag is
     * set, jumpToSubmit posts no order request.
     */
    private void initIntent() {
        //购物车List
        getBeanList = (List<ShopCartBean.DataEntity.DatasEntity>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST);
        //购物车规格
        getAttrList = (List<LableBean>) getIntent().getSerializableExtra(Constant.CONFIG_INENT_ORDER_SPECES);

        //是否是现金券点击
        isCashBack = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_CASH_BACK, false);
        //是否是现立即购买
        isBuyNowFromGoodsDetail = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_BUY_NOW, false);
        //是否是再来一单
        isAnotherOne = getIntent().getBooleanExtra(Constant.CONFIG_INENT_IS_ANOTHER_ONE, false);
        //订单号
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);

        // Buy-now keeps only the first cart entry, so an intent list of three entries shows "共1件"
        // and one cart id.
        if (isBuyNowFromGoodsDetail) {
            //单个购买
            List<ShopCartBean.DataEntity.DatasEntity> recombinBeans = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                recombinBeans.add(getBeanList.get(i));
            }
            updataView(recombinBeans);
            order_sum_tv.setText("产品清单(共" + recombinBeans.size() + "件)");
            for (int i = 0; i < recombinBeans.size(); i++) {
                cartIdList.add(Integer.valueOf(recombinBeans.get(i).getCart_id()));
            }
            orderConfirmLvAdapter.addAll(recombinBeans, false);
            return;
        }

        // The heading counts entries, not quantities: two entries with counts 2 and 3 show "共2件".
        updataView(getBeanList);
        order_sum_tv.setText("产品清单(共" + getBeanList.size() + "件)");
        for (int i = 0; i < getBeanList.size(); i++) {
            cartIdList.add(Integer.valueOf(getBeanList.get(i).getCart_id()));
        }
        orderConfirmLvAdapter.addAll(getBeanList, false);
    }

    /**
     * Each call appends to lableBeans and adds to sum and getSumPrice without resetting them, so
     * it runs once per screen. Entries priced "12.5" × 2 and "3" × 1 give 28.0, shown as 总价28.00.
     * A non-numeric price throws.
     */
    private void updataView(List<ShopCartBean.DataEntity.DatasEntity> recombinBeans) {
        for (int i = 0; i < recombinBeans.size(); i++) {
            LableBean bean = new LableBean(recombinBeans.get(i).getGoods_id() + "", recombinBeans.get(i).getCount() + "");
            lableBeans.add(bean);
            sum = sum + recombinBeans.get(i).getCount();
            //价格进行计算
            getSumPrice = getSumPrice + Double.valueOf(recombinBeans.get(i).getPrice()) * recombinBeans.get(i).getCount();
        }

        Double sumPrice = getSumPrice;
        order_botton_sum_tv.setText("总价" + RegexUtil.numberFormat("0.00", sumPrice));
    }


    @OnClick(R.id.order_address_select_rl)
    public void jumpToSelectAddress() {
        // The select extra opens the address list for picking; the choice comes back in
        // onActivityResult under REQUESTCODE_SELECT.
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_IS_SELECT_ADDRESS, "select");
        startActivityForResult(intent, REQUESTCODE_SELECT);
    }

    //提交购买
    @OnClick(R.id.order_submit_tv)
    public void jumpToSubmit() {
        if (TextUtils.isEmpty(a_id)) {
            ToastUtil.DisplayToast(this, "地址尚未选择~~");
            return;
        }
        getListIds(cartIdList);
        String remark = item_remark_et.getText().toString();

        // 现在先下计算订单
        LogsUtil.normal("提交前结果:" + cartCalcBeans.toString());
        getSumPrice = getSumPrice - v_value;
        // The calculation entry carries the voucher id, the first entry's shop id, zero amounts,
        // the remark and the current total; its order id is filled in later by getResult.
        CartCalcBean 结果 = new CartCalcBean(voucher_id, getBeanList.get(0).getShop_id(), 0, Double.valueOf(Double.parseDouble("0")), Double.valueOf(Double.parseDouble("0")), remark, getSumPrice);

        // Clearing first keeps exactly one entry even when submit is tapped again.
        cartCalcBeans.clear();
        cartCalcBeans.add(结果);

        if (isCashBack) {
            //现金券立即购买
            if (getBeanList.size() > 0) {
                mGoodId = getBeanList.get(0).getGoods_id() + "";
            }
            mAddressId = a_id;
            mRemark = remark;

            // Uses the first entry's goods id and count and the first spec name, so the intent
            // must carry a non-empty spec list.
            postNowBuyOrderIdApi(mUser.getmId(), mUser.getmToken(), mGoodId, getBeanList.get(0).getCount() + "", mAddressId, getAttrList.get(0).getName(), "0", mRemark);
        }

        // This is a separate if, so when both flags are set both requests are posted.
        if (isAnotherOne) {
            postAnotherOneOrderApi(mUser.getmId(), mUser.getmToken(), m_orderId, a_id, remark, deliveryType, "0", voucher_id + "", v_value + "");
        }
    }

    //购物车ID拼接为逗号分隔的字符串
    private String getListIds(List<Integer> cartIdList) {
        // Joins the ids with commas and no trailing comma: [3, 7, 9] gives "3,7,9"; an empty list
        // gives "".
        String idStr = "";
        for (int i = 0; i < cartIdList.size(); i++) {
            if (i == cartIdList.size() - 1) {
                idStr += String.valueOf(cartIdList.get(i));
            } else {
                idStr += String.valueOf(cartIdList.get(i)) + ",";
            }
        }

        return idStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 133 is the request code used to start PaymentActivity, so any return from payment,
        // whatever its resultCode, closes this screen with RESULT_OK.
        if (requestCode == 133) {
            setResult(RESULT_OK);
            finish();
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_SELECT:
                    //选择地址
                    if (data != null) {
                        // The district code is stored but not shown; the address line shows only
                        // the detail text.
                        a_id = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
                        a_name = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME);
                        a_phone = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE);
                        a_districtCode = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DISTRICTCODE);
                        a_detail = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL);
                        order_person_name_tv.setText(a_name);
                        order_person_phone_tv.setText(a_phone);
                        order_person_address_tv.setText("收货地址:" + a_detail);
                    }
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The progress dialog is closed before the reply is parsed, so it closes even when parsing
        // yields nothing.
        closeProcessDialog();
        Gson gson = new Gson();
        switch (requestCode) {
            case 291:
                //生成订单信息
                OrderBuyNoewBean mOrderBuyBean = gson.fromJson(result, OrderBuyNoewBean.class);
                // Gson returns null for an empty reply; the chain then stops without calling the
                // calculation.
                if (mOrderBuyBean != null) {
                    // The order id is kept in a field so the 246 reply can pass it on as the order
                    // code.
                    order_id = mOrderBuyBean.getData().getOrder_id();
                    cartCalcBeans.get(0).setOrderId(order_id);
                    // Delivery type and pay method are fixed here, and the total is formatted to
                    // two decimals.
                    postShopCartCalcApi(mUser.getmId(), mUser.getmToken(), mOrderBuyBean.getData().getPay_code(), "快递", cartCalcBeans, a_id, "", "money", "", RegexUtil.numberFormat("0.00", getSumPrice) + "");
                } else {
                    return;
                }
                break;
            case 246:
                //计算购物车
                CalcBean mCalcBean = gson.fromJson(result, CalcBean.class);
                if (mCalcBean != null) {
                    // The payment screen gets the calculated pay code, the stored order id, the
                    // calculated order id and the total; request code 133 leads back to
                    // onActivityResult.
                    Intent intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, mCalcBean.getData().getPay_code());
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, order_id + "");
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, mCalcBean.getData().getOrder_id() + "");
                    intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, mCalcBean.getData().getTotal_money());
                    startActivityForResult(intent, 133);
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives the class a public onEvent method so register in onCreate accepts it; the events it
     * receives are ignored.
     */
    public void onEventMainThread(EventBean eventBean) {
    }

}
