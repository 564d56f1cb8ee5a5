/*
 * Shows a paged, pull-to-refresh list of shop orders filtered by a status, and opens the refund
 * detail for a tapped row. onCreateView builds the list and calls refresh, which resets to page 1,
 * clears the adapter and calls load. Pulling up calls loadMore, which asks for the next page only
 * while fewer rows are shown than the server's total. getResult records that total and appends
 * rows from replies whose type equals mReplyType. Subclasses set mStatus, mReplyType and mItemType
 * in their constructors and may override load; the constructors run before onCreateView reads
 * these values.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.shop.refund.RefundOrderDetailActivity;
import com.jalvevex.take_out_food_win.adpter.ShopOrderLvAdapter;
import com.jalvevex.take_out_food_win.bean.ShopOrderListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家订单 "待退款" 标签页: 分页列出待退款的订单,点一行打开退款详情 (同意/拒绝),处理后刷新。
 * 退款管理的列表 (refund.OAFrag 等) 继承本页, 只换请求 (load)、回复类型和列表样式。
 */
public class SHOPODFrag extends BaseFragment {

	PullToRefreshListView base_plv;

	protected User mUser;
	/**
	 * Pages start at 1; refresh sets this back to 1 and loadMore raises it by one before each
	 * request.
	 */
	protected int mPage = 1;
	protected int mSize = 10;
	/**
	 * Total from the last reply; while it is still 0, a pull-up finds no more rows and only shows
	 * the toast.
	 */
	private int mTotalRecord = 0;
	protected String mStatus = "待退款";
	/** load() 的回复类型 */
	protected int mReplyType = 343;
	/** ShopOrderLvAdapter 的列表样式 */
	protected int mItemType = 5;
	private ShopOrderLvAdapter adapter;
	private List<ShopOrderListBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_base_pulllistview, null);
		ButterKnife.bind(this, view);
		mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
		base_plv.setMode(PullToRefreshBase.Mode.BOTH);
		base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMore();
			}
		});
		// mItemType is read here, so a subclass must set it before the view is created, as the
		// constructors do.
		adapter = new ShopOrderLvAdapter(getActivity(), datasEntities, mItemType);
		base_plv.setAdapter(adapter);
		adapter.setItemClickListener(new ItemMoreClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				ShopOrderListBean.DataEntity.DatasEntity item = (ShopOrderListBean.DataEntity.DatasEntity) adapter.getItem(position);
				Intent intent = new Intent(getActivity(), RefundOrderDetailActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + item.getId());
				// Request code 133 is checked in onActivityResult, where a RESULT_OK from the
				// detail screen reloads from page 1.
				startActivityForResult(intent, 133);
			}

			@Override
			public void onItemSubViewClick(int type, int choice) {
			}

			@Override
			public void onItemMulViewClick(int type, int choice, int position) {
			}
		});
		refresh();
		return view;
	}

	private void refresh() {
		// Without a saved user nothing is requested and the list is left as it is.
		if (mUser != null) {
			mPage = 1;
			adapter.clearAll();
			load();
		}
	}

	private void loadMore() {
		// Example with mSize 10 and a total of 23: pages 1, 2 and 3 give 10, 20 and 23 rows, and
		// the next pull-up shows the toast.
		if (adapter.getCount() < mTotalRecord) {
			mPage++;
			load();
		} else {
			ToastUtil.DisplayToast(getActivity(), "无更多数据!");
			// The pull-up indicator is ended after 200 ms rather than inside the refresh callback.
			base_plv.postDelayed(new Runnable() {
				@Override
				public void run() {
					base_plv.onRefreshComplete();
				}
			}, 200L);
		}
	}

	/** 请求第 mPage 页 */
	protected void load() {
		getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, mStatus);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 133 && resultCode == Activity.RESULT_OK) {
			refresh();
		}
	}

	@Override
	public void getResult(String result, int requestCode) {
		super.getResult(result, requestCode);
		// The refresh indicator is ended for every reply, even one of another type or one that
		// fails to parse.
		base_plv.onRefreshComplete();
		if (requestCode == mReplyType) {
			try {
				ShopOrderListBean bean = new Gson().fromJson(CommonUtils.removeBrace(result), ShopOrderListBean.class);
				mTotalRecord = bean.getData().getTotalRecord();
				adapter.addAll(bean.getData().getDatas(), mItemType);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
