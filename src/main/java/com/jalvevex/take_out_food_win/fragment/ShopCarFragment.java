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
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.adpter.ShopCarGoodsLvAdapter;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: 列出购物车商品及合计, 可加减数量、删除, 去结算(按第一件商品所在店铺下单).
 * 参数 CONFIG_INTENT_SHOP_ID 有值时只看该店铺的购物车(ShopCarActivity), 否则为首页购物车页
 */
public class ShopCarFragment extends BaseFragment {

    private Context mContext;
    private TextView shop_car_sum_tv;
    private TextView shop_car_empty_tv;
    private ShopCarGoodsLvAdapter mAdapter;
    private List<ShopCartBean.DataEntity.DatasEntity> mGoods = new ArrayList<>();
    private String mShopId = "";
    private User mUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        mContext = getActivity();
        initBaseView();
        setMidTitle(getString(R.string.shop_car_title), 0);
        View back_iv = view.findViewById(R.id.top_back_iv);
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
        shop_car_sum_tv = (TextView) view.findViewById(R.id.shop_car_sum_tv);
        shop_car_empty_tv = (TextView) view.findViewById(R.id.shop_car_empty_tv);
        ListView shop_car_lv = (ListView) view.findViewById(R.id.shop_car_lv);
        mAdapter = new ShopCarGoodsLvAdapter(mContext, mGoods);
        shop_car_lv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemSubViewClick(int action, int position) {
                ShopCartBean.DataEntity.DatasEntity item = mGoods.get(position);
                int count = item.getCount() + (action == 1 ? 1 : -1);
                if (action == 2 || count <= 0) {
                    postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), "" + item.getId());
                } else {
                    List<CountBean> list = new ArrayList<>();
                    list.add(new CountBean(item.getId(), count));
                    postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), list);
                }
            }
        });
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
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mAdapter != null) {
            refresh();
        }
    }

    private void refresh() {
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
        if (mUser == null || !PreferenceUtil.getBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN, false)) {
            mGoods.clear();
            updateView();
            return;
        }
        getShopCarListApi(mUser.getmId(), mUser.getmToken(), 1, 100, mShopId);
    }

    private void updateView() {
        double sum = 0;
        for (int i = 0; i < mGoods.size(); i++) {
            sum += mGoods.get(i).getCount() * mGoods.get(i).getPrice();
        }
        shop_car_sum_tv.setText("合计:¥" + String.format("%.2f", sum));
        shop_car_empty_tv.setVisibility(mGoods.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 去结算: 订单确认页按店铺读取购物车, 这里取第一件商品的店铺
     */
    private void confirm() {
        if (mGoods.isEmpty()) {
            ToastUtil.DisplayToast(mContext, "购物车中空空如也");
            return;
        }
        ShopCartBean.DataEntity.DatasEntity first = mGoods.get(0);
        ShopBaseBean shop = new ShopBaseBean(new ArrayList<ShopBaseBean.VoucherListBean>(), first.getShopname(), "", "", "" + first.getShop_id(), first.getFreight());
        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, "" + first.getShop_id());
        intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, shop);
        startActivity(intent);
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        Gson gson = new Gson();
        try {
            if (requestType == 242) {
                ShopCartBean bean = gson.fromJson(CommonUtils.removeBrace(result), ShopCartBean.class);
                mGoods.clear();
                if (bean != null && bean.getData() != null) {
                    mGoods.addAll(bean.getData().getDatas());
                }
                updateView();
            } else if (requestType == 245 || requestType == Constant.API_POST_DEL_SHOP_CART_SUCCESS) {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null && !"000".equals(bean.getCode())) {
                    ToastUtil.DisplayToast(mContext, bean.getData());
                }
                refresh();
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(mContext, "数据解析异常!");
        }
    }
}
