/*
 * Shows the account screen: profile name, avatar, balances and level, plus entry points to
 * account, team, shop and certification screens. Each time the fragment becomes visible, initView
 * reads the stored user. For a logged-in user it requests base info; the request code 224 response
 * is parsed in getResult and applied by updateView. updateView also keeps the invite code,
 * nickname, avatar, level, shop statuses and spread awards that the click handlers later send on.
 * Without a stored user, placeholder values are shown. Most click handlers pass through checkLogin
 * before starting an activity, several with request code 133, whose results come back to
 * onActivityResult. EventBus events refresh the view, log out or open the apply menu, and the
 * registration lasts from onCreateView to onDestroyView.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.address.MyAddressActivity;
import com.jalvevex.take_out_food_win.activity.bill_center.CashBillListActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.drive.DrivePayActivity;
import com.jalvevex.take_out_food_win.activity.mine.CertificationActivity;
import com.jalvevex.take_out_food_win.activity.mine.MyCollectActivity;
import com.jalvevex.take_out_food_win.activity.mine.PersonDataActivity;
import com.jalvevex.take_out_food_win.activity.mine.RecommendShared2Activity;
import com.jalvevex.take_out_food_win.activity.mine.my_collection.MyCollectionMenuActivity;
import com.jalvevex.take_out_food_win.activity.mine.review.MyUserReviewListActivity;
import com.jalvevex.take_out_food_win.activity.more.SettingActivity;
import com.jalvevex.take_out_food_win.activity.news.CompanyNewsActivity;
import com.jalvevex.take_out_food_win.activity.recharge.point_records.PointsRecordMenuActivity;
import com.jalvevex.take_out_food_win.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.take_out_food_win.activity.recharge.rewards_member.TeamPersonsActivity;
import com.jalvevex.take_out_food_win.activity.recharge.rewards_member.WithDrawActivity;
import com.jalvevex.take_out_food_win.activity.recharge_center.RechargeCenterMenuActivity;
import com.jalvevex.take_out_food_win.activity.scan.QRCodeScanActivity;
import com.jalvevex.take_out_food_win.activity.shop.MyShopCenterActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.ApplyAddressActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.OpenApplyMenuActivity;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.bean.CertificationStatusBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.KefuBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.UserInfo;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的副屏
 */
public class MineFragment extends BaseFragment {
    public View view;
    @BindView(R.id.mineloginTv)
    TextView mineloginTv;
    @BindView(R.id.mine_balance_amount)
    TextView mine_balance_amount;
    @BindView(R.id.mine_integral_amount)
    TextView mine_integral_amount;
    @BindView(R.id.mine_mid1_tv)
    TextView mine_mid1_tv;
    @BindView(R.id.mine_mid2_tv)
    TextView mine_mid2_tv;
    @BindView(R.id.mine_identityTv)
    TextView mine_identityTv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    /**
     * Mirrors the latest visibility hint. Event handlers check it so that refreshes and screen
     * launches happen only while this page is shown.
     */
    private Boolean isVisible = false;
    private Context mContext;
    /**
     * Profile values copied from the last base-info response in updateView. They stay null until
     * then, and the shop branch in jumpToUpgrade depends on that.
     */
    private String spread_awards;
    private String mIdentity;
    private String Online_shop_status;
    private String Line_shop_status;
    private String is_check_card;
    private Boolean isShowSettlement = false;
    private UserInfo userInfo;
    /**
     * Defaults kept until updateView replaces them with the server's invite code and nickname.
     * index_lable1 sends whatever values are current.
     */
    private String mInviteCode = "0011";
    private String mNickmame = " ";
    private String mLevel;

    private User mUser;
    private SharePreferenceUtils mPreferenceUtils;
    private String dataEntityAvatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        top_title_tv.setText(R.string.mine_center);
        // mPreferenceUtils is set only here, so hasjoinBlacklist and the logout event depend on
        // the view having been created first.
        mPreferenceUtils = SharePreferenceUtils.getInstance(mContext);
        return view;
    }

    private void initView() {
        // A stored user means logged in. Its id and token drive the base-info request, whose
        // response arrives in getResult under request code 224.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        } else {
            // Logged-out placeholders. mineloginclick compares the name view against this same
            // text to decide whether to open login.
            mineloginTv.setText("立即登录");
            mine_balance_amount.setText("0");
            mine_integral_amount.setText("余额0.00元");
            mine_mid1_tv.setText("0.00(元)");
            mine_mid2_tv.setText("0.00(元)");
            mine_identityTv.setText("会员等级");
            imageView.setImageResource(R.drawable.icon_default_avatar);
        }
    }

    /** 黑名单用户 */
    public void hasjoinBlacklist() {
        // The stored user, address and login flag are cleared before initView, so initView finds
        // no user and shows the logged-out placeholders.
        mPreferenceUtils.clearUser();
        mPreferenceUtils.clearAddress();
        PreferenceUtil.clearBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN);
        initView();
    }

    private void updateView(UserInfo.DataEntity dataEntity) {
        // A response without a data object leaves the screen and the cached profile fields
        // unchanged.
        if (dataEntity == null) {
            return;
        }
        is_check_card = dataEntity.getIs_check_card();
        mIdentity = dataEntity.getRole();
        Online_shop_status = dataEntity.getOnline_shop_status();
        Line_shop_status = dataEntity.getLine_shop_status();
        mLevel = dataEntity.getLevel();
        mine_identityTv.setText(dataEntity.getLevel());
        mInviteCode = dataEntity.getInvite_code();
        mNickmame = dataEntity.getNickname();
        dataEntityAvatar = dataEntity.getAvatar();
        mineloginTv.setText("" + mNickmame);
        // The large figure shows yesterday's money. The line under it and mine_mid1_tv both show
        // the current money.
        mine_balance_amount.setText("" + dataEntity.getYesterday_money());
        mine_integral_amount.setText("余额" + dataEntity.getMoney() + "元");
        // Kept as a string because jumpToWithdraw passes it to the withdraw screen. Through
        // concatenation, a missing value becomes the text null.
        spread_awards = "" + dataEntity.getSpread_awards();
        mine_mid1_tv.setText(dataEntity.getMoney()+ "(元)");
        mine_mid2_tv.setText(spread_awards + "(元)");

        String msgHead = dataEntity.getAvatar();
        // A null or empty avatar is normalized to the empty string. It is then published in
        // Constant.CURRENT_AVATAR, a static field other screens can read, and handed to
        // ImageLoader.
        if (TextUtils.isEmpty(msgHead)){
            msgHead = "";
        }
        Constant.CURRENT_AVATAR = msgHead;
        Logger.t("logger").d("img--" + msgHead);
        ImageLoader.getInstance().displayImage(msgHead, imageView, ImageLoaderUtil.mAvatorIconLoaderOptions);
        Logger.t("logger").d("img--" + msgHead);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded on every call. The profile is reloaded each time the page becomes visible, so a
        // login or change made elsewhere shows on return.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            initView();
        }
    }

    @OnClick(R.id.index_lable_person_data)
    public void jumpToPersonData() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, PersonDataActivity.class));
        }
    }

    @OnClick(R.id.mine_balance_rl)
    public void jumpToRechargeTip() {
        if (checkLogin(mContext)) {
            // Request code 133 routes the outcome to onActivityResult, where result codes 136 and
            // 145 refresh this screen.
            startActivityForResult(new Intent(mContext, RechargeCenterMenuActivity.class), 133);
        }
    }

    @OnClick(R.id.mine_balance)
    public void jumpToRecharge() {
        if (checkLogin(mContext)) {
            startActivityForResult(new Intent(mContext, MembershipGradeActivity.class), 133);
        }
    }

    @OnClick(R.id.mine_integral)
    public void jumpToPoint() {
        if (checkLogin(mContext)) {
            startActivityForResult(new Intent(mContext, PointsRecordMenuActivity.class), 133);
        }
    }

    @OnClick(R.id.top_scan_iv)
    public void jumpToScan() {
        if (checkLogin(mContext)) {
            startActivityForResult(new Intent(mContext, CompanyNewsActivity.class), 133);
        }
    }

    @OnClick(R.id.mine_qr_scan_tv)
    public void jumpToQrScan() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, QRCodeScanActivity.class));
        }
    }

    @OnClick(R.id.mine_integral_amount)
    public void jumpToBill() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, CashBillListActivity.class));
        }
    }

    @OnClick(R.id.mine_certification)
    public void jumpToCertification() {
        if (checkLogin(mContext)) {
            // Uses the user loaded by the last initView. getResult handles the status reply under
            // request code 274.
            AppClient.postCertificationStatus(mUser.getmId(), mUser.getmToken(), this);
        }
    }

    @OnClick(R.id.mineloginTv)
    public void mineloginclick() {
        // Only the logged-out placeholder text opens login; tapping a shown nickname does nothing.
        if (mineloginTv.getText().equals("立即登录")) {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 133);
        }
    }

    @OnClick(R.id.myrecommend)
    public void myrecommendclick() {
        if (checkLogin(mContext)) {
            startActivityForResult(new Intent(mContext, MembershipGradeActivity.class), 133);

        }
    }

    @OnClick(R.id.mine_withdraw)
    public void jumpToWithdraw() {
        if (checkLogin(mContext)) {
            Intent intent = new Intent(mContext, WithDrawActivity.class);
            // Sends the spread awards value from the last updateView. Before any profile has
            // loaded, this extra is null.
            intent.putExtra(Constant.CONFIG_PREFERENCE_USER_WITHDRAW_MONEY, spread_awards);
            startActivity(intent);
        }
    }

    @OnClick(R.id.index_lable_select_address)
    public void jumpToSelectAddress() {
        // Address selection, like settings, index_lable8 and index_lable9, opens without a login
        // check.
        startActivity(new Intent(mContext, MyAddressActivity.class));
    }

    @OnClick(R.id.mine_kf)
    public void myKf() {
        getKefuPhoneApi("");
    }

    @OnClick(R.id.mine_exit)
    public void jumpToExit() {
        if (checkLogin(mContext)) {
            DialogUtil.exitAccountDialog(mContext);
        }
    }

    @OnClick(R.id.my_collect)
    public void my_collectclick() {
        if (checkLogin(mContext)) {
            startActivity(new Intent(mContext, MyCollectActivity.class));
        }
    }

    @OnClick(R.id.mysetting)
    public void mysettingclick() {
        startActivity(new Intent(mContext, SettingActivity.class));
    }


    @OnClick({R.id.index_lable1, R.id.index_lable2, R.id.index_lable3, R.id.index_lable4, R.id.index_lable5,
            R.id.index_lable6, R.id.index_lable7, R.id.index_lable8, R.id.index_lable9})
    public void jumpToUpgrade(View v) {
        switch (v.getId()) {
            case R.id.index_lable1:
                if (checkLogin(mContext)) {
                    Intent intent0 = new Intent(mContext, RecommendShared2Activity.class);
                    intent0.putExtra(Constant.CONFIG_INTENT_INVITE_CODE, mInviteCode);
                    intent0.putExtra(Constant.CONFIG_INTENT_NICK_NAME, mNickmame);
                    intent0.putExtra(Constant.CONFIG_INTENT_USER_AVATAR, dataEntityAvatar);
                    startActivity(intent0);
                }
                break;
            case R.id.index_lable2: //我的团队
                if (checkLogin(mContext)) {
                    startActivity(new Intent(mContext, TeamPersonsActivity.class));
                }
                break;
            case R.id.index_lable3: //我的空间
                if (checkLogin(mContext)) {
                    startActivity(new Intent(mContext, MyCollectionMenuActivity.class));
                }
                break;

            case R.id.index_lable4: //我的地址
                if (checkLogin(mContext)) {
                    startActivity(new Intent(mContext, MyAddressActivity.class));
                }
                break;
            case R.id.index_lable5:
                if (checkLogin(mContext)) {
                    startActivity(new Intent(mContext, MyUserReviewListActivity.class));
                }
                break;
            case R.id.index_lable6:
                if (checkLogin(mContext)) {
                    // Shop statuses come from updateView. Before any profile loads both are null,
                    // the equals calls on the literals return false, and the user is sent to
                    // ApplyAddressActivity. A pending offline status is tested first, so it wins
                    // over an approved online one.
                    if ("待审核".equals(Line_shop_status)) {
                        DialogUtil.showCertificationSuccessDialog(mContext, "您的开店申请正在审核中,请耐心等待!");
                    } else if ("审核通过".equals(Line_shop_status) || "审核通过".equals(Online_shop_status)) {
                        startActivity(new Intent(mContext, MyShopCenterActivity.class));
                    } else {
                        startActivity(new Intent(mContext, ApplyAddressActivity.class));
                    }
                }
                break;
            case R.id.index_lable7: //客服
                getKefuPhoneApi("");
                break;
            case R.id.index_lable8: //设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.index_lable9: //车手缴费
                startActivity(new Intent(mContext, DrivePayActivity.class));
                break;
        }
    }

    /**
     * EventBus 2 delivers onEventMainThread on the main thread, so views can be changed here. Each
     * action is tested in turn, and more than one block can match the same event.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_REFRESH_UI")) {
            if (isVisible) {
                initView();
            }
        }
        // Logout clears the stored user, address and login flag, then reloads the view, which
        // shows the logged-out placeholders.
        if (event.getAction().equals("EVENT_EXIT_ACCOUNT")) {
            Log.i("TTLL", "退出账户");
            mPreferenceUtils.clearUser();
            mPreferenceUtils.clearAddress();
            PreferenceUtil.clearBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN);
            initView();
        }
        if (event.getAction().equals("EVENT_CONFIRM_APPLY_REPEAL")) {
            if (isVisible) {
                // mLevel from updateView is passed as the type extra. The apply menu opens only
                // while this page is visible.
                Intent intent = new Intent(mContext, OpenApplyMenuActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_TYPE, mLevel);
                startActivityForResult(intent, 133);
            }
        }
        // A second block for the same action clears the same stored data again and posts
        // EVENT_REFRESH_UI. This fragment also receives that event and, when visible, runs
        // initView once more.
        if (event.getAction().equals("EVENT_EXIT_ACCOUNT")) {
            Log.i("TTLL", "退出账户");
            mPreferenceUtils.clearUser();
            mPreferenceUtils.clearAddress();
            PreferenceUtil.clearBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN);
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 133:
                switch (resultCode) {
                    // Result 136 refreshes from the stored user alone, without a server request.
                    // The name comes from its nick and the avatar from its image. The avatar is
                    // drawn with rounded corners of radius 100, and the default avatar is shown
                    // while loading, for an empty URI and on failure.
                    case 136:
                        User user = SharePreferenceUtils.getInstance(mContext).getUser();
                        mineloginTv.setText(user.getmNick());
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.icon_default_avatar) // 设置图片下载期间显示的图片
                                .showImageForEmptyUri(R.drawable.icon_default_avatar) // 设置图片Uri为空或是错误的时候显示的图片
                                .showImageOnFail(R.drawable.icon_default_avatar) // 设置图片加载或解码过程中发生错误显示的图片
                                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                                .cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
                                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                                .displayer(new RoundedBitmapDisplayer(100)) // 是否设置为圆角
                                .build(); // 创建配置过得DisplayImageOption对象
                        ImageLoader.getInstance().displayImage(user.getmImage(), imageView, options);
                        break;
                    case 145:
                        // Result 145 reruns initView, which asks the server again when a user is
                        // stored.
                        initView();
                        break;
                }
                break;
        }
    }

    /**
     * Maps the certification status to a dialog. The first two status values show the reason in
     * the success dialog, and the third shows it in the certification dialog. Any other value,
     * including null, opens CertificationActivity with n as the card extra.
     */
    public void isHasCertification(CertificationStatusBean.DataEntity dataEntity) {
        String status = dataEntity.getStatus();
        String reason = dataEntity.getReason();
        if ("待审核".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, reason);
        } else if ("审核通过".equals(status)) {
            DialogUtil.showCertificationSuccessDialog(mContext, reason);
        } else if ("审核不通过".equals(status)) {
            DialogUtil.showCertificationDialog(mContext, reason);
        } else {
            startActivity(new Intent(mContext, CertificationActivity.class).putExtra(Constant.CONFIG_INTENT_CARD_SUCESS, "n"));
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Empty JSON objects become empty strings, so {"avatar":{}} turns into {"avatar":""}. Only
        // the 224 branch parses this form.
        String isVlidete = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        switch (requestCode) {
            case 288:
                // Parse errors in this branch are not caught here and propagate out of getResult.
                KefuBean kefuBean = gson.fromJson(result, KefuBean.class);
                if (kefuBean != null) {
                    DialogUtil.showDialDialog(mContext, kefuBean.getData());
                }
                break;
            case 224:
                try {
                    // Any parse or update error is printed, and the screen keeps its previous
                    // values.
                    userInfo = gson.fromJson(isVlidete, UserInfo.class);
                    if (userInfo != null) {
                        updateView(userInfo.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 355:
                try {
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 274:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both code and data must be present. A body with a code but no data throws
                    // from getString and ends in the catch, which logs the message.
                    if (jsonObject.has("code")) {
                        String code = jsonObject.getString("code");
                        String err_msg = jsonObject.getString("data");
                        // Code 000 shows the status dialog through isHasCertification. Any other
                        // code opens CertificationActivity directly with n as the card extra.
                        if (code.equals("000")) {
                            CertificationStatusBean certificationStatusBean =
                                    gson.fromJson(result, CertificationStatusBean.class);
                            if (certificationStatusBean != null) {
                                isHasCertification(certificationStatusBean.getData());
                            }
                        } else {
                            startActivity(new Intent(mContext, CertificationActivity.class).putExtra(Constant.CONFIG_INTENT_CARD_SUCESS, "n"));
                        }
                    } else {
                        LogsUtil.error("数据异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogsUtil.error("isParse.Error=" + e.getMessage());
                }
                break;
            case 405:
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so a destroyed view stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
