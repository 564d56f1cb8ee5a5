/*
 * Shows the shop's orders whose status is the mStatus string as a paged pull-to-refresh list.
 * onCreateView binds the views, registers on EventBus, builds the adapter and starts a one-second
 * tick timer. Becoming visible loads the saved user and calls refresh, which clears the list and
 * requests page 1. Pull-up calls loadMore, which requests the next page. Responses with request
 * code 343 arrive in getResult, which parses them with Gson and appends the rows. onDestroyView
 * cancels the timer and unregisters from EventBus.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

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

public class SHOPOCFrag extends BaseFragment {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;


    private ShopOrderLvAdapter adapter;
    private Context mContext;
    private User mUser = null;
    /**
     * Order id passed to the delete, cancel and confirm calls in onEventMainThread.
     */
    private String m_id = "";
    /**
     * One-based page index; refresh resets it to 1 and loadMore increments it.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total row count from the last list response; loadMore compares it with the adapter's row
     * count.
     */
    private int mTotalRecord = 0;
    /**
     * Gates every EventBus action so that it only runs while this fragment is the visible page.
     */
    private Boolean isVisible = false;
    private List<ShopOrderListBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();
    /**
     * Counts timer ticks on the main thread; it is only logged.
     */
    private int seconds2 = 0;
    /**
     * Passed to the adapter and compared with the click type, so only clicks tagged with this
     * status are handled.
     */
    private int mStatusCode = 2;
    private String mStatus = "已完成";

    private Handler mHander2;

    @Override
    public View getView() {
        return super.getView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from a container are not applied to the
        // root.
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        // Must be balanced by the unregister in onDestroyView, or the bus keeps a reference to
        // this fragment.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        // Does nothing here unless mUser was already set, because refresh returns early on a null
        // user.
        refresh();
        // Created on the main thread, so handleMessage runs there; only messages with what == 2
        // count as ticks.
        mHander2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    seconds2++;
                    Log.i("TTLS", "seconds2--剩余时间" + seconds2);
                }
            }
        };
        // Must follow the Handler assignment: the first tick fires after 0 ms and dereferences
        // mHander2.
        startTime();
        return view;
    }

    /**
     * Cancelled in onDestroyView and replaced with a fresh Timer, since a java.util.Timer accepts
     * no new tasks after cancel.
     */
    Timer timerOB = new Timer();

    /**
     * 每秒向 mHander2 发送一次计时消息
     */
    private void startTime() {
        // run() executes on the Timer's own thread, so it only posts a message to the main-thread
        // handler; the period is 1000 ms.
        timerOB.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                mHander2.sendMessage(message);
            }
        }, 0, 1000);
    }

    private void initLisener() {
        // BOTH enables pull-down (refresh) and pull-up (loadMore) on the same list.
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
        adapter = new ShopOrderLvAdapter(mContext, datasEntities, mStatusCode);
        base_lv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }

            @Override
            public void onItemSubViewClick(int type, int postion) {

            }

            @Override
            public void onItemMulViewClick(int type, int choice, int postion) {
                ShopOrderListBean.DataEntity.DatasEntity bean = (ShopOrderListBean.DataEntity.DatasEntity) adapter.getItem(postion);
                LogsUtil.normal("type=" + type + ",choice=" + choice + ",postion=" + postion);
                // Click types other than mStatusCode are ignored; choice picks the action for the
                // row's button.
                if (type == mStatusCode) {
                    switch (choice) {
                        case 0:
                            ToastUtil.DisplayToast(mContext, "未发货暂无物流信息");
                            break;
                        //查物流
                        case 1:
                            Intent intent = new Intent(mContext, OrderLogisticActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + bean.getId());
                            intent.putExtra(Constant.CONFIG_INTENT_IS_MODIFY, true);
                            startActivity(intent);
                            break;
                        //确认发货
                        case 2:
                            Intent mIntent = new Intent(mContext, DeliverDetailActivity.class);
                            mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + bean.getId());
                            // Request code 133 is matched in onActivityResult, which reloads the
                            // list when the activity returns RESULT_OK.
                            startActivityForResult(mIntent, 133);
                            break;
                        //已发货
                        case 3:
                            ToastUtil.DisplayToast(mContext, "已发货");
                            break;
                    }
                }

            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // With no logged-in user nothing is cleared or requested, and the list keeps its rows.
        if (mUser != null) {
            mPage = 1;
            mSize = 10;
            // Clears before requesting page 1, because getResult appends rather than replaces.
            adapter.clearAll();
            getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, mStatus);
        }
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // With pages of 10 and a total of 25, counts 10 and 20 request pages 2 and 3; at 25 the
        // toast shows instead.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, mStatus);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // No request is sent on this branch, so getResult will not end the pull-up indicator;
            // this does it after 200 ms.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * 读取已保存的登录用户
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name; getAction must
     * be non-null, since equals is called on it.
     */
    public void onEventMainThread(EventBean bean) {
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
    public void getResult(String result, int RequestCode) {
        super.getResult(result, RequestCode);
        LogsUtil.normal("getResult");
        // Ends the pull indicator for every response before parsing, so a parse failure does not
        // leave the list spinning.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        String json = CommonUtils.removeBrace(result);
        switch (RequestCode) {
            case 343:
                try {
                    ShopOrderListBean bean = gson.fromJson(json, ShopOrderListBean.class);
                    if (bean != null) {
                        // The total drives loadMore's stop condition; addAll then appends this
                        // page after the existing rows.
                        mTotalRecord = bean.getData().getTotalRecord();
                        adapter.addAll(bean.getData().getDatas(), mStatusCode);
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
        }
    }


    @OnClick(R.id.base_login_tv)
    public void jumpToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("OrderConfirm.requestCode=" + requestCode + ",resultCode=" + resultCode);
        getActivity();
        // -1 is Activity.RESULT_OK; any other result leaves the list unchanged.
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    case 133:
                        LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
                        refresh();
                        break;
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The user is reloaded and the list refetched every time the page becomes visible, so it
        // reflects logins made elsewhere.
        if (isVisibleToUser) {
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
        timerOB.cancel();
        timerOB = new Timer();
        // Mirrors the register in onCreateView; a later onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }


}
