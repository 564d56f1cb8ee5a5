/*
 * Shows one order's receiver, order facts and goods before shipping, and hands off to the
 * logistics form. onCreate reads the saved user and the order id extra and requests the order
 * detail; getResult fills two text blocks and the goods list from the type 201 reply. The ship
 * button opens OrderLogisticActivity for request 133 without the modify flag, so that screen ships
 * rather than edits. A RESULT_OK from it is passed back to this screen's caller before this screen
 * closes.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.adpter.GoodsItemLvAdapter;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import java.util.ArrayList;

/**
 * 发货详情: 一个待发货订单的收货人与商品 (order/detail);"去发货" 打开物流填写页,
 * 发货成功后返回 RESULT_OK 让列表刷新。
 */
public class DeliverDetailActivity extends BaseActivity {

    private TextView deliver_address_tv;
    private TextView deliver_order_tv;
    private GoodsItemLvAdapter adapter;
    private String mOrderId;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_detail);
        initBaseView();
        setBaseTitle("发货详情", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // The id arrives as a string extra; it is both sent in the detail request and forwarded to
        // the logistics form.
        mOrderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        deliver_address_tv = (TextView) findViewById(R.id.deliver_address_tv);
        deliver_order_tv = (TextView) findViewById(R.id.deliver_order_tv);
        adapter = new GoodsItemLvAdapter(this, new ArrayList<OrderDetailBean2.DataBean.GoodsInfoBean>());
        ((ListView) findViewById(R.id.goods_lv)).setAdapter(adapter);
        findViewById(R.id.deliver_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliverDetailActivity.this, OrderLogisticActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, mOrderId);
                startActivityForResult(intent, 133);
            }
        });
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful shipment closes this screen; backing out of the form gives another
        // result code and leaves the details shown.
        if (requestCode == 133 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        if (type == 201) {
            try {
                OrderDetailBean2.DataBean bean = new Gson().fromJson(CommonUtils.removeBrace(result), OrderDetailBean2.class).getData();
                // Receiver block example: the name, a space and the mobile, then a new line with
                // "地址:" and the address.
                deliver_address_tv.setText(bean.getAddress_info().getName() + " " + bean.getAddress_info().getMobile()
                        + "\n地址:" + bean.getAddress_info().getAddress());
                deliver_order_tv.setText("订单号:" + bean.getOrder_info().getCode() + "\n下单时间:" + bean.getOrder_info().getCreate_time()
                        + "\n备注:" + bean.getOrder_info().getRemark() + "\n实付款:¥" + bean.getOrder_info().getTotal_money());
                // addAll appends to the empty list created in onCreate.
                adapter.addAll(bean.getGoods_info());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
