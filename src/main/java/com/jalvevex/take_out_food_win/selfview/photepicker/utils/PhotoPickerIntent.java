/*
 * Wraps an explicit Intent to PhotoPickerActivity so callers can start the picker directly;
 * setPhotoCount stores the limit as an int extra under PhotoPickerActivity.EXTRA_MAX_COUNT,
 * replacing any value set earlier.
 */
package com.jalvevex.take_out_food_win.selfview.photepicker.utils;

import android.content.Context;
import android.content.Intent;

import com.jalvevex.take_out_food_win.selfview.photepicker.PhotoPickerActivity;

/**
 * 打开图片选择; 结果 Intent 的 "SELECTED_PHOTOS" 为所选图片的本地路径列表。
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * 最多可选的张数
     */
    public void setPhotoCount(int photoCount) {
        this.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }
}
