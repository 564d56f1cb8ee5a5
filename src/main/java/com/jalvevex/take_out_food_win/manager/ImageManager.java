/*
 * Loads images into ImageView widgets through Glide from a URL, an app resource id, or a local
 * file path. Resource ids go through resourceIdToUri first, and local paths get a file scheme
 * prefix. The circle variants add a GlideCircleTransform. Each request uses the Context passed to
 * the constructor and cross-fades in.
 */
package com.jalvevex.take_out_food_win.manager;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.selfview.GlideCircleTransform;

public class ImageManager {

    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    private Context mContext;


    public ImageManager(Context mContext) {
        this.mContext = mContext;
    }

    public Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName()
                + FOREWARD_SLASH + resourceId);
    }


    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().into(imageView);
    }

    public void loadResImage(int res, ImageView imageView) {
        Glide.with(mContext).load(resourceIdToUri(res)).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().into(imageView);
    }

    public void loadLocalImage(String path, ImageView imageView) {
        Glide.with(mContext).load("file://" + path).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().into(imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        // Unlike the other loaders, this one shows the launcher icon rather than the gray color
        // while loading and on error.
        Glide.with(mContext).load(url).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).crossFade().transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(imageView);
    }

    public void loadCircleResImage(int res, ImageView imageView) {
        Glide.with(mContext).load(resourceIdToUri(res)).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(imageView);
    }

    public void loadCircleLocalImage(String path, ImageView imageView) {
        Glide.with(mContext).load("file://" + path).placeholder(R.color.font_black_6).error(R.color.font_black_6).crossFade().transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(imageView);
    }

}
