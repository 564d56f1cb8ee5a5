/*
 * A lazily created single instance that returns the absolute path of the primary external storage
 * directory as the base for file paths.
 */
package com.jalvevex.take_out_food_win.util;

import android.os.Environment;

/**
 * Description : 文件路径
 */
public class FileUtils {
    private static FileUtils inst;

    public static FileUtils getInst() {
        if (inst == null) {
            inst = new FileUtils();
        }
        return inst;
    }

    //存储根目录
    public String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
