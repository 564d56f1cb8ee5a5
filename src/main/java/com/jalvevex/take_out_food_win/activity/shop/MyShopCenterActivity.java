/*
 * Shows the shop owner's center: onCreate binds views, subscribes to EventBus, reads the stored
 * user and then asks AppClient for the banner list. getResult takes the response, parses it with
 * Gson into BannerBean, refills bannerList, stores the banner ids in preferences and rebuilds the
 * banner pages. The banner turns pages on a timer only between onResume and onPause. An EventBean
 * with action "EVENT_REFRESH_UI" re-runs initView to reload the user. onDestroy drops the EventBus
 * subscription taken in onCreate.
 */
package com.jalvevex.take_out_food_win.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.mine.ChangeLocalActivity;
import com.jalvevex.take_out_food_win.activity.shop.goods_manage.CommentReleaseActivity;
import com.jalvevex.take_out_food_win.activity.shop.goods_manage.ShopGoodsCategoryListActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.ShopOrderManageMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.UnCompletedShopOrderListActivity;
import com.jalvevex.take_out_food_win.activity.shop.refund.RefundOrderMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.shop_setting.SetDeliveryActivity;
import com.jalvevex.take_out_food_win.bean.BannerBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.selfview.NetworkImageHolderView;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop owner's center screen. Its tiles open shop management screens, but only after checkLogin
 * passes; tile 8 only shows a toast.
 */
public class MyShopCenterActivity extends BaseActivity {


    /**
     * These fields are filled by MyShopCenterActivity_ViewBinding when ButterKnife.bind runs, and
     * they are null before that call.
     */
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.index_month_money_tv)
    TextView index_month_money_tv;
    @BindView(R.id.index_day_money_tv)
    TextView index_day_money_tv;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private Boolean isVisible = false;
    private SharePreferenceUtils mPreferenceUtils;
    private Boolean isCheckUpdata = true;
    private Boolean isInit = false;
    private Boolean isLoad = true;
    public View view;
    /**
     * Re-read from preferences on each initView call, so a refresh event picks up a changed user.
     */
    private User mUser;
    /**
     * Holds the image value of each banner entry, in response order; getResult clears and refills
     * it, and initBanner hands the same list to the banner pages.
     */
    private List<String> bannerList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_center);
        // Must run before initView and any banner call, because both use bound fields that are
        // still null until this line.
        ButterKnife.bind(this);
        // Subscribes this activity so onEventMainThread receives EventBean posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.index_new_product_rush), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Runs after setBaseTitle, so the text it writes to top_title_tv replaces any title that
        // call put into the same view.
        initView();
        initLisener();
        // Runs last, so the views and the user are ready when the banner response reaches
        // getResult.
        loadData();
    }

    private void initLisener() {
    }

    /**
     * Rebuilds the banner pages from the current bannerList, one NetworkImageHolderView per entry,
     * with a two-drawable page indicator and the default page transformer.
     */
    private void initBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    private void loadData() {
        // The reply is handled in getResult under request code 206.
        AppClient.getBannerList(this);
    }


    @OnClick(R.id.index_lable1)
    public void jumpToMember() {
         // Opens the orders not yet received once the login check passes.
         if (checkLogin(this)) {
             startActivity(new Intent(this, UnCompletedShopOrderListActivity.class));
         }
    }

    @OnClick(R.id.index_lable2)
    public void jumpToRecharge() {
        if (checkLogin(this)) {
            Intent goRecharge =new Intent(this, ChangeLocalActivity.class);
            // The fixed label in CONFIG_INTENT_TYPE tells ChangeLocalActivity which mode to open
            // in.
            goRecharge.putExtra(Constant.CONFIG_INTENT_TYPE,"修改手机号");
            startActivity(goRecharge);
        }
    }

    @OnClick(R.id.index_lable3)
    public void jumpToRelease() {
        if (checkLogin(this)) {
            startActivity(new Intent(this, CommentReleaseActivity.class));
        } }
    @OnClick(R.id.index_lable4)
    public void jumpToManager() {
        if (checkLogin(this)) {
            Intent goManager =new Intent(this, ShopGoodsCategoryListActivity.class);
            // Passes a fixed category name to the goods list screen under
            // CONFIG_INTENT_GOOGS_CATEGORY_NAME.
            goManager.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME,"商品管理");
            startActivity(goManager);
        }
    }

    @OnClick(R.id.index_lable5)
    public void jumpToWait1() {
        if (checkLogin(this)) {
            startActivity(new Intent(this, SetDeliveryActivity.class));
        }
    }

    @OnClick(R.id.index_lable6)
    public void jumpToLine() {
        if (checkLogin(this)) {
            startActivity(new Intent(this, ShopOrderManageMenuActivity.class));

        }
    }

    @OnClick(R.id.index_lable7)
    public void jumpToWait3() {
        if (checkLogin(this)) {
            startActivity(new Intent(this, RefundOrderMenuActivity.class));
        }
    }

    @OnClick(R.id.index_lable8)
    public void jumpToWait4() {
        // Unlike the other tiles, this one runs no login check.
        ToastUtil.DisplayToast(this,"敬请期待!");
    }






    /**
     * Sets the page title and loads the preference helper and the stored user; it also runs again
     * on each refresh event.
     */
    private void initView() {
        top_title_tv.setText(R.string.mine_business_center);
        mPreferenceUtils = SharePreferenceUtils.getInstance(this);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        LogsUtil.normal("mUser="+mUser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void getResult(String json, int RequestCode) {
        super.getResult(json, RequestCode);
        // The response is passed through CommonUtils.removeBrace before Gson parses it.
        json= CommonUtils.removeBrace(json);
        Gson gson = new Gson();
        switch (RequestCode) {
            // banner request
            case 206:
                try {
                    // If parsing throws, it does so before the clear below, so a malformed
                    // response leaves the previous images and banner in place.
                    BannerBean bannerBean = gson.fromJson(json, BannerBean.class);
                    if (bannerList != null) {
                        // Clearing first keeps repeated responses from stacking duplicate images;
                        // if the parsed bean is null, the list stays empty and the banner is not
                        // rebuilt.
                        bannerList.clear();
                    }
                    if (bannerBean != null) {

                        String bannerId = "";
                        // Each entry adds its image to bannerList and its id plus '#' to bannerId;
                        // for example, entries with ids 5 and 9 give "5#9#", with a trailing
                        // separator.
                        for (int i = 0; i < bannerBean.getData().size(); i++) {
                            bannerList.add(bannerBean.getData().get(i).getImg());
                            bannerId = bannerId + bannerBean.getData().get(i).getId() + "#";
                        }
                        // Stores the joined ids under CONFIG_PREFERENCE_BANNER, replacing the
                        // value saved by the previous response.
                        PreferenceUtil.putSharePreference(MyShopCenterActivity.this, Constant.CONFIG_PREFERENCE_BANNER, bannerId);
                        // Rebuilding here makes the pages match the list that was just filled.
                        initBanner();
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
        }
    }




    /**
     * EventBus calls this method on the main thread for each posted EventBean, so initView can
     * touch views directly.
     */
    public void onEventMainThread(EventBean event) {
        String action = event.getAction();
        if (action.equals("EVENT_REFRESH_UI")) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages advance every 3000 ms while the screen is in the foreground.
        convenientBanner.startTurning(3000);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer started in onResume, so pages do not turn while the screen is hidden.
        convenientBanner.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
