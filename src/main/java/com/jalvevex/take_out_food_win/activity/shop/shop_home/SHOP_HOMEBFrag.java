/*
 * Shows a shop's product labels in a list beside a pull-to-refresh grid of goods categories, and
 * opens the goods list for a tapped category. Loading starts when the fragment becomes visible:
 * the user and shop id are read from preferences, and a request with an empty category id and type
 * "1" fetches the labels. That label response (request code 232) selects the first label and
 * issues a type "2" request for its categories. Category responses (request code 233) replace or
 * extend the grid depending on isLoadMore, which label taps, refresh and loadMore set before they
 * request.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsListActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsCategoryListGvAdapter;
import com.jalvevex.take_out_food_win.adpter.LableAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryListBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.bean.ShopInfoDetailBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SHOP_HOMEBFrag extends BaseFragment{
    /**
     * Both views are assigned by SHOP_HOMEBFrag_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null until then.
     */
    @BindView(R.id.base_pgv)  PullToRefreshGridView base_pgv;
    @BindView(R.id.base_plv)  ListView base_plv;
    private User mUser;
    private boolean isVisible;
    /**
     * Label rows shown in base_plv; this same list instance is given to LableAdapter, and
     * getResult clears it before adding a new label response.
     */
    private List<LableBean.DataEntity> lableBeans = new ArrayList<>();
    private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans=new ArrayList<>();
    private LableAdapter lableAdapter;
    private GoodsCategoryListGvAdapter mGoodsCategoryListGvAdapter;
    /**
     * Id of the selected label, sent with every type "2" request; set from the first label of a
     * 232 response and replaced on each label tap.
     */
    private String  goodsCategoryId;
    /**
     * Shop id as text, taken from the cached shop-detail JSON in initView; if that JSON does not
     * parse it keeps its previous value, initially null.
     */
    private String mShop_id;
    /**
     * Paging state: refresh sets page 1 and size 10, a 232 response sets page 1 and size 1000, and
     * loadMore increments the page.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * mTotalRecord  总条数
     */
    private int mTotalRecord = 0;
    private Context mContext;

    /**
     * Set true only by loadMore so the 233 response appends to the grid; label taps and refresh
     * set it false so the grid is replaced.
     */
    private boolean isLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated and bound before initAdapter and initLisener run, because both
        // dereference base_plv and base_pgv.
        view = inflater.inflate(R.layout.fragment_shop_category, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initAdapter();
        initLisener();
        return view;
    }
    private void initView() {
        // Must run before any request: mUser supplies the id and token arguments and mShop_id the
        // shop argument.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        LogsUtil.normal("mUser=" + mUser);

        // This depends on the preference under CONFIG_PREFERENCE_GOODS_DES holding
        // ShopInfoDetailBean JSON; a syntax error only shows a toast.
        String Preference = PreferenceUtil.getShopDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_DES);
        Gson gson = new Gson();
        try {
            ShopInfoDetailBean detail = gson.fromJson(Preference, ShopInfoDetailBean.class);
            if (detail != null) {
                // Concatenating with "" turns the id into text; for example an id of 42 gives
                // "42".
                mShop_id=""+detail.getData().getShop_info().getId();
            } else {
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        } catch (JsonSyntaxException e) {
            ToastUtil.DisplayToast(mContext, "错误的返回内容!\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        lableAdapter = new LableAdapter(mContext, lableBeans);
        base_plv.setAdapter(lableAdapter);
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }
            @Override
            public void onItemSubViewClick(View view, int position) {

            }
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped row, then requests that label's categories with isLoadMore
                // false so the response replaces the grid.
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();
                LableBean.DataEntity entity = (LableBean.DataEntity) lableAdapter.getItem(position);
                goodsCategoryId = entity.getId();
                isLoadMore=false;
                showProcessDialog();
                getBusinessShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(),goodsCategoryId,"2",mShop_id);
            }
        });
        mGoodsCategoryListGvAdapter = new GoodsCategoryListGvAdapter(mContext, goodsCategoryBeans);
        base_pgv.setAdapter(mGoodsCategoryListGvAdapter);
        mGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int subPosition) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // The tapped category's id, as text, and its name travel to GoodsListActivity as
                // intent extras.
                GoodsCategoryListBean.DataEntity entity = (GoodsCategoryListBean.DataEntity) mGoodsCategoryListGvAdapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,""+entity.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,entity.getName());
                startActivity(intent);
            }
        });
    }

    private void initLisener() {
        // Mode.BOTH enables both pull-down, which calls refresh, and pull-up, which calls
        // loadMore.
        base_pgv.setMode(PullToRefreshBase.Mode.BOTH);
        base_pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadMore();
            }
        });
    }

    private void refresh() {
        // Paging is reset and the grid emptied before the request, so the old categories disappear
        // at once.
        mPage = 1;
        mSize = 10;
        mGoodsCategoryListGvAdapter.clearAll();
        isLoadMore=false;
        showProcessDialog();
        getBusinessShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(),goodsCategoryId,"2",mShop_id);
    }

    private void loadMore() {
        // Requests more only while the grid holds fewer items than mTotalRecord; with mTotalRecord
        // at its initial 0, any count fails this check and the else branch runs.
        if (mGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            isLoadMore=true;
            showProcessDialog();
            getBusinessShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(),goodsCategoryId,"2",mShop_id);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // The pull-up indicator is completed 200 ms later through a post on base_plv, so
            // onRefreshComplete runs outside the current refresh callback.
            base_plv.postDelayed(new Runnable() {
                public void run() {
                    base_pgv.onRefreshComplete();
                }
            }, 200L);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it rereads the user and shop id and refetches the
        // labels with an empty category id and type "1".
        if (isVisibleToUser) {
            isVisible = true;
            initView();
            showProcessDialog();
            getBusinessShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(), "", "1",mShop_id);
        }else{
            isVisible = false;
        }
    }
    /**
     * EventBus delivers posts here on the main thread through the onEventMainThread name; the
     * action is only logged.
     */
    public void onEventMainThread(EventBean eventBean){
        Log.i("TTSS","onEventMainThread,Main,action="+eventBean.getAction());
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The refresh indicator and dialog are stopped before parsing, so they end even when the
        // body fails to parse.
        base_pgv.onRefreshComplete();
        closeProcessDialog();
        // Empty JSON objects become empty strings before Gson runs; for example {"data":{}}
        // becomes {"data":""}.
        String data = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {
            // Code 232 is the label list: it refills the labels, selects row 0 and chains a type
            // "2" request for that row's id, whose reply comes back as 233.
            if (requestCode == 232) {
                LableBean bean = gson.fromJson(data, LableBean.class);
                if (bean != null) {
                    lableBeans.clear();
                    lableAdapter.addAll(bean.getData());
                    lableAdapter.setSelection(0);
                    lableAdapter.notifyDataSetChanged();
                    // With no labels there is no id to chain, so only a toast is shown and the
                    // grid keeps its content.
                    if(bean.getData().size()==0){
                        ToastUtil.DisplayToast(mContext,"当前分类为空!");
                    }else{
                        goodsCategoryId =bean.getData().get(0).getId();
                        mPage = 1;
                        mSize = 1000;
                        showProcessDialog();
                        getBusinessShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(),goodsCategoryId,"2",mShop_id);
                    }
                }

            }
            // Code 233 is the category list: isLoadMore decides whether existing items are cleared
            // first or kept and appended to.
            if (requestCode == 233) {
                GoodsCategoryListBean bean = gson.fromJson(data, GoodsCategoryListBean.class);
                if (bean != null) {
                    if(!isLoadMore){
                        mGoodsCategoryListGvAdapter.clearAll();
                    }
                    mGoodsCategoryListGvAdapter.addAll(bean.getData());
                    if(bean.getData().size()==0){
                        ToastUtil.DisplayToast(mContext,"当前分类为空!");
                    }
                }
            }

        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged, and both lists keep their previous content.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
