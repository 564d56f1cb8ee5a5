/*
 * Gives ShopCarWithGoodsInfoLvAdapter a second class name. The context and cart rows go unchanged
 * to its constructor, and the class adds no behaviour of its own.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;

import com.jalvevex.take_out_food_win.bean.ShopCartBean;

import java.util.List;

/**
 * 购物车商品行: 即 ShopCarWithGoodsInfoLvAdapter (调用处用此名)
 */
public class ShopCarGoodsLvAdapter extends ShopCarWithGoodsInfoLvAdapter {

    public ShopCarGoodsLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> list) {
        super(context, list);
    }
}
