package com.jalvevex.take_out_food_win.activity.shop.refund;

/**
 * 退款申请列表: 状态为 "已退款" 的。
 */
public class OBFrag extends OAFrag {

	public OBFrag() {
		mStatus = "已退款";
	}
}
