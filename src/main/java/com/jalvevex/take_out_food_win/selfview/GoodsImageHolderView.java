/*
 * A banner page holder for the goods detail carousel: createView makes one ImageView per page, and
 * UpdateUI loads that page's image URL into it.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品详情顶部轮播: 一页一张商品图片
 */
public class GoodsImageHolderView implements Holder<String> {

    /**
     * Set in createView and filled in UpdateUI, so createView must run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the page and cuts off the parts of the image that do not fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The options from ImageLoaderUtil decide the placeholder shown while the image loads or
        // when it fails.
        ImageLoader.getInstance().displayImage(data, imageView, ImageLoaderUtil.mEmptyIconLoaderOptions);
    }
}
