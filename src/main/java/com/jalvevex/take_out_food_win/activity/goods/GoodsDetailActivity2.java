/*
 * Shows the detail page for one goods item and lets the user add it to the shop's cart. loadIntent
 * reads the goods id and shop info, then requests the goods detail. When that reply arrives,
 * getResult fills the text, banner and review tab and reloads the user's cart for the shop.
 * getResult handles every network reply: it branches on the request code and writes shared fields
 * (getData, the spec and attribute lists, mShopCartBean, allCount, mGoodsSumPrice) that later
 * clicks read. Each quantity change finds the matching cart row in the last loaded cart, updates
 * the badges and the local price sum, and posts the new count.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.jalvevex.take_out_food_win.activity.search.SearchGoodsActivity;
import com.jalvevex.take_out_food_win.activity.seller.ShoppingCartDialog;
import com.jalvevex.take_out_food_win.activity.shop.shop_home.ShopHomeIndexMenuActivity;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.adpter.FragmentAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertyAttrsAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertySpecesAdapter;
import com.jalvevex.take_out_food_win.bean.AttrSingleBean;
import com.jalvevex.take_out_food_win.bean.CountBean;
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
import com.jalvevex.take_out_food_win.selfview.ShoppingView;
import com.jalvevex.take_out_food_win.util.BadgeButton;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DensityUtil;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.RegexUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/*商品详情*/
public class GoodsDetailActivity2 extends BaseFragmentActivity {

    /**
     * Image carousel for the goods photos; its pages come from bannerList, built in initBanner
     * after each detail reply.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.tv_shopping_cart_count)
    TextView mTvShoppingCartCount;

    @BindView(R.id.pre_price)//原价
            TextView pre_price;

    @BindView(R.id.item_descrip_tv)
    TextView item_descrip_tv;//描述

    @BindView(R.id.item_name_tv)//名称
            TextView item_name_tv;


    @BindView(R.id.item_price_tv)//现价
            TextView item_price_tv;
    @BindView(R.id.item_price_proportion_tv)//折扣比例
            TextView item_price_proportion_tv;
    @BindView(R.id.item_overdue_tv)//单位
            TextView item_overdue_tv;

    @BindView(R.id.item_monty_sell_tv)//月销量
            TextView item_monty_sell_tv;
    @BindView(R.id.item_total_sale_tv)//总销量
            TextView item_total_sale_tv;
    @BindView(R.id.item_lable_tv)//下方label categryies
            TextView item_lable_tv;
    @BindView(R.id.tv_shopping_cart_price)
    TextView tv_shopping_cart_price;
    @BindView(R.id.tv_shopping_cart_freight)//配送费用
            TextView tv_shopping_cart_freight;

    @BindView(R.id.item_ratingbar)//评分
            RatingBar item_ratingbar;
    @BindView(R.id.item_ratingbar_tv)
    TextView item_ratingbar_tv;
    @BindView(R.id.frame_layout)
            FrameLayout frame_layout;

    @BindView(R.id.bottom_price_tv)//price
            TextView bottom_price_tv;
    @BindView(R.id.top_collect_iv)//收藏
            ImageView top_collect_iv;


    @BindView(R.id.goods_seltct_speces_tv)//选择
    TextView goods_seltct_speces_tv;
    @BindView(R.id.goods_seltct_speces_rl)
    RelativeLayout goods_seltct_speces_rl;
    @BindView(R.id.goods_speces_number_tv)
    BadgeButton goods_speces_number_tv;
    @BindView(R.id.iv_shopping_cart)
    ImageView iv_shopping_cart;
    @BindView(R.id.detail_rl)
            RelativeLayout detail_rl;
    @BindView(R.id.goods_number_update_ll)
            LinearLayout goods_number_update_ll;
    @BindView(R.id.attr_confirm_btn)
            ShoppingView attr_confirm_btn;


    private String[] title;
    private FragmentAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private CoordinatorLayout app_coordlinear;
    private PopupWindow pop;
    /**
     * Filled by updateView from the space-separated image string. Constant.goodPhotos is assigned
     * this same list object, so a later clear and refill is visible through both.
     */
    private ArrayList<String> bannerList = new ArrayList<String>();
    private Double unitPrice = 0.0;
    public List<Fragment> mFragments = new ArrayList<Fragment>();

    private AppBarLayout app_barLayout;
    /**
     * Chooses between the cancel and add favourite calls in collectClick. Replies 236 and 237 set
     * it true; replies 256 and 405 set it false.
     */
    private boolean isCollect = false;

    /**
     * Goods id as text from the launching Intent. Integer.parseInt is applied to it in the cart
     * lookups and comparisons, so it must hold decimal digits.
     */
    private String goods_id;
    /**
     * When true, back navigation opens the filtered goods list. This is checked before
     * isFromSearch, so it wins when both extras are set.
     */
    private boolean isBackToList = false;
    private Boolean isFromSearch = false;


    private String mShopId;
    /**
     * Rest stock of the first spec, copied in updateView from the detail reply.
     */
    private int curNum = 0;
    /**
     * Total item count across all cart rows of the shop. updataShopCarInfo recomputes it from a
     * cart reply, and each counter click then moves it by one before the server answers.
     */
    private int allCount;//商品数量
    /**
     * Last parsed goods detail. updateView and the favourite replies read price, shop id and
     * description from this field, so it must be set before they run.
     */
    private GoodsListDetailBean getData = null;
    List<LableBean> lastSelect_to_buy = new ArrayList<>();
    /**
     * Screen size and the app bar's first on-screen Y are captured in initFragment. The
     * EVENT_ENABLE_DISTANCE handler measures scrolling against them.
     */
    private int m_screenHeight = 0;
    private int m_screenWight = 0;
    private int m_firstYHeight = 0;
    /**
     * Set to 1 by goToBuyClick and to 2 by goToBuyNowClick; the attribute-info reply 269 branches
     * on it.
     */
    public int buyType = 0;
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();//选中的待加入购物车的Bean
    /**
     * Title of the selected spec and the space-joined names of the selected attributes. Together
     * with the goods id they form the key used to find the cart row, and both are sent with an
     * add-to-cart call.
     */
    String curSelectSpeces = "";
    String curSelectAttrs = "";
    private String goods_img;
    /**
     * Spec price sent as text with an add-to-cart call. It is filled from specesObject, so it
     * becomes the text "null" when the selected title has no entry.
     */
    String goods_speces_price = "";
    /**
     * refreshShopCar resets these to page 1 and size 1000, so each cart reload is a single request
     * for up to 1000 rows.
     */
    private int mPage = 1;
    private int mSize = 1000;
    private User mUser;
    private int mTotalRecord = 0;
    /**
     * Last cart reply for this shop. getsGoodsInShopCarId searches it and clearShoppingGoods
     * collects its row ids.
     */
    private ShopCartBean mShopCartBean;
    /**
     * Set just before each refreshShopCar call to choose what reply 242 does: "pay" opens order
     * confirmation, "shopCar" opens the cart dialog, and "goodsList" updates the totals, badges
     * and counter.
     */
    private String mGetShopCarType;
    private List<GoodsListDetailBean.DataBean.GoodsSpecesInfoBean> mGoodsSpecesInfoBeen;
    private List<GoodsListDetailBean.DataBean.GoodsAttrsInfoBean> mGoodsAttrsInfoBeen;
    private Badge mMQBadgeView;
    private Badge mGoodsSpecesBadgeView;
    /**
     * Shop id used to filter the cart list. loadIntent first takes it from the shop bean and then
     * replaces it with the shop-id extra.
     */
    private String m_shopId = "";
    /**
     * Cart row id for the current selection, taken from the CountBean that getsGoodsInShopCarId
     * returns. The popup's minus handler reuses the value from the last lookup.
     */
    int mShopCarId;
    /**
     * Goods detail price as text. The page counter parses it with Double.parseDouble to adjust the
     * local cart sum.
     */
    private String goods_price;
    /**
     * notifyItemChanged2 sets this to "refreshShopCar" before posting a count update. Reply 245
     * reloads the cart only when it holds that value, and nothing in this class clears it.
     */
    private String mIsRefreshShopCar;
    private ShopBaseBean mShopBaseBean;
    /**
     * Last cart row that matched on spec and attributes in getsGoodsInShopCarId.
     * notifyItemChanged2 updates the goods badge only when this row's goods id equals goods_id.
     */
    private ShopCartBean.DataEntity.DatasEntity mShopCarDataFromGoods;
    /**
     * Layout params of the app bar's first child, where the scroll flags live. The EventBus
     * handlers switch them between enter-always and enter-always-collapsed.
     */
    private AppBarLayout.LayoutParams mParams;
    /**
     * Local running total of the cart price. updataShopCarInfo rebuilds it from cart rows, and
     * each counter click adds or subtracts one unit price without waiting for the server.
     */
    double mGoodsSumPrice = 0;
    /**
     * Maps each spec title to its price. It is built when the popup opens and read by the spec
     * click handler.
     */
    HashMap<String, Double> specesObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must come before initView, which attaches badges and a listener to the bound
        // views.
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Registers for onEventMainThread. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        // Runs last because it starts the detail request, and the reply writes into the views
        // prepared above.
        loadIntent();

    }

    /**
     * 开始商品界面初始化
     */
    private void initView() {
        // Badge on the "select spec" text, anchored at its top end. It stays hidden until a cart
        // reply or counter change gives it a number.
        mGoodsSpecesBadgeView = new QBadgeView(this).bindTarget(goods_seltct_speces_tv).setGravityOffset(1, 0, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP);
        mGoodsSpecesBadgeView.hide(true);
        // The cart-icon badge is created with 5 but hidden at once. updataShopCarInfo and the
        // notify methods later set its real text and visibility.
        mMQBadgeView = new QBadgeView(this).bindTarget(iv_shopping_cart).setBadgeNumber(5);
        mMQBadgeView.hide(true);
        // A null user means not logged in. refreshShopCar reads the user again, so the field picks
        // up a login made later.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // Listener for the counter shown on the page itself, used when the goods has no spec or
        // attribute choice.
        attr_confirm_btn.setOnShoppingClickListener(new ShoppingView.ShoppingClickListener() {
            @Override
            public void onNormalClick() {//首次加入购物车
                // When not logged in, the counter is reset and the login screen opens with request
                // 132. onActivityResult then reloads the cart.
                if (null == mUser) {
                    attr_confirm_btn.setReset();
                    Intent intent = new Intent(GoodsDetailActivity2.this, LoginActivity.class);
                    intent.putExtra(Constant.CONFIG_JUMP_FROM_REPORT, true);
                    startActivityForResult(intent, 132);

                } else {//加入购物车
                    // Adds one item. The spec, attribute text and spec price are whatever the
                    // popup last stored, or empty strings if it was never opened.
                    postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price, "1", curSelectSpeces, curSelectAttrs);
                }

            }

            @Override
            public void onAddClick(int num) {
                Log.d("TTLL", "add.......num=> " + num);//拿到新数据 A商品数量 B商品数量 更新mShopCartBean数量关联
                // Finds the cart row for the current goods, spec and attributes, so the count
                // update below targets that row's id.
                CountBean countBeanTem = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = countBeanTem.getCartId();
                // allCount moves up locally, and num is the counter's new value for this row. The
                // server copy is refreshed once reply 245 comes back with the refresh flag set.
                allCount++;
                LogsUtil.normal("修改购物车数量 onAddClick" + num + "shopCarId" + mShopCarId + "总数量" + allCount);
                // The added amount is the base goods price, since this counter only appears when
                // there is no spec choice.
                notifyItemChanged2(allCount, num, Double.parseDouble(goods_price), mShopCarDataFromGoods, "" + mShopCarId, "");

            }

            @Override
            public void onMinusClick(int num) {
                Log.d("TTLL", "minus.......num=> " + num);
                CountBean countBeanTem = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = countBeanTem.getCartId();
                // A row that drops to zero is deleted on the server. With num 0,
                // notifyItemChanged2 only hides the spec badge and subtracts the price; it does
                // not post a count update.
                if (num == 0) {//数量为0时从购物车删除
                    postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), "" + mShopCarId);
                }
                allCount--;
                LogsUtil.normal("修改购物车数量 onMinusClick " + num + "shopCarId" + mShopCarId + "总数量" + allCount);
                if (mShopCarId != -1) {
                    notifyItemChanged2(allCount, num, Double.parseDouble(goods_price), mShopCarDataFromGoods, "" + mShopCarId, "reduce");

                }

            }
        });

    }

    /**
     * 初始化TabLayout，ViewPager
     */
    private void initFragment() {

        // Called from updateView, so the tabs and scroll measurements are built again on every
        // detail reply, once the layout has content.
        app_coordlinear = (CoordinatorLayout) findViewById(R.id.app_coordlinear);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tab titles come from a string array, and getFragments supplies the pages;
        // FragmentAdapter receives both.
        title = getResources().getStringArray(R.array.seller_detail_menu);
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side alive when swiping.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        app_barLayout = (AppBarLayout) findViewById(R.id.app_barLayout);
        // Scroll flags belong to the collapsing child's params, not to the AppBarLayout itself.
        mParams = (AppBarLayout.LayoutParams) app_barLayout.getChildAt(0).getLayoutParams();
        m_screenHeight = DensityUtil.getScreenHeight(this);
        m_screenWight = DensityUtil.getScreenWidth(this);
        int[] mLocation = new int[2];
        // Records the app bar's screen Y at setup time. EVENT_ENABLE_DISTANCE treats this as the
        // zero point for scrolling.
        app_barLayout.getLocationOnScreen(mLocation);
        m_firstYHeight = mLocation[1];//appbar距离屏幕顶部Y值
        LogsUtil.normal("getScrollFlags.First=" + mParams.getScrollFlags() + ",m_firstYHeight=" + m_firstYHeight);

    }

    /**
     * 填充ViewPager页面
     *
     * @return 将要显示的页面
     */
    private ArrayList<Fragment> getFragments() {
        // Builds a single review page. It receives the shop bean from loadIntent as its argument,
        // so loadIntent must run first.
        ArrayList<Fragment> fgLists = new ArrayList<>();
        ShopGoodsReviewFragment mShopGoodsReviewFragment = new ShopGoodsReviewFragment();
        Bundle mBunble = new Bundle();
        mBunble.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO,mShopBaseBean);
        mShopGoodsReviewFragment.setArguments(mBunble);
        fgLists.add(mShopGoodsReviewFragment);
        return fgLists;
    }

    private void loadIntent() {
        // Goods id extra. It is also saved to preferences and used in every goods request below.
        goods_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        mShopBaseBean = (ShopBaseBean) getIntent().getSerializableExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO);
        // The shop bean is optional. When it is present, it sets the shop id and the freight
        // label.
        if (mShopBaseBean != null) {
            m_shopId = mShopBaseBean.getShop_id();
            tv_shopping_cart_freight.setText(getText(R.string.order_fright_tip) + "¥" + mShopBaseBean.getFreight());
            LogsUtil.normal("  FragmentGoods  getShop_id"+mShopBaseBean.getShop_id()+"shopname"+mShopBaseBean.getShopname()+"shop_face_img"+mShopBaseBean.getShop_face_img()+"freight"+mShopBaseBean.getFreight());
        }
        isBackToList = getIntent().getBooleanExtra(Constant.CONFIG_IS_BACKTO_LIST, false);
        isFromSearch = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, false);
        goods_img = getIntent().getStringExtra(Constant.CONFIG_INTENT_IMG);
        // Replaces the shop id taken from the shop bean. When this extra is absent, getStringExtra
        // returns null.
        m_shopId = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        // Stores the goods id in preferences under CONFIG_PREFERENCE_GOODS_ID.
        PreferenceUtil.putGoodsIDPreference(this, Constant.CONFIG_PREFERENCE_GOODS_ID, goods_id);
        // Starts the detail request. The rest of the page is filled when its reply reaches
        // getResult.
        getGoodsListDetailInfoApi(goods_id);
    }

    /**
     * 更新界面
     *
     * @param data
     */
    private void updateView(GoodsListDetailBean.DataBean data) {
        // getResult sets mGoodsAttrsInfoBeen and mGoodsSpecesInfoBeen before calling this, and the
        // first spec entry is read below, so the spec list must not be empty.
        if (data == null) {
            return;
        }

        // No attributes and an empty first spec title mean there is nothing to choose. The inline
        // counter is then shown and the spec row hidden. Otherwise the spec row leads to the
        // popup.
        if (mGoodsAttrsInfoBeen.size() == 0 && TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {//如果没有规格、属性，如果规格属性为空
            goods_number_update_ll.setVisibility(View.VISIBLE);
            attr_confirm_btn.setVisibility(View.VISIBLE);
            goods_seltct_speces_rl.setVisibility(View.GONE);

        } else {
            goods_number_update_ll.setVisibility(View.GONE);
            attr_confirm_btn.setVisibility(View.VISIBLE);
            goods_seltct_speces_rl.setVisibility(View.VISIBLE);
        }
        // These values are read from the getData field rather than the parameter; getResult passes
        // getData.getData(), so they are the same object.
        goods_price = "" + getData.getData().getPrice();
        curNum = getData.getData().getGoodsSpecesInfo().get(0).getGoodsNum().getRest_num();
        mShopId = "" + getData.getData().getShop_id();
        item_name_tv.setText(data.getTitle());
        item_descrip_tv.setText(data.getDescription());
        // The mark is turned into text and then parsed as a float for the rating bar, e.g. mark
        // 4.5 gives 4.5 stars.
        item_ratingbar.setRating(Float.parseFloat("" + data.getMark()));
        item_ratingbar_tv.setText(data.getMark() + "分");
        item_monty_sell_tv.setText("" + data.getMonthly_sales());
        item_price_tv.setText("" + data.getPrice());//现在的价格
        // Draws a line through the original price text.
        pre_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//原价加删除线
        pre_price.setText("" + data.getLine_price());//商户原来的价格
        // The current price in tenths of the line price, shown with two decimals: 22 of 28 gives
        // 7.86折. A NaN or infinite result (no line price) leaves the label's previous text.
        double goods_price_promotion = data.getPrice() * 10 / data.getLine_price();//折扣
        LogsUtil.normal("proportion" + goods_price_promotion);
        if (goods_price_promotion > 0 && !Double.isInfinite(goods_price_promotion)) {
            item_price_proportion_tv.setText(RegexUtil.numberFormat("0.00", goods_price_promotion) + "折");
        }
        item_overdue_tv.setText("/" + data.getGoods_unit());
        // Image URLs are separated by single spaces, e.g. "a.jpg b.jpg" gives two banner pages.
        String[] images = data.getImages().split(" ");
        bannerList.clear();
        for (int i = 0; i < images.length; i++) {
            bannerList.add(images[i]);
        }
        // Shares the banner list with the full-size photo viewer through a static field.
        Constant.goodPhotos = bannerList;//大图浏览
        // Saves the goods description to preferences under CONFIG_PREFERENCE_GOODS_DES.
        PreferenceUtil.putGoodsDetailDesPreference(GoodsDetailActivity2.this, Constant.CONFIG_PREFERENCE_GOODS_DES, getData.getData().getDescription());
        // Banner and tabs are built after the fields above are filled, then the cart is reloaded
        // in goodsList mode. That reload sets the badges and counter to what the cart already
        // holds.
        initBanner();
        initFragment();
        mGetShopCarType = "goodsList";
        refreshShopCar();

    }

    /**
     * 构建待加入购物车的Bean
     *
     * @param selectedGoods 选中的商品
     */
    private void initData(GoodsListDetailBean.DataBean selectedGoods, int counts, double price) {
        // Builds a single cart-row bean from the goods with the given count and price, replacing
        // any earlier one. mShopId must already hold decimal digits from updateView.
        selectedBeanList.clear();
        ShopCartBean.DataEntity.DatasEntity bean = new ShopCartBean.DataEntity.DatasEntity(selectedGoods.getTitle(), price, -1,
                counts, "", selectedGoods.getFeature_labels(), selectedGoods.getId(), "", selectedGoods.getMark(), goods_img, Integer.parseInt(mShopId));
        selectedBeanList.add(bean);


    }

    private void initBanner() {
        // Each page gets its own GoodsImageHolderView, fed from bannerList. Automatic turning is
        // started and stopped in onResume and onPause.
        convenientBanner.setPages(
                new CBViewHolderCreator<GoodsImageHolderView>() {
                    @Override
                    public GoodsImageHolderView createHolder() {
                        return new GoodsImageHolderView();
                    }
                }, bannerList)
                //设置指示器的图片
                .setPageIndicator(new int[]{R.drawable.white_point, R.drawable.red_point})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

    }

    @OnClick(R.id.top_collect_iv)
    public void collectClick() {
        // Acts only when checkLogin returns true, and then toggles between the cancel and add
        // favourite calls according to isCollect.
        if (checkLogin(this)) {
            if (isCollect) {
                postCancelMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品", "");
            } else {
                postAddMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "商品");
            }
        }
    }

    @OnClick(R.id.bottom_buynow_ll)
    public void goToBuyNowClick() {
        if (checkLogin(this)) {
            // buyType is set before the request so that reply 269 can branch on it.
            buyType = 2;
            getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
        }
    }

    @OnClick({R.id.layout_shopping_cart, R.id.tv_shopping_cart_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_shopping_cart:

                // Both buttons reload the cart and differ only in the mode that reply 242 reads:
                // the cart icon opens the dialog and the pay button opens order confirmation.
                mGetShopCarType = "shopCar";
                refreshShopCar();
                break;
            case R.id.tv_shopping_cart_pay:
                mGetShopCarType = "pay";
                refreshShopCar();
                break;

        }
    }

    private void refreshShopCar() {
        // Reads the user again on each call. When logged out no request is sent, so the mode set
        // by the caller has no effect.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        if (null != mUser) {
            mPage = 1;
            mSize = 1000;
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, m_shopId);
        }
    }

    @OnClick(R.id.bottom_buy_ll)
    public void goToBuyClick() {
        if (checkLogin(this)) {
            // Opens the spec and attribute popup with the last parsed detail, then marks this as
            // buy type 1.
            showAttrSelectDialog(this, getData.getData());
            buyType = 1;

        }
    }

    @OnClick(R.id.bottom_consult_ll)
    public void jumpToMobile() {
        // Requests the shop's service phone; reply 288 shows a dial dialog. mShopId is set only by
        // updateView, so before the detail reply it is null.
        getKefuPhoneApi(mShopId);//返回客服电话
    }

    @OnClick(R.id.bottom_msg_ll)
    public void jumpToChat() {
        // Opens the shop's home menu for the shop from the detail reply.
        Intent intent = new Intent(GoodsDetailActivity2.this, ShopHomeIndexMenuActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, "" + mShopId);
        startActivity(intent);
    }

    /**
     * 规格，属性选择窗口
     *
     * @param context
     * @param data
     */
    private void showAttrSelectDialog(Context context, GoodsListDetailBean.DataBean data) {

        // Dims the whole activity window while the popup is open. The delete button and onDismiss
        // restore full opacity.
        setBackgroundAlpha(0.7f);      //设置屏幕透明度

        View pop_view = ((LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_select_good_attribute2, null);

        // The popup is half the screen height, e.g. 1920 px gives a 960 px popup.
        Double pop_height = DensityUtil.getScreenHeight(this) * 0.5d;
        pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, pop_height.intValue());
        pop.update();                 //刷新状态
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);       //设置pop可点击
        pop.setOutsideTouchable(false);//点击屏幕其它地方不消失
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);       //设置pop获得焦点，是他可以接受点击事件
        pop.setAnimationStyle(R.style.toastdig);    //显示和销毁的动画效果

        // A background drawable is set alongside focusable true so that the popup handles touches
        // and back presses while shown.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(pop_view, Gravity.CENTER, 0, 0);

        final ImageView attr_pic_iv = (ImageView) pop_view.findViewById(R.id.attr_pic_iv);
        ImageView attr_delete_iv = (ImageView) pop_view.findViewById(R.id.attr_delete_iv);
        final TextView attr_price_tv = (TextView) pop_view.findViewById(R.id.attr_price_tv);
        final TextView attr_stock_tv = (TextView) pop_view.findViewById(R.id.attr_stock_tv);
        final TextView attr_descrip_tv = (TextView) pop_view.findViewById(R.id.attr_descrip_tv);//属性
        final TextView speces_descrip_tv = (TextView) pop_view.findViewById(R.id.speces_descrip_tv);//规格
        TextView attr_other_descrip_tv = (TextView) pop_view.findViewById(R.id.attr_other_descrip_tv);

        final TextView attr_sub_tv = (TextView) pop_view.findViewById(R.id.attr_sub_tv);
        final TextView attr_count_tv = (TextView) pop_view.findViewById(R.id.attr_count_tv);
        final TextView attr_add_tv = (TextView) pop_view.findViewById(R.id.attr_add_tv);
        final ListView speces_lv = (ListView) pop_view.findViewById(R.id.speces_lv);//规格
        final ListView attr_lv = (ListView) pop_view.findViewById(R.id.attr_lv);//属性
        // This local ShoppingView is the popup's own counter, distinct from the page's bound field
        // of the same name. The listeners inside this method act on the local one.
        ShoppingView attr_confirm_btn = (ShoppingView) pop_view.findViewById(R.id.attr_confirm_btn);

        String[] images = data.getImages().split(" ");
        // This local shadows the goods_img field; only the popup's picture uses it.
        String goods_img = data.getImg();
        ImageLoader.getInstance().displayImage(goods_img, attr_pic_iv);
        // Stock is held in a static field shared by the plus button, the confirm check and the
        // spec stock reply. It starts from the first spec.
        Constant.CURRENT_REST_NUM = mGoodsSpecesInfoBeen.get(0).getGoodsNum().getRest_num();
        attr_price_tv.setText("¥" + data.getPrice());//商品公用价格，商品规格价格只有在规格选中后有变
        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
        // One map per attribute group: "type" holds the group title and "lable" holds its values
        // split on commas. For example, value "hot,cold" gives two choices.
        final ArrayList<HashMap<String, Object>> attrs = new ArrayList<HashMap<String, Object>>();//元素类型
        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, attrs);
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText("请选择(属性)");

        }

        int typeAttrs = mGoodsAttrsInfoBeen.size();
        for (int i = 0; i < typeAttrs; i++) {//属性
            HashMap<String, Object> map = new HashMap<String, Object>();//属性列表
            map.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            ArrayList<String> items = new ArrayList<String>();
            List<String> lableList = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int m = 0; m < lableList.size(); m++) {
                items.add(lableList.get(m));
            }
            map.put("lable", lableList);
            attrs.add(map);
        }
        // The adapter's selection map is built from the groups before the adapter is attached, so
        // the first click already finds its entries.
        Attrsadapter.initAttrsSelectProMap(attrs);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int position, int sonPosition, int grandsonPosition) {

            }


            @Override
            public void onItemSubViewClick(int position, int sonPosition) {
                // Rebuilds the attribute text from the adapter's selection map: rows with an empty
                // name are unchosen and their ids are listed. For groups chosen as "hot" and
                // "large", curSelectAttrs becomes "hot large ". When nothing is chosen, it keeps
                // its earlier value.
                Boolean itemOK = false;
                List<LableBean> map = Attrsadapter.getAttrsSelectProMap();//保存原数据的东西
                String select = "";
                String non_select = "";
                for (int i = 0; i < map.size(); i++) {
                    if (TextUtils.isEmpty(map.get(i).getName()))
                    {
                        non_select += map.get(i).getId() + " ";
                    } else {
                        select += map.get(i).getName() + " ";
                        curSelectAttrs = select;//刷新数据条目
                    }


                }
                // The selection counts as complete only when no group is unchosen; only then is
                // the cart count for the selection looked up.
                if (TextUtils.isEmpty(non_select)) {
                    attr_descrip_tv.setText("已选:" + select);
                    itemOK = true;
                } else {
                    attr_descrip_tv.setText("请选择(属性)" + non_select);
                }
                if (!itemOK) {//未选满不刷新库存
                    return;
                }
                /**刷新属性下的库存**/
                CountBean countBeanTem = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = countBeanTem.getCartId();
                if (countBeanTem.getNum() > 0) {
                    attr_confirm_btn.setTextNum(countBeanTem.getNum());
                } else {
                    attr_confirm_btn.setReset();
                }
            }

            @Override
            public void onItemClick(View view, int position) {

            }


        });
        // All specs form one group. Because each pass overwrites type and the list visibility, the
        // last spec decides them; for example, titles ["", ""] hide the list and leave type empty.
        final ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();//元素类型
        final PropertySpecesAdapter adapter = new PropertySpecesAdapter(this, list);
        ArrayList<String> items = new ArrayList<String>();
        String type = "规格";
        for (int i = 0; i < mGoodsSpecesInfoBeen.size(); i++) {//规格信息数据
            if ("".equals(mGoodsSpecesInfoBeen.get(i).getTitle())) {
                speces_lv.setVisibility(View.GONE);
                type = "";
            } else {
                items.add(mGoodsSpecesInfoBeen.get(i).getTitle());
                speces_lv.setVisibility(View.VISIBLE);
                type = "规格";
            }
        }


        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);//规格type
        map.put("lable", items);
        list.add(map);
        adapter.initSelectProMap(list);
        speces_lv.setAdapter(adapter);
        // Duplicate spec titles keep the price of the later entry.
        specesObject = new HashMap<>();
        for (int i = 0; i < mGoodsSpecesInfoBeen.size(); i++) {
            specesObject.put(mGoodsSpecesInfoBeen.get(i).getTitle(), mGoodsSpecesInfoBeen.get(i).getGoodsPrice().getPrice());
        }
        speces_descrip_tv.setText("请选择( " + type + ") ");
        // The first spec is preselected with its price, so a confirm without touching the list
        // uses spec 0.
        if (mGoodsSpecesInfoBeen.size() > 0) {//初次显示默认选中第一个规格；
            curSelectSpeces = mGoodsSpecesInfoBeen.get(0).getTitle();
            goods_speces_price = "" + mGoodsSpecesInfoBeen.get(0).getGoodsPrice().getPrice();
            attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
            speces_descrip_tv.setText("已选:" + curSelectSpeces);

            /**刷新属性下的库存**/
            CountBean countBeanTem = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
            mShopCarId = countBeanTem.getCartId();
            if (countBeanTem.getNum() > 0) {
                attr_confirm_btn.setTextNum(countBeanTem.getNum());
            } else {
                attr_confirm_btn.setReset();
            }
        }
        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int position, int sonPosition, int grandsonPosition) {

            }


            @Override
            public void onItemSubViewClick(int position, int sonPosition) {
                // The spec group has one row. Its chosen name picks the price from specesObject.
                // An unchosen row gives a null Double, which String.valueOf turns into the text
                // "null", and the label then shows just "价格".
                Boolean itemOK = false;
                List<LableBean> map = adapter.getSelectProMap();
                String non_select = "";
                for (int i = 0; i < map.size(); i++) {//显示的是lable
                    if (TextUtils.isEmpty(map.get(i).getName()))
                    {
                        non_select += map.get(i).getId();
                    } else {
                        curSelectSpeces = "" + map.get(i).getName();
                    }
                    goods_speces_price = String.valueOf(specesObject.get(map.get(i).getName()));
                    Log.i("ttll", "goods_speces_price" + goods_speces_price);
                    if ("null".equals(goods_speces_price))
                        attr_price_tv.setText("价格");
                    else {
                        attr_price_tv.setText("价格" + goods_speces_price + "元");
                        Log.i("ttll", "goods_speces_price 不为空" + goods_speces_price);
                    }

                }
                // The cart lookup and the stock request below run only after a spec is chosen.
                if (TextUtils.isEmpty(non_select)) {
                    speces_descrip_tv.setText("已选:" + curSelectSpeces);
                    itemOK = true;
                } else {
                    speces_descrip_tv.setText("请选择(规格) " + non_select);
                }
                if (!itemOK) {//未选满不刷新库存
                    return;
                }
                /**刷新规格下的库存**/
                CountBean countBeanTem = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = countBeanTem.getCartId();
                if (countBeanTem.getNum() > 0) {
                    attr_confirm_btn.setTextNum(countBeanTem.getNum());
                } else {
                    attr_confirm_btn.setReset();
                }
                /**刷新规格下的库存**/
                AppClient.getInstance();
                // Asks the server for the stock of the chosen spec. The reply's data is parsed as
                // an int into the shared stock, and the quantity resets to 0 when sold out,
                // otherwise to 1.
                AppClient.postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int requestCode) {
                        LogsUtil.normal("result=" + result);
                        ReasultBean mReasultBean = new Gson().fromJson(result, ReasultBean.class);
                        String data = mReasultBean.getData();
                        Constant.CURRENT_REST_NUM = Integer.parseInt(data);
                        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
                        if (Constant.CURRENT_REST_NUM == 0) {
                            attr_count_tv.setText("0");

                        } else {
                            attr_count_tv.setText("1");
                        }

                    }


                });
            }

            @Override
            public void onItemClick(View view, int position) {

            }


        });

        attr_delete_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Restores opacity before dismissing; onDismiss does the same, so both paths leave
                // the window undimmed.
                setBackgroundAlpha(1f);
                pop.dismiss();
            }
        });

        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity never goes below 1 from this button; at 1 a toast is shown and the
                // text is written back unchanged.
                int count = Integer.parseInt(attr_count_tv.getText().toString());
                if (count > 1) {

                    count--;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attr_count_tv.setText("" + count);
            }
        });
        attr_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity may not exceed the shared stock, e.g. with stock 3 and count 3, the
                // next tap shows a toast and leaves 3.
                int count = Integer.parseInt(attr_count_tv.getText().toString());

                count++;

                if (count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                    return;
                }

                attr_count_tv.setText("" + count);
            }
        });
        attr_confirm_btn.setOnShoppingClickListener(new ShoppingView.ShoppingClickListener() {
            @Override
            public void onNormalClick() {
                ToastUtil.DisplayToast(context, "normal");
                // With specs present and an empty first title, an empty label is appended to
                // lastSelect_to_buy on each confirm. Otherwise the spec text must read "已选", or
                // the counter resets and nothing is sent.
                if (mGoodsSpecesInfoBeen.size() != 0) {//多规格时且商品没有了规格
                    if (TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {
                        LableBean labelSpecesBean = new LableBean("", "");
                        lastSelect_to_buy.add(labelSpecesBean);
                    } else {
                        if (!speces_descrip_tv.getText().toString().contains("已选")) {
                            ToastUtil.DisplayToast(context, "请先选择商品规格");
                            attr_confirm_btn.setReset();
                            return;
                        }
                    }

                }

                // Sold-out selections stop here without resetting the counter.
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", 1);
                    return;
                }
                // The quantity chosen in the popup is sent as the count to add; CURRENT_REST_NUM
                // keeps holding the stock.
                int addNum = Integer.parseInt(attr_count_tv.getText().toString());
                List<LableBean> selectProMap = adapter.getSelectProMap();//取得规格的属性列表
                postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price, "" + addNum, curSelectSpeces, curSelectAttrs);
            }

            @Override
            public void onAddClick(int num) {
                Log.d("TTLL", "add.......num=> " + num);//拿到新数据 A商品数量 B商品数量 更新mShopCartBean数量
                List<ShopCartBean.DataEntity.DatasEntity> mShopCartDatas = new ArrayList<>();
                // The popup counter adds the spec price to the local sum, not the base price that
                // the page counter uses.
                CountBean countBeanTem = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = countBeanTem.getCartId();
                allCount++;
                LogsUtil.normal("修改购物车数量 " + num + "shopCarId" + mShopCarId + "总数量" + allCount);
                notifyItemChanged2(allCount, num, Double.parseDouble(goods_speces_price), mShopCarDataFromGoods, "" + mShopCarId, "");
            }

            @Override
            public void onMinusClick(int num) {
                Log.d("TTLL", "minus.......num=> " + num);
                // Uses mShopCarId from the last lookup made by a spec or attribute click, with no
                // new lookup at this point.
                if (num == 0) {//数量为0时从购物车删除
                    postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), "" + mShopCarId);
                }
                allCount--;
                LogsUtil.normal("修改购物车数量 " + num + "shopCarId" + mShopCarId + "总数量" + allCount);
                if (mShopCarId != -1) {
                    notifyItemChanged2(allCount, num, Double.parseDouble(goods_speces_price), mShopCarDataFromGoods, "" + mShopCarId, "reduce");
                }
            }
        });


        // Covers every way the popup can close, so the window never stays dimmed.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Window attribute alpha fades the whole activity window; 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        String szData = result;

        // Empty JSON objects become empty strings before parsing, e.g. "img":{} becomes "img":"".
        // Only the 235 and 269 branches parse this edited text; the others parse the raw result.
        szData = szData.replace("{}", "\"\"");
        Gson gson = new Gson();
        // The spec and attribute lists are stored before updateView, which reads them for the
        // layout choice and the first spec's stock.
        if (requestCode == 235) {//商品详情
            try {
                getData = gson.fromJson(szData, GoodsListDetailBean.class);
                if (getData != null) {
                    mGoodsAttrsInfoBeen = getData.getData().getGoodsAttrsInfo();
                    mGoodsSpecesInfoBeen = getData.getData().getGoodsSpecesInfo();
                    updateView(getData.getData());
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {

                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
        if (requestCode == 236) {
            // The page is redrawn and the cart reloaded first, which needs getData from an earlier
            // detail reply. Any reply that parses to a bean then marks the goods as collected with
            // the red icon, whatever its data holds.
            updateView(getData.getData());
            try {
                ReasultBean collection = gson.fromJson(result, ReasultBean.class);
                if (collection != null) {
                    Log.i("TTLS", "是否收藏" + collection.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_red);

                    isCollect = true;
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }


        // A successful add shows the server message and switches to the orange icon.
        if (requestCode == 237) {
            try {
                ReasultBean collecitonReasult = gson.fromJson(result, ReasultBean.class);
                if (collecitonReasult != null) {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, collecitonReasult.getData());
                    isCollect = true;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_orange);
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        // A successful cancel switches back to the white icon; parse errors are only printed here.
        if (requestCode == 256) {
            try {
                ReasultBean collecitonReasult = gson.fromJson(result, ReasultBean.class);
                if (collecitonReasult != null) {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, collecitonReasult.getData());
                    isCollect = false;
                    top_collect_iv.setImageResource(R.drawable.icon_collect_white);
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On code "000" the attribute info is requested next; any other code shows the server's
        // data text.
        if (requestCode == 259) {
            try {
                ReasultBean addReasult = gson.fromJson(result, ReasultBean.class);
                if (addReasult != null && addReasult.getCode().equals("000") ) {
                    getGoodAttrInfoApi(mUser.getmId(), mUser.getmToken(), goods_id);
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, addReasult.getData());
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        // After an add, the cart is reloaded in goodsList mode so that the totals, badges and
        // counter reflect the server copy.
        if (requestCode == 240) {//购物车
            try {
                ShopCartAddBean addReasult = gson.fromJson(result, ShopCartAddBean.class);
                if (addReasult != null) {
                    mGetShopCarType = "goodsList";
                    refreshShopCar();
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "加入购物车成功!");
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        // The return on an empty cart leaves getResult, so the page counter simply resets.
        // Otherwise the mode picks the action. In goodsList mode, counts are summed over every row
        // of this goods across specs, e.g. rows of 2 and 3 give a badge and counter of 5.
        if (requestCode == 242) {//获取购物车列表
            try {
                mShopCartBean = gson.fromJson(result, ShopCartBean.class);
                if (mShopCartBean != null) {
                    mTotalRecord = mShopCartBean.getData().getTotalRecord();
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(GoodsDetailActivity2.this, "购物车为空哦~~");
                        attr_confirm_btn.setReset();
                        return;
                    }
                    if ("pay".equals(mGetShopCarType)) {
                        Intent intent = new Intent(GoodsDetailActivity2.this, OrderConfirmActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
                        intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
                        // Request 133 opens order confirmation with this shop's id and shop bean.
                        startActivityForResult(intent, 133);
                    } else if ("shopCar".equals(mGetShopCarType)) {
                        shoppingCartDialog(this, mShopCartBean.getData().getDatas());
                    } else if ("goodsList".equals(mGetShopCarType)) {
                        updataShopCarInfo(mShopCartBean.getData().getDatas());
                        int mGoodsCount = 0;
                        for (int i = 0; i < mShopCartBean.getData().getDatas().size(); i++) {
                            if (Integer.parseInt(goods_id) == mShopCartBean.getData().getDatas().get(i).getGoods_id()) {
                                mGoodsCount = mGoodsCount + mShopCartBean.getData().getDatas().get(i).getCount();
                                LogsUtil.normal("商品在购物车里面的数量" + mGoodsCount);
                            }
                        }
                        LogsUtil.normal("商品在购物车里面的数量---------" + mGoodsCount);
                        if (mGoodsCount > 0) {//记录规格
                            mGoodsSpecesBadgeView.hide(false);//有数字标签并且有小圆点
                            mGoodsSpecesBadgeView.setBadgeText("" + mGoodsCount);
                            attr_confirm_btn.setTextNum(mGoodsCount);
                        } else {
                            attr_confirm_btn.setReset();
                        }
                    }

                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }//更新购物车商品数量
        // A successful count update reloads the cart only when notifyItemChanged2 has set the
        // refresh flag.
        if (requestCode == 245) {
            ReasultBean updateResult = gson.fromJson(result, ReasultBean.class);
            if (updateResult != null && updateResult.getCode().equals("000") ) {
                if ("refreshShopCar".equals(mIsRefreshShopCar)) {//更新成功
                    mGetShopCarType = "goodsList";
                    refreshShopCar();
                }

            } else {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
            }
        }//删除购物车商品
        // In getResult, attr_confirm_btn is the page's bound counter, not the popup's, so a delete
        // resets the page counter.
        if (requestCode == Constant.API_POST_DEL_SHOP_CART_SUCCESS) {
            ReasultBean clearSuccess = gson.fromJson(result, ReasultBean.class);
            if (clearSuccess != null && clearSuccess.getCode().equals("000")) {
                attr_confirm_btn.setReset();//显示为null
            } else {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
            }
        }
        // Here code "999" means the cancel succeeded: the page is redrawn and the icon turns
        // white. Any other code shows a failure dialog with the server's data.
        if (requestCode == 405) {
            try {
                ReasultBean collecitonReasult = gson.fromJson(result, ReasultBean.class);
                if (collecitonReasult != null && collecitonReasult.getCode().equals("999")) {
                    updateView(getData.getData());
                    top_collect_iv.setImageResource(R.drawable.icon_collect_white);
                    isCollect = false;

                } else {
                    DialogUtil.showFailureDialog(GoodsDetailActivity2.this, collecitonReasult.getData(), "EVENT_EMPTY");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        if (requestCode == 268) {
            try {
                GoodsResetNumberBean restInfo = gson.fromJson(result, GoodsResetNumberBean.class);
                if (restInfo != null) {
                    int rest = restInfo.getData().get(0).getRest_num();
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        if (requestCode == 269) {
            try {
                AttrSingleBean attrInfo = gson.fromJson(szData, AttrSingleBean.class);
                if (attrInfo != null) {
                    if (buyType == 1) {

                    } else if (buyType == 2) {

                    }
                } else {
                    ToastUtil.DisplayToast(GoodsDetailActivity2.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(GoodsDetailActivity2.this, "返回内容异常!");
                e.printStackTrace();
            }
        }


        // Shows a dial dialog with the phone text from the reply.
        if (requestCode == 288) {//客服电话
            KefuBean kefuBeanBase = gson.fromJson(result, KefuBean.class);
            if (kefuBeanBase != null) {
                DialogUtil.showDialDialog(GoodsDetailActivity2.this, kefuBeanBase.getData());
            }
        }

    }

    private void updataShopCarInfo(List<ShopCartBean.DataEntity.DatasEntity> mShopCartDatas) {
        // Rebuilds the totals from the server rows, e.g. rows 2 × 3.5 and 1 × 10 give allCount 3
        // and the label ¥17.00. The label is written inside the loop, so an empty list leaves its
        // earlier text.
        allCount = 0;
        mGoodsSumPrice = 0;
        for (int i = 0; i < mShopCartDatas.size(); i++) {
            ShopCartBean.DataEntity.DatasEntity datasEntity = mShopCartDatas.get(i);//拿到每条数据做比较
            int countGoods = datasEntity.getCount();
            if (countGoods != 0) {
                allCount = allCount + countGoods;
                LogsUtil.normal("总数量" + allCount + "单个商品的数量count" + countGoods);
            }

            mGoodsSumPrice = mGoodsSumPrice + datasEntity.getCount() * datasEntity.getPrice();
            tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", mGoodsSumPrice));
        }
        // Needs mShopBaseBean from the Intent. The badge is only shown here; a zero total leaves
        // it as it was.
        tv_shopping_cart_freight.setText("配送费¥" + mShopBaseBean.getFreight());
        if (allCount > 0) {
            mMQBadgeView.hide(false);//有数字标签并且有小圆点
            mMQBadgeView.setBadgeText("" + allCount);
        }
    }

    /**
     * 购物车
     *
     * @param context
     * @param datas
     */
    public void shoppingCartDialog(final Context context, List<ShopCartBean.DataEntity.DatasEntity> datas) {
        // The dialog gets the cart rows, the shop bean and the shop id. Its callbacks come back
        // through notifyItemChanged, clearShoppingGoods and the delete call.
        ShoppingCartDialog shoppingCartDialog = new ShoppingCartDialog();//设置数字
        Bundle args = new Bundle();
        args.putSerializable("cartGoods", (Serializable) datas);
        args.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        args.putString(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
        shoppingCartDialog.setArguments(args);
        shoppingCartDialog.show(getSupportFragmentManager(), "cartGoods");
        shoppingCartDialog.setCartGoodsDialogListener(new ShoppingCartDialog.CartGoodsDialogListener() {

            @Override
            public void add(int allcount, int num, ShopCartBean.DataEntity.DatasEntity data, String cartId) {
                notifyItemChanged(allcount, num, data.getPrice(), data, cartId, "");
            }

            @Override
            public void reduce(int allcount, int num, ShopCartBean.DataEntity.DatasEntity data, String cartId) {
                notifyItemChanged(allcount, num, data.getPrice(), data, cartId, "reduce");


            }

            @Override
            public void clear() {
                clearShoppingGoods();
            }

            @Override
            public void clearFromShopCarId(ShopCartBean.DataEntity.DatasEntity data, String cartId) {//删除单个购物车
                postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), cartId);
            }
        });
    }

    /**
     * 在adapter中数量的变化
     */
    public void notifyItemChanged(int count, int num, double price, ShopCartBean.DataEntity.DatasEntity cartGoodsDatas, String cartId, String changeType) {
        // Takes the total count from the dialog and posts the row's new count. It does not set
        // mIsRefreshShopCar, so reply 245 reloads the cart only if an earlier notifyItemChanged2
        // call left the flag set.
        allCount = count;
        if (count == 0) {
            mMQBadgeView.hide(true);//有数字标签并且有小圆点

        } else {
            mMQBadgeView.hide(false);//有数字标签并且有小圆点
            mMQBadgeView.setBadgeText("" + String.valueOf(count));

        }
        List<CountBean> list = new ArrayList<CountBean>();
        if (!TextUtils.isEmpty(cartId)) {
            list.add(new CountBean(Integer.parseInt(cartId), num));
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), list);
        }
        // The local sum moves by one unit price, e.g. a row at 12.5 raises ¥30.00 to ¥42.50.
        if ("reduce".equals(changeType)) {
            mGoodsSumPrice -= price;
        } else {
            mGoodsSumPrice += price;
        }
        tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", mGoodsSumPrice));
        if (cartGoodsDatas == null)
            return;
        LogsUtil.normal("增加商品的id" + goods_id + "数量" + num + "Goods_id()" + cartGoodsDatas.getGoods_id());
        // The page badge and counter follow the dialog only when the changed row belongs to the
        // goods on this page.
        if (goods_id.equals("" + cartGoodsDatas.getGoods_id())) {
            goods_speces_number_tv.setBadgeText("" + num);
            attr_confirm_btn.setTextNum(num);//不用刷新了，值变得时候有监听
        }


    }

    /**
     * Looks up this goods in the last loaded cart (mShopCartBean, filled by reply
     * 242). Rows match on goods id. With no spec selected, any row of the goods matches. With a
     * spec, both the spec text and the attribute text are compared. The
     * loop does not stop, so the last matching row wins. Returns CountBean(0, 0) when nothing
     * matches or no cart is loaded.
     */
    public CountBean getsGoodsInShopCarId(int goodsIdInGoodsLIst, String curSpeces, String curAttrs) {
        if (mShopCartBean == null || mShopCartBean.getData() == null || mShopCartBean.getData().getDatas() == null) {
            return new CountBean(0, 0);
        }
        List<ShopCartBean.DataEntity.DatasEntity> shopCartDatas = mShopCartBean.getData().getDatas();
        int shopCarId = -1;
        CountBean countBean = new CountBean(0, 0);
        for (int j = 0; j < shopCartDatas.size(); j++) {
            LogsUtil.normal("在商品里面的 goodsIdInGoodsLIst" + goodsIdInGoodsLIst + "在购物车的" + shopCartDatas.get(j).getGoods_id());
            if (shopCartDatas.get(j).getGoods_id() == goodsIdInGoodsLIst) {
                if (TextUtils.isEmpty(curSpeces)) {
                    shopCarId = shopCartDatas.get(j).getId();
                    countBean = new CountBean(shopCarId, shopCartDatas.get(j).getCount());
                } else {

                if (!TextUtils.isEmpty(curSpeces)) {
                    String goodsSpecesInshop = shopCartDatas.get(j).getSpeces();
                    String goodsAttrInshop = shopCartDatas.get(j).getAttrs();
                        String selectGoods = curSpeces + curAttrs;
                        String goodsChartGoods = goodsSpecesInshop + goodsAttrInshop;
                        LogsUtil.normal("传进来的 speces" + curSpeces + "-curAttrs-" + curAttrs + "传进来的 总共" + selectGoods + "购物车的 goodsSpecesInshop" + goodsSpecesInshop
                                + "-goodsAttrInshop-" + goodsAttrInshop+"购物车的 总共"+goodsChartGoods);
                        LogsUtil.normal("循环判断的的到的speces" + curSpeces + "goodsSpecesInshop" + goodsSpecesInshop);
                        // The spec must match exactly, while the attribute text is compared after
                        // trimming, e.g. "hot large " matches "hot large", and a null attribute
                        // counts as "".
                        if (curSpeces.equals(goodsSpecesInshop) && curAttrs.trim().equals(goodsAttrInshop == null ? "" : goodsAttrInshop.trim())) {
                            shopCarId = shopCartDatas.get(j).getId();
                            LogsUtil.normal("循环判断的的到的" + shopCarId);

                            countBean = new CountBean(shopCarId, shopCartDatas.get(j).getCount());
                            // Only this branch records the matching row, so a lookup with no spec
                            // selected leaves mShopCarDataFromGoods as it was.
                            mShopCarDataFromGoods = shopCartDatas.get(j);
                        }
                    }

                }
            }

        }
        return countBean;
    }

    /**
     * 在adapter中数量的变化
     */
    public void notifyItemChanged2(int count, int num, double price, ShopCartBean.DataEntity.DatasEntity cartGoodsDatas, String cartId, String changeType) {
        // Used by the page and popup counters. It also drives the spec badge, and it posts an
        // update only for a non-zero count, after setting the refresh flag. Reply 245 then reloads
        // the cart, and updataShopCarInfo replaces the local sum with the server's figures.
        allCount = count;
        if (count == 0) {
            mMQBadgeView.hide(true);
            mGoodsSpecesBadgeView.hide(true);
        } else {
            mMQBadgeView.hide(false);
            mMQBadgeView.setBadgeText("" + String.valueOf(count));
            if (num == 0) {
                mGoodsSpecesBadgeView.hide(true);
            }else{
                mGoodsSpecesBadgeView.hide(false);
                mGoodsSpecesBadgeView.setBadgeText("" + num);
                if (!TextUtils.isEmpty(cartId)) {
                    List<CountBean> list = new ArrayList<CountBean>();
                    list.add(new CountBean(Integer.parseInt(cartId), num));
                    mIsRefreshShopCar = "refreshShopCar";
                    postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), list);
                }
            }
        }
        if ("reduce".equals(changeType)) {
            mGoodsSumPrice -= price;
        } else {
            mGoodsSumPrice += price;
        }
        tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", mGoodsSumPrice));
        if (cartGoodsDatas == null)
            return;
        if (goods_id.equals("" + cartGoodsDatas.getGoods_id())) {
            goods_speces_number_tv.setBadgeText("" + num);
            attr_confirm_btn.setTextNum(num);//不用刷新了，值变得时候有监听
        }

    }

    /**
     * 清空购物车
     */
    public void clearShoppingGoods() {
        // Needs a loaded cart. Row ids are joined with a trailing comma, e.g. rows 7 and 9 give
        // "7,9,", and sent in one delete request.
        allCount = 0;
        mTvShoppingCartCount.setVisibility(View.GONE);

        int count = 0;
        String ids = "";
        while (!(count == mShopCartBean.getData().getDatas().size())) {
            ids += mShopCartBean.getData().getDatas().get(count).getId() + ",";
            count++;
        }
        Log.i("TTLS", "ShopCarFragment要删除的商品ID" + ids);
        postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), ids);


    }

    @OnClick(R.id.top_back_iv)
    public void jumpToBack() {
        // Back goes to the filtered list, then to search, checked in that order. Otherwise it
        // finishes with result 145 for the caller.
        if (isBackToList) {
            Intent intent = new Intent(GoodsDetailActivity2.this, GoodsFiltrationListActivity.class);
            startActivity(intent);
            finish();
        } else if (isFromSearch) {
            Intent searchIntent = new Intent(GoodsDetailActivity2.this, SearchGoodsActivity.class);
            searchIntent.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
            startActivity(searchIntent);
            finish();
        } else {
            setResult(145);
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on key down with the same choices as jumpToBack. The list and search paths consume
        // the key; the result-145 path finishes and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    if (isBackToList) {
                        Intent intent = new Intent(GoodsDetailActivity2.this, GoodsFiltrationListActivity.class);
                        startActivity(intent);
                        finish();
                        return true;
                    } else if (isFromSearch) {
                        Intent searchIntent = new Intent(GoodsDetailActivity2.this, SearchGoodsActivity.class);
                        searchIntent.putExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, true);
                        startActivity(searchIntent);
                        finish();
                        return true;
                    } else {
                        setResult(145);
                        finish();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the login screen reloads the cart; refreshShopCar reads the user again
        // and sends nothing if still logged out.
        if (requestCode == 132) {// 登录成功返回界面
            LogsUtil.normal("登录成功返回的 ");
            mGetShopCarType = "goodsList";
            refreshShopCar();

        }

    }

    /**
     * EventBus calls methods with this name on the main thread for each posted EventBean.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")) {
            // A UI refresh re-runs initView, which binds new badges and a new counter listener and
            // reads the user again, and then checks whether the goods is a favourite.
            initView();
            if (mUser != null) {
                postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), goods_id, "");
            }
        }
        // Sets the scroll and enter-always flags only when they differ, so repeated events do not
        // reapply them.
        if (eventBean.getAction().equals("EVENT_ENABLE_ROLL")) {//允许滑动
            if (mParams.getScrollFlags() != (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS))
            {
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            }
        }
        if (eventBean.getAction().equals("EVENT_ENABLE_DISTANCE")) {
            int[] mLocation = new int[2];
            app_barLayout.getLocationOnScreen(mLocation);
            int mY = mLocation[1];
            // Upward movement since setup is divided by the screen width, e.g. a baseline of 200
            // and current -700 on a 1080-wide screen give 0.833. Above 0.804, the bar switches to
            // enter-always-collapsed.
            double mHeight = ((m_firstYHeight - mY) * 1.0) / (m_screenWight * 1.0);
            if (mParams.getScrollFlags() != (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED) && mHeight > 0.804) {//滑动距离超过该比例时切换滚动方式
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so that events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


}
