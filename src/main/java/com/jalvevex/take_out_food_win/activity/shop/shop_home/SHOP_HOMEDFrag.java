/*
 * Shows a paged list of goods reviews in a SuperRecyclerView and loads them only once the page is
 * first visible to the user. refresh goes back to page 1, clears the adapter and requests reviews
 * for the goods id read from preferences. loadMore asks for the next page while the server's total
 * is larger than the number of items shown. Both call getGoodsREviewApi, and the reply comes back
 * to getResult under tag 201, which appends its items to the adapter and records the total. mPage,
 * mTotalRecord and the adapter contents keep paging in step, and a failed parse steps mPage back
 * so the same page is asked for again.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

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
import com.jalvevex.take_out_food_win.adpter.GoodReviewsRvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsReviewBean;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SHOP_HOMEDFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener ,
        OnMoreListener {
    private GoodReviewsRvAdapter rvAdapter;
    private LinearLayoutManager llManager;
    private List<GoodsReviewBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();
    private View view;
    private Context mContext;
    @BindView(R.id.base_rv)
    SuperRecyclerView base_rv;

    private Boolean isFirst = true;//是否第一次加载

    /**
     * RecycleView加载更多和刷新相关变量
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total review count from the last reply. loadMore compares it with the adapter's item count
     * to decide whether another page exists.
     */
    private int mTotalRecord = 0;
    private String goods_id;

    public SHOP_HOMEDFrag() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_rv, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        setLinearLayoutRecyclerView();
        // setUserVisibleHint can run before the view exists, while rvAdapter is still null, so it
        // skips the load. This check catches a page that is already visible when its view is
        // built, and isFirst stops the two paths from both loading.
        if (getUserVisibleHint() && isFirst) {
            isFirst = false;
            refresh();
        }
        return view;
    }

    private void setLinearLayoutRecyclerView(){
        //初始化设置Adapter
        rvAdapter = new GoodReviewsRvAdapter(mContext, datasEntities);
        //第一步 实例化布局管理
        llManager = new LinearLayoutManager(mContext);
        base_rv.setLayoutManager(llManager);
        //第二步 设置布局管理器的方向
        //LinearLayoutManager.HORIZONTAL:水平
        //LinearLayoutManager.VERTICAL:垂直
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
            }

            @Override
            public void onItemSubViewClick(int pos, int subPos) {
            }
        });
        //调用setupMoreListener:实现加载更多的监听
        base_rv.setupMoreListener(this, 1);
        base_rv.setRefreshListener(this);
        base_rv.hideMoreProgress();
        //设置Adapter
        base_rv.setAdapter(rvAdapter);
        LogsUtil.normal("GDFrag.base_rv.setOnScrollChangeListener");
        //触摸事件不拦截
        base_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the list keeps its normal
                // scrolling and pull-to-refresh handling.
                return false;
            }
        });
    }
    /**
     * 获取分页后面的数据
     */
    private void loadMore(){
        // With a total of 25 and 10 per page: after page 1 there are 10 items, so page 2 is asked
        // for. After page 3 the count reaches 25, so only the progress is hidden.
        if(mTotalRecord>rvAdapter.getItemCount()){//是否有后面的数据
            mPage++;
            // The goods id is read again from preferences on every request, so paging follows
            // whatever id was stored last.
            goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
            getGoodsREviewApi(mPage+"", mSize+"", goods_id+"");
        }else {
            base_rv.hideMoreProgress();
        }
    }

    /*---------------------------刷新开始---------------------------*/
    private void refresh(){
        mPage = 1;
        mSize = 10;
        // Clearing before the request means the page-1 reply, which getResult appends, replaces
        // the old list instead of adding to it.
        rvAdapter.clearAll();
        goods_id = PreferenceUtil.getGoodsIDPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_ID);
        getGoodsREviewApi(mPage+"", mSize+"", goods_id+"");
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadMore();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 首次可见时标记为已加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the page becomes visible, the reviews are loaded.
        if (isVisibleToUser && rvAdapter != null) {
            if(isFirst){
                isFirst = false;
                refresh();
            }
        }
    }
    /**
     * 网络返回结果
     */
    @Override
    public void getResult(String response,int tag) {
        super.getResult(response,tag);
        //防止出现 后台传回的数据可能出现"{}"，导致Gson解析不出来
        String getResult = response.replace("{}","\"\"");
        switch (tag){
            case 201://获取商品评价
                try {
                    //数据解析
                    GoodsReviewBean getGoodsREviewBean = new Gson().fromJson(getResult,GoodsReviewBean.class);

                    //数据解析判空
                    if(getGoodsREviewBean!=null) {
                        datasEntities = getGoodsREviewBean.getData().getDatas();
                        //更新列表数据
                        rvAdapter.addAll(datasEntities);
                        //获取总记录数，分页后面是否有数据
                        mTotalRecord = getGoodsREviewBean.getData().getTotalRecord();
                    }else{
                        //数据解析异常
                        ToastUtil.DisplayToast(mContext,"数据解析异常!");
                    }
                } catch (Exception e) {
                    //错误的返回内容
                    ToastUtil.DisplayToast(mContext,"返回内容异常!");
                    // Undoes the increment made in loadMore, so the next scroll asks for the same
                    // page again. Page 1 is never stepped below.
                    if (mPage > 1) {
                        mPage--;
                    }
                    e.printStackTrace();
                }
                break;
        }
    }
    //EventBus注册的消息处理
    public void onEventMainThread(EventBean eventBean){
        if (eventBean.getAction().equals("EVENT_GET_DATA")){
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
