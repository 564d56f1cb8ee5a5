/*
 * Shows one goods item loaded by the id in the launching intent, and lets a logged-in user
 * favorite it, add it to the cart, buy it at once, open the cart or call the shop. onCreate binds
 * the views, registers with EventBus and calls loadIntent, which sends the detail request; every
 * network answer then comes back through getResult, which picks a branch by request code and
 * parses the JSON with Gson. The detail branch stores getData and the attribute and spec lists
 * before updateView fills the header, banner and tab pages, and later branches and both popups
 * depend on that order. The add and buy buttons set buyType and fetch the item's spec list, whose
 * answer opens showAttrSelectDialog or showAttrSelectDialog2; their listeners write
 * curSelectSpeces, curSelectAttrs, goods_speces_price and the static Constant.CURRENT_REST_NUM,
 * which the confirm buttons then read.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.activity.order.OrderImmediateActivity;
import com.jalvevex.take_out_food_win.activity.search.SearchGoodsActivity;
import com.jalvevex.take_out_food_win.activity.seller.ShoppingCartDialog;
import com.jalvevex.take_out_food_win.activity.shop.shop_home.ShopHomeIndexMenuActivity;
import com.jalvevex.take_out_food_win.adpter.FragmentAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertyAttrsAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertySpecesAdapter;
import com.jalvevex.take_out_food_win.bean.AttrSingleBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsListDetailBean;
import com.jalvevex.take_out_food_win.bean.GoodsResetNumberBean;
import com.jalvevex.take_out_food_win.bean.KefuBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.ShopCartAddBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.selfview.GoodsImageHolderView;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DensityUtil;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情页面
 */

public class GoodsDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//图片轮播
    @BindView(R.id.item_name_tv)
    TextView item_name_tv;//商品名
    /**
     * The quantity is kept only as this view's text: countSub and countAdd parse it with
     * Integer.parseInt, and the 268 branch of getResult overwrites it with a remaining count.
     */
    @BindView(R.id.item_count_tv)
    TextView item_count_tv;//商品数量
    @BindView(R.id.item_descrip_tv)
    TextView item_descrip_tv;//商品描述

    /**
     * Tab titles, read from a string array resource in initFragment and handed to FragmentAdapter
     * together with getFragments, so title i labels fragment i.
     */
    private String[] title;
    @BindView(R.id.item_ratingbar)
    RatingBar item_ratingbar;
    @BindView(R.id.item_ratingbar_tv)
    TextView item_ratingbar_tv;//商品评分
    @BindView(R.id.item_monty_sell_tv)
    TextView item_monty_sell_tv;//月销量
    @BindView(R.id.item_total_sale_tv)
    TextView item_total_sale_tv;//总销量
    @BindView(R.id.item_price_tv)
    TextView item_price_tv;//售价
    @BindView(R.id.item_overdue_tv)
    TextView item_overdue_tv;//商品单位
    @BindView(R.id.item_lable_tv)
    TextView item_lable_tv;//标签
    @BindView(R.id.bottom_price_tv)
    TextView bottom_price_tv;//底部价格
    /**
     * Switches between an orange and a white icon in the favorite branches of getResult, always
     * together with isCollect.
     */
    @BindView(R.id.top_collect_iv)
    ImageView top_collect_iv;//收藏按钮
    @BindView(R.id.item_delete_iv)
    LinearLayout item_delete_iv;//减号
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.detail_rl)
    RelativeLayout detail_rl;
    @BindView(R.id.goods_seltct_speces_rl)
    RelativeLayout goods_seltct_speces_rl;
    /**
     * Badge that notifyItemChanged and clearShoppingGoods hide at a count of zero and show
     * otherwise.
     */
    @BindView(R.id.tv_shopping_cart_count)
    TextView mTvShoppingCartCount;//显示选中商品数量的textView
    @BindView(R.id.item_add_iv)
    LinearLayout item_add_iv;//加号
    /**
     * updateView shows either this inline counter or goods_seltct_speces_rl, never both, depending
     * on whether the item has attributes or a titled spec.
     */
    @BindView(R.id.goods_number_update_ll)
    LinearLayout goods_number_update_ll;
    /**
     * viewPager, tabLayout and adapter are looked up or created only in initFragment, which runs
     * after the detail answer arrives, so they are null before it.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentAdapter adapter;
    /**
     * Both lists are filled in the 235 branch of getResult just before updateView, which reads
     * element 0 of the spec list, so a detail answer needs at least one spec entry.
     */
    private List<GoodsListDetailBean.DataBean.GoodsAttrsInfoBean> mGoodsAttrsInfoBeen;
    private List<GoodsListDetailBean.DataBean.GoodsSpecesInfoBean> mGoodsSpecesInfoBeen;
    private ArrayList<String> bannerList = new ArrayList<String>();
    private Double unitPrice = 0.0;
    private String goods_id;//商品ID
    public List<Fragment> mFragments = new ArrayList<Fragment>();//存放详情条目的集合
    private PopupWindow pop;//商品属性Pop
    private boolean isCollect = false;//是否收藏
    private boolean isBackToList = false;//是否是从列表过来的
    private Boolean isFromSearch = false;//是否是搜索过来的
    /**
     * Remaining stock of the first spec entry, set in updateView; countAdd refuses any count above
     * it.
     */
    private int curNum = 0;
    private String mShopId;
    /**
     * Parsed detail answer. updateView, both popups and the 236 and 405 branches read it, so it
     * must be set by the 235 branch before any of them run.
     */
    private GoodsListDetailBean getData = null;
    /**
     * Layout params of the app bar's first child; the EVENT_ENABLE_ROLL and EVENT_ENABLE_DISTANCE
     * handlers change its scroll flags in place.
     */
    private AppBarLayout.LayoutParams mParams;
    private AppBarLayout app_barLayout;
    private CoordinatorLayout app_coordlinear;
    /**
     * m_screenHeight, m_screenWight and m_firstYHeight are captured once in initFragment; the
     * distance handler divides by m_screenWight and measures scrolling against m_firstYHeight.
     */
    private int m_screenHeight = 0;
    private int m_screenWight = 0;
    private int m_firstYHeight = 0;
    private Boolean isChange = true;
    /**
     * The 269 branch of getResult reads this to choose the popup; any other value opens none.
     */
    public int buyType = 0;//立即购买的类型  1加入购物车   2立即购买
    private ShopCartBean mShopCartBean;
    /**
     * initData clears and refills this, so it holds exactly one entry, which the buy-now confirm
     * button passes to the order page.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<ShopCartBean.DataEntity.DatasEntity>();//立即购买的类型商品集合
    /**
     * Both selection strings start as a single space and are replaced by the popup listeners with
     * picked names plus a trailing space, e.g. "大份 ". They are sent to the cart request and, for
     * attributes, to the order page.
     */
    String curSelectSpeces = " ";//选中的规格
    String curSelectAttrs = " ";//选中的属性
    private String goods_img;//商品单独选中的图片地址
    /**
     * Holds String.valueOf of a specesObject lookup, so a name missing from the map gives the text
     * "null" rather than an empty string.
     */
    String goods_speces_price = "";//选中规格的价格
    private User mUser;
    private ShopBaseBean mShopBaseBean;
    private String goods_price;//商品实际价格
    List<LableBean> lastSelect_to_buy;//立即购买时候先排除完全没选购的情况再传递给订单确认页面去显示去请求创建订单
    /**
     * refresh resets mPage to 1 and mSize to 1000 before every cart request. mTotalRecord is taken
     * from the 242 answer, and a value of 0 ends that branch with a toast.
     */
    private int mPage = 1;
    private int mSize = 1000;
    private int mTotalRecord = 0;
    private ArrayList<ShopCartBean.DataEntity.DatasEntity> mGoodsList = new ArrayList<>();
    /**
     * Mirrors the badge count: notifyItemChanged sets it from the cart dialog's callbacks, and
     * clearShoppingGoods sets it to 0.
     */
    private int allCount;//商品数量
    /**
     * Spec title to price, rebuilt each time a popup opens. Duplicate titles keep the price of the
     * last entry.
     */
    HashMap<String, Double> specesObject;//规格名称对应的价格
    /**
     * Shop id from the launching intent, used for the cart request, the order confirm page and the
     * cart dialog. mShopId comes from the detail answer and is used for the service phone, the
     * shop home page and initData. getStringExtra returns null when the extra is absent, replacing
     * the "" default.
     */
    private String m_shopId = "";
    /**
     * Set to "shopCar" or "pay" by onViewClicked before refresh; the 242 branch uses it to open
     * either the cart dialog or the order confirm page.
     */
    private String mGetShopCarType;//获取购物车信息的类型（去结算，查看购物车）

    /**
     * setContentView and ButterKnife.bind must come before anything touches a bound view.
     * Registering with EventBus here is paired with unregistering in onDestroy. loadIntent runs
     * last and starts the detail request that fills the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        //修改状态栏颜色
        setTranslucentStatus(R.color.top_bar_bg);
        EventBus.getDefault().register(this);
        initView();
        loadIntent();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // mUser is null when no one is logged in. Action handlers call checkLogin before using it,
        // and refresh skips the request in that case. This method runs again on EVENT_REFRESH_UI,
        // which picks up a user who logged in after the page opened.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        LogsUtil.normal("mUser=" + mUser);

    }

    /**
     * 初始化
     */
    private void initFragment() {
        // Runs from updateView, so every detail answer that reaches updateView (235, 236 and 405)
        // builds a new FragmentAdapter from new fragment instances.
        app_coordlinear = (CoordinatorLayout) findViewById(R.id.app_coordlinear);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        title = getResources().getStringArray(R.array.goods_detail_menu);
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title);
        // setOffscreenPageLimit(1) then keeps one page on each side of the current one alive, so
        // with three pages the middle tab keeps both neighbours. setupWithViewPager takes the tab
        // labels from the adapter's titles.
        viewPager.setAdapter(adapter);
        // 预加载页数
        viewPager.setOffscreenPageLimit(1);
        // 关联tablayout
        tabLayout.setupWithViewPager(viewPager);
        //设置样式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        app_barLayout = (AppBarLayout) findViewById(R.id.app_barLayout);
        //获取toolbar
        View toolbars = app_barLayout.getChildAt(0);
        // The app bar's first child is cast to AppBarLayout.LayoutParams. A layout whose first
        // child uses other params would throw ClassCastException here.
        mParams = (AppBarLayout.LayoutParams) toolbars.getLayoutParams();
        m_screenHeight = DensityUtil.getScreenHeight(this);
        m_screenWight = DensityUtil.getScreenWidth(this);
        // getLocationOnScreen fills location with x then y, and the y value becomes
        // m_firstYHeight, the baseline for the scroll distance measured later. It is read after
        // the detail answer, when the layout has already been drawn once.
        int[] location = new int[2];
        app_barLayout.getLocationOnScreen(location);
        //控件左上角相对于屏幕的Y坐标
        m_firstYHeight = location[1];
        LogsUtil.normal("getScrollFlags.First=" + mParams.getScrollFlags() + ",m_firstYHeight=" + m_firstYHeight);
    }

    /**
     * 加载视图管理者
     */
    private ArrayList<Fragment> getFragments() {
        // The order here must match the order of the titles array, since the adapter pairs them by
        // index.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new GCFrag());
        fragments.add(new GBFrag());
        fragments.add(new GAFrag());
        return fragments;
    }

    /**
     * 加载跳转的意图
     */
    private void loadIntent() {
        // Any extra that is absent gives null for strings and false for the two booleans. goods_id
        // is written to preferences under CONFIG_PREFERENCE_GOODS_ID before the detail request for
        // it is sent, and the answer returns through getResult with code 235.
        goods_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        mShopBaseBean = (ShopBaseBean) getIntent().getSerializableExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO);
        isBackToList = getIntent().getBooleanExtra(Constant.CONFIG_IS_BACKTO_LIST, false);
        isFromSearch = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, false);
        goods_img = getIntent().getStringExtra(Constant.CONFIG_INTENT_IMG);
        m_shopId = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        PreferenceUtil.putGoodsIDPreference(this, Constant.CONFIG_PREFERENCE_GOODS_ID, goods_id);
        getGoodsListDetailInfoApi(goods_id);
    }

    /**
     * 更新视图
     */
    private void updateView(GoodsListDetailBean.DataBean beans) {
        // A null bean returns without touching any view.
        if (beans == null) {
            return;
        } else {
            LogsUtil.normal("mGoodsSpecesInfoBeen.get(0).getTitle()---" + mGoodsSpecesInfoBeen.get(0).getTitle());
            // The inline counter is shown only when there are no attributes and the first spec has
            // an empty title. With attributes [] and a spec title of "", the counter appears; with
            // attributes [] and a spec title of "大份", the spec selector appears instead.
            if (mGoodsAttrsInfoBeen.size() == 0 && TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {//没有属性和规格的商品
                goods_number_update_ll.setVisibility(View.VISIBLE);//控制数量滑动的显示
                goods_seltct_speces_rl.setVisibility(View.GONE);
            } else {//有属性或规格
                goods_number_update_ll.setVisibility(View.GONE);
                goods_seltct_speces_rl.setVisibility(View.VISIBLE);
            }
            // These three fields feed later actions: goods_price is parsed by countSub and
            // countAdd, curNum caps countAdd, and mShopId is parsed as an int in initData.
            goods_price = getData.getData().getPrice() + "";
            curNum = getData.getData().getGoodsSpecesInfo().get(0).getGoodsNum().getRest_num();
            mShopId = getData.getData().getShop_id() + "";
            item_name_tv.setText(beans.getTitle());
            item_descrip_tv.setText(beans.getDescription());
            // The mark is turned into text and back into a float for the rating bar.
            // Float.parseFloat throws NumberFormatException on text that is not a number.
            item_ratingbar.setRating(Float.parseFloat(beans.getMark() + ""));
            item_ratingbar_tv.setText(beans.getMark() + "分");
            item_monty_sell_tv.setText(beans.getMonthly_sales() + "");//月销量
            item_price_tv.setText(beans.getPrice() + "");
            item_overdue_tv.setText("/" + beans.getGoods_unit());
            // Image addresses arrive as one space-separated string, so "a.jpg b.jpg" becomes two
            // banner pages. bannerList is cleared first so that a second updateView does not
            // append the same images again.
            String bannerPhotos = beans.getImages();
            String[] aryPhotos = bannerPhotos.split(" ");
            bannerList.clear();
            for (int i = 0; i < aryPhotos.length; i++) {
                bannerList.add(aryPhotos[i]);
            }
            // Assigns the same list object, not a copy, so later clears of bannerList also change
            // Constant.goodPhotos.
            Constant.goodPhotos = bannerList;
            //缓存可以传递的商品详情的一些基础信息的地方
            PreferenceUtil.putGoodsDetailDesPreference(this, Constant.CONFIG_PREFERENCE_GOODS_DES, getData.getData().getDescription());
            // The banner and tab pages are built only after bannerList is filled. The detail event
            // carrying the goods id is posted last, once the pages exist.
            initBanner();
            initFragment();
            EventBus.getDefault().post(new EventBean("EVENT_GET_GOODS_DETAIL", getData.getData().getId() + ""));
        }
    }

    /**
     * 加入购物车或立即购买的时候添加的数据
     */
    private void initData(GoodsListDetailBean.DataBean beans, int count, double unitPrice) {
        // The single entry takes the caller's unit price and count. Integer.parseInt(mShopId)
        // needs the numeric shop id from the detail answer and throws NumberFormatException on
        // anything else, including the text "null".
        selectedBeanList.clear();
        ShopCartBean.DataEntity.DatasEntity entity = new ShopCartBean.DataEntity.DatasEntity(beans.getTitle(), unitPrice, -1, count, "", beans.getFeature_labels(),
                beans.getId(), "", beans.getMark(), goods_img, Integer.parseInt(mShopId));
        selectedBeanList.add(entity);

    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // Each banner page gets a new GoodsImageHolderView. bannerList supplies one page per
        // address, and the two drawables form the page indicator.
        convenientBanner.setPages(new CBViewHolderCreator<GoodsImageHolderView>() {
            @Override
            public GoodsImageHolderView createHolder() {
                return new GoodsImageHolderView();
            }
        }, bannerList)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);   //设置翻页的效果
    }

    /**
     * 点击收藏事件
     */
    @OnClick(R.id.top_collect_iv)
    public void collectClick() {
        // isCollect decides whether to send a cancel or an add request. It changes only when the
        // 236, 237, 256 or 405 answers arrive, not here.
        if (checkLogin(this)) {
            if (isCollect) {
                postCancelMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品", "");
            } else {
                postAddMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品");
            }
        }

    }

    /**
     * 立即购买
     */
    @OnClick(R.id.btn_right)
    public void goToBuyNowClick() {
        // Setting buyType to 2 before the attribute request makes the 269 answer open
        // showAttrSelectDialog2, which ends on the order page instead of the cart.
        if (checkLogin(this)) {
            buyType = 2;
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
        }
    }

    @OnClick({R.id.layout_shopping_cart, R.id.tv_shopping_cart_pay})
    public void onViewClicked(View view) {
        // Both buttons load the cart the same way; only mGetShopCarType differs, and the 242
        // branch reads it once the list arrives.
        switch (view.getId()) {
            case R.id.layout_shopping_cart://查看购物车
                mGetShopCarType = "shopCar";
                refresh();
                break;
            case R.id.tv_shopping_cart_pay://去结算
                mGetShopCarType = "pay";
                refresh();
                break;
        }
    }

    /**
     * 获取购物车列表
     */
    private void refresh() {
        // With no user nothing happens, not even a toast. Otherwise page 1 of up to 1000 cart rows
        // for m_shopId is requested, and the answer comes back as code 242.
        if (mUser != null) {
            mPage = 1;
            mSize = 1000;
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, m_shopId);
        }

    }

    /**
     * 加入购物车
     */
    @OnClick(R.id.goods_buy_now_btn)
    public void goToBuyClick() {
        // buyType 1 makes the 269 answer open showAttrSelectDialog, whose confirm adds to the
        // cart.
        if (checkLogin(this)) {
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
            buyType = 1;
        }
    }

    /**
     * 获取客服电话
     */
    @OnClick(R.id.to_mobile_rl_bottom)
    public void jumpToMobile() {
        // mShopId comes from the detail answer. Before that answer it is null, and the 288 branch
        // passes the result to a dial dialog.
        getKefuPhoneApi(mShopId);
    }

    /**
     * 减号商品数量减少
     */
    @OnClick(R.id.item_delete_iv)
    public void countSub() {
        // The count has a floor of 1: 3 becomes 2, while 1 stays 1 with a toast. Only the
        // displayed number changes; no request is sent.
        int count = Integer.parseInt(item_count_tv.getText().toString().trim());
        Double price = Double.valueOf(goods_price);
        Double countPrice = 0.0;
        if (count > 1) {
            count--;
            item_delete_iv.setClickable(true);
        } else {
            count = 1;
            ToastUtil.DisplayToast(this, "数量为1不能再减少");
        }
        countPrice = count * price;
        item_count_tv.setText(count + "");
    }

    /**
     * 加号商品数量添加
     */
    @OnClick(R.id.item_add_iv)
    public void countAdd() {
        // Login is checked first, since mUser is used below. The next count is compared with
        // curNum: with curNum 5, text "5" gives 6, so the toast appears and nothing changes; text
        // "2" shows 3 and posts a cart add of quantity "1", so each tap adds one unit with the
        // current spec and attribute text.
        if (!checkLogin(this)) {
            return;
        }
        int count = Integer.parseInt(item_count_tv.getText().toString().trim());
        count++;
        LogsUtil.normal("count" + count + "curNum" + curNum);
        if (count > curNum) {
            ToastUtil.DisplayToast(this, "商品剩余不足");
        } else {
            Double price = Double.valueOf(goods_price);
            Double countPrice = 0.0;
            countPrice = count * price;
            item_count_tv.setText(count + "");
            postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_price, "1", curSelectSpeces, curSelectAttrs);
        }
    }

    /**
     * 显示属性选择dialog
     */
    private void showAttrSelectDialog(final Context context, final List<AttrSingleBean.DataEntity> list, final GoodsListDetailBean goodsListData) {
        // Dims the activity window to 0.7 alpha. The dismiss listener and the close button both
        // restore 1f.
        setBackgroundAlpha(0.7f);// 使背景变暗
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = mLayoutInflater.inflate(R.layout.layout_select_good_attribute, null);
        //弹窗高度为屏幕高度的70%
        int height = DensityUtil.getScreenHeight(this);
        // The popup height is 70% of the screen height, truncated: a screen 1920 px tall gives
        // 1344.0, so the popup is 1344 px high.
        Double hCount = height * 0.7;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The popup is kept in the pop field so that the 240 branch of getResult can dismiss it
        // after a successful cart add.
        pop = new PopupWindow(parent, width, hCount.intValue());
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With focus set, together with the background drawable set below, the back key dismisses
        // the popup, which calls the dismiss listener. Outside touches do not dismiss it, because
        // outside-touchable is false.
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 在屏幕的最底部显示
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 商品属性展示项
        ImageView attrPicIv = (ImageView) parent.findViewById(R.id.attr_pic_iv);
        ImageView attrDeleteIv = (ImageView) parent.findViewById(R.id.attr_delete_iv);
        TextView attrPriceTv = (TextView) parent.findViewById(R.id.attr_price_tv);
        TextView attrStockTv = (TextView) parent.findViewById(R.id.attr_stock_tv);
        TextView attr_descrip_tv = (TextView) parent.findViewById(R.id.attr_descrip_tv);
        final TextView speces_descrip_tv = (TextView) parent.findViewById(R.id.speces_descrip_tv);
        TextView attrOtherDescripTv = (TextView) parent.findViewById(R.id.attr_other_descrip_tv);
        TextView attrSubTv = (TextView) parent.findViewById(R.id.attr_sub_tv);
        TextView attrCountTv = (TextView) parent.findViewById(R.id.attr_count_tv);
        TextView attrAddTv = (TextView) parent.findViewById(R.id.attr_add_tv);
        ListView attrSpecesListView = (ListView) parent.findViewById(R.id.speces_lv);//商品规格显示ListView
        ListView attrListView = (ListView) parent.findViewById(R.id.attr_lv);//属性复选框选择listView
        Button attrConfirmBtn = (Button) parent.findViewById(R.id.attr_confirm_btn);
        //初始化商品基本信息
        String m_goodsPhotos = goodsListData.getData().getImages();
        // Only the first of the space-separated image addresses is shown. The stock line uses
        // Constant.CURRENT_REST_NUM, a static value left over from the last stock lookup until a
        // spec is picked.
        String[] aryPhotos = m_goodsPhotos.split(" ");
        ImageLoader.getInstance().displayImage(aryPhotos[0], attrPicIv);
        attrPriceTv.setText("¥" + goodsListData.getData().getPrice());
        attrStockTv.setText("库存" + Constant.CURRENT_REST_NUM + "件");

        //初始化属性规格显示
        final ArrayList<HashMap<String, Object>> listData_attrs = new ArrayList<HashMap<String, Object>>();
        // One row per attribute: "type" holds its title, and "lable" holds its value split on
        // commas, so "辣,不辣" becomes the two choices 辣 and 不辣.
        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, listData_attrs);
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText("请选择(属性)");
        }
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> property_attrs = new HashMap<String, Object>();
            property_attrs.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            List<String> mAttrsLabel = new ArrayList<String>();
            String aryAttrs = mGoodsAttrsInfoBeen.get(i).getValue();
            List<String> m_aryAttrs = CommonUtils.getListFromString(aryAttrs, ",");
            for (int j = 0; j < m_aryAttrs.size(); j++) {
                mAttrsLabel.add(m_aryAttrs.get(j));
            }
            property_attrs.put("lable", m_aryAttrs);
            listData_attrs.add(property_attrs);
        }
        // The adapter is seeded with the rows before being attached, so getAttrsSelectProMap
        // returns one LableBean per row, with an empty name until that row is picked.
        Attrsadapter.initAttrsSelectProMap(listData_attrs);
        attrListView.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemSubViewClick(int groupPos, int childPos) {
                // Builds the attribute summary. Rows without a pick add their id to empty, and
                // picked rows add their names to fill, which is copied into curSelectAttrs. With
                // two rows both picked as 辣 and 大, the text becomes "已选:辣 大 "; if one row is
                // unpicked, the prompt lists its id instead.
                Boolean isFilled = false;
                String empty = "";
                String fill = "";
                List<LableBean> lastSelect = Attrsadapter.getAttrsSelectProMap();
                for (int i = 0; i < lastSelect.size(); i++) {
                    if (TextUtils.isEmpty(lastSelect.get(i).getName())) {
                        empty = empty + lastSelect.get(i).getId() + " ";
                    } else {
                        fill = fill + lastSelect.get(i).getName() + " ";
                        curSelectAttrs = fill;
                    }
                }
                if (TextUtils.isEmpty(empty)) {
                    attr_descrip_tv.setText("已选:" + fill);
                    isFilled = true;
                } else {
                    attr_descrip_tv.setText("请选择(属性)" + empty);
                }
                if (isFilled) {

                } else {
                }

            }

            @Override
            public void onItemMulViewClick(int groupPos, int childPos, int clickPos) {
            }
        });

        // The spec group is a single row titled 规格, with one choice per entry in the attribute
        // answer, in answer order.
        final ArrayList<HashMap<String, Object>> listData_speces = new ArrayList<HashMap<String, Object>>();
        final PropertySpecesAdapter adapter = new PropertySpecesAdapter(this, listData_speces);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", "规格");
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(list.get(i).getTitle());
        }
        hashMap.put("lable", dataList);
        listData_speces.add(hashMap);

        adapter.initSelectProMap(listData_speces);
        attrSpecesListView.setAdapter(adapter);
        // Maps each spec title to its price, for the lookup in the spec listener.
        specesObject = new HashMap<String, Double>();
        for (int i = 0; i < list.size(); i++) {
            specesObject.put(list.get(i).getTitle(), list.get(i).getPrice());
        }

        speces_descrip_tv.setText("请选择(规格) " + "规格");
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemSubViewClick(int groupPos, int childPos) {
                // Only one group exists here, so the loop runs once. A picked name sets
                // curSelectSpeces and is looked up in specesObject. An unpicked name has no key,
                // which gives "null" and the plain label 价格. A pick of "大份" priced 12.0 shows
                // "价格12.0元".
                Boolean isFilled = false;
                String empty = "";
                List<LableBean> lastSelect = adapter.getSelectProMap();
                for (int i = 0; i < lastSelect.size(); i++) {
                    if (TextUtils.isEmpty(lastSelect.get(i).getName())) {
                        empty = empty + lastSelect.get(i).getId() + " ";
                    } else {
                        curSelectSpeces = lastSelect.get(i).getName() + " ";
                    }
                    goods_speces_price = String.valueOf(specesObject.get(lastSelect.get(i).getName()));
                    Log.i("ttll", "goods_speces_price" + goods_speces_price);
                    if ("null".equals(goods_speces_price)) {
                        attrPriceTv.setText("价格");
                    } else {
                        attrPriceTv.setText("价格" + goods_speces_price + "元");
                        Log.i("ttll", "goods_speces_price 不为空" + goods_speces_price);
                    }
                }
                // The 已选 prefix written here is what the confirm button looks for before it lets
                // an item with specs go to the cart.
                if (TextUtils.isEmpty(empty)) {
                    speces_descrip_tv.setText("已选:" + curSelectSpeces);
                    isFilled = true;
                } else {
                    speces_descrip_tv.setText("请选择(规格) " + empty);
                }
                if (isFilled) {
                    // Once the spec is chosen, its remaining stock is requested. The answer's data
                    // must be an integer string: it replaces Constant.CURRENT_REST_NUM, refreshes
                    // the stock line, and resets the quantity to 0 when sold out or to 1
                    // otherwise.
                    AppClient.getInstance().postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                        @Override
                        public void getResult(String result, int requestType) {
                            LogsUtil.normal("result=" + result);
                            Gson gson = new Gson();
                            ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                            Constant.CURRENT_REST_NUM = Integer.parseInt(bean.getData());
                            attrStockTv.setText("库存" + Constant.CURRENT_REST_NUM + "件");//每次修改库存的时候重新绑定数据
                            if (Constant.CURRENT_REST_NUM == 0) {
                                attrCountTv.setText("0");
                            } else {
                                attrCountTv.setText("1");
                            }
                        }
                    });
                } else {
                }
            }

            @Override
            public void onItemMulViewClick(int groupPos, int childPos, int clickPos) {

            }
        });

        // The close button restores the window alpha itself before dismissing; the dismiss
        // listener also restores it.
        attrDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1f);
                pop.dismiss();
            }
        });

        attrSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity has a floor of 1 when it starts at 1 or more: "2" becomes 1, and
                // "1" stays 1 with a toast. A "0" set after a sold-out lookup stays 0.
                int count = Integer.parseInt(attrCountTv.getText().toString());
                if (count > 1) {
                    count--;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attrCountTv.setText(count + "");
            }
        });

        attrAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is capped by the stock of the picked spec: with a stock of 3, "3"
                // shows the toast and stays, while "2" becomes 3.
                int count = Integer.parseInt(attrCountTv.getText().toString());
                count++;
                if (count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                } else {
                    attrCountTv.setText(count + "");
                }
            }
        });

        attrConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the first spec title is empty, the item has no real specs, so no pick is
                // required and an empty LableBean is appended to lastSelect_to_buy, created on
                // first use. Otherwise the spec summary must contain 已选.
                if (mGoodsSpecesInfoBeen.size() != 0) {
                    if (TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {
                        LableBean bean = new LableBean("", "");
                        if (lastSelect_to_buy == null) {
                            lastSelect_to_buy = new ArrayList<>();
                        }
                        lastSelect_to_buy.add(bean);
                    } else if (speces_descrip_tv.getText().toString().contains("已选")) {
                    } else {
                        ToastUtil.DisplayToast(context, "请先选择商品规格");
                        return;
                    }
                }
                // A stock of 0 blocks the add. This reads the static value, which may come from an
                // earlier lookup when no spec was picked in this popup.
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", 1);
                    return;
                } else {
                    // CURRENT_REST_NUM keeps the stock. The chosen quantity is sent to the cart
                    // with the selected spec's price and the chosen spec and attribute text.
                    int addCount = Integer.parseInt(attrCountTv.getText().toString());
                    List<LableBean> selectProMap = adapter.getSelectProMap();
                    // The chosen quantity and the selected spec's price text go to the cart
                    // request. The popup stays open until the 240 answer dismisses it.
                    postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price, addCount + "", curSelectSpeces, curSelectAttrs);
                }
            }
        });
        // Any dismissal, including by the back key, restores full window opacity.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变化
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 显示属性选择dialog
     */
    private void showAttrSelectDialog2(final Context context, final List<AttrSingleBean.DataEntity> list, final GoodsListDetailBean goodsListData) {
        // Same popup setup and attribute rows as showAttrSelectDialog. Here the confirm button
        // ends on the order page instead of the cart, and the attribute summary line is shared
        // with the size group.
        setBackgroundAlpha(0.7f);// 使背景变暗
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = mLayoutInflater.inflate(R.layout.layout_select_good_attribute, null);
        //弹窗高度为屏幕高度的70%
        int height = DensityUtil.getScreenHeight(this);
        Double hCount = height * 0.7;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        pop = new PopupWindow(parent, width, hCount.intValue());
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener
        // 在屏幕的最底部显示
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 商品属性展示项
        ImageView attrPicIv = (ImageView) parent.findViewById(R.id.attr_pic_iv);
        ImageView attrDeleteIv = (ImageView) parent.findViewById(R.id.attr_delete_iv);
        TextView attrPriceTv = (TextView) parent.findViewById(R.id.attr_price_tv);
        TextView attrStockTv = (TextView) parent.findViewById(R.id.attr_stock_tv);
        TextView attr_descrip_tv = (TextView) parent.findViewById(R.id.attr_descrip_tv);
        TextView attrOtherDescripTv = (TextView) parent.findViewById(R.id.attr_other_descrip_tv);
        TextView attrSubTv = (TextView) parent.findViewById(R.id.attr_sub_tv);
        TextView attrCountTv = (TextView) parent.findViewById(R.id.attr_count_tv);
        TextView attrAddTv = (TextView) parent.findViewById(R.id.attr_add_tv);
        ListView attrSpecesListView = (ListView) parent.findViewById(R.id.speces_lv);
        ListView attrListView = (ListView) parent.findViewById(R.id.attr_lv);
        Button attrConfirmBtn = (Button) parent.findViewById(R.id.attr_confirm_btn);
        //初始化商品基本信息
        String m_goodsPhotos = goodsListData.getData().getImages();
        String[] aryPhotos = m_goodsPhotos.split(" ");
        ImageLoader.getInstance().displayImage(aryPhotos[0], attrPicIv);
        attrPriceTv.setText("¥" + goodsListData.getData().getPrice());
        attrStockTv.setText("库存" + Constant.CURRENT_REST_NUM + "件");

        //初始化属性规格显示
        final ArrayList<HashMap<String, Object>> listData_attrs = new ArrayList<HashMap<String, Object>>();
        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, listData_attrs);
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText("请选择(属性)");
        }
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> property_attrs = new HashMap<String, Object>();
            property_attrs.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            List<String> mAttrsLabel = new ArrayList<String>();
            String aryAttrs = mGoodsAttrsInfoBeen.get(i).getValue();
            List<String> m_aryAttrs = CommonUtils.getListFromString(aryAttrs, ",");
            for (int j = 0; j < m_aryAttrs.size(); j++) {
                mAttrsLabel.add(m_aryAttrs.get(j));
            }
            property_attrs.put("lable", m_aryAttrs);
            listData_attrs.add(property_attrs);
        }
        Attrsadapter.initAttrsSelectProMap(listData_attrs);
        attrListView.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemSubViewClick(int groupPos, int childPos) {
                Boolean isFilled = false;
                String empty = "";
                String fill = "";
                List<LableBean> lastSelect = Attrsadapter.getAttrsSelectProMap();
                for (int i = 0; i < lastSelect.size(); i++) {
                    if (TextUtils.isEmpty(lastSelect.get(i).getName())) {
                        empty = empty + lastSelect.get(i).getId() + " ";
                    } else {
                        fill = fill + lastSelect.get(i).getName() + " ";
                        curSelectAttrs = fill;
                    }
                }
                if (TextUtils.isEmpty(empty)) {
                    attr_descrip_tv.setText("已选:" + fill);
                    isFilled = true;
                } else {
                    attr_descrip_tv.setText("请选择(属性)" + empty);
                }
                if (isFilled) {

                } else {
                }

            }

            @Override
            public void onItemMulViewClick(int groupPos, int childPos, int clickPos) {
            }
        });

        final ArrayList<HashMap<String, Object>> listData_speces = new ArrayList<HashMap<String, Object>>();
        final PropertySpecesAdapter adapter = new PropertySpecesAdapter(this, listData_speces);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The single group is titled 尺码. Entries whose title is exactly "1" are left out of the
        // choices but stay in specesObject: titles "1", "M", "L" give the choices M and L, with
        // three prices mapped.
        hashMap.put("type", "尺码");
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!"1".equals(list.get(i).getTitle())) {
                dataList.add(list.get(i).getTitle());
            }

        }
        hashMap.put("lable", dataList);
        listData_speces.add(hashMap);

        adapter.initSelectProMap(listData_speces);
        attrSpecesListView.setAdapter(adapter);
        specesObject = new HashMap<String, Double>();
        for (int i = 0; i < list.size(); i++) {
            specesObject.put(list.get(i).getTitle(), list.get(i).getPrice());
        }
        // The attribute and size listeners both write to attr_descrip_tv, so it shows the summary
        // of whichever group was tapped last, and the confirm check reads that text.
        attr_descrip_tv.setText("请选择 " + "尺码");
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemSubViewClick(int groupPos, int childPos) {
                Boolean isFilled = false;
                String empty = "";
                List<LableBean> lastSelect = adapter.getSelectProMap();
                for (int i = 0; i < lastSelect.size(); i++) {
                    if (TextUtils.isEmpty(lastSelect.get(i).getName())) {
                        empty = empty + lastSelect.get(i).getId() + " ";
                    } else {
                        // The last picked name wins, with a trailing space, e.g. "M ". The price
                        // shown is looked up by that name in specesObject.
                        curSelectSpeces = lastSelect.get(i).getName() + " ";
                    }
                    goods_speces_price = "" + String.valueOf(specesObject.get(lastSelect.get(i).getName()));
                    if (TextUtils.isEmpty(goods_speces_price)) {
                        goods_speces_price = " ";
                    } else {
                        attrPriceTv.setText("价格" + goods_speces_price + "元");
                    }

                }
                if (TextUtils.isEmpty(empty)) {
                    attr_descrip_tv.setText("已选:" + curSelectSpeces);
                    isFilled = true;
                } else {
                    attr_descrip_tv.setText("请选择 " + empty);
                }
                if (isFilled) {
                    // Same stock lookup as in showAttrSelectDialog: the answer's integer data
                    // replaces Constant.CURRENT_REST_NUM and resets the quantity to 0 or 1.
                    AppClient.getInstance().postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                        @Override
                        public void getResult(String result, int requestType) {
                            LogsUtil.normal("result=" + result);
                            Gson gson = new Gson();
                            ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                            Constant.CURRENT_REST_NUM = Integer.parseInt(bean.getData());
                            attrStockTv.setText("库存" + Constant.CURRENT_REST_NUM + "件");//每次修改库存的时候重新绑定数据
                            if (Constant.CURRENT_REST_NUM == 0) {
                                attrCountTv.setText("0");
                            } else {
                                attrCountTv.setText("1");
                            }
                        }
                    });
                } else {
                }
            }

            @Override
            public void onItemMulViewClick(int groupPos, int childPos, int clickPos) {

            }
        });

        attrDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1f);
                pop.dismiss();
            }
        });

        attrSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor of 1 applies only from 2 upward; 1 shows the toast, and a 0 after a
                // sold-out lookup stays 0.
                int count = Integer.parseInt(attrCountTv.getText().toString());
                if (count > 1) {
                    count--;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attrCountTv.setText(count + "");
            }
        });

        attrAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is the stock of the picked size held in Constant.CURRENT_REST_NUM; a tap
                // past it only shows the toast.
                int count = Integer.parseInt(attrCountTv.getText().toString());
                count++;
                if (count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                } else {
                    attrCountTv.setText(count + "");
                }
            }
        });

        attrConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs "已选" in attr_descrip_tv, the text the listeners set once every
                // group has a pick, and a tapped size, which sets goods_speces_price.
                if (TextUtils.isEmpty(goods_speces_price) || !attr_descrip_tv.getText().toString().contains("已选")) {
                    ToastUtil.DisplayToast(context, "请先选择商品规格");
                    return;
                }
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", 1);
                    return;
                } else {
                    // buyCount is the chosen quantity; CURRENT_REST_NUM keeps the stock.
                    // goods_speces_price must parse as a number here. It holds the price text of
                    // the last spec entry looked up in specesObject.
                    int buyCount = Integer.parseInt(attrCountTv.getText().toString());
                    // Replaces any earlier list with the adapter's current picks, which are passed
                    // to the order page as the spec list.
                    lastSelect_to_buy = adapter.getSelectProMap();
                    // Double.valueOf turns the price text into the unit price, so "12.0" gives
                    // 12.0. initData then rebuilds selectedBeanList with that price and buyCount.
                    initData(getData.getData(), buyCount, Double.valueOf(goods_speces_price));
                    // The popup is dismissed before the order page opens, which also restores the
                    // window alpha through the dismiss listener.
                    if (!(pop == null)) {
                        pop.dismiss();
                    }
                    // The order page receives the one-entry list, the spec picks, the entry's
                    // price, the attribute text and two true flags. It is started with request
                    // code 133, the same code the 242 branch uses for the order confirm page.
                    Intent intent = new Intent(GoodsDetailActivity.this, OrderImmediateActivity.class);
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, (Serializable) selectedBeanList);
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_SPECES, (Serializable) lastSelect_to_buy);
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, selectedBeanList.get(0).getPrice());
                    intent.putExtra(Constant.CONFIG_INENT_ORDER_ATTRS, curSelectAttrs);
                    intent.putExtra(Constant.CONFIG_INENT_IS_CASH_BACK, true);//传递的值为true商家可以享受返现,false不可以享受返现
                    intent.putExtra(Constant.CONFIG_INENT_IS_BUY_NOW, true);//是否是立即购买  true是立即购买  false是从购物车过来的
                    startActivityForResult(intent, 133);
                }
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变化
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window, from 0 (transparent) to 1 (opaque).
        // The popups pass 0.7f to dim it and 1f to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 跳转到店铺首页
     */
    @OnClick(R.id.to_chat_rl_bottom)
    public void jumpToChat() {
        // Passes mShopId from the detail answer. String concatenation turns a null id into the
        // text "null".
        Intent intent = new Intent(GoodsDetailActivity.this, ShopHomeIndexMenuActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, mShopId + "");
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts automatic paging every 3000 ms while the page is visible; onPause stops it, so a
        // hidden page does not keep paging.
        convenientBanner.startTurning(3000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void getResult(String result, final int requestCode) {
        // The base class sees every result first. getInfo turns each "{}" into an empty string,
        // e.g. "x":{} becomes "x":"", but only the 235 and 269 branches parse getInfo; the others
        // parse the raw result.
        super.getResult(result, requestCode);
        //去除返回的{}数据
        String getInfo = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        // The codes are checked with separate ifs, but each value matches exactly one branch.
        if (requestCode == 235) {//获取商品列表基本信息
            try {
                getData = gson.fromJson(getInfo, GoodsListDetailBean.class);
                // The lists are stored before updateView because updateView reads both of them.
                if (getData != null) {
                    mGoodsAttrsInfoBeen = getData.getData().getGoodsAttrsInfo();
                    mGoodsSpecesInfoBeen = getData.getData().getGoodsSpecesInfo();
                    updateView(getData.getData());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToast(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        if (requestCode == 236) {//是否收藏
            // Rebuilds the page from getData first, so a 236 answer that arrives before any 235
            // answer throws NullPointerException outside the try block. Any bean that parses marks
            // the item as collected.
            updateView(getData.getData());
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    Log.i("TTLS", "是否收藏" + bean.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_orange);
                    isCollect = true;
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        if (requestCode == 237) {//添加商品收藏
            try {
                // The bean's data text is shown as a toast, and the icon and flag switch to the
                // collected state.
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    isCollect = true;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_orange);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
        if (requestCode == 256) {//取消商品收藏
            try {
                // A parsed bean switches the icon and flag back to not collected. A parse failure
                // is only printed; no toast is shown.
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData());
                    isCollect = false;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_white);
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 259) {//立即购买前需要比对规格 是否和选中对应
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                // Only code "000" continues, by fetching the attribute list that opens a popup;
                // any other code shows the bean's data as a toast.
                if (bean != null && bean.getCode().equals("000")) {
                    getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
                } else {
                    ToastUtil.DisplayToast(this, bean.getData());
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        if (requestCode == 240) {//加入购物车提示
            try {
                // The message is nested two levels deep in ShopCartAddBean. A successful parse
                // also closes the spec popup left open by the cart confirm button.
                ShopCartAddBean bean = gson.fromJson(result, ShopCartAddBean.class);
                if (bean != null) {
                    ToastUtil.DisplayToast(this, bean.getData().getData());

                    if (!(pop == null)) {
                        pop.dismiss();
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
        if (requestCode == 405) {//添加商品到收藏后再次取消添加
            try {
                ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                // Code "999" rebuilds the page and marks the item as not collected; any other code
                // shows a failure dialog with the bean's data.
                if (bean != null && bean.getCode().equals("999")) {
                    updateView(getData.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_white);
                    isCollect = false;
                } else {
                    DialogUtil.showFailureDialog(this, bean.getData(), "EVENT_EMPTY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 268) {//请求商品更新接口后刷新页面
            try {
                GoodsResetNumberBean bean = gson.fromJson(result, GoodsResetNumberBean.class);
                if (bean != null) {
                    // The counter shows the rest_num of the first entry in the answer.
                    int count_number = bean.getData().get(0).getRest_num();
                    item_count_tv.setText(count_number + "");
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        if (requestCode == 269) {//获取商品属性
            try {
                AttrSingleBean bean = gson.fromJson(getInfo, AttrSingleBean.class);
                if (bean != null) {
                    // buyType, set by the button that sent the request, picks the popup: 1 opens
                    // the cart popup, 2 the buy-now popup.
                    if (buyType == 1) {
                        showAttrSelectDialog(this, bean.getData(), getData);
                    } else if (buyType == 2) {
                        showAttrSelectDialog2(this, bean.getData(), getData);
                    }

                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        if (requestCode == 288) {//客服电话

            // This branch has no try block. A parsed bean's data goes to the dial dialog.
            KefuBean bean = gson.fromJson(result, KefuBean.class);
            if (bean != null) {
                DialogUtil.showDialDialog(this, bean.getData());
            }
        }
        if (requestCode == 242) {
            try {
                mShopCartBean = gson.fromJson(result, ShopCartBean.class);
                if (mShopCartBean != null) {
                    // An empty cart stops with a toast. Otherwise "pay" opens the order confirm
                    // page with the intent's shop id and shop info, and any other type opens the
                    // cart dialog with the cart rows.
                    mTotalRecord = mShopCartBean.getData().getTotalRecord();
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(this, "购物车为空哦~~");
                        return;
                    } else {
                        if ("pay".equals(mGetShopCarType)){
                            Intent intent = new Intent(this, OrderConfirmActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
                            intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
                            startActivityForResult(intent, 133);
                        }else {
                            shoppingCartDialog(this, mShopCartBean.getData().getDatas());
                        }
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 购物车列表
     */
    public void shoppingCartDialog(Context context, List<ShopCartBean.DataEntity.DatasEntity> goodsList) {
        // The dialog gets the cart rows, shop info and shop id through its arguments bundle. Its
        // listener then keeps this page's badge in step: add and reduce pass the new total, clear
        // empties it, and removing a row sends a delete request for that cart id.
        ShoppingCartDialog cartDialog = new ShoppingCartDialog();
        Bundle args = new Bundle();
        args.putSerializable("cartGoods", (Serializable) goodsList);
        args.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        args.putString(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
        cartDialog.setArguments(args);
        cartDialog.show(getSupportFragmentManager(), "cartGoods");
        cartDialog.setCartGoodsDialogListener(new ShoppingCartDialog.CartGoodsDialogListener() {
            @Override
            public void add(int allCount, int position, ShopCartBean.DataEntity.DatasEntity beans, String orderSubtotal) {
                notifyItemChanged(allCount, beans);
            }

            @Override
            public void reduce(int allCount, int position, ShopCartBean.DataEntity.DatasEntity beans, String orderTotal) {
                notifyItemChanged(allCount, beans);
            }

            @Override
            public void clear() {
                clearShoppingGoods();
            }

            @Override
            public void clearFromShopCarId(ShopCartBean.DataEntity.DatasEntity beans, String shoppingId) {
                postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), shoppingId);
            }
        });
    }

    /**
     * 更新购物车商品数量显示
     */
    public void notifyItemChanged(int allCount, ShopCartBean.DataEntity.DatasEntity beans) {
        // The badge follows the total passed in: 0 hides it, and 4 shows "4".
        this.allCount = allCount;
        mTvShoppingCartCount.setVisibility(allCount == 0 ? View.GONE : View.VISIBLE);
        mTvShoppingCartCount.setText(String.valueOf(allCount));
        int index = 0;
        for (; index < mGoodsList.size(); index++) {
            if (mGoodsList.get(index).getGoodsId().equals(beans.getGoodsId())) {
                break;
            }
        }
    }

    /**
     * 清空购物车数量
     */
    public void clearShoppingGoods() {
        // The count and badge are reset without any request; the cart dialog's clear callback
        // calls this.
        allCount = 0;
        mTvShoppingCartCount.setVisibility(View.GONE);
        for (ShopCartBean.DataEntity.DatasEntity beans : mGoodsList) {
            beans.setCount(0);
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.back_ll_title)
    public void jumpToBack() {
        // The list origin wins over the search origin when both flags are true. Either way the
        // earlier screen is started with a new intent before this one finishes; the search screen
        // gets CONFIG_PREFERENCE_IS_SEARCH_DIRECT set to true. With neither flag, the page just
        // finishes.
        if (isBackToList) {
            startActivity(new Intent(this, GoodsFiltrationListActivity.class));
            this.finish();
        } else if (isFromSearch) {
            Intent intent2 = new Intent(GoodsDetailActivity.this, SearchGoodsActivity.class);
            intent2.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
            startActivity(intent2);
            this.finish();
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyaction = event.getAction();
        if (keyCode == KeyEvent.KEYCODE_BACK && keyaction == KeyEvent.ACTION_DOWN) {
            // Runs on a back key press. For list or search origins, the
            // earlier screen is started again, this one finishes, and the event is consumed.
            // Otherwise the superclass handles the key.
            if (isBackToList) {//返回到商品列表页面
                startActivity(new Intent(this, GoodsFiltrationListActivity.class));
                this.finish();
                return true;

            } else if (isFromSearch) {//搜索
                Intent intent2 = new Intent(GoodsDetailActivity.this, SearchGoodsActivity.class);
                intent2.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
                startActivity(intent2);
                this.finish();
                return true;
            }

        }
        // Other keys, back-key actions other than ACTION_DOWN, and a back press with neither
        // origin flag set all go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 事件处理
     */
    public void onEventMainThread(EventBean eb) {
        // EventBus 2 delivers events to this method name on the main thread. After a login event,
        // mUser is reloaded and, when present, the favorite status is requested; its answer
        // arrives as code 236.
        if (eb.getAction().equals("EVENT_REFRESH_UI")) {//登录成功后重新初始化view赋值
            initView();
            //获取是否收藏过商品
            if (mUser != null) {
                postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "");
            }
        }
        //改变开关
        if (eb.getAction().equals("EVENT_ENABLE_ROLL")) {
            // Sets scroll flags 5 only when a different value is set, so repeated events do not
            // reset it.
            if (mParams.getScrollFlags() != 5) {
                mParams.setScrollFlags(5);
            }
        }
        //改变标志
        if (eb.getAction().equals("EVENT_ENABLE_DISTANCE")) {
            // The current y of the app bar is compared with its first y and divided by the screen
            // width. Starting at y 200 and now at y -700 on a screen 1080 px wide gives 900 / 1080
            // ≈ 0.833, which is above 0.804, so flags 9 are set.
            int[] location = new int[2];
            app_barLayout.getLocationOnScreen(location);
            int NowHeight = location[1];
            // 滑动距离与屏幕宽度的比例
            Double Distance = (m_firstYHeight - NowHeight) * 1.0 / (m_screenWight * 1.0);
            if (mParams.getScrollFlags() != 9) {
                if (Distance > 0.804) {
                    mParams.setScrollFlags(9);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so no events reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
