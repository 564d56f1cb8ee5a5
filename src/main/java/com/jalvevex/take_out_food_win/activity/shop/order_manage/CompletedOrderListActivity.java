/*
 * Shows the shop's completed orders in one list and opens the review screen for a tapped order.
 * onCreate builds an empty adapter in style 3 and wires the row tap. It then reads the saved user
 * and requests page 1 with up to 100 orders of status "已完成". getResult fills the adapter when the
 * reply of type 343 arrives.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.adpter.ShopOrderLvAdapter;
import com.jalvevex.take_out_food_win.bean.ShopOrderListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;

/**
 * 已完成的商家订单 (onlineShop/orderList,状态 "已完成");点一行看该订单的评价。
 */
public class CompletedOrderListActivity extends BaseActivity {

    private ShopOrderLvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_order_list);
        initBaseView();
        setBaseTitle("已完成订单", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        // The adapter starts empty and is filled only in getResult; style 3 here must match the
        // style passed to addAll there.
        adapter = new ShopOrderLvAdapter(this, new ArrayList<ShopOrderListBean.DataEntity.DatasEntity>(), 3);
        ((ListView) findViewById(R.id.base_lv)).setAdapter(adapter);
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 已完成订单的评价
                Intent intent = new Intent(CompletedOrderListActivity.this, OrderReviewActivity.class);
                // The numeric id is sent as a string extra, the same form DeliverDetailActivity
                // and the refund screens read with getStringExtra.
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + ((ShopOrderListBean.DataEntity.DatasEntity) adapter.getItem(position)).getId());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int type, int choice) {
            }

            @Override
            public void onItemMulViewClick(int type, int choice, int position) {
            }
        });
        // Only one request is made, for page 1 with size 100, so there is no paging and no refresh
        // on this screen.
        User user = SharePreferenceUtils.getInstance(this).getUser();
        showProcessDialog();
        getShopOrderListApi(user.getmId(), user.getmToken(), 1, 100, "已完成");
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The progress dialog is closed for every reply, whatever its type.
        closeProcessDialog();
        if (type == 343) {
            try {
                ShopOrderListBean bean = new Gson().fromJson(CommonUtils.removeBrace(result), ShopOrderListBean.class);
                adapter.addAll(bean.getData().getDatas(), 3);
                // The empty-list toast depends on the server's total, not on the rows added; with
                // a total of 0 the list stays empty and the hint appears.
                if (bean.getData().getTotalRecord() == 0) {
                    ToastUtil.DisplayToast(this, "还没有数据哦~~!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
