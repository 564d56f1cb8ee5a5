/*
 * Shows a shop's reviews in a paged, pull-to-refresh list inside a fragment. The view is inflated
 * and bound, then the adapter and refresh listeners are installed. Loading starts right away if
 * the fragment is already visible, or later when setUserVisibleHint reports it visible. Each load
 * reads the shop id from the fragment arguments and asks for one page. getResult receives the
 * response, clears the list for a refresh or keeps it for a load-more, and appends the parsed
 * reviews. The isRefresh flag tells getResult which case it is handling, and mTotalRecord from the
 * last response decides whether load-more fetches another page.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodReviewsLvAdapter;
import com.jalvevex.take_out_food_win.bean.SchoolGoodReviewBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * --商铺--评论
 */
public class ShopReviewFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView. initAdapter and initLisener use these views, so
     * binding must come first.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Paging state: mPage is the 1-based page last requested, mSize is the page size, and
     * mTotalRecord is the total reported by the latest response, which is 0 until one arrives.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    private GoodReviewsLvAdapter adapter;
    List<String> bannerList = new ArrayList<>();
    private ShopBaseBean mShopBaseBean;

    private View view;

    private List<SchoolGoodReviewBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    private Context mContext;
    private String mGetShopCarType;
    boolean isRefresh = false;
    String category_id;
    private User mUser = null;
    private String m_shopId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field; setUserVisibleHint treats a non-null value as proof
        // that the view exists.
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initAdapter();
        initLisener();
        // If the fragment is visible when its view is created, the first load happens now;
        // otherwise it waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            initView();
            isRefresh = true;
            refresh();
        }
        return view;
    }

    private void initView() {

        // Runs on every visibility change, so the layout manager and animator are replaced and the
        // user and shop id are reread each time the fragment becomes visible.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        loadIntent();
    }

    private void loadIntent() {
        // If the arguments or their shop entry are missing, m_shopId keeps its previous value,
        // starting as the empty string, and the request is still sent with it.
        Bundle bundle = getArguments();
        LogsUtil.normal("bundle" +bundle);
        if (bundle != null) {
            mShopBaseBean = (ShopBaseBean) bundle.getSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO);
            LogsUtil.normal("mShopBaseBean" + (mShopBaseBean != null ? mShopBaseBean.getShop_id() : null));
        }
        if (mShopBaseBean != null) {
            m_shopId = mShopBaseBean.getShop_id();
        }
    }

    private void initAdapter() {
        adapter = new GoodReviewsLvAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        // Both click callbacks are empty, so tapping a review or its sub-views does nothing here.
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int position, int ext) {
            }
        });
    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                isRefresh = true;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                loadMore();
            }
        });
    }

    private void loadMore() {

        // Fetches the next page only while fewer reviews are shown than the total. For example,
        // with 10 of 25 shown, mPage goes from 1 to 2 and page 2 is requested. With 25 of 25, a
        // toast is shown and the load-more indicator closes after 2000 ms.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getShopReviewsDetailApi(mPage, mSize, m_shopId);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        // Resets to the first page and the default size, so a refresh always starts the list over.
        mPage = 1;
        mSize = 10;
        showProcessDialog();
        getShopReviewsDetailApi(mPage, mSize, m_shopId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has inflated the view. The null check skips that
        // call and leaves the first load to onCreateView, which sees the hint as visible.
        if (isVisibleToUser && view != null) {
            initView();
            isRefresh = true;
            refresh();
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // For a refresh, the list is emptied before the new page is appended; for a load-more, the
        // page goes after the existing rows. In both cases the matching indicator closes after 10
        // ms.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            adapter.clearAll();
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Empty objects become empty strings before parsing, so {"data":{}} turns into
        // {"data":""}; "{}" inside string values, such as a review's text, stays as written.
        result = CommonUtils.removeBrace(result);
        closeProcessDialog();
        // Only responses with request code 357 are parsed; other responses still close the
        // indicator and the dialog above.
        if (requestCode == 357) {
            closeProcessDialog();
            SchoolGoodReviewBean bean = gson.fromJson(result, SchoolGoodReviewBean.class);
            if (bean != null) {
                // The total is stored for loadMore's next comparison. A total of 0 also shows a
                // no-reviews toast, but addAll still runs with whatever list the response carries.
                mTotalRecord = bean.getData().getTotalRecord();
                if (mTotalRecord == 0) {
                    ToastUtil.DisplayToast(mContext, "还没有用户评价哦");
                }
                adapter.addAll(bean.getData().getDatas());
            }
        }

    }


}
