/*
 * Profile screen: shows nickname, gender, area, avatar and certification status, and lets each be
 * changed through dialogs or other screens. onCreate requests profile 224; that reply fills the
 * labels and queries certification status 274. Edits answer with 222, 273 or 201, and 222 and 273
 * go to onModified, which reloads the profile. Changing the phone takes two steps that share
 * mNewPhone: the number dialog requests a code, the code-sent reply opens a second dialog, and
 * confirming that submits the number and code. The static avatar helpers and onModified are also
 * used by PersonDataActivity.
 */
package com.jalvevex.take_out_food_win.activity.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.mine.CertificationActivity;
import com.jalvevex.take_out_food_win.activity.user.SettingPayPwdActivity;
import com.jalvevex.take_out_food_win.bean.CertificationStatusBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 个人资料: 头像、昵称、性别、所在地区、实名认证、支付密码、手机号、登录密码、清除缓存、退出账户
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * The request code pickAvatar sends and uploadAvatar checks; a screen using both must not use
     * 1 for any other request.
     */
    private static final int REQUEST_PHOTO = 1;

    @BindView(R.id.mine_avartor_iv)
    ImageView mine_avartor_iv;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;
    @BindView(R.id.sex_Tv)
    TextView sex_Tv;
    @BindView(R.id.birthday_arrow_Tv)
    TextView birthday_arrow_Tv;//所在地区
    @BindView(R.id.mine_more_pay_pwd_tv)
    TextView mine_more_pay_pwd_tv;
    @BindView(R.id.certification_arrow_Tv)
    TextView certification_arrow;

    private User mUser;
    private String mNewPhone;//待绑定的新手机号
    /**
     * True only when the user tapped the certification row; it decides whether the 274 reply opens
     * a dialog or screen, or only updates the label.
     */
    private boolean isCertificationClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Registered until onDestroy so this screen closes when an exit event is posted.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getString(R.string.area_user_info_title), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
    }

    @OnClick(R.id.rl_mine1_avatar)
    public void avatarclick() {
        pickAvatar(this);
    }

    @OnClick(R.id.rl_mine1_nickname)
    public void nicknameclick() {
        // The type "nickName" routes the confirmed text to the nickname request.
        showInputDialog("修改昵称", nickname_tv.getText().toString(), InputType.TYPE_CLASS_TEXT, "nickName");
    }

    @OnClick(R.id.rl_mine3_sex)
    public void sexclick() {
        final String[] sexs = {"男", "女"};
        new AlertDialog.Builder(this).setTitle("选择性别").setItems(sexs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen label itself, 男 or 女, is passed along with "gender".
                postModifyUserBaseInfoApi(mUser.getmId(), mUser.getmToken(), sexs[which], "gender");
            }
        }).show();
    }

    @OnClick(R.id.rl_mine6_local)
    public void addressclick() {
        // The dialog type string is also passed as the last argument of the base-info request, the
        // way the gender choice passes "gender".
        showInputDialog("修改所在地区", birthday_arrow_Tv.getText().toString(), InputType.TYPE_CLASS_TEXT, "修改所在地区");
    }

    @OnClick(R.id.rl_mine6_certification)
    public void certificationclick() {
        // Set before the request so the 274 reply acts on the tap instead of only refreshing the
        // label.
        isCertificationClick = true;
        AppClient.postCertificationStatus(mUser.getmId(), mUser.getmToken(), this);
    }

    @OnClick(R.id.rl_mine8_pay_pwd)
    public void payPwdclick() {
        startActivity(new Intent(this, SettingPayPwdActivity.class));
    }

    @OnClick(R.id.rl_mine10_change_mobile)
    public void modifyPhone() {
        showInputDialog("请输入新手机号", "", InputType.TYPE_CLASS_PHONE, "修改手机号");
    }

    @OnClick(R.id.rl_mine5_pwd)
    public void modifyLoginPwd() {
        Intent intent = new Intent(this, SettingPayPwdActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_TYPE, "修改登录密码");
        startActivity(intent);
    }

    @OnClick(R.id.rl_mine11_clean)
    public void clearChane() {
        // Same cache clearing as the settings screen, including its toast.
        SettingActivity.clearCache(this);
    }

    @OnClick(R.id.exit_account_rl)
    public void exitaccount() {
        DialogUtil.exitAccountDialog(this);
    }

    /**
     * 输入框对话框, 确定后按 type 提交
     */
    private void showInputDialog(String title, String text, int inputType, final String type) {
        final EditText editText = new EditText(this);
        editText.setInputType(inputType);
        editText.setText(text);
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = editText.getText().toString().trim();
                        // The check covers every type, so blank codes and numbers are rejected
                        // too.
                        if (TextUtils.isEmpty(value)) {
                            ToastUtil.DisplayToast(UserInfoActivity.this, "输入不能为空!");
                            return;
                        }
                        if ("nickName".equals(type)) {
                            postModifyNickApi(mUser.getmId(), mUser.getmToken(), value);
                        } else if ("修改所在地区".equals(type)) {
                            postModifyUserBaseInfoApi(mUser.getmId(), mUser.getmToken(), value, type);
                        } else if ("修改手机号".equals(type)) {
                            mNewPhone = value;
                            getPhoneCodeAPI(value, "CHANGE_MOBILE");
                        } else {//验证码
                            // mNewPhone comes from the earlier number dialog; if that step never
                            // ran, it is null.
                            postChangePhoneValidateCodeAPI(mUser.getmId(), mUser.getmToken(), mNewPhone, value, "");
                        }
                    }
                }).show();
    }

    /**
     * 选一张图片作头像, 选好后由 uploadAvatar 上传(PersonDataActivity 同用)
     */
    public static void pickAvatar(Activity activity) {
        // Limits the picker to one photo, and uploadAvatar uploads only the first path in any
        // case.
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setPhotoCount(1);
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * Static so PersonDataActivity can reuse it. Uploads the first selected path with the given
     * screen as callback, so the 273 reply reaches that screen's getResult. A non-OK result,
     * another request code, missing data or an empty list sends nothing.
     */
    public static void uploadAvatar(BaseActivity screen, User user, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                screen.postUploadAvatorApi(user.getmId(), user.getmToken(), photos.get(0), screen);
            }
        }
    }

    /**
     * 修改资料(222)或上传头像(273)的回复: 成功则重新读取个人信息并通知各页刷新
     */
    public static void onModified(BaseActivity screen, User user, String result) {
        ReasultBean reasultBean = new Gson().fromJson(result, ReasultBean.class);
        // Success is the code "000"; on any other code the data field is shown as the error text.
        if ("000".equals(reasultBean.getCode())) {
            ToastUtil.DisplayToast(screen, "修改成功");
            // Reloading profile 224 refreshes the labels and avatar on the calling screen.
            screen.getUserBaseInfoApi(user.getmId(), user.getmToken());
            // Screens subscribed to EVENT_REFRESH_UI can refresh their own copy of the profile.
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
        } else {
            ToastUtil.DisplayToast(screen, reasultBean.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadAvatar(this, mUser, requestCode, resultCode, data);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        try {
            switch (type) {
                case 224://个人信息
                    // getJSONObject throws if data is missing, which skips the label updates;
                    // optString gives "" for any absent key.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    nickname_tv.setText(data.optString("nickname"));
                    sex_Tv.setText(data.optString("sex"));
                    birthday_arrow_Tv.setText(data.optString("address"));
                    ImageLoader.getInstance().displayImage(data.optString("avatar"), mine_avartor_iv, ImageLoaderUtil.mAvatorIconLoaderOptions);
                    // Cleared before the automatic status query so its reply only updates the
                    // label, even after an earlier tap.
                    isCertificationClick = false;
                    AppClient.postCertificationStatus(mUser.getmId(), mUser.getmToken(), this);
                    break;
                case 274://实名认证状态
                    CertificationStatusBean bean = gson.fromJson(result, CertificationStatusBean.class);
                    // A non-000 code gives an empty status, shown as 未认证; if the row was tapped,
                    // this falls to the last branch and opens CertificationActivity with "n".
                    String status = "000".equals(bean.getCode()) ? bean.getData().getStatus() : "";
                    certification_arrow.setText(TextUtils.isEmpty(status) ? "未认证" : status);
                    if (!isCertificationClick) {
                        break;
                    }
                    // 待审核 and 审核通过 share the success dialog; 审核不通过 shows the reason in the other
                    // dialog.
                    if ("待审核".equals(status) || "审核通过".equals(status)) {
                        DialogUtil.showCertificationSuccessDialog(this, bean.getData().getReason());
                    } else if ("审核不通过".equals(status)) {
                        DialogUtil.showCertificationDialog(this, bean.getData().getReason());
                    } else {
                        startActivity(new Intent(this, CertificationActivity.class).putExtra(Constant.CONFIG_INTENT_CARD_SUCESS, "n"));
                    }
                    break;
                case 222://修改昵称/性别/地区
                case 273://上传头像
                    onModified(this, mUser, result);
                    break;
                case Constant.API_GET_PHONE_CODE_SUCCESS://验证码已发送
                    ToastUtil.DisplayToast(this, "验证码已发送");
                    // Opens the second step of the phone change; the type 验证码 falls into
                    // showInputDialog's final branch.
                    showInputDialog("请输入验证码", "", InputType.TYPE_CLASS_NUMBER, "验证码");
                    break;
                case 201://修改手机号
                    ToastUtil.DisplayToast(this, gson.fromJson(result, ReasultBean.class).getData());
                    // Builds a new User from the current one's getters with mNewPhone as the last
                    // argument, and saves it locally.
                    mUser = new User(mUser.getmId(), mUser.getmToken(), mUser.getmType(), mUser.getiCode(), mUser.getmImage(), mUser.getmNick(), mNewPhone);
                    SharePreferenceUtils.getInstance(this).saveUser(mUser);
                    break;
            }
        } catch (Exception e) {
            // Any parse or missing-field failure is only printed, leaving the screen as it was.
            e.printStackTrace();
        }
    }

    public void onEventMainThread(EventBean event) {
        // The exit event closes this screen; the server logout and clearing of stored data happen
        // in SettingActivity's handler when that screen is alive.
        if (event.getAction().equals("EVENT_EXIT_ACCOUNT")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
