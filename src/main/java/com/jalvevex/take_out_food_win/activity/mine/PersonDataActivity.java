/*
 * Shows the user's avatar and lets them change it, edit the nickname in a dialog, or open
 * SettingPayPwdActivity. The profile is requested in onCreate; its 224 reply sets the avatar image
 * and the nickname used to prefill the edit dialog. Avatar picking and upload, and the handling of
 * 222 and 273 replies, are shared static helpers on UserInfoActivity.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.more.UserInfoActivity;
import com.jalvevex.take_out_food_win.activity.user.SettingPayPwdActivity;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.UserInfo;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人资料: 头像、昵称、支付密码
 */
public class PersonDataActivity extends BaseActivity {
    @BindView(R.id.imageView)
    ImageView imageView;

    private User mUser;
    /**
     * Empty until the 224 reply arrives, so the nickname dialog opens blank if tapped sooner.
     */
    private String mNickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        // Binding must follow setContentView, since it looks up views in the layout just set.
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getString(R.string.area_user_info_title), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // The reply reaches getResult as type 224.
        getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
    }

    @OnClick(R.id.imageView)
    public void jumpToPhoto() {
        // Starts the single-photo picker; its result comes back through onActivityResult below.
        UserInfoActivity.pickAvatar(this);
    }

    @OnClick(R.id.rl_nick_name)
    public void jumpToNickName() {
        final EditText editText = new EditText(this);
        editText.setText(mNickname);
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nick = editText.getText().toString().trim();
                        // Whitespace-only input is trimmed to empty and rejected here, so no
                        // request is sent.
                        if (TextUtils.isEmpty(nick)) {
                            ToastUtil.DisplayToast(PersonDataActivity.this, "昵称不能为空!");
                            return;
                        }
                        postModifyNickApi(mUser.getmId(), mUser.getmToken(), nick);
                    }
                }).show();
    }

    @OnClick(R.id.user_pay_pwd_rl)
    public void jumpToPayPwd() {
        startActivity(new Intent(this, SettingPayPwdActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper ignores any result whose request code is not the one pickAvatar used, or
        // whose result code is not RESULT_OK.
        UserInfoActivity.uploadAvatar(this, mUser, requestCode, resultCode, data);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        try {
            switch (type) {
                case 224://个人信息
                    UserInfo userInfo = gson.fromJson(CommonUtils.removeBrace(result), UserInfo.class);
                    if (userInfo != null && userInfo.getData() != null) {
                        mNickname = userInfo.getData().getNickname();
                        ImageLoader.getInstance().displayImage(userInfo.getData().getAvatar(), imageView, ImageLoaderUtil.mAvatorIconLoaderOptions);
                    }
                    break;
                // Both replies go to onModified, which on success requests profile 224 again, so
                // the new nickname or avatar shows here.
                case 222://修改昵称
                case 273://上传头像
                    UserInfoActivity.onModified(this, mUser, result);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
