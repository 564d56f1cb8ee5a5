/*
 * Goods list callbacks: a row tap, and a child-view action carrying the row, the chosen attribute
 * entries and, in the second overload, a count.
 */
package com.jalvevex.take_out_food_win.activity.interfaces;

import android.view.View;

import com.jalvevex.take_out_food_win.bean.AttrMultBean;

import java.util.List;

/**
 * 商品列表点击: item点击, 加减购物车(带规格属性, 可带数量)
 */
public interface ItemGoodsMultClickListener {
    void onItemClick(View view, int position);

    void onItemSubViewClick(int action, int position, List<AttrMultBean.DataEntity> list);

    void onItemSubViewClick(int action, int position, List<AttrMultBean.DataEntity> list, int count);
}
