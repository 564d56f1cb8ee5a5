/*
 * Lists refund requests of the status in mStatus through the refund list request, keeping the
 * parent's paging, tap handling and refresh; OBFrag and OCFrag change only the status.
 */
package com.jalvevex.take_out_food_win.activity.shop.refund;

import com.jalvevex.take_out_food_win.activity.shop.order_manage.SHOPODFrag;

/**
 * 退款申请列表 (onlineShop/refundList),按 mStatus 筛选: 本页为 "退款中";OBFrag、OCFrag 换成其它状态。
 * 列表、翻页、点一行打开退款详情及处理后刷新同 SHOPODFrag。
 */
public class OAFrag extends SHOPODFrag {

	public OAFrag() {
		mStatus = "退款中";
		mReplyType = 346;
		mItemType = 4;
	}

	@Override
	protected void load() {
		getShopRefundOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, "", mStatus);
	}
}
