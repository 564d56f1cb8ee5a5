/*
 * Builds a two-button dialog from the comment passed in; choosing update opens the download URL in
 * whatever app handles it.
 */
package com.jalvevex.take_out_food_win.activity.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Description : 版本更新: 服务器返回新版本时提示, 确认后打开下载地址
 */
public class UpdateManager {
    private Context mContext;
    private String mApkUrl;
    private String mComment;

    public UpdateManager(Context context, String versionCode, String apkUrl, String comment) {
        this.mContext = context;
        this.mApkUrl = apkUrl;
        this.mComment = comment;
    }

    //提示更新
    public void checkUpdate() {
        // Each call shows a new dialog; the negative button just closes it.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(mComment)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens mApkUrl with an ACTION_VIEW intent, so a browser or another viewer
                        // handles the download.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mApkUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
