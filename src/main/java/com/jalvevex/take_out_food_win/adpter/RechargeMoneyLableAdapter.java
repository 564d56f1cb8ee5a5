/*
 * Shows the same amount grid as RechargeMobileLableAdapter but passes an empty type, so each cell
 * shows only the amount above a blank second line.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;

import com.jalvevex.take_out_food_win.bean.RechargeFlowCheckBean;

import java.util.List;

/**
 * 缴费金额格子: 与话费充值相同,只显示金额。
 */
public class RechargeMoneyLableAdapter extends RechargeMobileLableAdapter {

    public RechargeMoneyLableAdapter(Context context, List<RechargeFlowCheckBean.DataBean.FlowsBean> list) {
        super(context, list, "");
    }
}
