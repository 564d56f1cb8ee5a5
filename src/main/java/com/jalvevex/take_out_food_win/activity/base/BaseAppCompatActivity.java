/*
 * Supplies the shared behaviour of screens built on it: top bar views, a loading and an upload
 * dialog, a login check, a tinted status bar and thin wrappers around AppClient requests. onCreate
 * registers the activity with AppManager, builds both dialogs and then looks up the top bar views,
 * and onDestroy dismisses any dialog still showing. Each request wrapper first warns with a toast
 * when offline, then passes the call to AppClient with this activity as the GetResultCallBack.
 * Replies therefore come back through getResult, which reacts to flags 404 and 405.
 */
package com.jalvevex.take_out_food_win.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.bean.ErrorBean;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.AppManager;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.NetWorkUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.StatusBarUtil;
import com.jalvevex.take_out_food_win.util.SystemBarTintManager;
import com.jalvevex.take_out_food_win.util.ToastUtil;

/**
 * Description : 基类Activity
 */
public class BaseAppCompatActivity extends BaseFragmentActivity implements GetResultCallBack {


    public ImageView back_iv;
    public TextView title_tv;
    public ImageView right_iv;
    public TextView right_tv;
    public RelativeLayout top_right_rl;
    public RelativeLayout top_default_rl;
    public ImageView top_collect_iv;
    /**
     * Both dialogs are created once in onCreate and reused; the show methods call them without a
     * null check, so they assume onCreate has run.
     */
    public Dialog loadDialog;  //加载中...的dialog
    public Dialog uploadDialog;  //上传中...的dialog


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        loadDialog = DialogUtil.loadingDialog(this);
        uploadDialog = DialogUtil.showUploadDialog(this, "正在上传...");
        // findViewById searches the layout set so far, so the top bar fields stay null unless a
        // layout with these ids is already in place; a subclass that sets its layout later has to
        // call initBaseView again.
        initBaseView();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog window outlives the activity.
        closeProcessDialog();
        closeUploadDialog();
        super.onDestroy();
    }

    /**
     * 初始化顶部Topbar
     */
    @Override
    public void initBaseView() {
        back_iv = (ImageView) findViewById(R.id.top_back_iv);
        title_tv = (TextView) findViewById(R.id.top_title_tv);
        right_iv = (ImageView) findViewById(R.id.top_right_iv);
        right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_rl = (RelativeLayout) findViewById(R.id.top_right_rl);
        top_default_rl = (RelativeLayout) findViewById(R.id.top_default_rl);
        top_collect_iv = (ImageView) findViewById(R.id.top_collect_iv);
    }


    public void showProcessDialog() {
        loadDialog.show();
    }

    /**
     * The null and isShowing checks let this run from onDestroy whether or not the dialog was ever
     * shown.
     */
    public void closeProcessDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showUploadDialog() {
        uploadDialog.show();
    }

    public void closeUploadDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }


    @Override
    protected void initBackButton(int layoutId) {
        // The parameter is a view id, not a layout, and that view must be an ImageView in the
        // current layout; a tap on it just finishes the activity.
        ImageView backView = (ImageView) findViewById(layoutId);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setBaseTitle(String title, int flag) {
        title_tv.setText(title);
        // flag 0 shows the default area and hides the right area; any other value, such as 1, does
        // the reverse. INVISIBLE keeps each area's space in the layout.
        if (flag == 0) {
            top_right_rl.setVisibility(View.INVISIBLE);
            top_default_rl.setVisibility(View.VISIBLE);
        } else {
            top_right_rl.setVisibility(View.VISIBLE);
            top_default_rl.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 判断是否已经登陆
     */
    @Override
    public boolean checkLogin(Context context) {
        // A missing preference counts as logged out because the default is false, so a fresh
        // install gets the login dialog and false.
        if (!PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false)) {
            DialogUtil.showLoginDialog(context);
            return false;
        }
        return true;
    }

    public void setRightTitle(String title, String right) {
        title_tv.setText(title);
        // Only the right text view is made visible; the visibility of top_right_rl is left as it
        // was.
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(right);
    }

    @Override
    public void setTranslucentStatus(int colorId) {
        // The translucent status flag exists from KitKat (API 19); older systems skip it but still
        // get the tint manager below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorId);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
    }

    private void isNetConnect() {
        // Only warns: the callers still send their request when offline.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }

    @Override
    public void postDelFromShopCartApi(String userId, String simpletoken, String ids) {
        isNetConnect();
        // Passing this as the callback routes the reply into getResult.
        AppClient.postDelFromShopCart(userId, simpletoken, ids, this);
    }

    @Override
    public void getShopCarListApi(String userId, String simpletoken, int page, int pageSize, String tag) {
        isNetConnect();
        AppClient.getShopCarList(userId, simpletoken, page, pageSize, tag, this);
    }

    public void getShopGoodsListApi(String uid, String token, String categoryId, int page, int pageSize, String status) {
        isNetConnect();
        AppClient.getShopGoodsList(uid, token, categoryId, page, pageSize, status, this);
    }

    public void getBusinessShopGoodsCategoryListApi(String shopId, String userId, String simpletoken, String partterId, String tag) {
        isNetConnect();
        AppClient.getShopGoodsCategoryList(shopId, userId, simpletoken, partterId, tag, this);

    }

    @Override
    public void getResult(String result, int flag) {
        LogsUtil.normal("BaseAppCompatActivity.result1=" + result + ",type=" + flag);
        // 404 and 405 are checked separately, and any other flag is only logged. For 405 the body
        // is parsed as an ErrorBean, and the toast about another login appears only when its data
        // text contains the login-required phrase.
        if (flag == 404) {
            ToastUtil.DisplayToast(this, "网络请求异常!");
        }
        if (flag == 405) {
            Gson gson = new Gson();
            ErrorBean errorBean = gson.fromJson(result, ErrorBean.class);
            if (errorBean != null) {
                if (errorBean.getData().contains("需要登录")) {
                    ToastUtil.DisplayToast(this, "账号已在别处登录,\n请退出后重新登录!");
                }
            }
        }
    }


}
