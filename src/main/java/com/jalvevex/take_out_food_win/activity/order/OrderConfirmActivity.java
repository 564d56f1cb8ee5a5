/*
 * Shows the order confirmation screen for one shop's cart and drives checkout through three server
 * round trips. Shop info, the shop id, the saved user and the saved address are read at creation.
 * When the shop info has an id, the cart list is requested, and its reply (tag 242) fills the item
 * list and the price labels through updataView. Submit posts order creation; that reply (tag 243)
 * posts the order calculation with voucher, remark, delivery type and total, and the calculation
 * reply (tag 246) opens PaymentActivity under request code 133. Returning from payment finishes
 * this screen with RESULT_OK, while the address and voucher pickers feed back through
 * onActivityResult into the a_* fields and voucher_id/v_value.
 */
package com.jalvevex.take_out_food_win.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.address.MyAddressActivity;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.IntentBundleKey;
import com.jalvevex.take_out_food_win.activity.mine.MyVoucherActivity;
import com.jalvevex.take_out_food_win.adpter.OrderConfirmLvAdapter;
import com.jalvevex.take_out_food_win.bean.AddressBean;
import com.jalvevex.take_out_food_win.bean.CalcBean;
import com.jalvevex.take_out_food_win.bean.CartCalcBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsBean;
import com.jalvevex.take_out_food_win.bean.OrderCodeBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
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

/**
 * 提交订单
 */
public class OrderConfirmActivity extends BaseActivity {
    private static final int REQUESTCODE_SELECT = 1;
    private static final int REQUEST_VOUCHER = 100;
    /**
     * Order number from the create-order reply, kept as text so both the calculation call and the
     * payment screen can use it.
     */
    String order_id;
    @BindView(R.id.order_person_name_tv)
    TextView order_person_name_tv;//收件人名字
    @BindView(R.id.order_person_phone_tv)
    TextView order_person_phone_tv;//收件人电话
    @BindView(R.id.order_person_address_tv)
    TextView order_person_address_tv;//收件人地址
    @BindView(R.id.order_info_detail_lv)
    ListView order_info_detail_lv;//订单内容listview

    @BindView(R.id.order_sum_tv)
    TextView order_sum_tv;//产品清单总提示

    @BindView(R.id.order_botton_sum_tv)
    TextView order_botton_sum_tv;//底部总价
    @BindView(R.id.recharge_coupon_tv)
    TextView recharge_coupon_tv;//优惠卷

    @BindView(R.id.item_remark_et)
    EditText item_remark_et;
    @BindView(R.id.delivery_self_pickup_iv)
    ImageView delivery_self_pickup_iv;
    @BindView(R.id.delivery_sendto_home_iv)
    ImageView delivery_sendto_home_iv;
    @BindView(R.id.delivery_sendto_booking_iv)
    ImageView delivery_sendto_booking_iv;

    @BindView(R.id.recharge_coupon_rl)
    RelativeLayout recharge_coupon_rl;
    @BindView(R.id.order_address_select_rl)
    RelativeLayout order_address_select_rl;
    @BindView(R.id.item_shop_pic_iv)
    ImageView item_shop_pic_iv;
    @BindView(R.id.item_shop_name_tv)
    TextView item_shop_name_tv;

    @BindView(R.id.delivery_express_tv)
    TextView delivery_express_tv;
    @BindView(R.id.order_other_discount_tv)
    TextView order_other_discount_tv;
    @BindView(R.id.pay_info_tv1)
    TextView pay_info_tv1;
    @BindView(R.id.order_sum_unit_tip)
    TextView order_sum_unit_tip;
    @BindView(R.id.pay_info_tv2)
    TextView pay_info_tv2;

    private ShopBaseBean mMShopBaseBean;//商店基本信息
    private String mShopId;
    /**
     * Parts of the chosen address; an empty a_id means none is chosen, and a_id is the only part
     * sent to the server.
     */
    private String a_id = "", a_name = "", a_phone = "", a_district = "", a_districtCode = "", a_detail = "";

    private List<GoodsBean> goodsListBeans = new ArrayList<>();
    private OrderConfirmLvAdapter orderConfirmLvAdapter;
    private String mFreight;//运费
    private AddressBean.DataEntity.DatasEntity mAddress = null;
    private int sum = 0;//商品总数量
    List<ShopCartBean.DataEntity.DatasEntity> getBeanList = new ArrayList();
    /**
     * Numeric cart row ids, rebuilt on each updataView call and joined by getListIds for the
     * create-order request.
     */
    private List<Integer> cartIdList = new ArrayList<>();
    /**
     * Amount payable: the subtotal, plus freight for home delivery, minus the full-reduction
     * discount; it is also handed to the voucher picker and to the order calculation call.
     */
    private Double getSumPrice = 0.0;
    private ShopCartBean shopCartBean;

    /**
     * voucher_id and v_value stay 0 until the voucher screen returns result code 137, and they go
     * into the CartCalcBean built on submit.
     */
    int voucher_id;
    Double v_value = 0.0;
    private User mUser = null;
    /**
     * Sent verbatim as the delivery mode; this code sets only the home-delivery and self-pickup
     * labels, and home delivery is the default.
     */
    private String deliveryType = "送货上门";
    private List<CartCalcBean> cartCalcBeans = new ArrayList<>();
    /**
     * Set in updataView from the shop's voucher list; it keeps its earlier value when no voucher
     * matches the subtotal.
     */
    private  Double mOtherDiscount = 0.0;//满减优惠


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEventMainThread is the receiving
        // method.
        EventBus.getDefault().register(this);

        initBaseView();
        setBaseTitle(getResources().getText(R.string.order_confirm).toString(), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initAdapter();


        // Runs after initView and initAdapter because it may start the cart request, which needs
        // mUser, and whose reply fills the adapter.
        initIntent();
    }

    private void initView() {
        // A null user makes both refresh and submit do nothing.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAddress = SharePreferenceUtils.getInstance(this).getAddress();
        // With no saved address the a_* fields stay empty, so a home-delivery submit is refused
        // until an address is picked.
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
        orderConfirmLvAdapter = new OrderConfirmLvAdapter(OrderConfirmActivity.this, getBeanList);
        order_info_detail_lv.setAdapter(orderConfirmLvAdapter);
    }

    private void initIntent() {
        Intent intent = getIntent();
        mShopId = intent.getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        mMShopBaseBean = (ShopBaseBean) intent.getSerializableExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO);
        // Without shop info nothing more is read, and the cart is never requested.
        if (null == mMShopBaseBean) {
            return;
        }
        LogsUtil.normal("OrderConfirmActivity  getShop_id" + mMShopBaseBean.getShop_id() + "shopname" + mMShopBaseBean.getShopname() + "shop_face_img" + mMShopBaseBean.getShop_face_img() + "freight" + mMShopBaseBean.getFreight());
        Glide.with(this).load(mMShopBaseBean.getShop_face_img()).into(item_shop_pic_iv);
        item_shop_name_tv.setText(mMShopBaseBean.getShopname());
        // The id inside the shop info replaces the plain intent extra read above.
        mShopId = mMShopBaseBean.getShop_id();
        if (!TextUtils.isEmpty(mShopId)) {
            refresh();
        }

        getBeanList = (List<ShopCartBean.DataEntity.DatasEntity>) intent.getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST);


    }


    /**
     * Recomputes the row list, the totals and every price label from the cart rows; isChange true
     * adds the shop freight (home delivery), and false leaves it out (self pickup). Each row id
     * must parse as an integer. Example: rows 12.5×2 and 8×1 give 33.0. With vouchers need
     * 30/value 5 and need 50/value 10, only the first has a need below 33, so the discount is 5.
     * Freight 4 then gives 32.00, or 28.00 without freight.
     */
    private void updataView(List<ShopCartBean.DataEntity.DatasEntity> datasBeens, boolean isChange) {
        order_sum_tv.setText("产品清单(共" + datasBeens.size() + "件)");
        cartIdList.clear();
        for (int i = 0; i < datasBeens.size(); i++) {
             Integer  getId = Integer.valueOf(datasBeens.get(i).getId());
            cartIdList.add(getId);
        }
        // Clears the adapter before refilling it, so calling this again on a delivery switch does
        // not duplicate rows.
        orderConfirmLvAdapter.clearAll();
        orderConfirmLvAdapter.addAll(datasBeens, false);
        // Reset before summing, so switching the delivery mode starts again from the subtotal
        // instead of an earlier total.
        getSumPrice = 0.0;
        for (int i = 0; i < datasBeens.size(); i++) {
            sum += datasBeens.get(i).getCount();
            getSumPrice = getSumPrice + (Double.valueOf(datasBeens.get(i).getPrice())) * (datasBeens.get(i).getCount());
        }

            // Freight stays as text here and is parsed only on the home-delivery branch below.
            mFreight = (mMShopBaseBean.getFreight());//运费
            delivery_express_tv.setText("¥" + mFreight);

            List<ShopBaseBean.VoucherListBean> vouchers = mMShopBaseBean.getVoucher_list();
            // Every voucher is checked with a strict comparison, so the last voucher whose need is
            // below the subtotal sets the discount; a subtotal exactly equal to the need does not
            // qualify.
            for (int j = 0; j < vouchers.size(); j++) {
                if (Double.parseDouble(vouchers.get(j).getNeed()) < getSumPrice) {
                    mOtherDiscount = (Double.parseDouble(vouchers.get(j).getValue()));//满减优惠
                }
            }

            order_other_discount_tv.setText("-¥" + mOtherDiscount);//满减优惠
            pay_info_tv1.setText("已优惠:¥" + mOtherDiscount);
            order_sum_unit_tip.setText("¥" + mOtherDiscount);

            if (isChange) {
                getSumPrice = getSumPrice + Double.valueOf(mFreight) - mOtherDiscount;
            } else {
                getSumPrice = getSumPrice - mOtherDiscount;
            }

            pay_info_tv2.setText("¥" + RegexUtil.numberFormat("0.00", getSumPrice));//待付款
            order_botton_sum_tv.setText("¥" + RegexUtil.numberFormat("0.00", getSumPrice));//待支付

    }


    private void refresh() {
        // With no logged-in user the cart is never requested and the totals stay at zero.
        if (null != mUser) {
            // Requests page 1 of this shop's cart with up to 1000 rows; the reply is handled in
            // getResult under the cart-list tag 242.
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), 1, 1000, mShopId);
        }
    }


    @OnClick(R.id.order_address_select_rl)
    public void jumpToSelectAddress() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        // The extra marks the address list as opened for picking; the choice comes back under
        // REQUESTCODE_SELECT.
        intent.putExtra(Constant.CONFIG_INTENT_IS_SELECT_ADDRESS, "select");
        startActivityForResult(intent, REQUESTCODE_SELECT);
    }

    @OnClick(R.id.recharge_coupon_rl)
    public void jumpToSelectVouchers() {
        Intent intent = new Intent(this, MyVoucherActivity.class);
        intent.putExtra(IntentBundleKey.VOUCHER_ID, 1);
        // The voucher screen receives the current payable amount; a chosen voucher comes back with
        // result code 137.
        intent.putExtra(IntentBundleKey.VOUCHER_VALUE, getSumPrice);
        startActivityForResult(intent, REQUEST_VOUCHER);
    }


    @OnClick(R.id.delivery_self_pickup_rl)
    public void selfPickUp() {
        // Ignored until the cart reply has arrived, because the totals are recomputed from it.
        if (null == shopCartBean) {
            return;
        }
        deliveryType = "自提";
        // false drops the freight from the total, and the address row is hidden because pickup
        // needs none.
        updataView(shopCartBean.getData().getDatas(), false);
        delivery_self_pickup_iv.setImageResource(R.drawable.icon_select_express);
        delivery_sendto_home_iv.setImageResource(R.drawable.icon_select_empty);
        delivery_sendto_booking_iv.setImageResource(R.drawable.icon_select_empty);
        order_address_select_rl.setVisibility(View.GONE);
    }


    @OnClick(R.id.delivery_sendto_home_linear)
    public void sendToHome() {
        if (null == shopCartBean) {
            return;
        }
        deliveryType = "送货上门";
        // true adds the shop freight back, and the address row is shown again.
        updataView(shopCartBean.getData().getDatas(), true);
        delivery_self_pickup_iv.setImageResource(R.drawable.icon_select_empty);
        delivery_sendto_home_iv.setImageResource(R.drawable.icon_select_express);
        delivery_sendto_booking_iv.setImageResource(R.drawable.icon_select_empty);
        order_address_select_rl.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.order_submit_tv)
    public void jumpToSubmit() {

        // A self-pickup order may be submitted without an address, in which case a_id is sent
        // empty.
        if (TextUtils.isEmpty(a_id) && "送货上门".equals(deliveryType)) {
            ToastUtil.DisplayToast(this, "地址尚未选择~~");
            return;
        }

        String ids = getListIds(cartIdList);

        String remark = item_remark_et.getText().toString();
        LogsUtil.normal("提交前结果:" + cartCalcBeans.toString());
        if (null == mUser) {
            return;
        }
        // After each submit, cartCalcBeans holds only this one entry, which carries the voucher
        // and the remark to the later calculation call.
        CartCalcBean cartCalcBean = new CartCalcBean(voucher_id, 0, 0.00, v_value, remark);
        cartCalcBeans.clear();
        cartCalcBeans.add(cartCalcBean);
        // Takes the shop id from the raw intent extra rather than from mShopId, which initIntent
        // may have replaced with the shop info's id.
        String shop_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        /**
         * <p>用户id user_id*</p>
         * <p>令牌 token*</p>
         * <p>购物车订单的购物车id cart_ids*</p>
         * <p>购物车订单的地址id address_id*</p>
         * <p>购物车订单的餐馆id shop_id*</p>
         */
        postCreateOrderApi(mUser.getmId(), mUser.getmToken(), ids, a_id, shop_id, deliveryType);
    }

    /**
     * 将购物车ID用逗号拼接
     * @param cartIdList
     * @return
     */
    private String getListIds(List<Integer> cartIdList) {
        // Example: [3, 7, 9] gives 3,7,9 with no trailing comma, and an empty list gives an empty
        // string.
        String ids = "";
        for(int i = 0;i<cartIdList.size();i++){
            if(i==cartIdList.size()-1){
                ids = ids+String.valueOf(cartIdList.get(i));
            }else{
                ids = ids+String.valueOf(cartIdList.get(i))+",";
            }

        }
        return ids;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 133 is the request code used to open PaymentActivity; whatever result it returns, this
        // screen then closes with RESULT_OK.
        if (requestCode == 133) {
            setResult(RESULT_OK);
            this.finish();
        }
        // A cancelled picker or a null intent leaves the current address as it was.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_SELECT) {
            if (data != null) {
                a_id = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
                a_name = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME);
                a_phone = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE);
                a_districtCode = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DISTRICTCODE);
                a_detail = data.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL);

                order_person_name_tv.setText(a_name);
                order_person_phone_tv.setText(a_phone);
                order_person_address_tv.setText("收货地址:" + a_detail);
            }
        }
        // Only the bottom label shows the voucher deduction; getSumPrice itself is not reduced,
        // and the voucher reaches the server through cartCalcBeans. Example: a total of 32.00 with
        // a voucher of 5.0 shows ¥27.00.
        if (requestCode == REQUEST_VOUCHER && resultCode == 137) {
            LogsUtil.normal("优惠券返回");
            voucher_id = data.getIntExtra(IntentBundleKey.VOUCHER_ID, 0);
            v_value = data.getDoubleExtra(IntentBundleKey.VOUCHER_VALUE, 0.0);
            // %1$s takes the needed amount and %2$s the voucher value, both as the picker returned
            // them.
            String voucherNeed_value = String.format("满%1$s减%2$s", data.getDoubleExtra(IntentBundleKey.VOUCHER_NEEDED, 0.0), v_value);
            recharge_coupon_tv.setText(voucherNeed_value);
            order_botton_sum_tv.setText("¥" + RegexUtil.numberFormat("0.00", getSumPrice - v_value) + "\n(优惠卷减去:¥" + v_value + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    public void onEventMainThread(EventBean eventBean) {

    }


    @Override
    public void getResult(String result, int tag) {
        // Replies from the base class's network calls arrive here and are told apart by tag.
        super.getResult(result, tag);
        closeProcessDialog();
        Gson gson = new Gson();
        //生成订单
        if (tag == 243) {
            OrderCodeBean orderCodeBean = gson.fromJson(result, OrderCodeBean.class);
            if (null != orderCodeBean) {
                // The returned data is turned into text so it can be sent as a request field and
                // passed as an intent extra.
                order_id = orderCodeBean.getData() + "";
                Log.i("TTLLA", "去下单");
                String deliver = item_remark_et.getEditableText().toString().trim();
                // Sends the order number, the voucher list, the address id, the delivery type, the
                // remark and the payable total formatted to two decimals; the reply is handled
                // under the order-calculation tag 246.
                postShopCartCalcApi(mUser.getmId(), mUser.getmToken(), order_id, mShopId, cartCalcBeans, a_id, deliveryType
                        , "money",deliver,""+RegexUtil.numberFormat("0.00",getSumPrice));
                Log.i("TTLLA", "下单");
            }
        }
        //获取购物车列表
        if (tag == 242) {
            // Parse failures and missing nested data end up in the catch and show a toast instead
            // of crashing.
            try {
                shopCartBean = gson.fromJson(result, ShopCartBean.class);
                if (null != shopCartBean) {
                    int totalRecord = shopCartBean.getData().getTotalRecord();
                    // The server's cart replaces the rows shown, and it is first priced as home
                    // delivery, freight included, to match the default deliveryType.
                    updataView(shopCartBean.getData().getDatas(), true);
                    if (totalRecord == 0) {
                        ToastUtil.DisplayToast(OrderConfirmActivity.this, "购物车为空哦~~");
                    }
                } else {
                    ToastUtil.DisplayToast(OrderConfirmActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(OrderConfirmActivity.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        //订单计算
        if (tag == 246) {
            CalcBean calcBean = gson.fromJson(result, CalcBean.class);
            if (null != calcBean) {
                Intent intent = new Intent(this, PaymentActivity.class);
                // The payment screen receives the server's pay code, the order number, the order
                // id and the total computed by the server, not the local total.
                intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, calcBean.getData().getPay_code());
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, order_id);

                intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, calcBean.getData().getOrder_id() + "");
                //将后台返回的总价带入
                intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, calcBean.getData().getTotal_money());
                // onActivityResult watches request code 133 to close this screen once payment
                // returns.
                startActivityForResult(intent, 133);
            }
        }
    }

}
