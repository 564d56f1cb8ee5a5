/*
 * Shows a paged, pull-to-refresh list of shop orders that is fixed to one status: mStatus is sent
 * to the server and mStatusCode is passed to the adapter. setUserVisibleHint loads the user
 * whenever the tab becomes visible. refresh resets paging and clears the adapter before asking for
 * page 1, and loadMore asks for the next page while fewer rows are shown than the server's total.
 * getResult parses the response, stores the total and appends the rows. Row actions whose type
 * matches mStatusCode open the logistics form, open the delivery screen for a result, or show
 * toasts. EventBus events are handled only while the tab is visible.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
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

public class SHOPOAFrag extends BaseFragment {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    private Context mContext;
    private User mUser = null;
    private String m_id = "";
    /**
     * The current page is reset to 1 by refresh and incremented by loadMore, and it is always sent
     * with mSize rows per page.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * The server's total row count from the last response, which decides whether loadMore asks for
     * another page.
     */
    private int mTotalRecord = 0;
    private ShopOrderLvAdapter adapter;
    private Boolean isVisible = false;
    /**
     * Shared with the adapter, which fills and clears it through addAll and clearAll.
     */
    private List<ShopOrderListBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();

    private Handler mHander;
    private int seconds = 0;
    /**
     * Passed to the adapter and compared against the row action type, so only actions for this
     * status tab are handled.
     */
    private int mStatusCode = 2;
    /**
     * The status filter sent with every list request.
     */
    private String mStatus = "待发货";

    String pay_status;
    long over_time_long;

    public SHOPOAFrag() {

    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initBaseView();
        initLisener();
        initAdapter();
        // This only sends a request if setUserVisibleHint(true) has already loaded mUser.
        // Otherwise the first load comes from that method once the view exists.
        refresh();
        return view;
    }


    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            mHander.sendMessage(msg);
        }
    };

    private void startTime() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHander.sendMessage(msg);
            }
        }, 0, 1000);
    }


    private void initLisener() {
        // BOTH allows both gestures: pulling down reloads from page 1, and pulling up fetches the
        // next page.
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
            public void onItemClick(View v, int postion) {
            }

            @Override
            public void onItemSubViewClick(int type, int choice) {
            }

            @Override
            public void onItemMulViewClick(int type, int choice, int postion) {
                ShopOrderListBean.DataEntity.DatasEntity datasEntity = (ShopOrderListBean.DataEntity.DatasEntity) adapter.getItem(postion);
                LogsUtil.normal("type=" + type + ",choice=" + choice + ",postion=" + postion);
                // Example: type 2 with choice 1 opens OrderLogisticActivity for the row's order
                // id, with the modify flag set. Rows reporting any other type are ignored.
                if (type == mStatusCode) {
                    switch (choice) {
                        case 0:
                            ToastUtil.DisplayToast(mContext, "未发货暂无物流信息");
                            break;
                        case 1://填写物流
                            Intent intent = new Intent(mContext, OrderLogisticActivity.class);
                            // The id is concatenated with "" so the extra is sent as a String.
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, datasEntity.getId() + "");
                            intent.putExtra(Constant.CONFIG_INTENT_IS_MODIFY, true);
                            startActivity(intent);
                            break;
                        case 2://立即发货

                            Intent intent1 = new Intent(mContext, DeliverDetailActivity.class);
                            intent1.putExtra(Constant.CONFIG_INTENT_ORDER_ID, datasEntity.getId() + "");
                            // Request code 133 makes onActivityResult reload the list when the
                            // delivery screen returns RESULT_OK.
                            startActivityForResult(intent1, 133);
                            break;
                        case 3://已发货
                            ToastUtil.DisplayToast(mContext, "已发货");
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
        if (mUser != null) {
            // Paging goes back to page 1, and the adapter is cleared first, so the new response
            // replaces the list instead of adding to it.
            mPage = 1;
            mSize = 10;
            adapter.clearAll();
            getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, mStatus);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example with mSize 10 and mTotalRecord 25: after page 1 the count is 10, so page 2 is
        // requested; after that it is 20, so page 3 is requested. Once it reaches 25 the toast
        // shows instead. Unlike refresh, this method does not check mUser for null.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getShopOrderListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, mStatus);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // This branch sends no request, so getResult will not release the pull-up indicator,
            // and it is released here after 200 ms instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200L);
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 133) {
                LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
                refresh();
            }
        }
        // Result code 145 reloads the list for any request code, separately from the 133/RESULT_OK
        // case above.
        if (resultCode == 145) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // isVisible limits event handling to the visible tab. The user is reloaded each time
            // the tab is shown, and the list too once the view exists.
            isVisible = true;
            initView();
            if (getView() != null) {
                refresh();
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * 此线程应该为UI线程，以使得在子线程里面能够使用Toast以及其它的UI操作
     *
     * @param event
     */
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OA.ShopCarFragment=" + event.getAction());
        // Each action is checked independently, and every branch also requires the tab to be
        // visible.
        if (event.getAction().equals("EVENT_REFRESH_ORDER_LIST") && isVisible) {
            refresh();
        }
        if (event.getAction().equals("EVENT_REFRESH_UI") && isVisible) {
            initView();
        }
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART") && isVisible) {
            // This closes the host activity, not just this tab.
            getActivity().finish();
        }
        if (event.getAction().equals("CONFIRM_ORDER_DELETE") && isVisible) {
            getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
        if (event.getAction().equals("CONFIRM_ORDER_CANCEL") && isVisible) {
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
        if (event.getAction().equals("CONFIRM_ORDER_RECEPT") && isVisible) {
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
    }


    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        LogsUtil.normal("getResult");
        // The refresh indicator is released for every response before any parsing, so it also
        // stops when parsing fails.
        base_lv.onRefreshComplete();
        Gson gson = new Gson();
        String noBraceJson = CommonUtils.removeBrace(result);
        if (requestCode == 343) {
            try {
                ShopOrderListBean orderListBean = gson.fromJson(noBraceJson, ShopOrderListBean.class);
                if (orderListBean != null) {
                    // The stored total is what loadMore compares the adapter count against.
                    mTotalRecord = orderListBean.getData().getTotalRecord();
                    // The rows are appended. For a refresh the adapter was already cleared, so
                    // page 1 effectively replaces the list.
                    adapter.addAll(orderListBean.getData().getDatas(), mStatusCode);
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, "还没有数据哦~~!");
                    }
                } else {
                    // Gson returns null for empty input, which lands here rather than in the catch
                    // block.
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        // Matches the register in onCreateView, so events stop once the view is destroyed, even if
        // the fragment instance remains.
        EventBus.getDefault().unregister(this);
    }
}
