/*
 * Shop home tab: a banner carousel above a two-column grid of goods, both filled from shop detail
 * JSON cached in preferences. onCreateView binds the views, registers with EventBus, sets up the
 * grid and its adapter, and then parses the cached JSON in loadIntent. Tapping a grid item opens
 * GoodsDetailActivity with that item's id and image. The banner auto-turns only between onResume
 * and onPause. The paging fields drive the refresh and load-more requests that initLisener wires
 * to the refresh layout, and replies arrive through getResult.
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

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.ShopHomePurchasingGvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ShopHomePurchasingBean;
import com.jalvevex.take_out_food_win.bean.ShopInfoDetailBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.selfview.NetworkImageHolderView;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SHOP_HOMEAFrag extends BaseFragment {
    private View view;
    private Context mContext;
    private User mUser;
    @BindView(R.id.recyclerview)
    RecyclerView shop_home_purchasing_gv;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    ShopHomePurchasingGvAdapter mShopHomePurchasingGvAdapter;
    /**
     * Backing list handed to the adapter at construction. The adapter's clearAll and addAll change
     * the grid's contents.
     */
    private List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> mShoPurchasingDataEntities = new ArrayList<>();
    /**
     * The page number starts at 1. refresh resets it to 1 and loadMore increments it before each
     * request.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * loadMore compares the adapter's item count against this value. While it stays 0, every
     * load-more attempt reports that there is no more data.
     */
    private int mTotalRecord = 0;
    String shopId = "";

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//顶部广告栏控件
    //轮播图片地址
    List<String> bannerList = new ArrayList<>();
    /**
     * Records whether the last pull was a refresh (true) or a load-more (false).
     */
    boolean isRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_index, container, false);
        mContext = getActivity();

        // Binding must come before initView and initAdapter, which use the bound views.
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        initHeadNestedScrollView();
        // Must run after initAdapter, because it fills the adapter created there.
        loadIntent();
        return view;
    }



    /**
     * Gives the banner a holder factory and the current bannerList, plus two indicator drawables.
     * Call it after bannerList is filled.
     */
    private void initBanner(){

        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        // A new holder is created for each request, so pages do not share holder
                        // state.
                        return new NetworkImageHolderView();
                    }
                }, bannerList)
                //设置指示器图片
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point});

    }

    //开始自动翻页
    @Override
    public void onResume() {
        // While the fragment is resumed, the banner advances every 3000 ms; onPause stops it.
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    //停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }




    private void loadIntent() {
        // Reads the cached shop detail JSON that feeds both the grid and the banner.
        String detail_des = PreferenceUtil.getShopDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_DES);
        Gson mGson = new Gson();
        try {
            // Gson returns null for null or empty input, which leads to the else branch. Malformed
            // JSON throws JsonSyntaxException, which the catch below handles.
            ShopInfoDetailBean entity = mGson.fromJson(detail_des,
                    ShopInfoDetailBean.class);
            if (null!=entity){
                // Clearing before addAll replaces the grid's contents instead of appending to
                // them.
                mShopHomePurchasingGvAdapter.clearAll();
                mShopHomePurchasingGvAdapter.addAll(entity.getData().getHome_goods().getDatas());
                //将String转化为String数组
                String s[] = entity.getData().getImages().split(" ");
                // Cleared first so that reloading does not duplicate banner pages.
                bannerList.clear();
                for(int i=0;i<s.length;i++){
                    bannerList.add(s[i]);
                }
                //初始化图片播放器
                initBanner();
            } else {
               ToastUtil.DisplayToast(mContext,"数据解析异常!");
            }
        } catch (JsonSyntaxException e) {
            ToastUtil.DisplayToast(mContext,"错误的返回内容!\n"+e.getMessage());
            e.printStackTrace();
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        LogsUtil.normal("mUser="+mUser);
        // Lays the goods out in two columns.
        shop_home_purchasing_gv.setLayoutManager(new GridLayoutManager(mContext, 2));
        shop_home_purchasing_gv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));
        shop_home_purchasing_gv.setItemAnimator(new DefaultItemAnimator());
        // Lets the content move together with the header while the user pulls to refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(true);


    }

    private void initAdapter() {
        mShopHomePurchasingGvAdapter = new ShopHomePurchasingGvAdapter(mContext, mShoPurchasingDataEntities,1);
        shop_home_purchasing_gv.setAdapter(mShopHomePurchasingGvAdapter);
        mShopHomePurchasingGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions come from the adapter, so the item is read back from it and cast to
                // the bean type it holds.
                ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean item = (ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean) mShopHomePurchasingGvAdapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The numeric id is turned into a string by concatenation, because it is passed as
                // a String extra.
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + item.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, item.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int operationType) {
            }
        });
    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                // The flag is set after refresh() has already started the request.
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
        // Example: with 20 items shown and mTotalRecord 35, the page goes from 2 to 3 and that
        // page is requested. With 35 or more items shown, the user sees the no-more-data toast
        // instead.
        if (mShopHomePurchasingGvAdapter.getCount() < mTotalRecord) {
            mPage = mPage + 1;
            postShopIndexGoodsInfoApi(mUser.getmId(), mUser.getmToken(), mPage + "", mSize + "");
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // Ends the load-more animation after a 2000 ms delay.
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refresh() {
        // Resets to page 1 with size 10 and empties the grid before the request, so the reply
        // starts a fresh list.
        mPage = 1;
        mSize = 10;
        mShopHomePurchasingGvAdapter.clearAll();
        showProcessDialog();
        postShopIndexGoodsInfoApi(mUser.getmId(), mUser.getmToken(), mPage + "", mSize + "");
    }


    @Override
    public void getResult(String result, int action) {
        super.getResult(result, action);
        // Turns every empty object into an empty string before parsing; for example, {"a":{}}
        // becomes {"a":""}.
        String results = result.replace("{}", "\"\"");
        // Only action code 201 is handled here. Other codes get only the base class handling.
        if (action == 201) {
            if (results != null) {
                Gson mGson = new Gson();
                try {
                    ShopHomePurchasingBean entity = mGson.fromJson(results,
                            ShopHomePurchasingBean.class);
                    if (entity != null) {
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToast(mContext, "错误的返回内容!\n" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }
    }

    public void onEventMainThread(EventBean event) {
        // Only events with this action string are matched; all other actions are ignored.
        if (event.getAction().equals("EVENT_GET_SHOP_ID_DETAIL")) {
            event.getMsg();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogsUtil.normal("GAFrag.onDestroyView");
        // Unregistering here, rather than in onDestroy, mirrors the registration in onCreateView,
        // so a recreated view can register again without a duplicate.
        EventBus.getDefault().unregister(this);
    }


    private void initHeadNestedScrollView() {
    }

}
