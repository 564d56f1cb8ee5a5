/*
 * Gives fragment-hosting screens a shared top bar, login check and status-bar tinting, plus
 * request helpers whose callback is the activity itself. Call initBaseView after setContentView
 * and before setBaseTitle, because only initBaseView sets title_tv. Every request helper first
 * warns when offline, then hands this to AppClient, so each response arrives in getResult. A
 * subclass that overrides getResult should call super to keep the shared handling of the
 * network-error and error-message types.
 */
package com.jalvevex.take_out_food_win.activity.base;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.ErrorBean;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.NetWorkUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.StatusBarUtil;
import com.jalvevex.take_out_food_win.util.SystemBarTintManager;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.List;

/**
 * Description : 含Fragment页面(ViewPager/TabLayout)的基类Activity: 顶部栏、登录判断、状态栏,
 * 以及这些页面使用的接口请求(回调均为本Activity)
 */
public class BaseFragmentActivity extends FragmentActivity implements GetResultCallBack {

    /**
     * Null until initBaseView runs.
     */
    public TextView title_tv;

    // 实例化顶部栏标题(在setContentView之后调用)
    public void initBaseView() {
        title_tv = (TextView) findViewById(R.id.top_title_tv);
    }

    //设置topBar左边返回键
    protected void initBackButton(int backBtnId) {
        ((ImageView) findViewById(backBtnId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity; no result is set.
                finish();
            }
        });
    }

    //设置标题(本类的页面都传0: 不用右侧文字)
    public void setBaseTitle(String title, int resource) {
        // The resource argument is ignored; title_tv must already be set by initBaseView.
        title_tv.setText(title);
    }

    //判断是否已登录, 未登录时弹出登录提示
    public boolean checkLogin(Context context) {
        // The flag defaults to false, so a missing key counts as logged out; callers get false and
        // should stop what they were doing.
        if (!PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false)) {
            DialogUtil.showLoginDialog(context);
            return false;
        }
        return true;
    }

    //设置状态栏颜色
    public void setTranslucentStatus(int color) {
        // The translucent flag is applied only from KitKat on, but the tint manager below runs on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
    }

    /**
     * 404为网络异常, 405为错误信息(需要登录时清除登录信息并提示重新登录)
     */
    @Override
    public void getResult(String result, int type) {
        // Every response is logged with its type before any handling.
        Log.i("TTSS", "BaseFragmentActivity" + ",result=" + result + ",type=" + type);
        // Two separate checks; a type other than 404 or 405 passes through here untouched.
        if (type == 404) {
            ToastUtil.DisplayToast(this, "网络请求异常!");
        }
        if (type == 405) {
            ErrorBean errorBean = new Gson().fromJson(result, ErrorBean.class);
            if (errorBean != null) {
                // Whatever text the server put in data is shown as a long toast.
                ToastUtil.DisplayToast(this, errorBean.getData() + "", Toast.LENGTH_LONG);
                // Only an exact match, including the full-width exclamation mark, logs the user
                // out; any other message is just shown.
                if ("需要登录！".equals(errorBean.getData())) {
                    // Clearing the user, address and login flag makes later checkLogin calls
                    // return false until the user logs in again.
                    SharePreferenceUtils mSharePreferenceUtils = SharePreferenceUtils.getInstance(this);
                    mSharePreferenceUtils.clearUser();
                    mSharePreferenceUtils.clearAddress();
                    PreferenceUtil.clearBooleanSharePreference(this, Constant.CONFIG_IS_LOGIN);
                    DialogUtil.showLoginDialog2(this);
                }
            }
        }
    }

    //判断网络是否连接
    private void isNetConnect() {
        // Only warns; the callers still send their request afterwards.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }

    /**
     * 获取推荐分类商品
     */
    public void getIndexGoodsCategoryListApi(String userId, String token) {
        isNetConnect();
        // Passing this routes the response into getResult, the same for every helper below.
        AppClient.getIndexGoodsCategoryList(userId, token, this);
    }

    /**
     * 获取客服电话
     */
    public void getKefuPhoneApi(String shopId) {
        isNetConnect();
        AppClient.getKefuPhone(shopId, this);
    }

    /**
     * 获取用户基本信息
     */
    public void getUserBaseInfoApi(String userId, String token) {
        isNetConnect();
        AppClient.getUserBaseInfo(userId, token, this);
    }

    /**
     * 获取商品详情
     */
    public void getGoodsListDetailInfoApi(String goodsId) {
        isNetConnect();
        AppClient.getGoodsListDetailInfo(goodsId, this);
    }

    /**
     * 获取商品属性规格
     */
    public void getGoodAttrInfoApi(String userId, String token, String goodId) {
        isNetConnect();
        AppClient.getGoodAttrInfo(userId, token, goodId, this);
    }

    /**
     * 获取店铺详情
     */
    public void getShopDetailInfoApi(String userId, String token, String shopId) {
        isNetConnect();
        AppClient.getShopDetailInfo(userId, token, shopId, this);
    }

    /**
     * 获取店铺商品种类数量
     */
    public void getShopGoodsKindsNumApi(String userId, String token, String shopId) {
        isNetConnect();
        AppClient.getShopGoodsKindsNum(userId, token, shopId, this);
    }

    /**
     * 是否已收藏(商品/店铺)
     */
    public void postIsMyFavouritesApi(String userId, String token, String id, String status) {
        isNetConnect();
        AppClient.postIsMyFavourites(userId, token, id, status, this);
    }

    /**
     * 添加收藏(商品/店铺)
     */
    public void postAddMyFavouritesApi(String userId, String token, String id, String status) {
        isNetConnect();
        AppClient.postAddMyFavourites(userId, token, id, status, this);
    }

    /**
     * 取消收藏(商品/店铺)
     */
    public void postCancelMyFavouritesApi(String userId, String token, String id, String type, String categoryId) {
        isNetConnect();
        // The cancel helper goes through AppClient.postDelFromCollect and also forwards type and
        // categoryId.
        AppClient.postDelFromCollect(userId, token, id, type, categoryId, this);
    }

    /**
     * 加入购物车
     */
    public void postAddToCarShopApi(String userId, String token, String goodId, String price, String count,
                                    String speces, String attrs) {
        isNetConnect();
        AppClient.postAddToCarShop(userId, token, goodId, price, count, speces, attrs, this);
    }

    /**
     * 获取购物车列表
     */
    public void getShopCarListApi(String user_id, String token, int pageNo, int pageSize, String shopId) {
        isNetConnect();
        // Page number and size are passed on unchanged; this class keeps no paging state.
        AppClient.getShopCarList(user_id, token, pageNo, pageSize, shopId, this);
    }

    /**
     * 从购物车删除
     */
    public void postDelFromShopCartApi(String userId, String token, String ids) {
        isNetConnect();
        AppClient.postDelFromShopCart(userId, token, ids, this);
    }

    /**
     * 修改购物车商品数量
     */
    public void postUpdateGoodsNumApi(String userId, String token, List<CountBean> goodslist) {
        isNetConnect();
        AppClient.postUpdateGoodsNum(userId, token, goodslist, this);
    }
}
