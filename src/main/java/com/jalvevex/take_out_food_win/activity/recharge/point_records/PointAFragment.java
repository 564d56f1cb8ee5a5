/*
 * Lists the user's point records in a pull-to-refresh list, fetched page by page through a request
 * whose reply reaches getResult with type 251. onCreateView binds the views, registers on
 * EventBus, loads the stored user, wires pull-down to refresh and pull-up to loadMore, attaches
 * the adapter and fires the first refresh. mPage, mSize and mTotalRecord are shared between those
 * paths and the reply handler. The reply handler appends each page to the adapter and forwards the
 * parsed data on EventBus, and a refresh action received on EventBus restarts paging from page
 * one.
 */
package com.jalvevex.take_out_food_win.activity.recharge.point_records;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.jalvevex.take_out_food_win.adpter.PointAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.PointRecordDetailBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PointAFragment extends BaseFragment {

    private View view;
    private Context mContext;
    private User mUser;
    @BindView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * Total count reported by the last reply; loadMore stops requesting once the adapter holds
     * this many rows.
     */
    private int mTotalRecord = 0;
    private String level ="1";
    private PointAdapter mAdapter = null;
    private List<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity> mList = new ArrayList<PointRecordDetailBean.DataEntity.ListEntity.DatasEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_point, container, false);
        mContext = getActivity();


        // Binding must come first, because initLisener and initAdapter use mListView; refresh then
        // needs mUser from initView and mAdapter from initAdapter.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so a rebuilt view does not register the
        // same fragment twice.
        EventBus.getDefault().register(this);
        initView();
        initLisener();
        initAdapter();
        refresh();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        // BOTH enables the pull-down gesture for refresh and the pull-up gesture for loadMore.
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
        mAdapter = new PointAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
    }

    private void refresh() {
        // Restarts at page 1 with 10 rows per page and empties the list, so the reply appended by
        // getResult becomes the whole content.
        mPage = 1;
        mSize = 10;
        Log.i("TTLS", "mAdapter" + mAdapter);
        mAdapter.clearAll();
        showProcessDialog();
        postMyPointRecordDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(),level);
    }

    private void loadMore() {
        // When checkLogin returns false nothing happens; the else below belongs to the count
        // check, not to checkLogin.
        if (checkLogin(mContext))
            if (mAdapter.getCount() < mTotalRecord) {
                mPage = mPage + 1;
                postMyPointRecordDetailAPI(mSize + "", mPage + "", mUser.getmId(), mUser.getmToken(), level);
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // No request is sent on this path, so getResult never ends the pull-up indicator;
                // it is ended here after 200 ms.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 200);
            }
    }

    /**
     * EventBus delivers this on the main thread; only the awards-detail refresh action reloads the
     * list.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_REFRESH_AWARDS_DETAIL_INFO")) {
            Log.i("TTSS", "LevelAFragment .EVENT_REFRESH_UI");
            refresh();
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Runs for every reply type, ending both the pull gesture and the progress dialog before
        // the type is checked.
        mListView.onRefreshComplete();
        closeProcessDialog();
        if (type == 251) {
            try {
                PointRecordDetailBean recordBean = new Gson().fromJson(result,PointRecordDetailBean.class);
                if (recordBean != null) {
                    // Posted before the list is read, so the host's totals still update if reading
                    // the list part fails below.
                    EventBus.getDefault().post(new EventBean("EVENT_GET_POINT_DETAIL_INFO", recordBean.getData()));
                    mTotalRecord = recordBean.getData().getList().getTotalRecord();
                    LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
                    mAdapter.addAll(recordBean.getData().getList().getDatas());

                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Rolls back the page that loadMore advanced, so the next pull-up asks for the
                // same page again; page 1 is left as is.
                if (mPage > 1) {
                    mPage = mPage - 1;
                }
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
