/*
 * Shows a refund request's order, receiver, payment, reason and goods, and lets the shop accept or
 * refuse it. onCreate requests the refund detail, and getResult fills the views from reply 201 and
 * keeps the buyer's mobile for dialing. Both buttons go through decide, which posts the chosen
 * status through AppClient. Reply 356 shows the server message and closes with RESULT_OK, which
 * makes the list that opened this screen reload.
 */
package com.jalvevex.take_out_food_win.activity.shop.refund;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.adpter.GoodsItemLvAdapter;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 退款详情 (manageOrder/refundDetail): 订单、收货人、付款、退款原因和商品;
 * 同意 (onlineShop/agreeRefund) 或拒绝 (onlineShop/refuseRefund) 后返回 RESULT_OK;点电话拨给买家。
 */
public class RefundOrderDetailActivity extends BaseActivity {

    TextView order_number_tv;
    TextView order_time_tv;
    TextView order_remark_tv;
    TextView address_name_tv;
    TextView address_phone_tv;
    TextView address_detail_tv;
    TextView pay_type_tv;
    TextView pay_info_tv1;
    TextView pay_info_tv2;
    LinearLayout detail_phone_linear;
    TextView detail_phone_tv;
    ListView goods_lv;
    LinearLayout base_linear;
    TextView detail_reason_tv;
    LinearLayout detail_container_linear;
    TextView detail_confirm_tv;
    TextView detail_refuse_tv;

    private GoodsItemLvAdapter adapter;
    private String mOrderId;
    /**
     * Starts empty and is set from the detail reply; dialing before that reply opens the dialer
     * with no number.
     */
    private String mMobile = "";
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_detail);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle("退款详情", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mOrderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        adapter = new GoodsItemLvAdapter(this, new ArrayList<OrderDetailBean2.DataBean.GoodsInfoBean>());
        goods_lv.setAdapter(adapter);
        // Accept sends "REFUNDED" and refuse sends "REFUSED"; either choice is followed by the
        // same reply type, 356.
        detail_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decide("REFUNDED");
            }
        });
        detail_refuse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decide("REFUSED");
            }
        });
        showProcessDialog();
        getRefundOrderDetailApi(mUser.getmId(), mUser.getmToken(), mOrderId);
    }

    /** REFUNDED 为同意退款,其它为拒绝 */
    private void decide(String type) {
        showProcessDialog();
        // The activity itself is passed in along with the chosen status and order id.
        AppClient.postRefundStatus(mUser.getmId(), mUser.getmToken(), mOrderId, type, this);
    }

    public void jumpToCall() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still starts the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMobile)));
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        try {
            if (type == 201) {
                // The cleaned text is kept in result because it is parsed twice: into the bean,
                // and as raw JSON for the refund reason.
                result = CommonUtils.removeBrace(result);
                OrderDetailBean2.DataBean bean = new Gson().fromJson(result, OrderDetailBean2.class).getData();
                // The mobile goes to both phone views and to mMobile for jumpToCall.
                mMobile = bean.getAddress_info().getMobile();
                order_number_tv.setText(bean.getOrder_info().getCode());
                order_time_tv.setText(bean.getOrder_info().getCreate_time());
                order_remark_tv.setText(bean.getOrder_info().getRemark());
                address_name_tv.setText(bean.getAddress_info().getName());
                address_phone_tv.setText(mMobile);
                address_detail_tv.setText("地址:" + bean.getAddress_info().getAddress());
                detail_phone_tv.setText(mMobile);
                pay_type_tv.setText(bean.getOrder_info().getPay_method());
                pay_info_tv1.setText("运费¥" + bean.getOrder_info().getFreight());
                pay_info_tv2.setText("实付款:¥" + bean.getOrder_info().getTotal_money());
                // The reason is read from the raw data object; optString gives an empty string
                // when the key is missing, while a missing data object throws.
                detail_reason_tv.setText(new JSONObject(result).getJSONObject("data").optString("refund_reason"));
                adapter.addAll(bean.getGoods_info());
            } else if (type == 356) {
                // getString throws when data is absent; the catch then keeps the screen open
                // without a result.
                ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
