package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodReviewsRvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsReviewBean;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价Frag
 */
public class GCFrag extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    private View view;
    private Context mContext;
    @BindView(R.id.base_rv)
    SuperRecyclerView base_rv;
    private LinearLayoutManager linerLayoutManager;
    private GoodReviewsRvAdapter rvAdapter;
    private List<GoodsReviewBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();
    private Boolean isFirst = true;
    private String goods_id;

    @BindView(R.id.item_review_count_tv)
    TextView item_review_count_tv;

    private Unbinder unbinder;

    private int mTotalRecord = 0;
    private int mPage = 1;
    private int mSize = 10;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_rv, container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        setLinearLayoutRecyclerView();
        // Reviews load as soon as the view is created, not on first visibility.
        refresh();
        return view;
    }


    /***
     * 设置线性RecyclerView
     */
    private void setLinearLayoutRecyclerView() {
        rvAdapter = new GoodReviewsRvAdapter(mContext, datasEntities);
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

        base_rv.setupMoreListener(this, 1);
        base_rv.setRefreshListener(this);
        base_rv.hideMoreProgress();
        base_rv.setAdapter(rvAdapter);


        LogsUtil.normal("GCFrag.base_rv.setOnScrollChangeListener");
        // onTouch returns false, so the RecyclerView still gets every touch and scrolls normally.
        base_rv.setOnTouchListener(new View.OnTouchListener() {
            private Boolean mArrivedTop = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int firstBottomPosition = linerLayoutManager.findFirstVisibleItemPosition();
                    // With no visible item the position is -1 and this gives null. The exception
                    // that follows is caught below.
                    View firstVisibleChildView = linerLayoutManager.findViewByPosition(firstBottomPosition);
                    int itemHeight = firstVisibleChildView.getHeight();
                    int top = firstVisibleChildView.getTop();
                    // Estimates the scroll offset by assuming every item above is as tall as the
                    // first visible one. Position 2, height 100 and top -30 give 230. The result
                    // is 0 only when item 0 sits flush at the top.
                    int nowPositionTop = firstBottomPosition * itemHeight - top;
                    LogsUtil.error("距离=>" + nowPositionTop + ",getAction=" + event.getAction());
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mArrivedTop = true;
                    }
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_DISTANCE"));
                    if (nowPositionTop == 0 && mArrivedTop) {
                        mArrivedTop = false;
                        EventBus.getDefault().post(new EventBean("EVENT_ENABLE_ROLL"));
                        LogsUtil.normal("一次按下，只发一次:" + mArrivedTop);
                    }
                } catch (Exception e) {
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
        if (mTotalRecord > rvAdapter.getItemCount()) {
            mPage++;
            // Makes getResult append this page instead of replacing the list.
            isRefresh = false;
            goods_id = PreferenceUtil.getGoodsIDPreference(getActivity(), Constant.CONFIG_PREFERENCE_GOODS_ID);
            getGoodsREviewApi("" + mPage, "" + mSize, "" + goods_id);
        } else {
            base_rv.hideMoreProgress();
            // Shown every time a scroll reaches the end after all rows are loaded.
            ToastUtil.DisplayToast(mContext, "无更多数据!");
        }
    }
    /**
     * Set by refresh and cleared by loadMore. getResult reads it to decide between replacing and
     * appending.
     */
    boolean isRefresh = false;

    /*
    刷新
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Clearing waits until getResult, so the old reviews stay on screen until the first page
        // arrives.
        isRefresh = true;
        goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
        getGoodsREviewApi("" + mPage, "" + mSize, "" + goods_id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
            }
        }
    }

    private int count = 0;

    @Override
    public void getResult(String result, int whichTask) {
        super.getResult(result, whichTask);
        // Every empty object in the response becomes "" before parsing, e.g. "imgs":{} turns into
        // "imgs":"", while "{}" inside a string value stays. This runs before the whichTask check.
        result = CommonUtils.removeBrace(result);
        if (whichTask == 201) {//商品评价列表
            try {
                Gson gson = new Gson();
                GoodsReviewBean bean = gson.fromJson(result, GoodsReviewBean.class);
                if (bean != null) {
                    datasEntities = bean.getData().getDatas();
                    // Shows the server total, e.g. "(25)", not the number of rows loaded.
                    item_review_count_tv.setText("(" + bean.getData().getTotalRecord() + ")");
                    if (isRefresh) {
                        rvAdapter.clearAll();
                    }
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
        unbinder.unbind();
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
