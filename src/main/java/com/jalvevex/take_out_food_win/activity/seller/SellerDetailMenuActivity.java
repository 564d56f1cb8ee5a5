/*
 * Shows one shop's page: a header filled from the launch extras, a two-tab pager of goods and
 * reviews, a follow toggle, and a cart bar whose buttons reload the cart from the server. onCreate
 * binds the views and loads the saved user. loadIntent then builds the shared ShopBaseBean from
 * the extras and starts the follow check, which for a logged-out user builds the pager at once.
 * getResult handles server replies by callback code. mGetShopCarType, set by whatever called
 * refresh, decides whether a cart reply opens the cart dialog, opens order confirmation or only
 * stores the cart. EventBus events and OK results for request 133 also call refresh.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseAppCompatActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseAdapter;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseViewHolder;
import com.jalvevex.take_out_food_win.activity.shop.ShopCarActivity;
import com.jalvevex.take_out_food_win.adpter.FragmentAdapter;
import com.jalvevex.take_out_food_win.adpter.ShopCarGoodsLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.IndexShopListBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DensityUtil;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.RegexUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SellerDetailMenuActivity extends BaseAppCompatActivity implements BaseAdapter.BaseAdapterListener<ShopCartBean.DataEntity.DatasEntity> {
    @BindView(R.id.top_follow_tip_iv)
    ImageView top_collect_iv;
    private FragmentAdapter adapter;
    private ViewPager viewPager;
    @BindView(R.id.item_address_tv)
    TextView item_address_tv;
    @BindView(R.id.item_delivery_tv)
    TextView item_delivery_tv;
    @BindView(R.id.bottom_linear)
    LinearLayout bottom_linear;
    @BindView(R.id.bottom_deliver_tv)
    TextView bottom_deliver_tv;
    @BindView(R.id.bottom_price_tv)
    TextView bottom_price_tv;
    @BindView(R.id.item_shop_title_tv)
    TextView item_shop_title_tv;
    @BindView(R.id.item_range_tv)
    TextView item_range_tv;
    //商家电话
    @BindView(R.id.item_title_tv)
    TextView item_title_tv;
    @BindView(R.id.item_pic_iv)
    ImageView item_pic_iv;
    @BindView(R.id.item_tip_tv)
    TextView item_tip_tv;
    @BindView(R.id.item_collect_tip)
    TextView item_collect_tip;
    @BindView(R.id.item_promotion_linear)
    LinearLayout item_promotion_linear;
    @BindView(R.id.item_promotion1_tv)
    TextView item_promotion1_tv;
    @BindView(R.id.item_promotion2_tv)
    TextView item_promotion2_tv;
    @BindView(R.id.item_tip_rl)
    RelativeLayout item_tip_rl;
    /**
     * Tab labels, in the same order as the fragments from getFragments: goods first, reviews
     * second.
     */
    private String[] title;
    private TabLayout tabLayout;
    public List<Fragment> mFragments = new ArrayList<>();
    //店铺基本信息
    private String m_shopId = "";
    /**
     * Logged-in user read from preferences by initView; null means logged out, and then refresh
     * sends no request and the follow check builds the pager locally.
     */
    private User mUser = null;
    /**
     * Follow state shown in the header; only the follow-related cases of getResult set it, and
     * jumpToFollow reads it to choose between cancelling and adding.
     */
    private Boolean isCollected = false;
    private Boolean m_isBreaking = false;
    private String shopMobile;
    private PopupWindow pop;
    private String lng = Constant.CURRENT_LNG;
    private String lat = Constant.CURRENT_LAT;
    private List<IndexShopListBean.DataBean.VoucherListBean> mVoucherListBeen = new ArrayList<>();
    private ShopBaseBean mShopBaseBean;
    /**
     * Paging for the cart request; refresh always resets it to page 1 with up to 1000 items, so a
     * cart of up to 1000 items comes back in one page.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * Total item count from the last cart reply; zero ends case 242 with an empty-cart toast
     * before any dialog or screen opens.
     */
    private int mTotalRecord = 0;
    private ArrayList<ShopCartBean.DataEntity.DatasEntity> mGoodsList = new ArrayList<>();
    private int allCount;
    // 购物车数量
    @BindView(R.id.tv_shopping_cart_count)
    TextView mTvShoppingCartCount;
    private ShopCartBean mShopCartBean;
    public FragmentPagerAdapter mAdapter;
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();
    /**
     * Cart mode for the next cart reply: "shopCar", "pay", or null before any click. Nothing
     * resets it after a reply, so later refreshes, such as those from follow replies or a 133
     * result, act in whatever mode the last trigger left.
     */
    private String mGetShopCarType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_detail_menu);
        // Binding must come before loadIntent, which writes to the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.main_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        // initView must run before loadIntent, because loadIntent ends with the follow check,
        // which reads mUser.
        initView();
        loadIntent();
    }

    public void addGoods2CartAnim(ImageView view) {

    }

    @Override
    public void convert(BaseViewHolder holder, ShopCartBean.DataEntity.DatasEntity item) {
    }


    /**
     * Reloads the saved user; EVENT_REFRESH_UI calls it again, so a user changed in preferences is
     * picked up without recreating the page.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    /**
     * Reads the launch extras, fills the header and builds mShopBaseBean, which the fragments, the
     * cart dialog and order confirmation all receive, so it must run before initFragment.
     */
    private void loadIntent() {
        m_isBreaking = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_STATUS, false);
        m_shopId = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        String m_shopName = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_NAME);
        String m_shopPic = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_PIC);
        String m_shopAddress = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ADDRESS);
        String m_shopDeliveryPrice = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_FREIGHT);

        shopMobile = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_MOBILE);
        // item_title_tv shows the shop's phone number, the same one jumpShopCall dials.
        item_title_tv.setText(shopMobile);

        // The voucher extra must be present, since both loops call size() on it; each entry is
        // copied into ShopBaseBean's own voucher type, keeping its need and value.
        mVoucherListBeen = (List<IndexShopListBean.DataBean.VoucherListBean>) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_SHOP_VOUCHER_LIST);
        List<ShopBaseBean.VoucherListBean> voucherListBeen = new ArrayList<>();
        for (int i = 0; i < mVoucherListBeen.size(); i++) {
            ShopBaseBean.VoucherListBean shopVoucher = new ShopBaseBean.VoucherListBean(mVoucherListBeen.get(i).getNeed(), mVoucherListBeen.get(i).getValue());
            voucherListBeen.add(shopVoucher);
        }
        mShopBaseBean = new ShopBaseBean(voucherListBeen, m_shopName, m_shopPic, "", m_shopId, m_shopDeliveryPrice);
        // The offer row is hidden when there are no vouchers.
        if (mVoucherListBeen.size() == 0) {
            item_tip_rl.setVisibility(View.GONE);
        } else {
            item_tip_rl.setVisibility(View.VISIBLE);
        }
        String m_voucher_str = "";
        // Builds one line of offers; vouchers (need 30, value 5) and (need 50, value 10) give
        // "满30减5;满50减10;".
        for (int i = 0; i < mVoucherListBeen.size(); i++) {
            m_voucher_str += "满" + mVoucherListBeen.get(i).getNeed() + "减" + mVoucherListBeen.get(i).getValue() + ";";
        }
        item_tip_tv.setText(m_voucher_str);
        //记住当前的ShopId
        Constant.CURRENT_SHOP_ID = m_shopId;
        // Broadcasts the shop id; onEventMainThread here has no branch for EVENT_SHOP_ID, so only
        // other subscribers act on it.
        EventBus.getDefault().post(new EventBean("EVENT_SHOP_ID", m_shopId));
        Log.i("ttlls", "sellrer-Constant.CURRENT_SHOP_ID-----" + Constant.CURRENT_SHOP_ID);
        item_shop_title_tv.setText(m_shopName);
        setBaseTitle("" + m_shopName, 1);
        item_address_tv.setText(m_shopAddress);
        item_delivery_tv.setText("" + m_shopDeliveryPrice);
        // TextUtils.isEmpty is also true for null, so a missing picture URL becomes "" and
        // ImageLoader shows the empty-URI placeholder.
        if (TextUtils.isEmpty(m_shopPic)) {
            m_shopPic = "";
        }
        LogsUtil.normal("m_shopPic2=" + m_shopPic);
        // A corner radius of 0 makes the rounded displayer draw square corners; images are cached
        // in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(m_shopPic, item_pic_iv, options);
        //获取收藏状态
        getIsCollectOrInit();
    }

    @OnClick(R.id.bottom_price_tv)
    public void jumpToConfrimOrder() {
        Intent intent = new Intent(this, ShopCarActivity.class);
        // This passes this page's own m_shopId, which stays correct even if another shop page has
        // run loadIntent since.
        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
        // Request code 133 is shared with the pay path in case 242; an OK result from either
        // screen reloads the cart in onActivityResult.
        startActivityForResult(intent, 133);
    }

    @OnClick(R.id.item_call_iv)
    public void jumpShopCall() {
        // Dials the same number that loadIntent put in item_title_tv.
        DialogUtil.showDialDialog(this, shopMobile);
    }

    /**
     * This path sets mGetShopCarType to the cart mode before refresh, so the reply opens the dialog.
     */
    @OnClick(R.id.bottom_deliver_tv)
    public void jumpShopCar() {
        mGetShopCarType = "shopCar";
        refresh();
    }

    /**
     * Reloads the shop's cart. With no user, nothing is requested, but mGetShopCarType stays set
     * for a later call. Case 242 of getResult parses the ShopCartBean and acts on the mode.
     */
    private void refresh() {
        if (mUser != null) {
            mPage = 1;
            mSize = 1000;
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, m_shopId);
        }
    }

    @OnClick({R.id.layout_shopping_cart, R.id.tv_shopping_cart_pay})
    public void onViewClicked(View view) {
        // Both buttons reload the cart first and differ only in mode; the dialog or order
        // confirmation opens only after the reply shows a non-empty cart.
        switch (view.getId()) {
            case R.id.layout_shopping_cart:

                mGetShopCarType = "shopCar";
                refresh();
                break;
            case R.id.tv_shopping_cart_pay:
                mGetShopCarType = "pay";
                refresh();
                break;
        }
    }

    /**
     * Replaces selectedBeanList with the given goods in the same order; clearing first keeps
     * entries from piling up across calls.
     */
    private void selectAllCount(List<ShopCartBean.DataEntity.DatasEntity> mGoodsList) {
        selectedBeanList.clear();
        for (int j = 0; j < mGoodsList.size(); j++) {
            selectedBeanList.add(mGoodsList.get(j));
        }
    }

    /**
     * 购物车商品选购的dialog
     */
    public void shoppingCartDialog(Context context, List<ShopCartBean.DataEntity.DatasEntity> mGoodsList) {
        // The dialog receives the cart goods, shop info and shop id as arguments, and reports
        // changes back through the listener below.
        ShoppingCartDialog goodsDialog = new ShoppingCartDialog();
        Bundle args = new Bundle();
        // The cast needs the list's runtime type to be Serializable, as an ArrayList is.
        args.putSerializable("cartGoods", (Serializable) mGoodsList);
        args.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        args.putString(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
        goodsDialog.setArguments(args);
        goodsDialog.setCartGoodsDialogListener(new ShoppingCartDialog.CartGoodsDialogListener() {
            @Override
            public void add(int count, int allCount, ShopCartBean.DataEntity.DatasEntity goods, String isAddOrReduce) {
                // Add and reduce both pass the dialog's count to notifyItemChanged, which shows it
                // on the cart badge.
                SellerDetailMenuActivity.this.notifyItemChanged(count, goods);
            }

            @Override
            public void reduce(int count, int allCount, ShopCartBean.DataEntity.DatasEntity goods, String isAddOrReduce) {
                SellerDetailMenuActivity.this.notifyItemChanged(count, goods);
            }

            @Override
            public void clear() {
                SellerDetailMenuActivity.this.clearShoppingGoods();
            }

            @Override
            public void clearFromShopCarId(ShopCartBean.DataEntity.DatasEntity goods, String shopCarId) {
                // Deletes the cart row with the given id on the server; this dialog is opened only
                // from case 242.
                postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), shopCarId);
            }
        });
        goodsDialog.show(getSupportFragmentManager(), "cartGoodsDialog");
    }

    /**
     * 刷新购物车数量显示
     */
    public void notifyItemChanged(int count, ShopCartBean.DataEntity.DatasEntity
            goods) {
        // The badge shows the count and is hidden at zero: a count of 3 shows "3", and a count of
        // 0 hides it.
        allCount = count;
        mTvShoppingCartCount.setVisibility(allCount == 0 ? View.GONE : View.VISIBLE);
        mTvShoppingCartCount.setText(String.valueOf(allCount));
        for (int j = 0; j < mGoodsList.size(); j++) {
            if (mGoodsList.get(j).getGoodsId().equals(goods.getGoodsId())) {
                break;
            }
        }
    }

    /**
     * 清空购物车数据
     */
    public void clearShoppingGoods() {
        // Resets only the local badge and item counts; no server request is made here.
        allCount = 0;
        mTvShoppingCartCount.setVisibility(View.GONE);
        for (ShopCartBean.DataEntity.DatasEntity goods : mGoodsList) {
            goods.setCount(0);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a bottom popup that lists the given cart goods with a quantity stepper, and dims the
     * window to 0.7 until the popup closes.
     */
    private void showAttrSelectDialog(Context context, List<ShopCartBean.DataEntity.DatasEntity> mShopCartBean) {
        //设置背景
        setBackgroundAlpha(0.7f);
        //定义PopWindow视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.layout_pup_shop_car, null);
        //设置PopWindow
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight(this) * 0.5));
        pop.update();
        //设置键盘显示
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置是否获取焦点
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig); //设置动画
        pop.setBackgroundDrawable(new BitmapDrawable()); //设置背景
        //设置PopWindow显示在底部
        pop.showAsDropDown(bottom_linear, Gravity.TOP, 0, 0);
        ImageView pic_iv = (ImageView) popView.findViewById(R.id.attr_pic_iv);
        ImageView delete_iv = (ImageView) popView.findViewById(R.id.attr_delete_iv);
        TextView price_tv = (TextView) popView.findViewById(R.id.attr_price_tv);
        TextView other_desc_tv = (TextView) popView.findViewById(R.id.attr_other_descrip_tv);
        TextView attr_sub_tv = (TextView) popView.findViewById(R.id.attr_sub_tv);
        final TextView attr_count_tv = (TextView) popView.findViewById(R.id.attr_count_tv);
        TextView attr_add_tv = (TextView) popView.findViewById(R.id.attr_add_tv);
        ListView attr_lv = (ListView) popView.findViewById(R.id.speces_lv);
        LinearLayout clear_ll = (LinearLayout) popView.findViewById(R.id.clear_shop_car);
        String goodsId = mShopCartBean.get(0).getGoods_id() + "";
        ShopCarGoodsLvAdapter shopCarGoodsLvAdapter = new ShopCarGoodsLvAdapter(this, mShopCartBean);
        attr_lv.setAdapter(shopCarGoodsLvAdapter);
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                pop.dismiss();
            }
        });
        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stepper reads its value back from the text, which must hold an integer. It
                // stops at 1: pressing minus at 1 shows the toast and writes 1 back.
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
            public void onClick(View v) {
                // The upper bound is Constant.CURRENT_REST_NUM; with a limit of 5, pressing add at
                // 5 computes 6, shows the toast and leaves 5.
                int count = Integer.parseInt(attr_count_tv.getText().toString());
                count += 1;
                if (count > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                    return;
                }
                attr_count_tv.setText("" + count);
            }
        });
        clear_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //监听关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closes, including through the delete
                // button, which also sets it.
                setBackgroundAlpha(1.0f);
            }
        });
    }


    /**
     * 设置屏幕背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.7 dims it behind a popup, and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void getIsCollectOrInit() {
        // The progress dialog stays up until initFragment closes it.
        showProcessDialog();
        if (mUser != null) {
            // With a user, the pager is not built here; in getResult it is built by the
            // not-followed branch of case 405 and at the start of every case 242.
            postIsMyFavouritesApi(mUser.getmId(), mUser.getmToken(), m_shopId, "店铺");
        } else {
            // Logged out: the pager is built now and the header shows not-followed, with no server
            // call.
            initFragment();
            top_collect_iv.setImageResource(R.drawable.icon_collect_white);
            item_collect_tip.setText("未关注");
        }
    }

    /**
     * Builds the goods and reviews tabs and closes the progress dialog. Each call creates new
     * fragments and a new adapter, and case 242 calls it on every reply, so each cart reload
     * rebuilds the pager.
     */
    private void initFragment() {
        closeProcessDialog();
        //左右导航栏
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        title = new String[]{getResources().getString(R.string.shop_goods_items), getResources().getString(R.string.shop_goods_reviews)};
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //设置Tab模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Both fragments get the same mShopBaseBean under CONFIG_PREFERENCE_SHOP_INFO, so loadIntent
     * must have built it first.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fgs = new ArrayList<>();
        //商品
        FragmentGoods fgg = new FragmentGoods();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        fgg.setArguments(bundle);
        fgs.add(fgg);
        //评论
        ShopReviewFragment fgcp = new ShopReviewFragment();
        Bundle bundlecp = new Bundle();
        bundlecp.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        fgcp.setArguments(bundlecp);
        fgs.add(fgcp);
        return fgs;
    }

    /**
     * Shows a full-width popup at the bottom of the screen, sized to its content.
     */
    private void showBottomDialog(Context context) {
        //定义PopWindow视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.layout_bussiness_break, null);
        //设置PopWindow
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.update();
        //设置键盘显示
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setBackgroundDrawable(new BitmapDrawable()); //设置背景
        //设置PopWindow显示在底部
        pop.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });
    }

    /**
     * Shows the bottom bar; the label counts DataEntity entries, so 3 entries give "进入购物车(3)".
     */
    private void updateShopCarInfo(List<ShopCartBean.DataEntity> carBeans) {
        bottom_linear.setVisibility(View.VISIBLE);
        Double shop_car_price = 0.0;
        int shop_car_count = carBeans.size();
        for (int i = 0; i < shop_car_count; i++) {
        }
        bottom_deliver_tv.setText("进入购物车(" + shop_car_count + ")");
        bottom_price_tv.setText(RegexUtil.numberFormat("0.00", shop_car_price));
    }

    @OnClick(R.id.top_follow_tip_rl)
    public void jumpToFollow() {
        // Acts only when checkLogin returns true; isCollected picks the request, so the toggle
        // depends on the last follow reply having set it.
        if (checkLogin(this)) {
            if (isCollected) {
                postCancelMyFavouritesApi(mUser.getmId(), mUser.getmToken(), m_shopId, "店铺", "");
            } else {
                postAddMyFavouritesApi(mUser.getmId(), mUser.getmToken(), m_shopId, "店铺");
            }
        }
    }

    /**
     * EventBus delivers EventBean posts here on the main thread, so the handlers can touch views;
     * the three checks are independent ifs, and each action matches at most one.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_REFRESH_UI")) {
            // Re-reads the user, so later refresh and follow calls use the current user.
            initView();
        }
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            //跳转购物车
            finish();
        }
        // Reloads the cart in cart mode, so the reply opens the cart dialog.
        if (event.getAction().equals("EVENT_REFRESH_SHOP_CAR")) {
            mGetShopCarType = "shopCar";
            refresh();
        }
    }

    /**
     * Only an OK result for request 133, from the cart page or from order confirmation, reloads
     * the cart; any other result leaves the page as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 133:
                    refresh();
                    break;
            }
        }
    }

    /**
     * Dispatches server replies by callback code after the base class has seen them; codes other
     * than these five get no handling here.
     */
    @Override
    public void getResult(String result, int callbackCode) {
        super.getResult(result, callbackCode);
        // Every "{}" becomes an empty string literal, so {"data":{}} reaches Gson as {"data":""}
        // and fields sent as empty objects parse as empty strings.
        result = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        switch (callbackCode) {
            case 405:
                try {
                    // refresh runs before parsing, so the cart reloads even when this reply fails
                    // to parse.
                    refresh();
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    // Only the not-followed answer builds the pager and resets the header here;
                    // any other answer is shown as a toast.
                    if (data.getData().equals("未收藏")) {
                        initFragment();
                        LogsUtil.normal("收藏...2");
                        isCollected = false;
                        top_collect_iv.setImageResource(R.drawable.icon_collect_white);
                        item_collect_tip.setText("未关注");
                    } else {
                        ToastUtil.DisplayToast(this, "" + data.getData());
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 237:
                try {
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    if (data != null) {
                        ToastUtil.DisplayToast(this, "" + data.getData());
                        // Marks the shop as followed and shows the server's message.
                        isCollected = true;
                        top_collect_iv.setImageResource(R.drawable.icon_collect_orange);
                        item_collect_tip.setText("已关注");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 256:
                try {
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    if (data != null) {
                        ToastUtil.DisplayToast(this, "" + data.getData());
                        // Marks the shop as not followed and shows the server's message.
                        isCollected = false;
                        top_collect_iv.setImageResource(R.drawable.icon_collect_white);
                        item_collect_tip.setText("未关注");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 242:
                try {
                    // The pager is rebuilt before parsing, so it appears even when the reply is
                    // empty or malformed.
                    initFragment();
                    try {
                        mShopCartBean = gson.fromJson(result, ShopCartBean.class);
                        if (mShopCartBean != null) {
                            mTotalRecord = mShopCartBean.getData().getTotalRecord();
                            // The return leaves getResult, so an empty cart neither opens the
                            // dialog nor starts order confirmation.
                            if (mTotalRecord == 0) {
                                ToastUtil.DisplayToast(this, "购物车为空哦~~");
                                return;
                            }
                            // mGetShopCarType is set by the click that triggered refresh. "pay"
                            // goes straight to order confirmation and "shopCar" opens the cart
                            // dialog; any other value, including null, only stores the cart.
                            if ("pay".equals(mGetShopCarType)) {
                                //直接支付的跳转界面
                                Intent intent = new Intent(this, OrderConfirmActivity.class);
                                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
                                intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
                                // Uses the same request code as the cart page, so returning with
                                // OK reloads the cart.
                                startActivityForResult(intent, 133);
                            } else if ("shopCar".equals(mGetShopCarType)) {
                                shoppingCartDialog(this, mShopCartBean.getData().getDatas());
                            }
                        } else {
                            ToastUtil.DisplayToast(this, "数据解析异常!");
                        }
                    } catch (Exception e) {
                        ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 236:
                try {
                    // Same order as case 405: the cart is reloaded, then the follow icon is set;
                    // here any answer other than the not-followed text counts as followed, with no
                    // toast and no pager build.
                    refresh();
                    ReasultBean data = gson.fromJson(result, ReasultBean.class);
                    if (data != null) {
                        if (data.getData().equals("未收藏")) {
                            isCollected = false;
                            top_collect_iv.setImageResource(R.drawable.icon_collect_white);
                            item_collect_tip.setText("未关注");
                        } else {
                            LogsUtil.normal("收藏...2");
                            isCollected = true;
                            top_collect_iv.setImageResource(R.drawable.icon_collect_orange);
                            item_collect_tip.setText("已关注");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, EventBus would keep delivering
        // events to the destroyed activity and keep holding a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
