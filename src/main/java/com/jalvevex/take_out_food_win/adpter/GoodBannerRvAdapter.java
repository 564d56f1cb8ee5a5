package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;

import com.jalvevex.take_out_food_win.bean.StepBean;

import java.util.List;

/**
 * 门店/商品轮播图列表: 即 GoodIntroduceRvAdapter。点图为 onItemSubViewClick(0, 位置) 换图,点删除为 (1, 位置)。
 * isModify(修改已有资料)的图片由 addAll 载入,此时显示服务器 url。
 */
public class GoodBannerRvAdapter extends GoodIntroduceRvAdapter {

    public GoodBannerRvAdapter(Context mContext, List<StepBean> list, boolean isModify) {
        super(mContext, list);
    }
}
