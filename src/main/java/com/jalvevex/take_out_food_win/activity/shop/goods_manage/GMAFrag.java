/*
 * Shows one category's goods in a pull-to-refresh list and lets the shop change each item's
 * status. onCreateView binds the list, registers for EventBus events, reads the saved user and the
 * category id, builds the adapter, and hooks pull-down to refresh and pull-up to loadMore.
 * Responses arrive through getResult: code 338 appends a page of goods and reports the total to
 * the host activity, and code 339 shows the server's message and reloads. Item buttons either open
 * CommentReleaseActivity for editing or show a confirmation dialog whose action string is handled
 * in onEventMainThread, which posts the status change. isVisible and isInit together make the list
 * load once the fragment is both created and shown, whichever happens last.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.FragmentChangeListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsManageAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.ShopGoodsBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GMAFrag extends BaseFragment {
    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;
    private Boolean isFirst = true;
    private String m_orderId = "";
    private Double m_price = 0.0;
    private int selectType = 1;
    private FragmentChangeListener fragmentChangeListener;
    /**
     * Backing list handed to the adapter; refresh empties the rows through adapter.clearAll, and
     * getResult appends through adapter.addAll.
     */
    private List<ShopGoodsBean.DataBean.DatasBean> datasEntityList = new ArrayList<>();
    private GoodsManageAdapter adapter = null;
    /**
     * Holds the latest setUserVisibleHint value. It starts false, so a fragment never marked
     * visible neither loads data on creation nor reacts to status events.
     */
    private Boolean isVisible = false;
    private User mUser = null;
    /**
     * Paging state: mPage is the last requested page, mSize is the page size, and mTotalRecord is
     * the total from the latest 338 response, which loadMore uses to decide whether more pages
     * exist.
     */
    private int mPage = 1, mSize = 10, mTotalRecord = 0;
    /**
     * Status filter sent with every list request; nothing in this class changes it.
     */
    private String mStatus = "正常";
    private String mGoodsCategoryId;
    private String m_cur_aid = "";
    private int m_default = 0;
    private int type = 1;
    /**
     * Set only at the end of onCreateView, so setUserVisibleHint triggers a refresh only once the
     * adapter and list exist.
     */
    private Boolean isInit = false;
    private Context mContext;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_pulllistview, container, false);
        mContext = getActivity();
        // Binding must come before initAdapter and initLisener, since both use base_plv.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each created view registers this fragment
        // once.
        EventBus.getDefault().register(this);
        initView();
        // Reads the category id that every list request sends; the fragment must have been given
        // arguments, or getArguments() returns null and this throws.
        loadIntent();
        initAdapter();
        initLisener();
        // If the fragment was marked visible before its view existed, setUserVisibleHint skipped
        // the refresh because isInit was false, so the load happens here instead.
        if (isVisible) {
            refresh();
        }
        isInit = true;
        return view;
    }


    private void loadIntent() {
        mGoodsCategoryId = getArguments().getString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initAdapter() {
        // The hosting activity must implement FragmentChangeListener, or this cast throws
        // ClassCastException.
        fragmentChangeListener = (FragmentChangeListener) getActivity();
        adapter = new GoodsManageAdapter(mContext, datasEntityList, type);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int type, int position) {
                // type is the sub-view kind reported by the adapter: 0 opens the edit screen, 1
                // takes the item off the shelf, 2 puts it back on, and 3 deletes it. The last
                // three only show a confirmation dialog here.
                ShopGoodsBean.DataBean.DatasBean datasEntity = (ShopGoodsBean.DataBean.DatasBean) adapter.getItem(position);
                if (type == 0) {
                    Intent intent = new Intent(mContext, CommentReleaseActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID, "" + datasEntity.getId());
                    // Request code 133 is matched in onActivityResult, which reloads the list when
                    // the edit screen returns RESULT_OK.
                    startActivityForResult(intent, 133);
                } else if (type == 1) {//下架
                    // The action strings passed to the dialogs are the ones onEventMainThread
                    // tests for, and that method takes the goods id from the event's message.
                    DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确定要下架此商品?", "EVENT_GOODS_STATUS_OFF_SHELF", "" + datasEntity.getId());
                } else if (type == 2) {//上架
                    DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确定要上架此商品?", "EVENT_GOODS_STATUS_NORMAL", "" + datasEntity.getId());
                } else if (type == 3) {//删除
                    DialogUtil.showDeleteDialog(mContext, "温馨提示", "删除的商品将不可恢复\n您确定要删除此商品?", "EVENT_GOODS_STATUS_DELETE", "" + datasEntity.getId());
                }
            }
        });
    }

    private void initLisener() {
        // BOTH enables pull-down and pull-up, and each gesture leaves the list refreshing until
        // onRefreshComplete is called.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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


    private void loadMore() {
        // Example: with 10 rows shown and a total of 25, page 2 is requested; at 25 of 25, no
        // request is sent.
        if (adapter.getCount() < mTotalRecord) {
            mPage += 1;
            getShopGoodsListApi(mUser.getmId(), mUser.getmToken(), mGoodsCategoryId, mPage, mSize, mStatus);
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request goes out on this branch, so getResult will not end the pull-up;
            // completion is posted after 200 ms instead.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        // Resetting to page 1 and clearing the rows makes the next 338 response replace the list
        // rather than add to it.
        mPage = 1;
        mSize = 10;
        adapter.clearAll();
        // Without a saved user, no request is made and only a login prompt is shown.
        if (mUser != null) {
            getShopGoodsListApi(mUser.getmId(), mUser.getmToken(), mGoodsCategoryId, mPage, mSize, mStatus);
        } else {
            ToastUtil.DisplayToast(mContext, " 请先登录! ");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on becoming visible only after onCreateView has finished; before that,
        // onCreateView checks isVisible itself.
        if (isVisibleToUser) {
            isVisible = true;
            if (isInit) {
                refresh();
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 133:
                // A cancelled edit leaves the list as it is.
                if (resultCode == getActivity().RESULT_OK) {
                    refresh();
                }
                break;
        }
    }

    @Override
    public void getResult(String res, int code) {
        super.getResult(res, code);
        // Ends the pull animation for every response code, before parsing, so it also runs when
        // parsing fails.
        base_plv.onRefreshComplete();
        String result = CommonUtils.removeBrace(res);
        Gson gson = new Gson();
        try {
            if (code == 338) {
                ShopGoodsBean goodsBean = gson.fromJson(result, ShopGoodsBean.class);
                if (goodsBean != null) {
                    // mTotalRecord is what loadMore compares the adapter's row count against, and
                    // the same total is passed to the host activity with 1 as the first argument.
                    mTotalRecord = goodsBean.getData().getTotalRecord();
                    adapter.addAll(goodsBean.getData().getDatas());
                    fragmentChangeListener.onCurrentposition(1, mTotalRecord);
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, "还没有数据哦~~!");
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            }
            if (code == 339) {
                // A 339 response carries a message in its data. It is shown in a success dialog,
                // followed by a full reload so the changed item appears with its new status.
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null) {
                    DialogUtil.showSuccessDialog(mContext, reasultBean.getData(), "EVENT_CLOSE_CURRENT_ACTIVITY");
                    refresh();
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }

            }

        } catch (JsonSyntaxException e) {
            // Malformed JSON in either response type ends here with a debug toast, and the adapter
            // keeps its current rows.
            ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Receives EventBus events on the main thread. Every created instance is registered, so the
     * isVisible check limits the status change to the fragment currently shown.
     */
    public void onEventMainThread(EventBean dataBean) {
        if (dataBean.getAction().equals("EVENT_GOODS_STATUS_NORMAL") && isVisible) {//上架
            String id = dataBean.getMsg();
            postShopGoodStatusApi(mUser.getmId(), mUser.getmToken(), id, "正常");
        }
        if (dataBean.getAction().equals("EVENT_GOODS_STATUS_OFF_SHELF") && isVisible) {//下架
            String id = dataBean.getMsg();
            postShopGoodStatusApi(mUser.getmId(), mUser.getmToken(), id, "下架");
        }
        if (dataBean.getAction().equals("EVENT_GOODS_STATUS_DELETE") && isVisible) {//删除
            String id = dataBean.getMsg();
            postShopGoodStatusApi(mUser.getmId(), mUser.getmToken(), id, "DELETED");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView, so a recreated view can register this
        // fragment again.
        EventBus.getDefault().unregister(this);
    }
}
