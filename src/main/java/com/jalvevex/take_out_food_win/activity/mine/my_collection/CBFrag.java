/*
 * Lists the user's collected shops as a paged pull-to-refresh list, opens a shop's detail screen
 * on tap, and removes a shop from the collection after confirmation. Loading starts when the page
 * becomes visible to the user, not at view creation, and refresh and loadMore do nothing unless
 * checkLogin passes. getResult handles responses by their what tag. The removal request is sent
 * from onEventMainThread once the confirmation event arrives, and its response reloads the list.
 */
package com.jalvevex.take_out_food_win.activity.mine.my_collection;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.seller.SellerDetailMenuActivity;
import com.jalvevex.take_out_food_win.adpter.CollectShopsLvAdapter;
import com.jalvevex.take_out_food_win.bean.CollectShopsBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.IndexShopListBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CBFrag extends BaseFragment {

    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;
    private View view;
    private Context mContext;
    private User mUser;
    private CollectShopsLvAdapter adapter = null;
    private List<CollectShopsBean.DataEntity.DatasEntity> datasEntities = new ArrayList<>();

    private int mPageNO = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_pulllistview, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // No first load happens here; setUserVisibleHint triggers it when the page is shown.
        EventBus.getDefault().register(this);
        initView();
        initLisener();
        initAdapter();
        return view;
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadMore();
            }
        });
    }

    private void initAdapter() {
        adapter = new CollectShopsLvAdapter(mContext, datasEntities);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectShopsBean.DataEntity.DatasEntity shop = (CollectShopsBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, SellerDetailMenuActivity.class);
                // Freight and id are turned into strings by concatenating them with "" before
                // being put as extras.
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_FREIGHT, "" + shop.getFreight());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_NAME, shop.getShopname());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ADDRESS, shop.getAddress());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, "" + shop.getId());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_PIC, shop.getShop_face_img());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_MOBILE, shop.getMobile());
                // Each voucher's need and value are copied into a new list of IndexShopListBean
                // vouchers. The cast to Serializable holds because the list is an ArrayList.
                List<IndexShopListBean.DataBean.VoucherListBean> voucher_list = new ArrayList<>();
                for (int i = 0; i < shop.getVoucher_list().size(); i++) {
                    CollectShopsBean.DataEntity.DatasEntity.VoucherListBean voucher = shop.getVoucher_list().get(i);
                    voucher_list.add(new IndexShopListBean.DataBean.VoucherListBean(voucher.getNeed(), voucher.getValue()));
                }
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_VOUCHER_LIST, (Serializable) voucher_list);

                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int viewId, int position) {
                CollectShopsBean.DataEntity.DatasEntity shop = (CollectShopsBean.DataEntity.DatasEntity) adapter.getItem(position);
                if (viewId == 0) {
                    // The tag "EVENT_CONFIRM_DELETE_SHOP" and the shop id given here are what
                    // onEventMainThread matches and sends as the id to remove.
                    DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认取消收藏该店铺?", "EVENT_CONFIRM_DELETE_SHOP", shop.getId() + "");
                }
            }
        });
    }

    private void refresh() {
        // When checkLogin fails nothing is requested and the list keeps its current rows.
        if (checkLogin(mContext)) {
            mPageNO = 1;
            mSize = 10;
            adapter.clearAll();
            // "店铺" is passed as the last argument, while the goods list passes "".
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "店铺");
        }
    }

    private void loadMore() {
        if (checkLogin(mContext)) {
            // Same rule as the goods list: with a total of 23 and 20 rows shown, page 3 is
            // requested; once the count reaches the total, only a notice is shown.
            if (adapter.getCount() < mTotalRecord) {
                mPageNO++;
                postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "店铺");
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // No request goes out in this branch, so the pull indicator is closed here after
                // 200 ms, because getResult will not be called to close it.
                base_plv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_plv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void getResult(String result, int what) {
        super.getResult(result, what);
        base_plv.onRefreshComplete();
        // Empty JSON objects become empty strings before any tag is parsed, e.g. {"data":{}}
        // becomes {"data":""}.
        result = result.replace("{}", "\"\"");
        if (what == 239) {
            try {
                CollectShopsBean mBean = new Gson().fromJson(result, CollectShopsBean.class);
                // Only a null bean is checked here; a missing data object throws inside the try
                // and ends in the debug toast.
                if (mBean != null) {
                    mTotalRecord = mBean.getData().getTotalRecord();
                    adapter.addAll(mBean.getData().getDatas());

                    // The notice depends on the server total, not on the page just added, so it
                    // appears only when the whole collection is empty.
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, "还没有数据哦~~!");
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        if (what == 256) {
            try {
                ReasultBean mBean = new Gson().fromJson(result, ReasultBean.class);
                // Any parsed response, whatever its code, shows its data text and then reloads
                // from page one.
                if (mBean != null) {
                    ToastUtil.DisplayToast(mContext, "" + mBean.getData());
                    refresh();
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        // For this tag only the "data" field is shown; a JSON error is logged without a toast.
        if (what == 405) {
            try {
                if (result != null) {
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(result);
                        String returnStr = jobj.getString("data");
                        ToastUtil.DisplayToast(mContext, returnStr + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_CONFIRM_DELETE_SHOP")) {
            String msg = eventBean.getMsg();
            postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), msg, "店铺", "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
