/*
 * Sets up the shared Universal Image Loader with its default configuration once per process start,
 * before any screen can load images.
 */
package com.jalvevex.take_out_food_win;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：在任何界面之前初始化图片加载器
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
