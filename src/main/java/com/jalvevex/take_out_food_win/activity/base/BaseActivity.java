/*
 * Provides a base Android activity for other screens to extend. On creation it builds two progress
 * dialogs, and on destroy it dismisses them. It also binds the shared top bar views and offers
 * status bar styling, a login check and a long list of server request wrappers. Each wrapper first
 * runs isNetConnect, which only shows a toast when offline, and then calls a static AppClient
 * method with this activity as the last argument, its GetResultCallBack. Results delivered through
 * that callback arrive in getResult. Here getResult acts only on type codes 404 and 405: it shows
 * a toast, and for a login-required error it wipes stored user data and asks for a new login.
 */
package com.jalvevex.take_out_food_win.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.bean.CartCalcBean;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.ErrorBean;
import com.jalvevex.take_out_food_win.bean.StyleBean;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.MyStatusBarUtil;
import com.jalvevex.take_out_food_win.util.NetWorkUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.StatusBarUtil;
import com.jalvevex.take_out_food_win.util.SystemBarTintManager;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.List;

/**
 * Implements GetResultCallBack so the same instance can be handed to AppClient by every wrapper
 * below. A subclass that overrides getResult and calls super keeps the 404 and 405 handling done
 * here. The fields are public, so subclasses and helpers reach the dialogs and top bar views
 * directly.
 */
public class BaseActivity extends Activity implements GetResultCallBack {

    /**
     * Both dialogs are built once in onCreate and stay null until it runs. The show methods assume
     * they exist, while the close methods check for null first.
     */
    public Dialog loadDialog;   //加载提示
    public Dialog uploadDialog; //上传提示

    /**
     * Set by initBaseView. Each field is null when the layout in place at lookup time has no view
     * with its id. setBaseTitle and setRightTitle dereference title_tv and right_tv without
     * checks, so they need those views to be present.
     */
    public ImageView back_iv;
    public TextView title_tv;
    public TextView right_tv;
    public ImageView right_iv;
    public RelativeLayout top_right_rl;
    public RelativeLayout top_default_rl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the dialogs use this activity as their context.
        // initBaseView runs right here, so the top bar fields only point at views if a content
        // view holding those ids is already set. initBaseView is public and can be called again
        // once a layout is set.
        super.onCreate(savedInstanceState);
        loadDialog = DialogUtil.loadingDialog(this);   //提示框
        uploadDialog = DialogUtil.showUploadDialog(this, "提交中,请稍后...");  //提交
        initBaseView();   //实例化View
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy, so no dialog window is left showing
        // for an activity that is going away. Each close method skips a dialog that is null or
        // hidden.
        closeProcessDialog();
        closeUploadDialog();
        super.onDestroy();
    }

    // 实例化View
    public void initBaseView() {
        // findViewById returns null for an id missing from the current content view. The casts
        // throw ClassCastException if an id belongs to a view of another type.
        back_iv = (ImageView) findViewById(R.id.top_back_iv);
        title_tv = (TextView) findViewById(R.id.top_title_tv);
        right_iv = (ImageView) findViewById(R.id.top_right_iv);
        right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_rl = (RelativeLayout) findViewById(R.id.top_right_rl);
        top_default_rl = (RelativeLayout) findViewById(R.id.top_default_rl);
    }

    //打开进度条
    public void showProcessDialog() {
        // Throws NullPointerException if called before onCreate has built loadDialog.
        loadDialog.show();
    }

    //关闭进度条
    public void closeProcessDialog() {
        // The null and isShowing checks let this run when the dialog was never built or is already
        // hidden. onDestroy relies on that.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    //打开提交加载
    public void showUploadDialog() {
        // Like showProcessDialog, this needs onCreate to have built uploadDialog. Otherwise the
        // call throws NullPointerException.
        uploadDialog.show();
    }

    //关闭提交加载
    public void closeUploadDialog() {
        // Same guard as closeProcessDialog, applied to the upload dialog.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    //设置topBar左边返回键
    protected void initBackButton(final int BACK_BTN_ID) {
        ((ImageView) findViewById(BACK_BTN_ID))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // finish closes only this activity. The id passed to initBackButton must
                        // name an ImageView in the current layout: a missing view makes the
                        // setOnClickListener call throw, and a view of another type makes the cast
                        // throw.
                        finish();
                    }
                });
    }


    /**
     * The resource argument is a string resource id for the right-hand text, and 0 means none. For
     * example, a call with 0 sets only the title and leaves right_tv as it was, hidden or not. A
     * non-zero id makes right_tv visible and sets it to that string.
     */
    public void setBaseTitle(String title, int resource) {
        title_tv.setText(title);
        if (resource != 0) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(resource);
        }
    }

    /**
     * Reads the login flag, defaulting to false, so a flag that was never stored or has been
     * cleared counts as logged out. In that case it shows the login dialog and returns false.
     * Callers should stop their action on false.
     */
    public boolean checkLogin(Context context) {
        boolean isLogin = PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false);
        if (!isLogin) {
            DialogUtil.showLoginDialog(context);
            return false;
        } else {
            return true;
        }

    }


    /**
     * Both arguments are string resource ids. Unlike setBaseTitle, there is no 0 check, so
     * right_tv is always made visible. Passing 0 for either id makes setText throw
     * Resources.NotFoundException.
     */
    public void setRightTitle(int resourceTitle, int resourceText) {
        title_tv.setText(resourceTitle);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(resourceText);
    }

    //设置状态栏颜色
    public void setTranslucentStatus(int color) {
        // KITKAT is API 19. The translucent status flag is ORed into the existing window flags, so
        // other window flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
        // From API 23 the decor view's system UI flags are replaced as a whole by
        // layout-fullscreen plus light-status-bar, which requests dark status bar icons. Any flags
        // set on the decor view earlier are overwritten, not merged.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        // Runs on every API level after the version checks. The color argument goes unchanged to
        // the tint manager, which is enabled before the color is applied.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);//通知栏目所需颜色
        //设状态栏字体为深色
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
    }


    //点击时隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty
        // space hides the keyboard. With a focused view, the method returns the result of
        // hideSoftInputFromWindow and does not pass the event to super. With no focus, the default
        // handling runs.
        if (getCurrentFocus() != null) {
            //软键盘隐藏的方法
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }

    // 设置状态栏颜色
    protected void setStatusBar(int color, int alpha) {
        // Both color and alpha go unchanged to MyStatusBarUtil. Unlike setTranslucentStatus, this
        // method sets no window or decor view flags itself.
        MyStatusBarUtil.setColor(this, color, alpha);
    }


    @Override
    public void getResult(String result, int type) {  //获取接口返回数据
        // Every callback is logged with the full response text under the tag TTSS before any
        // handling.
        Log.i("TTSS", "BaseActivity" + ",result=" + result + ",type=" + type);
        // The 404 and 405 checks are separate if statements. Any other type is only logged here
        // and is left to subclass overrides.
        if (type == 404) {
            ToastUtil.DisplayToast(this, "网络请求异常!");
        }

        if (type == 405) {  //返回错误信息
            // Gson throws JsonSyntaxException on malformed JSON, and this method does not catch
            // it. If parsing yields null, the whole block is skipped.
            ErrorBean errorBean = new Gson().fromJson(result, ErrorBean.class);
            if (errorBean != null) {

                // Concatenating with an empty string turns a null data value into the text null in
                // the toast instead of throwing. The long duration gives the message time to be
                // read.
                ToastUtil.DisplayToast(this, errorBean.getData() + "", Toast.LENGTH_LONG);  //提示错误数据
                // Calling equals on the literal keeps a null data value from throwing. The match
                // is exact, full-width exclamation mark included, so any other error text only
                // produces the toast.
                if ("需要登录！".equals(errorBean.getData()) ) {  //错误信息
                    // Logs the user out locally in this order: stored user, stored address, then
                    // the login flag. The re-login prompt comes only after that.
                    SharePreferenceUtils mSharePreferenceUtils = SharePreferenceUtils.getInstance(this);
                    Log.i("TTLL", "退出账户");
                    mSharePreferenceUtils.clearUser();
                    mSharePreferenceUtils.clearAddress();
                    PreferenceUtil.clearBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN);
                    // Reading the flag back with default false means a removed key counts as
                    // logged out. So once the clear has taken effect, the second login dialog is
                    // shown.
                    boolean isLogin = PreferenceUtil.getBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN, false);
                    if (!isLogin) {
                        DialogUtil.showLoginDialog2(this);
                    }
                }
            }
        }
    }

    //判断网络是否连接
    private void isNetConnect() {
        // Only warns. The method returns nothing, so the calling wrapper sends its request even
        // when no network is connected.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }

    /**
     * 忘记密码-----修改密码
     *
     * @param phone
     * @param code
     * @param newPassWord
     * @param confirmPassWord
     */
    public void postForgetPwdAPI(String phone, String code, String newPassWord, String
            confirmPassWord) {
        // Every wrapper from here on follows this pattern. It warns if offline, then passes its
        // arguments to AppClient in the order given, with this activity as the callback. A
        // subclass that sends several requests therefore sees all their results in the one
        // getResult.
        isNetConnect();
        AppClient.postForgetPwd(phone, code, newPassWord, confirmPassWord, this);
    }

    /**
     * 获取注册验证码
     *
     * @param phone
     * @param code
     */

    public void getPhoneCodeAPI(String phone, String code) {
        isNetConnect();
        // Phone and code are forwarded unchanged. No format check happens in this class.
        AppClient.getPhoneCode(phone, code, this);
    }

    /**
     * 忘记密码 获取短信验证码
     */
    public void getPhoneCodeFindPwdAPI(String phone) {
        isNetConnect();
        AppClient.getPhoneCodeFindPwd(phone, this);
    }

    /**
     * 获取推荐分类商品(首页)
     */
    public void getIndexGoodsCategoryListApi(String userId, String token) {
        // userId and token come from the caller. This class never reads them from storage, so each
        // caller must supply the logged-in values.
        isNetConnect();
        AppClient.getIndexGoodsCategoryList(userId, token, this);
    }

    /**
     * 获取分类商品(创建商品选择分类)
     */
    public void getShopGoodsCategoryListApi(String userId, String token, String shopId, String type) {
        isNetConnect();
        AppClient.getMyShopGoodsCategoryList(userId, token, shopId, type, this);
    }

    /**
     * 获取商品列表
     */
    public void getLineGoodsListAPI(String userId, String token, String type, int pageNum,
                                    int pageSize, String cityId, String streetId) {
        // pageNum and pageSize are forwarded unchanged. Choosing the next page, and deciding when
        // paging ends, is left to the caller.
        isNetConnect();
        AppClient.getLineGoodsList(userId, token, type, pageNum, pageSize, cityId, streetId,
                this);
    }

    /**
     * 获取分类商品
     */
    public void getLineCategoryGoodsListAPI(String userId, String token, String type, int pageNum, int pageSize, String cityId, String streetId, String classId, String kind) {
        isNetConnect();
        AppClient.getLineCategoryGoodsList(userId, token, type, pageNum, pageSize, cityId, streetId, classId, kind, this);
    }

    /**
     * 获取分类商品
     */
    public void getLineCategoryGoodsList(String userId, String token, String type, String cityId, String streetId, String classId) {
        isNetConnect();
        // Same argument set as getLineCategoryGoodsListAPI but without paging or kind. It calls
        // the Info variant of the AppClient method.
        AppClient.getLineCategoryGoodsListInfo(userId, token, type, cityId, streetId, classId, this);
    }


    /**
     * 设置登录密码
     *
     * @param userId
     * @param token
     * @param phone
     * @param authCode
     * @param password
     */
    public void postSettingLoginPwdAPI(String userId, String token, String phone, String
            authCode, String password) {
        isNetConnect();
        AppClient.postSettingLoginPwd(userId, token, phone, authCode, password, this);
    }

    /**
     * 找回登录密码-----设置登录密码
     *
     * @param phone
     * @param authCode
     * @param password
     */
    public void postUserFindBackPwdAPI(String phone, String authCode, String password) {
        isNetConnect();
        AppClient.postUserFindBackPwd(phone, authCode, password, this);
    }

    /**
     * 密码登录
     *
     * @param phone
     * @param password
     */
    public void postPasswordLoginAPI(String phone, String password) {
        isNetConnect();
        AppClient.postPasswordLogin(phone, password, this);
    }

    /**
     * 验证码登陆
     *
     * @param phone
     * @param code
     */
    public void postCodeLoginAPI(String phone, String code) {
        isNetConnect();
        AppClient.postCodeLogin(phone, code, this);
    }

    /**
     * 用户注册
     *
     * @param phone
     * @param authCode
     */

    public void postUserRegisterApi(String phone, String authCode, String password, String cityId, String streetId) {
        // Registration also sends cityId and streetId, so the caller needs a chosen area before
        // registering.
        isNetConnect();
        AppClient.postUserRegister(phone, authCode, password, cityId, streetId, this);
    }

    //Banner图详情
    public void getBannerDetailApi(String url) {
        isNetConnect();
        AppClient.getBannerDetail(url, this);
    }

    //企业简介
    public void getCompanyInfoDetailApi(String url) {
        isNetConnect();
        AppClient.getCompanyInfoDetail(url, this);
    }

    //投诉与建议
    public void postSuggestInfoApi(String userId, String token, String content) {
        isNetConnect();
        // Three-argument form. postSuggestInfoAPI, spelled with capital letters, adds a phone and
        // calls the four-argument overload of AppClient.postSuggestInfo.
        AppClient.postSuggestInfo(userId, token, content, this);
    }

    //获取推荐人
    public void getRecommendInviterAPI(String userId, String token) {
        isNetConnect();
        AppClient.getRecommendInviter(userId, token, this);
    }

    //提现规则
    public void getRuleInstructionAPI() {
        isNetConnect();
        AppClient.getRuleInstruction(this);
    }

    //确认转账发起提现申请
    public void postConfirmWithdrawalAPI(String name, String account, String accountType, String userId, String token) {
        isNetConnect();
        AppClient.postConfirmWithdrawal(name, account, accountType, userId, token, this);
    }

    //功能介绍
    public void getIntroduceFunctionInfoAPI() {
        isNetConnect();
        AppClient.getIntroduceFunctionInfo(this);
    }

    //常见问题
    public void getCommonProblemInfoAPI() {
        isNetConnect();
        AppClient.getCommonProblemInfo(this);
    }

    //版本更新
    public void postUpdateVersionInfoAPI(String type) {
        isNetConnect();
        AppClient.postUpdateVersionInfo(type, this);
    }

    //查询区域列表
    public void getCitysListApi() {
        isNetConnect();
        // Takes no user or token. Only the callback goes with the request.
        AppClient.getCitysList(this);
    }

    //地址列表
    public void getAddressListApi(String userId, String token, int pageNum, int pageSize) {
        isNetConnect();
        // Paged the same way as the other list wrappers: pageNum and pageSize go to AppClient as
        // given.
        AppClient.getAddressList(userId, token, pageNum, pageSize, this);
    }


    //设置默认收货地址
    public void setDefaultAddressApi(String userId, String token, String addressId) {
        isNetConnect();
        AppClient.setDefaultAddress(userId, token, addressId, this);
    }

    //修改收货地址
    public void postModifyAddressInfoApi(String userId, String token, String addressId, String contacts, String phone, String provinceId,
                                         String cityId, String districtId, String streetId, String street, String lng, String lat) {
        isNetConnect();
        // The address fields go through positionally, coordinates included as strings, so their
        // order must match AppClient.postModifyAddressInfo exactly.
        AppClient.postModifyAddressInfo(userId, token, addressId, contacts, phone, provinceId, cityId,
                districtId, streetId, street, lng, lat, this);
    }

    //删除收货地址
    public void postDelAddressInfoApi(String userId, String token, String addressId) {
        isNetConnect();
        AppClient.postDelAddressInfo(userId, token, addressId, this);
    }


    //预约取货时间段
    public void getBookingTimeApi() {
        isNetConnect();
        AppClient.getBookingTime(this);
    }


    /**
     * Takes no arguments. Only the callback is passed, as in getBookingTimeApi.
     */
    public void getCurrentTimeApi() {
        isNetConnect();
        AppClient.getCurrentTime(this);
    }


    //司机待接单列表
    public void getCompletedOrderListApi(String userId, String token, int pageNum, int pageSize) {
        isNetConnect();
        AppClient.getCompletedOrderList(userId, token, pageNum, pageSize, this);
    }


    //司机接单锁单
    public void getOrderLockApi(String orderId) {
        // Locking and unlocking send only the order id, with no user or token, so both calls take
        // only the id of the order in question.
        isNetConnect();
        AppClient.getOrderLock(orderId, this);
    }

    //解除锁定
    public void getOrderUnlockingApi(String orderId) {
        isNetConnect();
        AppClient.getOrderUnlocking(orderId, this);
    }


    //获取订单详情
    public void getOrderDetailInfoApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getOrderDetailInfo(userId, token, orderId, this);
    }

    /**
     * The distance is passed as a String, so any number formatting happens before this call.
     */
    public void getDriverMoneyFromDisApi(String userId, String token, String distance) {
        isNetConnect();
        AppClient.getDriverMoneyFromDis(userId, token, distance, this);
    }


    //分配跑腿单
    public void postImmediateOrderAddApi(String userId, String token, String beginAddress, String beginLng, String beginLat,
                                         String endAddress, String endLng, String endLat, String totalMoney, String distance) {
        isNetConnect();
        // Start and end points each travel as address, longitude and latitude strings, followed by
        // the total money and the distance, all unchanged.
        AppClient.postImmediateOrderAdd(userId, token, beginAddress, beginLng, beginLat, endAddress, endLng,
                endLat, totalMoney, distance, this);
    }

    //订单物流详情
    public void getLogisticsInformationInfoApi(String userId, String token, String orderId, String type) {
        isNetConnect();
        AppClient.getLogisticsInformationInfo(userId, token, orderId, type, this);

    }

    //充值
    public void postRechargeMoneyApi(String userId, String token, String cash) {
        isNetConnect();
        AppClient.postRechargeMoney(userId, token, cash, this);

    }

    //充值前调支付接口
    public void postPayBeforeRechargeApi(String userId, String token, String amount, String payType) {
        isNetConnect();
        // The amount and payType strings are forwarded as given. This class does no amount check.
        AppClient.postPayBeforeRecharge(userId, token, amount, payType, this);
    }


    //订单支付详情
    public void postPayAfterInfoApi(String userId, String token, String orderId, String time) {
        isNetConnect();
        AppClient.postPayAfterInfo(userId, token, orderId, time, this);

    }

    //充值挂卡列表
    public void getVoucherListApi(String userId, String token, int pageNum, int pageSize) {
        isNetConnect();
        AppClient.getVoucherList(userId, token, pageNum, pageSize, this);

    }

    //充值挂卡前调支付接口
    public void getVouchercardsBeforeApi(String userId, String token) {
        isNetConnect();
        AppClient.getVouchercardsBefore(userId, token, this);

    }

    //月账单列表
    public void getBillListApi(String userId, String token, int pageNum, int pageSize, String month, String type
    ) {
        isNetConnect();
        AppClient.getBillList(userId, token, pageNum, pageSize, month, type, this);

    }


    //账单记录查询
    public void getTransferBillListApi(String userId, String token, int pageNum, int pageSize, String type
    ) {
        isNetConnect();
        AppClient.getTransferBillListApi(userId, token, pageNum, pageSize, type, this);

    }

    //便民记录查询
    public void getRechargeMobileBillListApi(String userId, String token, int pageNum, int pageSize, String type
    ) {
        isNetConnect();
        AppClient.getRechargeMobileBillList(userId, token, pageNum, pageSize, type, this);

    }

    //个人信息
    public void getUserInfoApi(String userId, String token) {
        isNetConnect();
        AppClient.getUserInfo(userId, token, this);

    }


    //司机：订单详情
    public void getDriverOrderDetailApi(String userId, String token, String tabId, String orderId
    ) {
        isNetConnect();
        AppClient.getDriverOrderDetail(userId, token, "", orderId, this);

    }

    //提交订单评价
    public void postOrderEvaInfoApiWithPicture(String userId, String token, String orderId, String rate, String desc, String goods_delivery_speed,
                                               String goods_service_attitude, String receiver_service_attitude, String imagefiles) {
        isNetConnect();
        AppClient.postOrderEvaInfoWithPicture(userId, token, orderId, rate, desc, goods_delivery_speed,
                goods_service_attitude, receiver_service_attitude, imagefiles, this);
    }

    //实名认证
    public void postCertificationInfoAPI(String userId, String token, String userName, String idCard) {
        isNetConnect();
        AppClient.postCertificationInfo(userId, token, userName, idCard, this);
    }

    //投诉与建议
    public void postSuggestInfoAPI(String userId, String token, String content, String phone) {
        isNetConnect();
        // Four-argument overload of AppClient.postSuggestInfo. It differs from postSuggestInfoApi
        // above only by the added phone.
        AppClient.postSuggestInfo(userId, token, content, phone, this);
    }

    //修改昵称
    public void postModifyNickApi(String userId, String token, String newNick) {
        isNetConnect();
        AppClient.postModifyNick(userId, token, newNick, this);

    }


    //修改头像
    public void postUploadAvatorApi(String userId, String token, String imagefiles, Context context) {
        isNetConnect();
        // A separate Context goes to AppClient alongside this callback, so the caller chooses
        // which context the upload uses.
        AppClient.postUploadAvator(userId, token, imagefiles, context, this);

    }

    //提现
    public void postWithDrawApi(String userId, String token, String amount, String bankCardNo, String bankUserName, String payPwd) {
        isNetConnect();
        AppClient.postWithDraw(userId, token, amount, bankCardNo, bankUserName, payPwd, this);

    }

    //余额提现
    public void postWithDrawYueApi(String userId, String token, String amount, String userName, String payPwd) {
        isNetConnect();
        AppClient.postWithDrawYue(userId, token, amount, userName, payPwd, this);

    }

    //银行卡提现
    public void postWithDrawBankApi(String userId, String token, String amount, String bankCardNo, String byNumber, String payPwd) {
        isNetConnect();
        AppClient.postWithDrawBank(userId, token, amount, bankCardNo, byNumber, payPwd, this);

    }


    //佣金提现
    public void postSettlementApi(String userId, String token, String ways, String amount) {
        isNetConnect();
        // ways and amount are forwarded as strings, in that order.
        AppClient.postSettlement(userId, token, ways, amount, this);

    }

    //余额转账
    public void postTransferCodeApi(String userId, String token, String searchWord, String amount) {
        isNetConnect();
        AppClient.postTransferCode(userId, token, searchWord, amount, this);
    }

    //会员升级
    public void postMembershipUpgradeCodeApi(String userId, String token, String levelId) {
        isNetConnect();
        // Only the target levelId is sent along with the user credentials.
        AppClient.postMembershipUpgradeCode(userId, token, levelId, this);
    }


    //支付宝支付回调
    public void postAliPayBackApi(String tradeNo, String result, String out_trade_no, String trade_no) {
        isNetConnect();
        AppClient.postAliPayBack(tradeNo, result, out_trade_no, trade_no, this);

    }


    //转账
    public void postTransferAccountApi(String userId, String token, String searchWord, String amount, String payPwd, String isAlipay) {
        isNetConnect();
        AppClient.postTransferAccount(userId, token, searchWord, amount, payPwd, isAlipay, this);

    }

    //便民转账
    public void postQrPayApi(String userId, String token, String merchantsId, String amount, String payPwd, String payType) {
        isNetConnect();
        // The amount and payType strings are forwarded as given. This class does no amount check.
        AppClient.postQrPay(userId, token, merchantsId, amount, payPwd, payType, this);

    }

    //设置重置支付密码
    public void postPayPwdAPI(String userPhone, String payPassword, String rePayPassword) {
        isNetConnect();
        AppClient.postPayPwd(userPhone, payPassword, rePayPassword, this);

    }

    /**
     * 获取流水记录列表
     */
    public void getBalanceHistoryApi(String userId, String token, int pageNum, int pageSize) {
        isNetConnect();
        AppClient.getBalanceHistory(userId, token, pageNum, pageSize, this);
    }

    /**
     * 获取商品分类列表
     */
    public void getGoodsCategoryListApi(int pageNum, int pageSize, String userId, String token) {
        isNetConnect();
        // The paging arguments come before userId and token here, unlike most wrappers in this
        // class, and AppClient receives them in that same order.
        AppClient.getGoodsCategoryList(pageNum, pageSize, userId, token, this);
    }


    //实名认证说明
    public void getCertificationInstructionAPI() {
        isNetConnect();
        AppClient.getCertificationInstruction(this);
    }


    //我的收藏
    public void postMyFavouritesApi(String userId, String token, int pageNum, int pageSize, String cityId, String streetId, String day) {
        isNetConnect();
        AppClient.postMyFavourites(userId, token, pageNum, pageSize, cityId, streetId, day, this);
    }


    //提交订单
    public void postCreateOrderApi(String userId, String token, String address_id, String shopCart, String mark, String coupon_id) {
        isNetConnect();
        // The cart is passed as a single shopCart string. Building that string is up to the
        // caller.
        AppClient.postCreateOrder(userId, token, address_id, shopCart, mark, coupon_id, this);
    }

    //提交订单购物车结算
    public void postShopCartCalcApi(String userId, String token, String addressId, String mark, List<CartCalcBean> goodsList, String couponId, String discuss_calc, String payType, String dispatching, String type) {
        isNetConnect();
        // goodsList goes to AppClient as the same reference. This method neither copies nor checks
        // it, so an empty or null list reaches AppClient unchanged.
        AppClient.postShopCartCalc(userId, token, addressId, mark, goodsList, couponId, discuss_calc, payType, dispatching, type, this);
    }

    //立即下单生成预订订单
    public void postNowBuyOrderIdApi(String userId, String token, String goodsId, String goodsName, String num, String cityId, String streetId, String buy_type) {
        isNetConnect();
        AppClient.postNowBuyOrderId(userId, token, goodsId, goodsName, num, cityId, streetId, buy_type, this);
    }


    //再来一单
    public void postAnotherOneOrderApi(String userId, String token, String cityId, String streetId, String goodsId, String num, String discuss_calc, String dispatching, String type) {
        isNetConnect();
        // goodsId and num are strings, so the caller encodes the item and quantity before the
        // call.
        AppClient.postAnotherOneOrder(userId, token, cityId, streetId, goodsId, num, discuss_calc, dispatching, type, this);
    }

    //取消收藏
    public void postDelFromCollectApi(String userId, String token, String cityId, String streetId, String type) {
        isNetConnect();
        AppClient.postDelFromCollect(userId, token, cityId, streetId, type, this);
    }

    //搜索
    public void postSearchContentApi(String search_content) {
        isNetConnect();
        // Search sends only the text, with no user or paging.
        AppClient.postSearchContent(search_content, this);
    }

    //申请退款详情
    public void postRefundApplyInfoApi(String userId, String token, String orderId, String applyReason, String images, String type, String money) {
        isNetConnect();
        AppClient.postRefundApplyInfo(userId, token, orderId, applyReason, images, type, money, this);
    }

    //订单页-收货信息
    public void getConsigneeInfoApi(String userId, String token, String cart_info) {
        isNetConnect();
        AppClient.getConsigneeInfo(userId, token, cart_info, this);
    }

    //申请退款通过
    public void postRefundApplyPassApi(String userId, String token, String orderId, String company, String parcelNo, String money) {
        isNetConnect();
        AppClient.postRefundApplyPass(userId, token, orderId, company, parcelNo, money, this);
    }

    //售后申请
    public void postAfterSaleApplyApi(String userId, String token, String orderId, String goodsId) {
        isNetConnect();
        AppClient.postAfterSaleApply(userId, token, orderId, goodsId, this);
    }

    //上传图片
    public void postUploadPictureApi(String userId, String token, String imagefiles, String type, Context context) {
        isNetConnect();
        AppClient.postUploadShopPicture(userId, token, imagefiles, type, context, this);
    }

    //上传图片
    public void postUploadShopPictureApi(String userId, String token, String type, String imagefiles, Context context) {
        isNetConnect();
        AppClient.postUploadShopPicture(userId, token, type, imagefiles, context, this);

    }


    // 企业信息
    public void getCompanyInfoApi(int pageNum, int pageSize) {
        isNetConnect();
        // Takes only paging values, so it needs no logged-in user.
        AppClient.getCompanyInfo(pageNum, pageSize, this);
    }

    // 获取推荐商品推荐分类列表
    public void getNewsGoodsListAPI(final int pageNo, int catId) {
        isNetConnect();
        AppClient.getNewsGoodsList(pageNo, catId, this);
    }

    // 获取店内商品列表
    public void getGoodsListInfoApi(final int pageNo, int pageSize, String shopId) {
        isNetConnect();
        // The final modifier on pageNo only stops reassignment inside this method. The value is
        // forwarded unchanged.
        AppClient.getGoodsListInfo(pageNo, pageSize, shopId, this);
    }

    //获取客服电话
    public void getKefuPhoneApi(String shopId) {
        isNetConnect();
        AppClient.getKefuPhone(shopId, this);
    }

    // 获取奖励金明细
    public void getBonusDetailListAPI(String userId, String token, int pageNo, int catId) {
        isNetConnect();
        AppClient.getBonusDetailList(userId, token, pageNo, catId, this);
    }

    // 获取团队人员列表
    public void getTeamPersonsListAPI(String userId, String token, String levelId) {
        isNetConnect();
        AppClient.getTeamPersonsList(userId, token, levelId, this);
    }

    //修改基本信息
    public void postModifyUserBaseInfoApi(String userId, String token, String userName, String sex) {
        isNetConnect();
        AppClient.postModifyUserBaseInfo(userId, token, userName, sex, this);
    }

    //修改用户手机号
    public void postChangePhoneValidateCodeAPI(String userId, String token, String mobile, String code, String pwd) {
        isNetConnect();
        AppClient.postChangePhoneValidateCode(userId, token, mobile, code, pwd, this);
    }


    //个人信息
    public void getUserBaseInfoApi(String userId, String token) {
        isNetConnect();
        AppClient.getUserBaseInfo(userId, token, this);
    }

    //获取百度地图城市
    public void getBaiduCityApi(String lat, String lng) {
        isNetConnect();
        AppClient.getBaiduCity(lat, lng, this);

    }

    //开店申请
    public void postOpenShopApplyApi(String userId, String token, String shopName, String licenseNo, String cardId, String cityId, String streetId, String dayId, String shopAddress, String bankCardNo, String mobile,
                                     String legalName, String removeImg, String JMAccount, String JMPassword, String licensePath, String legalFacadePath, String legalReversePath, String alipayZHPath, String type) {
        isNetConnect();
        // Twenty values are forwarded positionally, image paths included. A swapped pair of
        // same-typed strings would compile and still send the wrong data, so the order must match
        // AppClient.postOpenShopApply.
        AppClient.postOpenShopApply(userId, token, shopName, licenseNo, cardId, cityId, streetId, dayId, shopAddress, bankCardNo, mobile, legalName, removeImg, JMAccount, JMPassword,
                licensePath, legalFacadePath, legalReversePath, alipayZHPath, type, this);
    }

    //修改开店申请
    public void postModShopApplyApi(String token, String leader_id, String shopName, String JMAccount, String JMPassword, String mobile, String wechat, String shopAddress, String shopLicensePath, String alipayZHPath) {
        isNetConnect();
        // Takes no userId. The token and leader_id come first, in the order
        // AppClient.postModShopApplyApi expects.
        AppClient.postModShopApplyApi(token, leader_id, shopName, JMAccount, JMPassword, mobile, wechat, shopAddress, shopLicensePath, alipayZHPath, this);
    }

    //商品详情
    public void getGoodsDetailApi(String userId, String token, String goodsId) {
        isNetConnect();
        AppClient.getGoodsDetail(userId, token, goodsId, this);
    }

    //商品详情
    public void getShopGoodsDetailApi(String userId, String token, String goodsId) {
        isNetConnect();
        AppClient.getShopGoodsDetail(userId, token, goodsId, this);
    }


    //商品状态
    public void getGoodsListStatusApi() {
        isNetConnect();
        AppClient.getGoodsListStatus(this);
    }

    // 购物车商品列表
    public void getShopCarListApi(String user_id, String token, int pageNo, int pageSize, String shopId) {
        isNetConnect();
        // The cart list is paged by pageNo and pageSize and filtered by the given shopId.
        AppClient.getShopCarList(user_id, token, pageNo, pageSize, shopId, this);
    }

    // 删除购物车商品
    public void postDelFromShopCartApi(String userId, String token, String ids) {
        isNetConnect();
        AppClient.postDelFromShopCart(userId, token, ids, this);
    }

    // 修改商品数量
    public void postUpdateGoodsNumApi(String userId, String token, List<CountBean> goodslist) {
        isNetConnect();
        // The list of CountBean items is handed over as is, with no copy or check in this method.
        AppClient.postUpdateGoodsNum(userId, token, goodslist, this);
    }

    // 配送设置
    public void getFreightPriceInfoApi(String userId, String token, String shopId) {
        isNetConnect();
        AppClient.getFreightPriceInfo(userId, token, shopId, this);
    }


    // 获取分类列表(发布)
    public void getFruitCategoriesInfoApi(String userId, String token, String shopId, String type) {
        isNetConnect();
        AppClient.getFruitCategoriesInfo(userId, token, shopId, type, this);
    }

    //发布商品
    public void postReleaseGoodApi(String user_id, String token, String shopId, String classId, String name, String
            price, String max_price, String type, String comment, String goods_img, String tag_id, String sellout, String salesnum, String choose_img, String choose_price, String choose_status, List<StyleBean> goodslist) {
        isNetConnect();
        // postGoodModifyInfoApi takes the same parameter list. Both pass the List of StyleBean
        // unchanged along with sixteen strings, so argument order decides which field each value
        // fills.
        AppClient.postReleaseGood(user_id, token, shopId, classId, name, price, max_price, type, comment, goods_img, tag_id, sellout, salesnum, choose_img, choose_price, choose_status, goodslist, this);
    }

    //商品信息修改
    public void postGoodModifyInfoApi(String user_id, String token, String shopId, String classId, String name, String price, String max_price, String type,
                                      String comment, String goods_img, String tag_id, String sellout, String salesnum, String choose_img, String choose_price, String choose_status, List<StyleBean> goodslist) {
        isNetConnect();
        AppClient.postGoodModifyInfo(user_id, token, shopId, classId, name, price, max_price, type, comment, goods_img, tag_id, sellout, salesnum, choose_img, choose_price, choose_status, goodslist, this);
    }

    //配送费接口
    public void postSetDeliveryMoneyApi(String user_id, String token, String shopId, String dispatching_is, String money) {
        isNetConnect();
        AppClient.postSetDeliveryMoney(user_id, token, shopId, dispatching_is, money, this);
    }

    // 店招
    public void postShopImagesInfoApi(String userId, String token, String type) {
        isNetConnect();
        AppClient.postShopImagesInfo(userId, token, type, this);
    }

    // 订单物流信息
    public void getOrderLogisInfoApi(String userId, String token, String orderId) {
        isNetConnect();
        AppClient.getOrderLogisInfo(userId, token, orderId, this);
    }

    // 物流追踪
    public void getLogisProgressInfoApi(String userId, String token, String orderId, String logisticsNo) {
        isNetConnect();
        AppClient.getLogisProgressInfo(userId, token, orderId, logisticsNo, this);
    }

    //获取商家订单
    public void getShopOrderListApi(String userId, String token, int pageNum, int pageSize, String type) {
        isNetConnect();
        AppClient.getShopOrderList(userId, token, pageNum, pageSize, type, this);
    }

    //订单商品评价
    public void getOrderReviewInfoApi(String userId, String token, String orderId, int pageNum, int
            pageSize) {
        isNetConnect();
        AppClient.getOrderRevCiewInfo(userId, token, orderId, pageNum, pageSize, this);
    }

    //商家修改物流
    public void postModifyLogisticInfoApi(String userId, String token, String orderId, String shop_delivery, String delivery_sn) {
        isNetConnect();
        AppClient.postModifyLogisticInfo(userId, token, orderId, shop_delivery, delivery_sn, this);
    }

    //获取订单列表
    public void getOrderListApi(String userId, String token, String err_code, final int pageNum, int pageSize) {
        isNetConnect();
        // err_code is forwarded as the third argument, ahead of the paging values.
        AppClient.getOrderList(userId, token, err_code, pageNum, pageSize, this);
    }

    //订单确认收货
    public void postOrderheckGoodApi(String userId, String token, String cart_id) {
        isNetConnect();
        AppClient.postOrderheckGoods(userId, token, cart_id, this);
    }

    //商家发货接口
    public void postOrderDeliverInfoApi(String user_id, String token, String cart_id, String shop_delivery, String delivery_sn, String delivery_time) {
        isNetConnect();
        AppClient.postOrderDeliverInfo(user_id, token, cart_id, shop_delivery, delivery_sn, delivery_time, this);
    }

    //申请退款详情
    public void getRefundOrderDetailApi(String userId, String token, String cart_id) {
        isNetConnect();
        AppClient.getRefundOrderDetail(userId, token, cart_id, this);
    }

    //支付宝支付
    public void getAlipayPayParmsApi(String userId, String token, String ids) {
        isNetConnect();
        // ids is one string, so the caller joins several order ids before the call.
        AppClient.getAlipayPayParms(userId, token, ids, this);

    }

    //支付宝充值
    public void getAlipayRechargeParmsApi(String userId, String token, String money) {
        isNetConnect();
        AppClient.getAlipayRechargeParms(userId, token, money, this);

    }


    //微信支付参数
    public void getWxPayParmsApi(String userId, String token, String ids, String type) {
        isNetConnect();
        // Like the Alipay call, but with an extra type string passed after ids.
        AppClient.getWxPayParms(userId, token, ids, type, this);

    }

    //微信充值参数
    public void getWxRechargeParmsApi(String userId, String token, String fees) {
        isNetConnect();
        AppClient.getWxRechargeParms(userId, token, fees, this);

    }

    // 我的消息列表
    public void getSystemNewsApi(String userId, String token, String type, String msg, int pageNum, int pageSize) {
        isNetConnect();
        // type and msg come before the paging values in both this signature and the AppClient
        // call.
        AppClient.getSystemNews(userId, token, type, msg, pageNum, pageSize, this);

    }


    // 充值成功记录回调
    public void postAfterRechargeSucessApi(String userId, String token, String type, String amount) {
        isNetConnect();
        AppClient.postAfterRechargeSucess(userId, token, type, amount, this);

    }

    // 获取城市省市信息
    public void getProvinceCityInfoApi(String zoneId) {
        isNetConnect();
        AppClient.getProvinceCityInfo(zoneId, this);

    }

    // 获取店铺推荐分类
    public void getLineShopCategoriesInfoApi(String lineId) {
        isNetConnect();
        AppClient.getLineShopCategoriesInfo(lineId, this);

    }

    // 服务商申请
    public void getApplyShopInfoApi(String userId, String token, String shopName, String shopPrice, String lineId, String street, String mobile, String addr,
                                    String level, String contact, String phone, String wechat, String QQ, String remarks, String lng, String lat) {
        isNetConnect();
        // The coordinates go last as lng then lat, after the contact details, all as strings.
        AppClient.getApplyShopInfo(userId, token, shopName, shopPrice, lineId, street, mobile, addr, level, contact, phone, wechat, QQ, remarks, lng, lat, this);

    }

    // 根据省份获取城市列表
    public void getCitysListWithProvinceApi(String parent_id) {
        isNetConnect();
        // parent_id is forwarded to getCitysListFromProvince, whose name differs from this
        // wrapper's.
        AppClient.getCitysListFromProvince(parent_id, this);

    }

    //绑定支付宝账号
    public void postBindingAlipayAPI(String userId, String token, String alipay, String useName) {
        isNetConnect();
        AppClient.postBindingAlipay(userId, token, alipay, useName, this);
    }

    //获取账号支付宝信息
    public void getAlipayApi(String userId, String token) {
        isNetConnect();
        // Named as a getter but calls AppClient.postGetAlipay with only the user credentials.
        AppClient.postGetAlipay(userId, token, this);
    }

}
