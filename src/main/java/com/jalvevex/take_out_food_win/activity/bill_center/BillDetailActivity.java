/*
 * Shows one bill item received through an intent extra as money, name, type, time and remark
 * lines; the screen has no other data source.
 */
package com.jalvevex.take_out_food_win.activity.bill_center;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.BillListBean;

/**
 * 账单详情: 显示账单列表传来的一条账单。
 */
public class BillDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        initBaseView();
        setBaseTitle(getString(R.string.bill_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        BillListBean.DataBean.DatasBean bean = (BillListBean.DataBean.DatasBean) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA);
        // Without the extra the views keep their layout text; with it, every label except money
        // gets a Chinese prefix before its value.
        if (bean != null) {
            ((TextView) findViewById(R.id.bill_money_tv)).setText(bean.getMoney() + "");
            ((TextView) findViewById(R.id.bill_name_tv)).setText("名称:" + bean.getName());
            ((TextView) findViewById(R.id.bill_type_tv)).setText("类型:" + bean.getType());
            ((TextView) findViewById(R.id.bill_time_tv)).setText("时间:" + bean.getCreate_time());
            ((TextView) findViewById(R.id.bill_remark_tv)).setText("备注:" + bean.getRemark());
        }
    }
}
