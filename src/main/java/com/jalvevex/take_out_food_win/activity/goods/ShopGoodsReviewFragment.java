/*
 * Shows the paged list of user reviews for one shop inside a pull-to-refresh list. The shop id
 * comes from the fragment arguments. refresh() asks for page 1, and the load-more gesture asks for
 * the next page of 10 while the adapter holds fewer rows than the server's total. Answers arrive
 * in getResult, which ends the refresh or load-more animation, clears the rows when isRefresh is
 * set, and appends the parsed rows from requests with code 357.
 */
package com.jalvevex.take_out_food_win.activity.goods;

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

public class ShopGoodsReviewFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private View view;
    private Context mContext;
    private GoodReviewsLvAdapter adapter;
    /**
     * Page number sent with the next request; refresh() resets it to 1 and each load-more raises
     * it by one.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total review count from the latest parsed response; loadMore compares the adapter's row
     * count with it, so it stays 0 until a page has been parsed.
     */
    private int mTotalRecord = 0;
    String category_id;
    List<String> bannerList = new ArrayList<>();
    /**
     * Row list handed to the adapter when the adapter is built.
     */
    private List<SchoolGoodReviewBean.DataEntity.DatasEntity> goodsCategoryBeans = new ArrayList<>();
    /**
     * Chooses in getResult between ending a refresh and clearing the rows, or ending a load-more;
     * the pull-down listener sets it true and the pull-up listener sets it false.
     */
    boolean isRefresh = false;
    private User mUser = null;
    private String mGetShopCarType;
    private ShopBaseBean mShopBaseBean;
    /**
     * Shop id sent with each request; it stays empty when the arguments carry no shop.
     */
    private String m_shopId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The views are bound before the adapter and listeners use them, and initView runs
        // loadIntent, which fills m_shopId before refresh() sends the first request.
        initAdapter();
        initLisener();
        initView();
        // On this first load isRefresh is still false, so getResult ends a load-more rather than a
        // refresh and does not clear the list.
        refresh();
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        loadIntent();
    }

    private void loadIntent() {
        Bundle bundle = getArguments();
        LogsUtil.normal("bundle" + bundle);
        if (bundle != null) {
            // The shop arrives as a Serializable under the shop-info key; a missing bundle or
            // entry leaves m_shopId empty.
            mShopBaseBean = (ShopBaseBean) bundle.getSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO);
            if (mShopBaseBean != null) LogsUtil.normal("mShopBaseBean" + mShopBaseBean.getShop_id());
        }
        if (mShopBaseBean != null) {
            m_shopId = mShopBaseBean.getShop_id();
        }
    }

    private void initAdapter() {
        adapter = new GoodReviewsLvAdapter(mContext, goodsCategoryBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int position, int viewId) {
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
        // Example: with 10 rows shown and a total of 25, page 2 is requested; with 25 shown, the
        // toast appears and the footer closes after 2000 ms.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getShopReviewsDetailApi(mPage, mSize, m_shopId);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        // Starts again from the first page and shows the progress dialog, which getResult closes.
        mPage = 1;
        mSize = 10;
        showProcessDialog();
        getShopReviewsDetailApi(mPage, mSize, m_shopId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void getResult(String response, int requestCode) {
        super.getResult(response, requestCode);
        // Pull-down answers replace the list; every other answer, the first load included, is
        // added after the rows already shown.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            adapter.clearAll();
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
        Gson gson = new Gson();
        // Every empty object becomes "", so empty objects parse as strings; for example {"a":{}}
        // becomes {"a":""}. "{}" inside string values stays as written.
        String request = CommonUtils.removeBrace(response);
        closeProcessDialog();
        // Only request code 357 is parsed; other codes only end the animation and close the
        // dialog.
        if (requestCode == 357) {
            closeProcessDialog();
            SchoolGoodReviewBean bean = gson.fromJson(request, SchoolGoodReviewBean.class);
            if (bean != null) {
                // The total is taken again from every parsed page; a total of zero only adds a
                // toast, and addAll still runs with the page's rows.
                mTotalRecord = bean.getData().getTotalRecord();
                if (mTotalRecord == 0)
                    ToastUtil.DisplayToast(mContext, "还没有用户评价哦");
                adapter.addAll(bean.getData().getDatas());
            }
        }
    }
}
