/*
 * Shows one category's goods in a pull-to-refresh list, ten per page, and opens goods detail on
 * tap. onCreateView wires the adapter and refresh listener, resolves the category id from the
 * fragment tag and the stored category list, then calls refresh for page 1. Pull-down restarts at
 * page 1 with an empty list; pull-up asks for the next page only while fewer items are shown than
 * the server's total. Responses of type 233 arrive in getResult, which always ends the refresh
 * animation and appends the page.
 */
package com.jalvevex.take_out_food_win.activity.goods.index_menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.IndexFavoriteProductGvAdapter;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表页(GoodsListActivity 的一个标签页): 按分类分页加载商品, 点击进入商品详情
 */
public class Fragment_a extends BaseFragment {

    private Context mContext;
    private PullToRefreshListView base_lv;
    private IndexFavoriteProductGvAdapter mAdapter;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> mGoods = new ArrayList<>();
    /**
     * Stays empty when the lookup fails, and requests are then sent with an empty category id.
     */
    private String mCategoryId = "";
    /**
     * One-based; refresh resets it and each pull-up raises it by one.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total from the latest response; 0 before the first reply.
     */
    private int mTotalRecord = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_list_a, container, false);
        mContext = getActivity();
        base_lv = (PullToRefreshListView) view.findViewById(R.id.base_lv);
        mAdapter = new IndexFavoriteProductGvAdapter(mContext, mGoods, 1);
        base_lv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) mAdapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The id is sent as a string even though the item stores it otherwise.
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + item.getGoods_id());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, item.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int a, int b) {
            }
        });
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With 25 records and 10 per page, pull-up loads pages 2 and 3; once 25 items
                // show, 25 < 25 fails and the toast appears.
                if (mAdapter.getCount() < mTotalRecord) {
                    mPage++;
                    getGoodsCategoryListApi(mPage, mSize, mCategoryId, "");
                } else {
                    ToastUtil.DisplayToast(mContext, "无更多数据!");
                    // No request is sent on this path, so getResult will not end the footer; this
                    // delayed call does it instead.
                    base_lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            base_lv.onRefreshComplete();
                        }
                    }, 200);
                }
            }
        });
        // Must run before refresh, because refresh sends mCategoryId.
        mCategoryId = findCategoryId();
        refresh();
        return view;
    }

    /**
     * 本页的分类: FragmentPagerAdapter 给每页的标签为 "android:switcher:容器id:位置",
     * 用位置在 GoodsListActivity 保存的分类列表中取分类id
     */
    private String findCategoryId() {
        try {
            String tag = getTag();
            // For a tag like "android:switcher:<id>:2" the text after the last colon is "2", so
            // position is 2.
            int position = Integer.parseInt(tag.substring(tag.lastIndexOf(':') + 1));
            String json = PreferenceUtil.getGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY);
            LableBean lableBean = new Gson().fromJson(json, LableBean.class);
            return "" + lableBean.getData().get(position).getId();
        } catch (Exception e) {
            return "";
        }
    }

    private void refresh() {
        mPage = 1;
        // Clearing first lets page 1 replace the list instead of being appended to old items.
        mAdapter.clearAll();
        getGoodsCategoryListApi(mPage, mSize, mCategoryId, "");
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        // Runs for every response type, so any reply stops the spinner.
        base_lv.onRefreshComplete();
        if (requestType == 233) {
            try {
                GoodsCategoryBean bean = new Gson().fromJson(CommonUtils.removeBrace(result), GoodsCategoryBean.class);
                if (bean != null) {
                    // Overwritten with each page, so the pull-up check uses the latest total.
                    mTotalRecord = bean.getData().getTotalRecord();
                    // Appends, so pages pile up in the order their responses arrive.
                    mAdapter.addAll(bean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }
    }
}
