/*
 * Settings menu: four entries open a screen or the account-exit dialog after a login check, and
 * one clears the cache without any check. The screen listens on EventBus from onCreate to
 * onDestroy. An EVENT_EXIT_ACCOUNT event tells the server to log out with the user loaded in
 * onResume, clears the stored user, address and login flag, and closes the screen. clearCache is
 * package-visible so UserInfoActivity can reuse it.
 */
package com.jalvevex.take_out_food_win.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.mine.BindingAlipayActivity;
import com.jalvevex.take_out_food_win.activity.suggest.MySuggestMenuActivity;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 设置: 个人资料、绑定支付宝、意见反馈、清除缓存、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Registered here and unregistered in onDestroy, so exit events are received for as long
        // as the screen exists, even in the background.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getString(R.string.area_user_setting_title), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        findViewById(R.id.setting_user_info_tv).setOnClickListener(this);
        findViewById(R.id.setting_alipay_tv).setOnClickListener(this);
        findViewById(R.id.setting_suggest_tv).setOnClickListener(this);
        findViewById(R.id.setting_clear_cache_tv).setOnClickListener(this);
        findViewById(R.id.setting_exit_tv).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 退出时清除本地用户前, 用它通知服务器注销
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_user_info_tv:
                // Each entry except cache clearing proceeds only when checkLogin returns true.
                if (checkLogin(this)) {
                    startActivity(new Intent(this, UserInfoActivity.class));
                }
                break;
            case R.id.setting_alipay_tv:
                if (checkLogin(this)) {
                    startActivity(new Intent(this, BindingAlipayActivity.class));
                }
                break;
            case R.id.setting_suggest_tv:
                if (checkLogin(this)) {
                    startActivity(new Intent(this, MySuggestMenuActivity.class));
                }
                break;
            case R.id.setting_clear_cache_tv:
                clearCache(this);
                break;
            case R.id.setting_exit_tv:
                if (checkLogin(this)) {
                    // 确认后发出 EVENT_EXIT_ACCOUNT
                    DialogUtil.exitAccountDialog(this);
                }
                break;
        }
    }

    /**
     * 清除缓存: 删除应用缓存目录(图片缓存等)下的文件
     */
    static void clearCache(Context context) {
        // Only the contents are deleted; the cache directory itself stays.
        deleteFiles(context.getCacheDir());
        ToastUtil.DisplayToast(context, "缓存已清除");
    }

    /**
     * Deletes depth first: a directory's children are removed before the directory, because a
     * non-empty directory cannot be deleted. For cache/img/a.jpg, a.jpg goes first, then img.
     * listFiles returns null for a non-directory or on an I/O error, which ends that branch.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            // The boolean result is ignored, so a file that cannot be deleted is skipped silently.
            file.delete();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean; actions other than
     * EVENT_EXIT_ACCOUNT are ignored.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_EXIT_ACCOUNT")) {
            // 通知服务器注销令牌, 再清除本地登录信息
            if (mUser != null) {
                AppClient.postUserLogOut(mUser.getmId(), mUser.getmToken(), this);
            }
            // mUser was loaded in onResume, so the logout request above still has the id and token
            // when the stored user is cleared here.
            SharePreferenceUtils.getInstance(this).clearUser();
            SharePreferenceUtils.getInstance(this).clearAddress();
            PreferenceUtil.clearBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
