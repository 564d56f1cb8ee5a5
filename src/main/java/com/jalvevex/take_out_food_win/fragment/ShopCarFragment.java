/*
 * Shows the signed-in user's cart, totals the ticked rows and sends quantity changes, deletions
 * and checkout from it. refresh() asks the server for the cart, or shows an empty list when no one
 * is signed in, and getResult() passes the parsed rows to show(), which reloads the adapter and
 * clears the selection. The row adapter reports ticks, quantity taps and confirmed deletions as
 * EventBus events, which reach onEventMainThread only between onResume and onPause. Each quantity
 * or delete request ends in a reload through getResult(), so the list always comes back from the
 * server. Checkout opens order confirmation for the shop of the first row.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.adpter.ShopCarGoodsLvAdapter;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.ErrorBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 购物车: 列出购物车商品, 合计选中的商品, 加减数量、编辑时删除(适配器以EventBus事件通知), 去结算(按第一件商品所在店铺下单).
 * 参数 CONFIG_INTENT_SHOP_ID 有值时只看该店铺的购物车(ShopCarActivity), 否则为首页购物车页
 */
public class ShopCarFragment extends BaseFragment {

    private Context mContext;
    private TextView shop_car_sum_tv;
    private TextView shop_car_empty_tv;
    private ShopCarGoodsLvAdapter mAdapter;
    /**
     * Rows handed to the adapter at construction; show() refills the list through the adapter,
     * then reads this list to decide whether the empty hint shows.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> mGoods = new ArrayList<>();
    /**
     * Rows the user has ticked; only these count toward the total, and show() clears the list on
     * every reload.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> mSelected = new ArrayList<>();
    private boolean isShowDelete = false;
    /**
     * Shop filter for the cart request: the shop id from the arguments, or the empty string on the
     * home page, where no arguments are set.
     */
    private String mShopId = "";
    /**
     * Read again on every refresh(); the event handlers use its id and token for their requests.
     */
    private User mUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        mContext = getActivity();
        initBaseView();
        setMidTitle(getString(R.string.shop_car_title), 0);
        View back_iv = view.findViewById(R.id.top_back_iv);
        // Arguments are set only when the fragment is hosted on a single shop's page, so only then
        // does back close the host activity; on the home page the back icon is hidden.
        if (getArguments() != null) {
            mShopId = getArguments().getString(Constant.CONFIG_INTENT_SHOP_ID, "");
            back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            back_iv.setVisibility(View.GONE);
        }
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("编辑");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode; the adapter shows or hides the delete controls, and the
                // button reads "完成" while editing.
                isShowDelete = !isShowDelete;
                right_tv.setText(isShowDelete ? "完成" : "编辑");
                mAdapter.isShowDelete(isShowDelete);
            }
        });
        shop_car_sum_tv = (TextView) view.findViewById(R.id.shop_car_sum_tv);
        shop_car_empty_tv = (TextView) view.findViewById(R.id.shop_car_empty_tv);
        ListView shop_car_lv = (ListView) view.findViewById(R.id.shop_car_lv);
        mAdapter = new ShopCarGoodsLvAdapter(mContext, mGoods);
        shop_car_lv.setAdapter(mAdapter);
        view.findViewById(R.id.shop_car_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //只有前台的购物车处理适配器的事件(首页与店铺的购物车页可同时存在)
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, when mAdapter is still null, so the reload is skipped
        // until the view exists.
        if (isVisibleToUser && mAdapter != null) {
            refresh();
        }
    }

    private void refresh() {
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        // Both a stored user and the login flag are required; if either is missing, an empty cart
        // is shown without a request.
        if (mUser == null || !PreferenceUtil.getBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN, false)) {
            show(new ArrayList<ShopCartBean.DataEntity.DatasEntity>());
            return;
        }
        // Asks for page 1 with 100 rows, so only the first 100 items of a larger cart are listed.
        getShopCarListApi(mUser.getmId(), mUser.getmToken(), 1, 100, mShopId);
    }

    //新的列表: 适配器重置数量和选择, 合计清零
    private void show(List<ShopCartBean.DataEntity.DatasEntity> goods) {
        mAdapter.clearAll();
        mAdapter.addAll(goods);
        mSelected.clear();
        // The selection was just cleared, so the total shows ¥0.00 after every reload.
        updateSum();
        shop_car_empty_tv.setVisibility(mGoods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateSum() {
        double sum = 0;
        for (ShopCartBean.DataEntity.DatasEntity goods : mSelected) {
            // Adds count × price for each ticked row, e.g. 2 × 12.5 + 1 × 3 = 28, shown as
            // "合计:¥28.00" with two decimals.
            sum += goods.getCount() * goods.getPrice();
        }
        shop_car_sum_tv.setText("合计:¥" + String.format("%.2f", sum));
    }

    /**
     * 去结算: 订单确认页按店铺读取购物车, 这里取第一件商品的店铺
     */
    private void confirm() {
        if (mGoods.isEmpty()) {
            ToastUtil.DisplayToast(mContext, "购物车中空空如也");
            return;
        }
        // Every row of the order comes from this shop; rows from other shops in the cart are not
        // passed on.
        ShopCartBean.DataEntity.DatasEntity first = mGoods.get(0);
        ShopBaseBean shop = new ShopBaseBean(first.getVoucher_list(), first.getShopname(), "", "", "" + first.getShop_id(), first.getFreight());
        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, "" + first.getShop_id());
        intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, shop);
        startActivity(intent);
    }

    //适配器的事件: 选中/取消选中一行, 数量加减, 确认删除(msg为购物车id)
    public void onEventMainThread(EventBean event) {
        String action = event.getAction();
        // A row that is already ticked is not added again, so it is counted only once in the
        // total.
        if (EventBean.EVENT_GOODS_BEAN_ADD.equals(action) && !mSelected.contains(event.getGoodBean())) {
            mSelected.add(event.getGoodBean());
        } else if (EventBean.EVENT_GOODS_BEAN_SUB.equals(action)) {
            mSelected.remove(event.getGoodBean());
        } else if (EventBean.EVENT_GOODS_NUM_ADD.equals(action) || EventBean.EVENT_GOODS_NUM_SUB.equals(action)) {
            // The quantity request takes a list, so the single change is wrapped in a one-element
            // list.
            List<CountBean> list = new ArrayList<>();
            list.add(event.getCount());
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), list);
        } else if (EventBean.EVENT_CONFIRM_DELETE_ORDER.equals(action)) {
            postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), event.getMsg());
        }
        // The total is recomputed after every event, including quantity and delete events, so it
        // follows each ticked row's current getCount().
        updateSum();
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        Gson gson = new Gson();
        try {
            if (requestType == 242) {
                ShopCartBean bean = gson.fromJson(CommonUtils.removeBrace(result), ShopCartBean.class);
                // A null body or missing data becomes an empty list, so the empty hint shows and
                // no null reaches the adapter.
                show(bean != null && bean.getData() != null ? bean.getData().getDatas() : new ArrayList<ShopCartBean.DataEntity.DatasEntity>());
            } else if (requestType == Constant.API_POST_DEL_SHOP_CART_SUCCESS) {
                // After a delete succeeds, the cart is reloaded instead of the row being removed
                // locally.
                refresh();
            } else if (requestType == 405) {
                //数量被拒(如超出库存)或删除失败: 提示并重新读取购物车
                ToastUtil.DisplayToast(mContext, gson.fromJson(result, ErrorBean.class).getData());
                refresh();
            }
        } catch (Exception e) {
            // Any exception in parsing or display, including a null ErrorBean, ends here with a
            // generic toast and no reload.
            ToastUtil.DisplayToast(mContext, "数据解析异常!");
        }
    }
}
