/*
 * Shared Universal Image Loader display options: three presets that differ only in their
 * placeholder drawable, each built by buildOptions when the class loads.
 */
package com.jalvevex.take_out_food_win.util;

import android.graphics.Bitmap;

import com.jalvevex.take_out_food_win.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Description : 图片加载配置(UIL)
 */
public class ImageLoaderUtil {

    //头像
    public static DisplayImageOptions mAvatorIconLoaderOptions = buildOptions(R.drawable.icon_default_avatar);
    //普通图片,无图时显示空白占位
    public static DisplayImageOptions mEmptyIconLoaderOptions = buildOptions(R.drawable.icon_defualt_null);
    //列表图片
    public static DisplayImageOptions mHallIconLoaderOptions = buildOptions(R.drawable.def_photo);

    /**
     * The same drawable is shown while loading, for an empty Uri and on failure; images are cached
     * in memory and on disk and decoded as RGB_565, which has no alpha and uses 2 bytes per pixel
     * instead of 4.
     */
    private static DisplayImageOptions buildOptions(int defaultRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
