/*
 * Shows a paged, pull-to-refresh list of shop orders filtered by the awaiting-payment status
 * string in mStatus, requested through getShopOrderListApi from BaseFragment and parsed in
 * getResult. onCreateView binds views, registers on EventBus, sets up list listeners and the
 * adapter, then starts a one-second Timer that posts to a main-thread Handler counting seconds2.
 * Each switch to visible reloads the stored User and refreshes, because refresh is a no-op while
 * mUser is null. Pull-down reloads from page 1, pull-up appends pages until the adapter holds
 * mTotalRecord rows, and bus events or a finished delivery screen trigger reloads or order
 * requests; onDestroyView cancels the timer and unregisters.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.adpter.ShopOrderLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ShopOrderListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SHOPOBFrag extends BaseFragment {
	
	private Context mContext;
	/**
	 * Null until initView loads the stored user; refresh does nothing while it stays null.
	 */
	private User mUser = null;
	/**
	 * Order id passed to the delete, cancel and confirm requests in onEventMainThread.
	 */
	private String m_id = "";
	
	@BindView(R.id.base_lv)
	PullToRefreshListView base_lv;//订单列表
	
	private ShopOrderLvAdapter adapter;
	
	
	@BindView(R.id.base_empty_linear)//未登录
	LinearLayout base_empty_linear;
	@BindView(R.id.base_noorder_linear)// 没有订单
	LinearLayout base_noorder_linear;
	
	
	
	/**
	 * mPage is the 1-based page last requested, mSize the page length that refresh resets to 10,
	 * and mTotalRecord the total from the newest list response, checked against the adapter's
	 * count in loadMore.
	 */
	private int mPage = 1;
	private int mSize = 10;
	private int mTotalRecord = 0;// 记录总数
	/**
	 * Set only in setUserVisibleHint; onEventMainThread ignores every action while it is false.
	 */
	private Boolean isVisible = false;
	/**
	 * Handed to the adapter once; rows change through the adapter's clearAll and addAll.
	 */
	private List<ShopOrderListBean.DataEntity.DatasEntity> datasEntities = new ArrayList<ShopOrderListBean.DataEntity.DatasEntity>();
	
	
	
	@Override
	public View getView() {
		return super.getView();
	}
	
	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		view = mInflater.inflate(R.layout.fragment_order_all, null);
		ButterKnife.bind(this, view); // 关联初始化
		// Paired with the unregister in onDestroyView, so bus events reach only instances whose
		// view exists.
		EventBus.getDefault().register(this);
		mContext = getActivity();
		initBaseView();
		initLisener();
		
		
		// refresh guards on a non-null adapter, so the adapter is built first; this call loads
		// only when setUserVisibleHint(true) has already filled mUser.
		initAdapter();
		refresh();
		// Built during onCreateView on the main thread, so handleMessage runs there although
		// TimerTask.run runs on the Timer thread; it is set before startTime because the first
		// tick fires immediately and uses mHander2.
		mHander2 = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what==2) {
					seconds2++;
					Log.i("TTLS","seconds2--"+"剩余时间"+seconds2);
				}
			}
		};
		startTime();
		return view;
	}
	
	// 计时器，每秒累加 seconds2
	Timer timerOB = new Timer();
	private Handler mHander2;
	private  int seconds2=0 ;
	private  void startTime(){
		// 视图重建时旧计时器已被取消，需重新创建
		timerOB = new Timer();
		TimerTask task=new TimerTask() {
			@Override
			public void run() {
				Message message= new Message();
				message.what = 2;
				mHander2.sendMessage(message);
			}
		};
		// No initial delay and a one-second period: a message now, then one each second, so
		// seconds2 is 3 after about two seconds.
		timerOB.schedule(task, 0, 1000);
	}
	
	
	/**
	 * mStatusCode is given to the adapter and compared with itemId on clicks; mStatus is the
	 * status filter attached to every list request.
	 */
	private int mStatusCode = 2;
	private String mStatus = "待付款";//待付款
	private void initLisener() {
		// BOTH turns on pull-down, routed to refresh, and pull-up, routed to loadMore.
		base_lv.setMode(PullToRefreshBase.Mode.BOTH);
		base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMore();
			}
		});
	}
	
	private void initAdapter() {
		adapter = new ShopOrderLvAdapter(mContext, datasEntities,mStatusCode);
		base_lv.setAdapter(adapter);
		adapter.setItemClickListener(new ItemMoreClickListener() {
			@Override
			public void onItemSubViewClick(int itemId, int viewId) {
				
			}
			
			@Override
			public void onItemClick(View view, int position) {
			}
			
			@Override
			public void onItemMulViewClick(int itemId, int viewId, int position) {
				// The row is looked up before the status check, so position must be valid for the
				// adapter's current rows.
				final ShopOrderListBean.DataEntity.DatasEntity item = (ShopOrderListBean.DataEntity.DatasEntity) adapter.getItem(position);
				LogsUtil.normal("type=" + itemId + ",choice=" + viewId + ",postion=" + position);
				// Only clicks reporting this fragment's status code are handled; viewId 0 to 3
				// picks the action and other values are ignored.
				if (itemId == mStatusCode) {
					switch (viewId) {
						case 0: // 未发货 -> 提示暂无物流信息
							ToastUtil.DisplayToast(mContext, "未发货暂无物流信息");
							break;
						case 1: // 查看物流信息
							Intent intent11 = new Intent(mContext, OrderLogisticActivity.class);
							intent11.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + item.getId());
							intent11.putExtra(Constant.CONFIG_INTENT_IS_MODIFY, true);
							startActivity(intent11);
							break;
						case 2: // 发货详情
							Intent intent = new Intent(mContext, DeliverDetailActivity.class);
							intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + item.getId());
							// Request code 133 comes back through onActivityResult, which reloads
							// the list on RESULT_OK.
							startActivityForResult(intent, 133);
							break;
						case 3: // 已发货 -> 提示
							ToastUtil.DisplayToast(mContext, "已发货");
							break;
						
						default:
							break;
					}
				}
			}
			
		});
	}
	
	
	/**
	 * 刷新
	 */
	private void refresh() {
		// Loading needs both the adapter from onCreateView and the user from the first visible
		// call; without either, refresh does nothing.
		if (mUser != null && adapter != null) {
			mPage = 1;
			mSize = 10;
			// Clearing first means the page-1 response replaces the list rather than being
			// appended by getResult's addAll.
			adapter.clearAll();
			getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize,mStatus);
		}
	}
	
	/**
	 * 加载更多
	 */
	private void loadMore() {
		// Example: with mTotalRecord 12 and 10 rows shown, mPage becomes 2 and the last 2 rows are
		// fetched; at 12 rows the else branch runs.
		if (adapter.getCount() < mTotalRecord) {
			mPage += 1;
			getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize,mStatus);
		} else {
			ToastUtil.DisplayToast(getActivity(), "无更多数据!");
			// With no request sent, getResult never closes the pull-up spinner, so it is closed
			// here after 200 ms.
			base_lv.postDelayed(new Runnable() {
				@Override
				public void run() {
					base_lv.onRefreshComplete();
				}
			}, 200);
		}
	}
	
	private void initView() {
		// Runs on every switch to visible and on EVENT_REFRESH_UI, so the next request picks up a
		// changed stored login.
		mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
	}
	
	/**
	 * 刷新界面
	 */
	public void onEventMainThread(EventBean bean) {
		// EventBus calls this method on the main thread because of its name; the actions are
		// independent ifs, each requiring isVisible, so hidden instances on the bus do nothing.
		LogsUtil.normal("OA.ShopCarFragment=" + bean.getAction());
		if (bean.getAction().equals("EVENT_REFRESH_ORDER_LIST") && isVisible) {
			refresh();
		}
		if (bean.getAction().equals("EVENT_REFRESH_UI") && isVisible) {
			initView();
		}
		
		if (bean.getAction().equals("EVENT_JUMP_TO_SHOPCART") && isVisible) {
			getActivity().finish();
		}
		if (bean.getAction().equals("CONFIRM_ORDER_DELETE") && isVisible) {
			getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), m_id);
		}
		if (bean.getAction().equals("CONFIRM_ORDER_CANCEL") && isVisible) {
			getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
		}
		
		if (bean.getAction().equals("CONFIRM_ORDER_RECEPT") && isVisible) {
			getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
		}
	}
	
	@Override
	public void getResult(String result, int flag) {
		super.getResult(result, flag);
		LogsUtil.normal("getResult");
		// Closing the spinner before the flag switch stops it for every response, including ones
		// that fail to parse.
		base_lv.onRefreshComplete();
		Gson gson = new Gson();
		String resultStr = CommonUtils.removeBrace(result);
		// 判断返回结果
		switch (flag) {
			// Only flag 343 is handled; other flags change nothing.
			case 343:
				
				
				try {
					ShopOrderListBean mBean = gson.fromJson(resultStr, ShopOrderListBean.class);
					if (mBean != null) {
						// Each page overwrites the total used by loadMore's stop test; a total of
						// 0 also triggers the no-data toast.
						mTotalRecord = mBean.getData().getTotalRecord();
						adapter.addAll(mBean.getData().getDatas(), mStatusCode);
						if (mTotalRecord == 0) {
							ToastUtil.DisplayToast(mContext, "还没有数据哦~~!");
						}
					} else {
						ToastUtil.DisplayToast(mContext, "数据解析异常!");
					}
				} catch (JsonSyntaxException e) {
					ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
					e.printStackTrace();
				}
				
				
				break;
			
			default:
				break;
		}
	}
	
	@OnClick({R.id.base_login_tv})
	public void jumpToLogin() {
		Intent intent = new Intent(mContext, LoginActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		
		LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
		Activity activity = getActivity();
		// The list reloads only when the delivery-detail launch with code 133 returns RESULT_OK.
		if (resultCode == Activity.RESULT_OK && requestCode == 133) {
			LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
			refresh();
		}
		
	}
	
	/**
	 * 获取当前Fragment是否处于显示状态
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		if (isVisibleToUser) {
			// The user is reloaded from storage before refresh so the request carries the current
			// login.
			isVisible = true;
			initView();
			refresh();
		} else {
			isVisible = false;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the timer thread; otherwise it would keep posting ticks to mHander2 after the view
		// is destroyed.
		timerOB.cancel();
		EventBus.getDefault().unregister(this);
	}
	
}
