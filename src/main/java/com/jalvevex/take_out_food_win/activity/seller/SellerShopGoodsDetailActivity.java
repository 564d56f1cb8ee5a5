/*
 * Shows one shop's goods for ordering. The shop header comes from launch extras, and goods are
 * fetched one category at a time into a two-column grid with pull-to-refresh and paging. The cart
 * can be shown in a dialog, edited, or sent on to order confirmation. Network helpers inherited
 * from the base activity answer through getResult, which parses each response by its action code
 * and picks the next step from shared fields such as isRefresh, mCategoryType and mGetShopCarType.
 * Startup runs in a fixed order: bind views, set listeners and adapters, then read the intent,
 * which sets the global current shop id before the first category request.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseAppCompatActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity2;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseAdapter;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseViewHolder;
import com.jalvevex.take_out_food_win.adpter.FragmentAdapter;
import com.jalvevex.take_out_food_win.adpter.FruitLableAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertyAttrsAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertySpecesAdapter;
import com.jalvevex.take_out_food_win.adpter.SellerGoodsRecyclerAdapter;
import com.jalvevex.take_out_food_win.adpter.ShopGoodsCategoryListAdapter;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.FruitLableBean;
import com.jalvevex.take_out_food_win.bean.IndexShopListBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.SellerGoodsListBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.selfview.ShoppingView;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DensityUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the row listener for BaseAdapter over cart entries, though convert binds nothing.
 */
public class SellerShopGoodsDetailActivity extends BaseAppCompatActivity implements BaseAdapter.BaseAdapterListener<ShopCartBean.DataEntity.DatasEntity> {
    @BindView(R.id.item_pic_iv)
    ImageView item_pic_iv;
    @BindView(R.id.item_shop_title_tv)
    TextView item_shop_title_tv;
    @BindView(R.id.item_range_tv)
    TextView item_range_tv;
    @BindView(R.id.item_address_tv)
    TextView item_address_tv;
    @BindView(R.id.item_delivery_tv)
    TextView item_delivery_tv;
    @BindView(R.id.item_tip_rl)
    RelativeLayout item_tip_rl;
    @BindView(R.id.item_tip_tv)
    TextView item_tip_tv;
    @BindView(R.id.item_promotion_linear)
    LinearLayout item_promotion_linear;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Price of the spec currently chosen in the attribute popup, kept as text; it becomes "null"
     * when the chosen title has no entry in specesObject.
     */
    String goods_speces_price;
    /**
     * Passed to Integer.parseInt for cart lookups in the attribute popup, so it must hold a
     * decimal number before that popup opens.
     */
    private String goods_id;
    /**
     * Must hold at least one entry before showAttrSelectDialog runs, which reads index 0 for stock
     * and the default spec.
     */
    private List<SellerGoodsListBean.DataBean.DatasBean.GoodsSpecesInfoBean> mGoodsSpecesInfoBeen;
    /**
     * Each entry becomes one selectable attribute group in the attribute popup; an empty list
     * hides the attribute prompt text.
     */
    private List<SellerGoodsListBean.DataBean.DatasBean.GoodsAttrsInfoBean> mGoodsAttrsInfoBeen;
    public List<Fragment> mFragments = new ArrayList<>();


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] title;
    private FragmentAdapter adapter;
    public FragmentPagerAdapter mAdapter;

    private String m_shopId = "";
    private User mUser = null;
    private Boolean isCollected = false;
    /**
     * Read from the launch intent flag CONFIG_INTENT_STATUS, defaulting to false when the extra is
     * absent.
     */
    private Boolean m_isBreaking = false;
    /**
     * Copied from the Constant globals when the activity is constructed, so later changes to those
     * globals do not reach these fields.
     */
    private String lng = Constant.CURRENT_LNG;
    private String lat = Constant.CURRENT_LAT;


    private List<IndexShopListBean.DataBean.VoucherListBean> mVoucherListBeen = new ArrayList<>();
    private ShopBaseBean mShopBaseBean;


    /**
     * Paging state for the goods grid: refreshShopGoods resets to page 1 with size 10, and
     * loadMoreShopGoods advances the page while the grid holds fewer rows than mTotalRecord.
     * mTotalRecord is written by both cart and goods responses in getResult, so it holds whichever
     * total arrived last.
     */
    private int mPage = 1;
    private int mSize = 1000;
    private int mTotalRecord = 0;
    /**
     * Cart entries whose counts clearShoppingGoods sets to zero.
     */
    private ArrayList<ShopCartBean.DataEntity.DatasEntity> mGoodsList = new ArrayList<>();
    /**
     * Replaced wholesale by selectAllCount with the entries it is given.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();
    /**
     * Backs fruitLableAdapter; getResult fills it only while the adapter is still empty, so
     * repeated category responses do not add duplicate labels.
     */
    private List<FruitLableBean.DataBean> lableBeans = new ArrayList<>();

    private ShopGoodsCategoryListAdapter mShopGoodsCategoryListAdapter;
    private SellerGoodsRecyclerAdapter mSellerGoodsRecyclerAdapter;
    private FruitLableAdapter fruitLableAdapter;
    private ShopCartBean mShopCartBean;
    private SellerGoodsListBean mSellerGoodsListBean;
    private List<SellerGoodsListBean.DataBean.DatasBean> datasEntities = new ArrayList<>();

    /**
     * Start as a single space, which TextUtils.isEmpty treats as non-empty, so a cart lookup made
     * before any choice still compares specs by text.
     */
    String curSelectAttrs = " ", curSelectSpeces = " ";
    /**
     * True means the next goods response replaces the grid and finishes the refresh header. False
     * means it appends rows and finishes the load-more footer.
     */
    boolean isRefresh = false;   //是否刷新
    /**
     * Holds whichever popup opened last, either the category list or the attribute selector. The
     * category item click and the attribute close button both dismiss through this field.
     */
    private PopupWindow pop;
    /**
     * Running count adjusted by the add and minus buttons in the attribute popup;
     * notifyItemChanged overwrites it with its position argument and clearShoppingGoods resets it
     * to 0.
     */
    private int allCount;


    /**
     * Backing list of the goods grid adapter, filled from goods list responses.
     */
    private List<SellerGoodsListBean.DataBean.DatasBean> goodsCategoryBeans = new ArrayList<>();     //分类商品的信息


    /**
     * Order matters: views must be bound before initView and the adapters touch them, and the
     * intent is read last because it starts the first network request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_detail);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy so the bus does not keep delivering events to a
        // finished activity.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.main_bg);

        initView();
        initLisener();
        initAdapter();
        loadIntent();

    }

    /**
     * Also runs on the EVENT_REFRESH_UI event, re-reading the stored user and installing a fresh
     * two-column layout manager.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);


    }

    /**
     * Builds the adapters for the category popup and the goods grid; only the goods grid adapter
     * is attached to the recycler view here.
     */
    private void initAdapter() {
        fruitLableAdapter = new FruitLableAdapter(this, lableBeans, 0);
        fruitLableAdapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Picking a category marks it, reloads that category's goods from page 1 with the
                // grid cleared, then closes the popup; pop must still refer to the category popup
                // at this point.
                fruitLableAdapter.setSelection(position);   //记录当前位置
                fruitLableAdapter.notifyDataSetChanged();  //更新数据
                showProcessDialog();
                FruitLableBean.DataBean fruitLablebean = (FruitLableBean.DataBean) fruitLableAdapter.getItem(position);
                goodsCategoryId = fruitLablebean.getId() + "";
                isRefresh = true;
                refreshShopGoods();
                pop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        mShopGoodsCategoryListAdapter = new ShopGoodsCategoryListAdapter(this, goodsCategoryBeans);
        mRecyclerView.setAdapter(mShopGoodsCategoryListAdapter);
        mShopGoodsCategoryListAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Opens the goods detail screen with the goods id, image, shop id and shop info,
                // using request code 134. onActivityResult has no case for 134, so returning from
                // that screen triggers nothing here.
                SellerGoodsListBean.DataBean.DatasBean datasBean = mShopGoodsCategoryListAdapter.getCurBean(position);

                Intent intent = new Intent(SellerShopGoodsDetailActivity.this, GoodsDetailActivity2.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, datasBean.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, datasBean.getImg());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, datasBean.getShop_id() + "");
                intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
                startActivityForResult(intent, 134);

            }

            @Override
            public void onItemSubViewClick(int position, int viewType) {
            }
        });


        // Built over datasEntities; the recycler view shows mShopGoodsCategoryListAdapter instead.
        mSellerGoodsRecyclerAdapter = new SellerGoodsRecyclerAdapter(this, datasEntities);

    }


    /**
     * Reads the shop header from the launch extras, wraps it into mShopBaseBean for the cart
     * dialog, child screens and fragments, fills the header views, then starts loading categories.
     */
    private void loadIntent() {
        m_isBreaking = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_STATUS, false);
        m_shopId = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        String m_shopName = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_NAME);

        String m_shopPic2 = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_PIC);
        String m_shopAddress = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ADDRESS);
        String mShopFee = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_FREIGHT);

        // The voucher list extra must be present, since its size is read without a null check; an
        // empty list hides the tip row.
        mVoucherListBeen = (List<IndexShopListBean.DataBean.VoucherListBean>) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_SHOP_VOUCHER_LIST);

        //将优惠券转换为ShopBaseBean的类型
        List<ShopBaseBean.VoucherListBean> voucherListBeen = new ArrayList<>();
        // Repackages each voucher's need and value into ShopBaseBean's own voucher type so the
        // shop info can travel as a single serializable object.
        for (int i = 0; i < mVoucherListBeen.size(); i++) {
            ShopBaseBean.VoucherListBean voucherListBean = new ShopBaseBean.VoucherListBean(mVoucherListBeen.get(i).getNeed(), mVoucherListBeen.get(i).getValue());
            voucherListBeen.add(voucherListBean);

        }
        mShopBaseBean = new ShopBaseBean(voucherListBeen, m_shopName, m_shopPic2, "", m_shopId, mShopFee);


        if (mVoucherListBeen.size() == 0) {
            item_tip_rl.setVisibility(View.GONE);
        } else {
            item_tip_rl.setVisibility(View.VISIBLE);
        }

        String m_desc="";       //优惠信息
        // Joins every voucher into one line, for example need 30 value 5 and need 50 value 10 give
        // "满30减5;满50减10;".
        for (int i = 0; i < mVoucherListBeen.size(); i++) {
            m_desc = m_desc+"满"+mVoucherListBeen.get(i).getNeed()+"减"+mVoucherListBeen.get(i).getValue()+";";
        }

        item_tip_tv.setText(m_desc);

        // The global shop id must be set before loadData, which sends that global rather than
        // m_shopId.
        Constant.CURRENT_SHOP_ID = m_shopId;

        EventBus.getDefault().post(new EventBean("EVENT_SHOP_ID", m_shopId));
        Log.i("ttlls", "sellrer- Constant.CURRENT_SHOP_ID-----" + Constant.CURRENT_SHOP_ID);
        item_shop_title_tv.setText(m_shopName);
        item_address_tv.setText(m_shopAddress);
        item_delivery_tv.setText(mShopFee + "");

        // A missing picture becomes an empty string, which the options below show as the default
        // drawable rather than attempting a load.
        m_shopPic2 = TextUtils.isEmpty(m_shopPic2)? "" : m_shopPic2;
        LogsUtil.normal("m_shopPic2=" + m_shopPic2);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(m_shopPic2, item_pic_iv, options);

        loadData();
    }

    /**
     * Requests the shop's category list. When mCategoryType is not "goodsCategory", its response
     * loads the first category's goods into the grid.
     */
    private void loadData() {

        Log.i("ttlls", "loadData- Constant.CURRENT_SHOP_ID" + Constant.CURRENT_SHOP_ID);
        getBusinessShopGoodsCategoryListApi("", "", "", "1", Constant.CURRENT_SHOP_ID);

    }


    /**
     * Without a logged-in user the cart is not reloaded. The cart is requested as page 1 with size
     * 1000, leaving the goods paging untouched.
     */
    private void refresh() {
        if (mUser != null) {
            int page = 1;
            int size = 1000;
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), page, size, m_shopId);
        }
    }

    private String goodsCategoryId;

    /**
     * Starts the selected category over at page 1 with page size 10. This replaces the larger
     * initial size of 1000 used by the first load.
     */
    private void refreshShopGoods() {
        mPage = 1;
        mSize = 10;
        showProcessDialog();
        getShopGoodsListApi("", "", "" + goodsCategoryId, mPage, mSize, "");
    }


    /**
     * Example: with 25 records and 10 rows shown, page 2 is requested. With 25 of 25 shown, the
     * footer is simply closed after 10 ms.
     */
    private void loadMoreShopGoods() {
        if (mShopGoodsCategoryListAdapter.getCount() < mTotalRecord) {
            mPage += 1;
            showProcessDialog();
            getShopGoodsListApi("", "", "" + goodsCategoryId, mPage, mSize, "");
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
    }

    private void initLisener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isRefresh is set to true so the response clears the grid and closes the header
                // rather than the footer.
                refreshShopGoods();
                isRefresh = true;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                loadMoreShopGoods();

            }
        });
    }

    /**
     * Read by the confirm button when the first spec title is empty; the popup click listeners
     * declare their own local lists of the same name, which shadow this field inside them.
     */
    List<LableBean> lastSelect_to_buy;   //每次选中的条件


    /**
     * Maps each spec title to its price. It is rebuilt every time the attribute popup opens, and a
     * duplicate title keeps the last price put.
     */
    HashMap<String, Double> specesObject;

    /**
     * Replaces selectedBeanList with every entry in datas, keeping their order.
     */
    private void selectAllCount(List<ShopCartBean.DataEntity.DatasEntity> datas) {
        selectedBeanList.clear();
        for (int j = 0; j < datas.size(); j++) {
            selectedBeanList.add(datas.get(j));
        }

    }

    @Override
    public void convert(BaseViewHolder holder, ShopCartBean.DataEntity.DatasEntity item) {


    }

    //构建购物车列表Dialog
    public void shoppingCartDialog(Context context, List<ShopCartBean.DataEntity.DatasEntity> cartGoods) {
        ShoppingCartDialog shoppingCartDialog = new ShoppingCartDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cartGoods", (Serializable) cartGoods);
        bundle.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        bundle.putString(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);

        shoppingCartDialog.setArguments(bundle);
        shoppingCartDialog.setCartGoodsDialogListener(new ShoppingCartDialog.CartGoodsDialogListener() {
            @Override
            public void add(int position, int num, ShopCartBean.DataEntity.DatasEntity item, String shopCarId) {
                // Quantity changes from the dialog send an empty goodsId; notifyItemChanged
                // matches goods through item instead.
                notifyItemChanged(position, num, item.getPrice(), item, shopCarId, "");
            }

            @Override
            public void reduce(int position, int num, ShopCartBean.DataEntity.DatasEntity item, String shopCarId) {
                notifyItemChanged(position, num, item.getPrice(), item, shopCarId, "");
            }

            @Override
            public void clear() {
                clearShoppingGoods();
            }

            @Override
            public void clearFromShopCarId(ShopCartBean.DataEntity.DatasEntity item, String shopCarId) {
                postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), shopCarId);

            }
        });
        shoppingCartDialog.show(getSupportFragmentManager(), "ShoppingCartDialog");

    }

    /**
     * 从Dialog传参过来activity，更新列表视图
     *
     * @param position
     * @param num
     * @param price
     * @param item     点击条目
     * @param cartId   处理条目的shopCartId
     */
    public void notifyItemChanged(int position, int num, double price, ShopCartBean.DataEntity.DatasEntity item, String cartId, String goodsId) {
        allCount = position;
        List<CountBean> countlist = new ArrayList<>();  //更新数量的接口

        // cartId must be decimal text. For example, "57" with num 3 sends one CountBean(57, 3) in
        // the update list.
        if (!TextUtils.isEmpty(cartId)) {
            CountBean bean = new CountBean(Integer.parseInt(cartId), num);
            countlist.add(bean);
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), countlist);
        }
        // With no item only the server update happens, and no grid row changes.
        if (item == null) return;


        String goods_id;
        // Searches only mSellerGoodsListBean, the most recent goods page response, which must
        // already be loaded; it stops at the first goods whose id matches.
        for (int i = 0; i < mSellerGoodsListBean.getData().getDatas().size(); i++) {
            SellerGoodsListBean.DataBean.DatasBean datasBean = mSellerGoodsListBean.getData().getDatas().get(i);

            goods_id = datasBean.getId() + "";
            LogsUtil.normal("增加商品的id" + goods_id + "数量" + num + "Goods_id()" + item.getGoods_id());
            if (goods_id.equals(item.getGoods_id() + "")) {

                datasBean.setCount(num);
                mShopGoodsCategoryListAdapter.notifyDataSetChanged();

                break;
            }
        }

    }


    /**
     * 清空购物车商品
     */
    public void clearShoppingGoods() {

        allCount = 0;

        for (ShopCartBean.DataEntity.DatasEntity cartGoodsEntity : mGoodsList) {
            cartGoodsEntity.setCount(0);
        }


        mShopGoodsCategoryListAdapter.notifyDataSetChanged();
    }


    // 分类筛选popWindow中的列表
    ListView base_plv;

    /**
     * 显示分类筛选的popWindow
     */
    private void showGoodsClassifyDialog() {

        setBackgroundAlpha(0.5f);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_goods_classify, null);
        base_plv = (ListView) popupView.findViewById(R.id.goods_classify_gv);
        // Without an adapter the panel opens with an empty list.
        if (fruitLableAdapter != null) {
            base_plv.setAdapter(fruitLableAdapter);
        }

        // Width is 80% of the screen, for example 864 px on a 1080 px wide screen, with full
        // height.
        pop = new PopupWindow(popupView, (int) (DensityUtil.getScreenWidth(this) * 0.8), ViewGroup.LayoutParams.MATCH_PARENT);
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable()); // 要为popWindow设置一个背景才有效
        //设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
        pop.showAtLocation(popupView, Gravity.RIGHT, 10, 0);
        // Undoes the 0.5 dimming however the panel closes.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            //在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }


    int mShopCarId;//从服务器获取的购物车的id

    //商品属性选择框
    private void showAttrSelectDialog(Context context, SellerGoodsListBean.DataBean.DatasBean datasBean) {
        setBackgroundAlpha(0.7f);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_select_good_attribute2, null);
        // Full width and half the screen height, centred.
        pop = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight(this) * 0.5));

        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // 匹配控件
        ImageView attr_pic_iv = (ImageView) popupView.findViewById(R.id.attr_pic_iv);
        ImageView attr_delete_iv = (ImageView) popupView.findViewById(R.id.attr_delete_iv);
        TextView attr_price_tv = (TextView) popupView.findViewById(R.id.attr_price_tv);
        TextView attr_stock_tv = (TextView) popupView.findViewById(R.id.attr_stock_tv);
        TextView attr_descrip_tv = (TextView) popupView.findViewById(R.id.attr_descrip_tv);
        TextView speces_descrip_tv = (TextView) popupView.findViewById(R.id.speces_descrip_tv);
        TextView attr_other_descrip_tv = (TextView) popupView.findViewById(R.id.attr_other_descrip_tv);
        TextView attr_sub_tv = (TextView) popupView.findViewById(R.id.attr_sub_tv);
        TextView attr_count_tv = (TextView) popupView.findViewById(R.id.attr_count_tv);
        TextView attr_add_tv = (TextView) popupView.findViewById(R.id.attr_add_tv);
        ListView speces_lv = (ListView) popupView.findViewById(R.id.speces_lv);
        ListView attr_lv = (ListView) popupView.findViewById(R.id.attr_lv);
        ShoppingView attr_confirm_btn = (ShoppingView) popupView.findViewById(R.id.attr_confirm_btn);
        // 设置数据
        String[] imgArray = datasBean.getImages().split(" ");
        ImageLoader.getInstance().displayImage(imgArray[0], attr_pic_iv);
        // Stock starts at the first spec's remaining count, stored in the global that the quantity
        // buttons and confirm button check.
        Constant.CURRENT_REST_NUM = mGoodsSpecesInfoBeen.get(0).getGoodsNum().getRest_num();


        attr_price_tv.setText("¥" + datasBean.getPrice());
        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");


        ArrayList<HashMap<String, Object>> attrsList = new ArrayList<>();
        PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(this, attrsList);
        // 全部属性取出来，放到attrslist集合中
        if (!(mGoodsAttrsInfoBeen.size() == 0)) {
            attr_descrip_tv.setText("请选择(属性)");  //点击后修改其文本
        }

        // Example: title "Size" with value "small,large" becomes a row with type "Size" and labels
        // small and large.
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            ArrayList<String> atrr = new ArrayList<>();
            List<String> list_attr = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < list_attr.size(); j++) {
                atrr.add(list_attr.get(j));
            }
            hashMap.put("lable", list_attr);
            attrsList.add(hashMap);
        }

        Attrsadapter.initAttrsSelectProMap(attrsList);
        attr_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int position, int viewType) {
                // Entries with an empty name are groups not yet picked, and their ids are
                // collected into temType. For example, picks of "hot" and an unpicked id 4 give
                // the prompt "请选择(属性)4 ", while curSelectAttrs keeps "hot ".
                String temStr = "";
                String temType = "";
                String temAttrs = "";
                boolean isNull = false;

                List<LableBean> lastSelect_to_buy = Attrsadapter.getAttrsSelectProMap();
                for (int i = 0; i < lastSelect_to_buy.size(); i++) {
                    if (TextUtils.isEmpty(lastSelect_to_buy.get(i).getName())) {
                        temStr = lastSelect_to_buy.get(i).getId() + "";
                        temType = temType + temStr + " ";
                    } else {
                        temStr = lastSelect_to_buy.get(i).getName();
                        temAttrs = temAttrs + temStr + " ";
                        curSelectAttrs = temAttrs;

                    }
                }


                if (TextUtils.isEmpty(temType)) {
                    isNull = true;
                    attr_descrip_tv.setText("已选:" + temAttrs);
                } else {
                    isNull = false;
                    attr_descrip_tv.setText("请选择(属性)" + temType);
                }

                if (!(isNull)) {
                    // 如果有空，则不需要再次计算
                    return;
                }
            }

            @Override
            public void onItemMulViewClick(int pPosition, int cPosition, int viewType) {

            }
        });

        //----------------------------规格的设置-------

        ArrayList<HashMap<String, Object>> specesList = new ArrayList<>();
        PropertySpecesAdapter adapter = new PropertySpecesAdapter(this, specesList);

        // 全部规格取出来，放到specesList集合中
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "规格");
        List<String> list_speces = new ArrayList<>();   //规格名称的集合
        for (int i = 0; i < mGoodsSpecesInfoBeen.size(); i++) {
            if ("1".equals(mGoodsSpecesInfoBeen.get(i).getTitle())) {

            } else {
                list_speces.add(mGoodsSpecesInfoBeen.get(i).getTitle());

            }

        }
        hashMap.put("lable", list_speces);   //规格名称
        specesList.add(hashMap);

        adapter.initSelectProMap(specesList);
        speces_lv.setAdapter(adapter);

        specesObject = new HashMap<>();
        for (int i = 0; i < mGoodsSpecesInfoBeen.size(); i++) {
            specesObject.put(mGoodsSpecesInfoBeen.get(i).getTitle(), mGoodsSpecesInfoBeen.get(i).getGoodsPrice().getPrice());
        }


        speces_descrip_tv.setText("请选择( " + "规格" + ") ");  //对应文字描述
        // Preselects the first spec, shows its price and stock, and sets the confirm button to the
        // quantity already in the cart for that spec, or resets it when there is none.
        if (mGoodsSpecesInfoBeen.size() > 0) {
            curSelectSpeces = mGoodsSpecesInfoBeen.get(0).getTitle();   // 第一个规格属性的名称
            goods_speces_price = mGoodsSpecesInfoBeen.get(0).getGoodsPrice().getPrice() + "";  //当前规格的价格

            attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");   //当前规格的库存
            speces_descrip_tv.setText("已选:" + curSelectSpeces);
            CountBean countBean = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
            mShopCarId = countBean.getCartId();
            if (countBean.getNum() > 0) {
                attr_confirm_btn.setTextNum(countBean.getNum());
            } else {
                attr_confirm_btn.setReset();
            }

        }


        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int position, int viewType) {
                // Recomputes the chosen spec and its price from the adapter's selections; unpicked
                // entries have an empty name and contribute their ids to temType.
                String temStr = "";
                String temType = "";
                boolean isNull = false;

                List<LableBean> lastSelect_to_buy = adapter.getSelectProMap();
                for (int i = 0; i < lastSelect_to_buy.size(); i++) {
                    if (TextUtils.isEmpty(lastSelect_to_buy.get(i).getName())) {
                        temStr = lastSelect_to_buy.get(i).getId() + "";
                        temType = temType + temStr;
                    } else {
                        temStr = lastSelect_to_buy.get(i).getName();
                        curSelectSpeces = temStr + "";
                    }

                    // A title missing from specesObject gives a null price, which string
                    // concatenation turns into the text "null". That text is what the check below
                    // tests for.
                    goods_speces_price = specesObject.get(lastSelect_to_buy.get(i).getName()) + "";
                    Log.i("ttll", "goods_speces_price" + goods_speces_price);

                    if ("null".equals(goods_speces_price)) {
                        attr_price_tv.setText("价格");
                    } else {
                        attr_price_tv.setText("价格" + goods_speces_price + "元");
                        Log.i("ttll", "goods_speces_price 不为空" + goods_speces_price);

                    }

                }


                if (TextUtils.isEmpty(temType)) {
                    isNull = true;
                    speces_descrip_tv.setText("已选:" + curSelectSpeces);
                } else {
                    isNull = false;
                    speces_descrip_tv.setText("请选择(规格) " + temType);
                }

                if (!isNull) {
                    // 如果有空，则不需要再次计算
                    return;
                }


                // Runs only when every spec group is picked: it refreshes the cart id and button
                // count for the new spec, then asks the server for that spec's remaining stock.
                CountBean countBean = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = countBean.getCartId();
                if (countBean.getNum() > 0) {
                    attr_confirm_btn.setTextNum(countBean.getNum());
                } else {
                    attr_confirm_btn.setReset();
                }


                AppClient.getInstance();
                AppClient.postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int action) {
                        LogsUtil.normal("result=" + result);
                        Gson gson = new Gson();
                        ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                        // The response data must be decimal text; a non-numeric value throws here
                        // inside the callback.
                        Constant.CURRENT_REST_NUM = Integer.parseInt(bean.getData());


                        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");

                        // With stock 0 the quantity shows 0, otherwise it restarts at 1.
                        if (Constant.CURRENT_REST_NUM == 0) {
                            attr_count_tv.setText("0");   //当前库存为零，数量设置为0
                        } else {
                            attr_count_tv.setText("1");   //当前库存不为零
                        }
                    }
                });
            }

            @Override
            public void onItemMulViewClick(int pPosition, int cPosition, int viewType) {

            }

        });


        // 其他点击事件
        attr_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackgroundAlpha(1f);
                pop.dismiss();
            }
        });
        // The quantity never drops below 1; at 1 a toast is shown and the text is rewritten
        // unchanged.
        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 选择数量
                int curQuantity = Integer.parseInt(attr_count_tv.getText().toString());
                if (curQuantity > 1) {
                    --curQuantity;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attr_count_tv.setText("" + curQuantity);
            }
        });
        // The quantity cannot exceed the current stock. For example, with stock 3 and quantity 3,
        // pressing add shows a toast and leaves 3.
        attr_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int curQuantity = Integer.parseInt(attr_count_tv.getText().toString());

                curQuantity += 1;
                if (curQuantity > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                    return;
                }

                attr_count_tv.setText("" + curQuantity);
            }
        });

        // 确定按钮事件
        attr_confirm_btn.setOnShoppingClickListener(new ShoppingView.ShoppingClickListener() {
            @Override
            public void onNormalClick() {
                //加入购物车
                ToastUtil.DisplayToast(context, "normal");
                // 首先判断规格是否选择
                if (mGoodsSpecesInfoBeen.size() != 0) {


                    if (TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {
                        //点击的是空规格
                        LableBean bean = new LableBean("", "");
                        lastSelect_to_buy.add(bean);

                    } else {
                        String select = speces_descrip_tv.getText().toString();
                        if (select.contains("已选")) {
                        } else {
                            ToastUtil.DisplayToast(context, "请先选择商品规格");
                            attr_confirm_btn.setReset(); // 重置按钮状态
                            return;
                        }
                    }

                }

                // 规格选择完毕时再判断库存
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", Toast.LENGTH_LONG);
                    return;
                }

                // The quantity picked in the popup is sent as the amount to add; the global keeps
                // the stock.
                int buyNum = Integer.parseInt(attr_count_tv.getText().toString());
                List<LableBean> lableBeanList = adapter.getSelectProMap();
                // Sends the chosen spec's price text, quantity, spec and attribute strings to add
                // the goods to the cart.
                postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price, buyNum + "", curSelectSpeces, curSelectAttrs);
            }

            // Adjusts only the local running count; no request is sent.
            @Override
            public void onAddClick(int shoppingNum) {
                Log.d("TTLL", "add.......num=> " + shoppingNum);

                List<CountBean> countlist = new ArrayList<>();
                int shopCartId = mShopCarId;
                allCount = allCount + 1;

                LogsUtil.normal("修改购物车数量 " + shoppingNum + "shopCarId" + mShopCarId + "总数量" + allCount);
            }


            @Override
            public void onMinusClick(int shoppingNum) {
                Log.d("TTLL", "minus.......num=> " + shoppingNum);
                if (shoppingNum == 0) {
                    postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), mShopCarId + "");
                    mGetShopCarType = "goodsList";
                } else {

                    allCount = allCount - 1;
                    LogsUtil.normal("修改购物车数量 " + shoppingNum + "shopCarId" + mShopCarId + "总数量" + allCount);

                    int shopCartId = mShopCarId;
                }
            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            //在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


    }

    /**
     * Alpha runs from 0.0 transparent to 1.0 opaque on the whole activity window; it is used to
     * dim the screen behind popups.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 填充fragment,商品及评论
     */
    private void initFragment() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        title = new String[]{getResources().getString(R.string.shop_goods_items), getResources().getString(R.string.shop_goods_reviews)};

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        adapter = new FragmentAdapter(supportFragmentManager, this, getFragments(), title);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Both fragments receive the same shop info under the same bundle key.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fList = new ArrayList<>();
        FragmentGoods fGoods = new FragmentGoods();
        Bundle b = new Bundle();
        b.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        fGoods.setArguments(b);
        fList.add(fGoods);

        FragmentEvaluate fEvaluate = new FragmentEvaluate();
        Bundle b2 = new Bundle();
        b2.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        fEvaluate.setArguments(b2);
        fList.add(fEvaluate);

        return fList;
    }


    /**
     * 显示底部弹窗
     */
    private void showBottomDialog(final Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View pView = layoutInflater.inflate(R.layout.layout_bussiness_break, null);
        final PopupWindow pop = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        pop.update();
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setBackgroundDrawable(new BitmapDrawable());

        pop.showAtLocation(pView, Gravity.BOTTOM, 0, 0);//底部显示

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                pop.dismiss();
            }
        });


    }


    /***
     *
     * @param goodsId 传入过来的要比较的id
     * @param speces  当前选择的规格
     * @param curAttrs  当前选择的属性
     * @return countBean 返回包含id和最新一次的数量num
     */
    public CountBean getsGoodsInShopCarId(int goodsId, String speces, String curAttrs) {  // speces 是当前规格的标题

        List<ShopCartBean.DataEntity.DatasEntity> datasEntities = mShopCartBean.getData().getDatas();    //拿到所有购物车的集合
        CountBean countBean = new CountBean(0, 0);
        for (int i = 0; i < datasEntities.size(); i++) {
            if (datasEntities.get(i).getGoods_id() == goodsId) {   //条目数量的id相等
                // An empty spec accepts any cart entry of this goods.
                if (TextUtils.isEmpty(speces)) {
                    int cartId = datasEntities.get(i).getId();     //当前购物车的cartid
                    countBean = new CountBean(cartId, datasEntities.get(i).getCount());
                } else {
                    if (!TextUtils.isEmpty(speces)) {
                        String goodsSpecesInshop = datasEntities.get(i).getSpeces();   //当前购物车选择的规格
                        String goodsAttrInshop = datasEntities.get(i).getAttrs();   //当前购物车选择的属性
                        String bySelect3 = speces + curAttrs;       //传进来的
                        String byselect2 = goodsSpecesInshop + goodsAttrInshop; //购物车商品的属性

                        LogsUtil.normal("传进来的 speces" + speces + "-curAttrs-" + curAttrs + "传进来的 总共" + bySelect3 + "购物车的 goodsSpecesInshop" + goodsSpecesInshop + "-goodsAttrInshop-" + goodsAttrInshop + "购物车的 总共" + byselect2);
                        LogsUtil.normal("循环判断的的到的speces" + speces + "goodsSpecesInshop" + goodsSpecesInshop);

                        // Only the spec text is compared; the attributes appear in the logs alone.
                        // The loop does not stop, so the last matching entry wins, for example two
                        // "Large" entries with ids 8 and 12 return id 12.
                        if (speces.equals(goodsSpecesInshop)) {
                            int cartId = datasEntities.get(i).getId();   //当前购物车的cartid
                            LogsUtil.normal("循环判断的的到的" + cartId);
                            countBean = new CountBean(cartId, datasEntities.get(i).getCount());

                        }

                    }
                }
            }

        }

        return countBean;
    }


    /**
     * 显示商品分类
     */
    @OnClick(R.id.item_collect_iv)
    public void postCollectInfo() {
        mCategoryType = "goodsCategory";
        getBusinessShopGoodsCategoryListApi("", "", "", "1", Constant.CURRENT_SHOP_ID);
    }


    /**
     * 返回
     */
    @OnClick(R.id.item_back_iv)
    public void postBackInfo() {
        finish();
    }


    /**
     * Called on the main thread by EventBus by naming convention. A UI refresh re-reads the user,
     * a jump to the shop cart closes this screen, and a shop cart refresh reloads the cart.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_REFRESH_UI")) {

            initView();
        }
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();

        }
        if (event.getAction().equals("EVENT_REFRESH_SHOP_CAR")) {
            refresh();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only a successful return from order confirmation, request code 133, reloads the cart.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 133:
                    refresh();
                    break;


            }

        }
    }

    /**
     * Set to "goodsCategory" by the collect icon, which makes category responses open the category
     * panel.
     */
    private String mCategoryType = "";
    /**
     * Only "pay" makes a cart response open order confirmation; any other value shows the cart
     * dialog.
     */
    private String mGetShopCarType = "";

    @Override
    public void getResult(String result, int action) {
        super.getResult(result, action);
        // Each response first closes whichever pull gesture isRefresh says is active, after a 10
        // ms delay.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
        // Empty JSON objects become empty strings before parsing, so a field sent as {"data":{}}
        // is read as {"data":""}.
        result = result.replace("{}", "\"\"");
        Gson gson = new Gson();


        switch (action) {
            case 232:

                try {
                    FruitLableBean bean = gson.fromJson(result, FruitLableBean.class);
                    if (bean != null) {

                        // Labels are added only while the adapter is empty, so a later category
                        // request keeps the first list.
                        if (fruitLableAdapter.getCount() == 0) {
                            fruitLableAdapter.addAll(bean.getData());
                        }
                        if ("goodsCategory".equals(mCategoryType)) {
                            showGoodsClassifyDialog();
                        } else {
                            if (bean.getData().size() == 0) {
                                closeProcessDialog();
                                ToastUtil.DisplayToast(this, "当前无分类!");
                                return;

                            }
                            showProcessDialog();

                            // Loads the first category with the current mPage and mSize, which are
                            // 1 and 1000 until a refresh changes them.
                            goodsCategoryId = bean.getData().get(0).getId() + "";   //获取第一个分类的id的参数
                            getShopGoodsListApi("", "", "" + goodsCategoryId, mPage, mSize, "");

                        }
                    }


                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }

                break;

            case 242:
                try {
                    try {
                        mShopCartBean = gson.fromJson(result, ShopCartBean.class);
                        if (mShopCartBean != null) {
                            // A cart total of 0 shows a toast and returns, so neither the dialog
                            // nor order confirmation opens.
                            mTotalRecord = mShopCartBean.getData().getTotalRecord();
                            if (mTotalRecord == 0) {
                                ToastUtil.DisplayToast(this, "购物车为空哦~~");
                                return;

                            } else {
                            }
                            if ("pay".equals(mGetShopCarType)) {
                                Intent intent = new Intent(this, OrderConfirmActivity.class);
                                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
                                intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
                                startActivityForResult(intent, 133);
                            } else {
                                // Parse errors and failures while reading the parsed data appear
                                // as a debug toast instead of closing the screen.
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


            // Closes the progress dialog, then replaces or extends the grid depending on
            // isRefresh. A total of 0 shows a toast but still adds the empty page.
            case 338:
                closeProcessDialog();
                try {
                    mSellerGoodsListBean = gson.fromJson(result, SellerGoodsListBean.class);
                    if (mSellerGoodsListBean != null) {
                        mTotalRecord = mSellerGoodsListBean.getData().getTotalRecord();

                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(this, "当前分类为空!");
                        }
                        if (isRefresh) {
                            mShopGoodsCategoryListAdapter.clearAll();
                        }

                        mShopGoodsCategoryListAdapter.addAll(mSellerGoodsListBean.getData().getDatas());
                    }


                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();


                }
                break;


            // Reloads the cart, then shows the server's message; "未收藏" is not shown but clears
            // isCollected.
            case 405:
                try {
                    refresh();
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    if (bean.getData().equals("未收藏")) {
                        LogsUtil.normal("收藏...2");
                        isCollected = false;
                    } else {
                        ToastUtil.DisplayToast(this, "" + bean.getData());
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }


                break;

            default:
                break;
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void getIsCollectOrInit() {
    }
}
