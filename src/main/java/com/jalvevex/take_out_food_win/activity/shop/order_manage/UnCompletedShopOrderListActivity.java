/*
 * Shows a shop's unfinished orders, with statuses taken from mStatus, in a pull-to-refresh list
 * that is fetched page by page for the stored user. refresh and loadMore both call
 * getShopOrderListApi from BaseActivity. Replies reach getResult, which parses only request id 343
 * with Gson and appends the rows to the adapter. Pulling down restarts at page 1, and pulling up
 * asks for the next page until the adapter holds mTotalRecord rows. Row buttons open the logistics
 * or delivery screens, and a successful return from the delivery screen triggers a reload.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.adpter.ShopOrderLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ShopOrderListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
    商家未完成的订单列表
     */
    public class UnCompletedShopOrderListActivity extends BaseActivity {
    	@BindView(R.id.base_plv)
		PullToRefreshListView base_plv;
		@BindView(R.id.base_load)
		View base_load;
		@BindView(R.id.top_title_tv)
		TextView top_title_tv;
		@BindView(R.id.top_right_tv)
		TextView top_right_tv;
		private ShopOrderLvAdapter adapter;
		private Context mContext;
		private View view;
		private User mUser = null;
		/**
		 * mPage counts from 1 and mSize is the number of rows per request. mTotalRecord holds the
		 * server's total, which loadMore compares with the adapter's row count.
		 */
		private int mPage = 1;
		private int mSize = 10;
		private int mTotalRecord = 0;
		/**
		 * Comma-joined status filter, sent unchanged with every request.
		 */
		private String mStatus = "ACCEPT_WAITTING,PS_WAITTING,RECEIVE_WAITTING";
		/**
		 * Passed to the adapter and compared with the type reported in row-button callbacks; only
		 * clicks that carry this same code are handled.
		 */
		private int mStatusCode = 1;
		private Boolean isVisible = false;
		private Boolean isInit = false;
		private List<ShopOrderListBean.DataEntity.DatasEntity> datasEntities = new ArrayList<ShopOrderListBean.DataEntity.DatasEntity>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_uncomplete_order);
            ButterKnife.bind(this);
			EventBus.getDefault().register(this);
			mContext = this;
			initBaseView();
			setBaseTitle("已收货",0);
			initBackButton(R.id.top_back_iv);
			setTranslucentStatus(R.color.main_bg);
			initView();
			// The call order matters: initView must load mUser before refresh checks it, and
			// initAdapter must create the adapter before refresh calls clearAll on it.
			initLisener();
			initAdapter();
			refresh();
		}

		private void initView(){
			top_title_tv.setText("未收货");
			top_right_tv.setText("已收货");
			// Left null when no user is stored; refresh then shows a login prompt instead of
			// sending a request.
			mUser = SharePreferenceUtils.getInstance(this).getUser();
		}

		private void initAdapter(){
			adapter = new ShopOrderLvAdapter(mContext,datasEntities,mStatusCode);
			base_plv.setAdapter(adapter);
			adapter.setItemClickListener(new ItemMoreClickListener() {
				@Override
				public void onItemClick(View v, int postion) {
				}

				@Override
				public void onItemSubViewClick(int type,int choice) {

				}

				@Override
				public void onItemMulViewClick(int type, int choice,int postion) {
					// The item is looked up by position before the type check. Choices 0 and 3
					// only show a toast, choice 1 opens OrderLogisticActivity with the modify
					// flag, and choice 2 opens DeliverDetailActivity and waits for its result.
					ShopOrderListBean.DataEntity.DatasEntity item = (ShopOrderListBean.DataEntity.DatasEntity)adapter.getItem(postion);
					LogsUtil.normal("type="+type+",choice="+choice+",postion="+postion);
					if(type == mStatusCode){
						switch (choice){
							case 0
									: ToastUtil.DisplayToast(mContext,"未发货暂无物流信息");
								break;
							case 1
									://查看物流
								Intent intent = new Intent(mContext, OrderLogisticActivity.class);
								intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID,""+item.getId());
								intent.putExtra(Constant.CONFIG_INTENT_IS_MODIFY,true);
								startActivity(intent);
								break;
							case 2
									://发货
								Intent intent2 = new Intent(mContext,DeliverDetailActivity.class);
								intent2.putExtra(Constant.CONFIG_INTENT_ORDER_ID,""+item.getId());
								// Request code 133 must match the check in onActivityResult, which
								// reloads from page 1 when this screen returns RESULT_OK.
								startActivityForResult(intent2,133);
								break;
							case 3
									: ToastUtil.DisplayToast(mContext,"已发货");
								break;
							default:break;
						}
					}
				}
			});
		}

		private void initLisener(){
			// BOTH enables pull-down, handled by refresh, and pull-up, handled by loadMore.
			base_plv.setMode(PullToRefreshBase.Mode.BOTH);
			base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
					refresh();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
					loadMore();
				}
			});
		}

		private void loadMore(){
			// For example, with mTotalRecord 25 and 20 rows shown, mPage goes from 2 to 3 and that
			// page is requested. With 25 rows shown, no request is made.
			if (adapter.getCount() < mTotalRecord) {
				mPage++;
				showProcessDialog();
				getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize,mStatus);
			} else{
				ToastUtil.DisplayToast(mContext, "无更多数据!");
				// No request is sent on this path, so getResult will not close the pull indicator;
				// it is closed here after 200 ms.
				base_plv.postDelayed(new Runnable() {
					@Override
					public void run() {
						base_plv.onRefreshComplete();
					}
				}, 200L);
			}
		}

		private void refresh(){
			// Paging is reset and the list emptied before page 1 is fetched, because getResult
			// only appends rows.
			mPage = 1;
			mSize = 10;
			showProcessDialog();
			adapter.clearAll();
			if(mUser != null) {
				getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, mStatus);
			}else{
				ToastUtil.DisplayToast(mContext, " 请先登录! ");
				closeProcessDialog();
				base_plv.postDelayed(new Runnable() {
					@Override
					public void run() {
						base_plv.onRefreshComplete();
					}
				}, 200L);
			}
		}

		//跳转 CompletedOrderListActivity
		@OnClick(R.id.top_right_tv)
		public void jumpToCompleted(){
			startActivity(new Intent(mContext,CompletedOrderListActivity.class));
		};

		/*接收事件*/
		public void onEventMainThread(EventBean event) {

		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(requestCode == 133 && resultCode == Activity.RESULT_OK){
				refresh();
			}
		}

		@Override
		public void getResult(String response, int requestId) {
			super.getResult(response, requestId);
			LogsUtil.normal("getResult");
			// The pull indicator, loading view and progress dialog are cleared for every reply,
			// whatever its request id, before any parsing.
			base_plv.onRefreshComplete();
			base_load.setVisibility(View.INVISIBLE);
			Gson gson = new Gson();
			closeProcessDialog();
			response = CommonUtils.removeBrace(response);
			if (requestId == 343) {
				try {
					ShopOrderListBean bean = gson.fromJson(response,
							ShopOrderListBean.class);
					if (bean != null) {
						mTotalRecord = bean.getData().getTotalRecord();
						// Rows are appended to what the adapter already holds, so loadMore pages
						// stack up after the ones shown before.
						adapter.addAll(bean.getData().getDatas(),mStatusCode);
						// The empty-data toast depends on the server's total, not on how many rows
						// this page returned.
						if(mTotalRecord == 0){
							ToastUtil.DisplayToast(mContext,"还没有数据哦~~!");
						}
					}else{
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				} catch (JsonSyntaxException e) {
					ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().unregister(this);
		}
	}
