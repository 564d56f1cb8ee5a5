/*
 * Shows the user's commission detail records in a pull-to-refresh list, fetched from the server
 * page by page. onCreateView binds the list, loads the stored user, wires pull-down to refresh and
 * pull-up to loadMore, and then gives mList to a new adapter. refresh and loadMore send the same
 * request, built from mSize, mPage and the user's id and token. The reply arrives in getResult,
 * which saves the total count and appends the parsed records through the adapter.
 */
package com.jalvevex.take_out_food_win.activity.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.adpter.CommissionAdapter;
import com.jalvevex.take_out_food_win.bean.RewardDetailBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金提成明细
 */
public class CommissionFragment extends BaseFragment {
    @BindView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    private View view;
    private Context mContext;
    /**
     * Sent as the page parameter of the request; refresh sets it back to 1 before each first-page
     * request.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total record count from the latest parsed reply. It is zero until the first reply, and
     * loadMore stops sending requests once the adapter holds this many rows.
     */
    private int mTotalRecord = 0;
    private User mUser;//用户
    private CommissionAdapter mAdapter = null;
    /**
     * Backing list given to the adapter in initAdapter; rows are added and cleared through the
     * adapter's addAll and clearAll.
     */
    private List<RewardDetailBean.DataEntity.DatasEntity> mList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mycommission, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // The order matters: initView must load mUser before any request reads its id and token,
        // and initAdapter must run before refresh can clear the adapter.
        initView();
        initLisener();
        initAdapter();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page one is fetched again each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            refresh();
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();

    }

    private void initLisener() {
        // BOTH turns on pull-down at the top of the list and pull-up at the bottom.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        mAdapter = new CommissionAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Old rows are dropped before the request is sent, so the reply for page one is not
        // appended after them.
        mAdapter.clearAll();
        showProcessDialog();
        postMyRewardDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken());
    }


    private void loadMore() {
        if (checkLogin(mContext)) {
            // For example, with 10 rows shown and a total of 25, another request is sent. With 25
            // of 25 shown, the user gets a no-more-data toast instead.
            if (mAdapter.getCount() < mTotalRecord) {
                mPage += mSize;
                postMyRewardDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken());
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // No request is sent on this path, so getResult will not close the pull indicator;
                // it is closed here after 200 ms instead.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void getResult(String result, int resultType) {
        super.getResult(result, resultType);
        LogsUtil.normal("CommissionFragment.Type=" + resultType + ",Result=" + result);
        // The indicator and the dialog close for every result type, so failed and unrelated
        // replies also end the loading state.
        mListView.onRefreshComplete();
        closeProcessDialog();
        // Only replies of type 222 are parsed; replies of any other type only end the loading
        // state.
        if (resultType == 222) {
            try {
                RewardDetailBean mRewardDetailBean = new Gson().fromJson(result, RewardDetailBean.class);
                LogsUtil.normal("CommissionFragment111.Type=" + resultType + ",Result=" + result);
                if (mRewardDetailBean != null) {
                    // The total is saved so that loadMore can tell when every record is shown.
                    mTotalRecord = mRewardDetailBean.getData().getTotalRecord();

                    LogsUtil.normal("CommissionFragment111.Type=" + resultType + ",Result=" + result);
                    mAdapter.addAll(mRewardDetailBean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the reply, such as a missing data object,
                // ends up here and shows a toast; rows already shown are kept.
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }

        }
    }
}
