/*
 * Shows a shop's recommended goods in a two-column RecyclerView and opens goods detail for a
 * tapped item. onCreateView only inflates, binds views and registers with EventBus. When the
 * fragment becomes visible, initView sets up the grid, initAdapter attaches a new adapter, and
 * loadIntent fills it from the shop-detail JSON cached in preferences. refresh and loadMore send
 * postShopIndexGoodsInfoApi requests with the page and size as text, and getResult handles request
 * code 201.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.ShopHomeRecommendGvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ShopHomePurchasingBean;
import com.jalvevex.take_out_food_win.bean.ShopInfoDetailBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SHOP_HOMECFrag extends BaseFragment {
    /**
     * Bound by SHOP_HOMECFrag_ViewBinding during ButterKnife.bind, so null until onCreateView has
     * run.
     */
    @BindView(R.id.recyclerview) RecyclerView shop_home_purchasing_gv;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private User mUser;
    private boolean isVisible;
    private View view;
    ShopHomeRecommendGvAdapter mShopHomeRecommendGvAdapter;

    /**
     * Backing list handed to ShopHomeRecommendGvAdapter; loadIntent and refresh change its
     * contents through the adapter's clearAll and addAll.
     */
    private List<ShopInfoDetailBean.DataBean.RecommendGoodsBean> mShoPurchasingDataEntities
            = new ArrayList<>();
    /**
     * Page and size are sent as text. refresh resets them to 1 and 10, so the first loadMore after
     * a refresh sends page "2" with size "10".
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * mTotalRecord  总条数
     */
    private int mTotalRecord = 0;
    private Context mContext;

    /**
     * Set true by pull-down and false by pull-up, recording which gesture started the latest
     * request.
     */
    boolean isRefresh=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_shop_three, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, which limits event delivery to the
        // lifetime of the view.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        LogsUtil.normal("mUser=" + mUser);
        // Two columns with horizontal dividers; mRefreshLayout also moves the content along with
        // its header while refreshing.
        shop_home_purchasing_gv .setLayoutManager(new GridLayoutManager(mContext,2));
        shop_home_purchasing_gv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));
        shop_home_purchasing_gv.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
    }

    private void loadIntent() {
        // Reads the same cached shop-detail JSON as the category page; its recommend_goods array
        // becomes the adapter's items.
        String Preference = PreferenceUtil.getShopDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_DES);
        Gson gson = new Gson();
        try {
            ShopInfoDetailBean detail = gson.fromJson(Preference, ShopInfoDetailBean.class);
            if (detail != null) {
                // The adapter is emptied first, so it holds only the goods from this parse.
                mShopHomeRecommendGvAdapter.clearAll();
                mShopHomeRecommendGvAdapter.addAll(detail.getData().getRecommend_goods());
            } else {
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        } catch (JsonSyntaxException e) {
            ToastUtil.DisplayToast(mContext, "错误的返回内容!\n" + e.getMessage());
            e.printStackTrace();
        }

    }

    private void initAdapter() {
        // The third argument 1 is passed to ShopHomeRecommendGvAdapter as is, and a new adapter is
        // created each time the fragment becomes visible.
        mShopHomeRecommendGvAdapter = new ShopHomeRecommendGvAdapter(mContext, mShoPurchasingDataEntities,1);
        shop_home_purchasing_gv .setAdapter(mShopHomeRecommendGvAdapter);
        mShopHomeRecommendGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int subPosition) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // Items are read back by position and cast to RecommendGoodsBean, the type
                // loadIntent added; the id as text and the image go to GoodsDetailActivity.
                ShopInfoDetailBean.DataBean.RecommendGoodsBean decoBean = (ShopInfoDetailBean.DataBean.RecommendGoodsBean) mShopHomeRecommendGvAdapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + decoBean.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, decoBean.getImg());
                startActivity(intent);
            }
        });

    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                isRefresh=true;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh=false;
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Fetches the next page only while the adapter holds fewer items than mTotalRecord;
        // otherwise it shows a toast and finishes the load-more animation after 2000 ms.
        if (mShopHomeRecommendGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            postShopIndexGoodsInfoApi(mUser.getmId(), mUser.getmToken(), "" + mPage, "" + mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The current items are cleared and the dialog shown before page 1 is requested.
        mShopHomeRecommendGvAdapter.clearAll();
        showProcessDialog();
        postShopIndexGoodsInfoApi(mUser.getmId(), mUser.getmToken(), "" + mPage, "" + mSize);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it redoes the grid setup and adapter, then reloads
        // the recommended goods from preferences.
        if (isVisibleToUser) {
            isVisible=true;
            initView();
            initAdapter();
            loadIntent();
        }else{
            isVisible=false;
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Empty JSON objects become empty strings before parsing, as in the category page.
        String data = result.replace("{}", "\"\"");
        // Only code 201 is handled: the body is parsed as ShopHomePurchasingBean, and a toast is
        // shown if Gson returns null, as it does for an empty body.
        if (requestCode == 201) {
            if (data != null) {
                Gson gson = new Gson();
                try {
                    ShopHomePurchasingBean bean = gson.fromJson(data, ShopHomePurchasingBean.class);
                    if (bean == null) {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }
    }

    /**
     * EventBus calls this on the main thread; only the EVENT_GET_SHOP_ID_DETAIL action reads the
     * message, and the message is not used further.
     */
    public void onEventMainThread(EventBean eventBean) {
        String action = eventBean.getAction();
        if (action.equals("EVENT_GET_SHOP_ID_DETAIL")) {
            eventBean.getMsg();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
