package com.jalvevex.take_out_food_win.activity.shop.refund;

/**
 * 退款申请列表: 状态为 "已拒绝" 的。
 */
public class OCFrag extends OAFrag {

	public OCFrag() {
		mStatus = "已拒绝";
	}
}
