package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsSalesRvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsSalesBean;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品售卖Frag
 */
public class GBFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener{

    private View view;
    private Context mContext;
    @BindView(R.id.base_rv)
    SuperRecyclerView base_rv;
    private LinearLayoutManager linerLayoutManager;
    private GoodsSalesRvAdapter rvAdapter;
    private List<GoodsSalesBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();
    private Boolean isFirst = true;

    /**
     * Server-side total. It stays 0 until the first response arrives, so loadMore requests nothing
     * before then.
     */
    private int mTotalRecord = 0;
    private int mPage = 1;
    private int mSize = 10;

    String goods_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_rv, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        setLinearLayoutRecyclerView();
        return view;
    }


    /***
     * 设置线性RecyclerView
     */
    private void setLinearLayoutRecyclerView() {
        rvAdapter = new GoodsSalesRvAdapter(mContext, datasEntities);
        linerLayoutManager = new LinearLayoutManager(mContext);
        base_rv.setLayoutManager(linerLayoutManager);
        linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int position, int viewCode) {

            }
        });

        // Asks for the next page once the list is within 1 item of its end.
        base_rv.setupMoreListener(this, 1);
        base_rv.setRefreshListener(this);
        base_rv.hideMoreProgress();
        base_rv.setAdapter(rvAdapter);


        LogsUtil.normal("GEFrag.base_rv.setOnScrollChangeListener");
        // onTouch returns false, so the RecyclerView still gets every touch and scrolls normally.
        base_rv.setOnTouchListener(new View.OnTouchListener() {

            private Boolean mArrivedTop = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int firstBottomPosition = linerLayoutManager.findFirstVisibleItemPosition();
                    View firstVisibleChildView = linerLayoutManager.findViewByPosition(firstBottomPosition);
                    // With no visible item the position is -1 and findViewByPosition gives null.
                    // The exception that follows is caught below.
                    int itemHeight = firstVisibleChildView.getHeight();
                    int top = firstVisibleChildView.getTop();
                    // Estimates the scroll offset by assuming every item above is as tall as the
                    // first visible one. Position 2, height 100 and top -30 give 2*100+30 = 230.
                    // The result is 0 only when item 0 sits flush at the top.
                    int nowPositionTop = firstBottomPosition * itemHeight - top;
                    LogsUtil.error("距离=>" + nowPositionTop + ",getAction=" + event.getAction());
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN) {
                        mArrivedTop = true;
                    }
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_DISTANCE"));
                    if (nowPositionTop == 0 && mArrivedTop) {
                        mArrivedTop = false;
                        EventBus.getDefault().post(new EventBean("EVENT_ENABLE_ROLL"));
                        LogsUtil.normal("一次按下，只发一次:" + mArrivedTop);
                    }
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        mArrivedTop = true;
                    }
                } catch (Exception e) {
                    LogsUtil.normal("GEFrag.Error=" + e.getMessage());
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /*
    加载更多
     */
    private void loadMore() {
        // Example: a total of 25 with 20 rows shown requests page 3 of size 10. Once the rows
        // reach the total, only the spinner is hidden.
        if (mTotalRecord > rvAdapter.getItemCount()) {
            mPage++;
            goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
            getGoodsSalesApi("" + mPage, "" + mSize, "" + goods_id);
        } else {
            base_rv.hideMoreProgress();
        }
    }

    /*
    刷新
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The list is cleared before the request, so getResult can always append.
        rvAdapter.clearAll();
        goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
        getGoodsSalesApi("" + mPage, "" + mSize, "" + goods_id);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load waits until the tab becomes visible, and isFirst limits it to once per
        // fragment instance.
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
                refresh();
            }
        }
    }

    @Override
    public void getResult(String result, int whichTask) {
        super.getResult(result, whichTask);
        if (whichTask == 201) {//商品销售列表
            try {
                Gson gson = new Gson();
                GoodsSalesBean bean = gson.fromJson(result, GoodsSalesBean.class);
                if (bean != null) {
                    datasEntities = bean.getData().getDatas();
                    // Every response is appended. Row order depends on refresh clearing first and
                    // on pages arriving in sequence.
                    rvAdapter.addAll(datasEntities);
                    mTotalRecord = bean.getData().getTotalRecord();
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_GET_DATA")) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMoreAsked(int i, int i2, int i3) {
        loadMore();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
