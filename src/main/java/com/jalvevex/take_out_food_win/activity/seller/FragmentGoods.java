/*
 * Shows one shop's goods as a category list beside a paged goods list, with a cart bar that tracks
 * item count and total price and a popup for choosing a spec and attributes before adding to the
 * cart. Requests go out through inherited API methods, and their replies are handled in getResult,
 * which branches on the API code. Loading is a chain: the category reply picks the first category
 * and requests its goods, and the goods reply reloads the cart. mGetShopCarType is set before each
 * cart reload and decides whether the cart reply recounts the goods rows, opens the cart dialog or
 * opens order confirmation. Cart lookups read mShopCartBean, so they work only after a cart reply
 * has been parsed. Between full recounts in updataShopCarInfo, allCount, mGoodsSumPrice and the
 * badge are stepped locally.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity2;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemGoodsMultClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseAdapter;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseViewHolder;
import com.jalvevex.take_out_food_win.adpter.FruitLableAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertyAttrsAdapter;
import com.jalvevex.take_out_food_win.adpter.PropertySpecesAdapter;
import com.jalvevex.take_out_food_win.adpter.SellerGoodsRecyclerAdapter;
import com.jalvevex.take_out_food_win.bean.AttrMultBean;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.FruitLableBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.SellerGoodsListBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.ShopCartAddBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.selfview.ShoppingView;
import com.jalvevex.take_out_food_win.util.BadgeButton;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DensityUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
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

/**
 * Registers with EventBus in onCreateView and unregisters in onDestroyView, so the two calls must
 * stay paired. The convert callback required by BaseAdapterListener does nothing here.
 */
public class FragmentGoods extends BaseFragment implements BaseAdapter.BaseAdapterListener<ShopCartBean.DataEntity.DatasEntity> {

    /**
     * Category list on the left. Its adapter keeps the selected row, and a click reloads page one
     * of that category's goods.
     */
    @BindView(R.id.base_plv)
    ListView base_plv;
    private Context mContext;
    /**
     * Goods rows, fed by mSellerGoodsRecyclerAdapter over the shared datasEntities list.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Pull down reloads page one; pull up asks for the next page until mTotalRecord rows are
     * loaded.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Target of the QBadgeView that shows the total number of items in the cart.
     */
    @BindView(R.id.iv_shopping_cart)
    ImageView iv_shopping_cart;

    private FruitLableAdapter fruitLableAdapter;
    private View view;
    private PopupWindow pop;

    //参数相关的变量
    private String goods_id;
    /**
     * Price of the chosen spec, held as text. It is set to the first spec's price when the popup
     * opens and replaced on each spec click, then parsed with Double.parseDouble for local totals
     * and sent as the add price.
     */
    String goods_speces_price;
    private SellerGoodsListBean mSellerGoodsListBean;
    /**
     * Spec and attribute lists of the goods last tapped; onItemSubViewClick sets both before
     * showAttrSelectDialog reads them.
     */
    private List<SellerGoodsListBean.DataBean.DatasBean.GoodsSpecesInfoBean> mGoodsSpecesInfoBeen;
    private List<SellerGoodsListBean.DataBean.DatasBean.GoodsAttrsInfoBean> mGoodsAttrsInfoBeen;


    /**
     * Last parsed cart reply (code 242); getsGoodsInShopCarId and clearShoppingGoods read its
     * rows.
     */
    private ShopCartBean mShopCartBean;
    /**
     * Cart row last matched by spec in getsGoodsInShopCarId. It keeps its old value when a later
     * lookup matches nothing.
     */
    private ShopCartBean.DataEntity.DatasEntity mShopCarDataFromGoods;

    /**
     * Holds "goodsList", "shopCar" or "pay". It must be set before refreshShopCar, because the
     * cart reply branches on it.
     */
    private String mGetShopCarType;
    /**
     * Set to "refreshShopCar" before each count update. Once set it stays set, so every successful
     * code 245 reply reloads the cart.
     */
    private String mIsRefreshShopCar;
    private List<FruitLableBean.DataBean> lableBeans = new ArrayList<>();
    private List<SellerGoodsListBean.DataBean.DatasBean> datasEntities = new ArrayList<>();
    private SellerGoodsRecyclerAdapter mSellerGoodsRecyclerAdapter;
    /**
     * Maps each spec title to its price. It is rebuilt each time the popup opens, and duplicate
     * titles keep the last price put.
     */
    HashMap<String, Double> specesObject;
    /**
     * Keeps loadData to one call per fragment instance, even if onCreateView runs again.
     */
    private boolean isFirst = true;
    private List<String> goodsSpecesList = new ArrayList<>();
    //商品列表
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total goods count from the last goods reply; loadMoreShopGoods stops once the adapter holds
     * this many rows.
     */
    private int mTotalRecord = 0;
    /**
     * Read in initView; refreshShopCar does nothing while it is null, while the other cart calls
     * read its id and token directly.
     */
    private User mUser = null;
    String curSelect = "";
    /**
     * Both default to a single space, which TextUtils.isEmpty treats as not empty. A lookup with
     * curSelectSpeces still at " " therefore takes the spec-matching branch.
     */
    String curSelectAttrs = " ";
    String curSelectSpeces = " ";
    /**
     * Picks finishRefresh or finishLoadmore in getResult, and whether the goods reply clears the
     * adapter before adding rows.
     */
    boolean isRefresh = false;
    /**
     * Total items across all cart rows. It is recomputed from the cart in updataShopCarInfo and
     * moved by plus or minus one on each tap in between.
     */
    private int allCount = 0;
    private ShopBaseBean mShopBaseBean;
    private LinearLayout customer_service_linear;
    private Badge mMQBadgeView;
    private String goodsCategoryId;
    private ArrayList<ShopCartBean.DataEntity.DatasEntity> mGoodsList = new ArrayList<>();
    /**
     * Filled by selectAllCount with the cart rows it is given.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> selectedBeanList = new ArrayList<>();
    @BindView(R.id.tv_shopping_cart_price)
    TextView tv_shopping_cart_price;
    @BindView(R.id.tv_shopping_cart_count)
    BadgeButton mTvShoppingCartCount;
    @BindView(R.id.tv_shopping_cart_freight)
    TextView tv_shopping_cart_freight;
    /**
     * Set from the shop info in loadIntent and sent with every cart list request. It stays "" when
     * no shop info came in the arguments.
     */
    private String m_shopId = "";
    /**
     * Gets a LableBean("", "") appended on each direct purchase of goods whose first spec has an
     * empty title.
     */
    List<LableBean> lastSelect_to_buy = new ArrayList<>();
    /**
     * Shop id taken from the latest EVENT_SHOP_ID event.
     */
    private String mShop_id;

    /**
     * ButterKnife.bind must come first, because every later step touches bound views. loadIntent
     * sets mShopBaseBean, which updataShopCarInfo later reads for the freight label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seller_goods, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);

        // Needed for onEventMainThread to receive events; onDestroyView removes the registration.
        EventBus.getDefault().register(this);
        initAdapter();
        initView();

        initLisener();
        loadIntent();
        if (isFirst) {
            isFirst = false;
            loadData();
        }
        return view;
    }

    /**
     * Running cart total. updataShopCarInfo rebuilds it as the sum of count times price, and
     * notifyItemChanged and notifyItemChanged2 add or subtract one unit price per tap.
     */
    double mGoodsSumPrice = 0.0d;

    // 接收函数
    private void loadIntent() {
        // With no arguments, or no ShopBaseBean under CONFIG_PREFERENCE_SHOP_INFO, m_shopId stays
        // "" and the freight label is left untouched.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShopBaseBean = (ShopBaseBean) bundle.getSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO);
        }
        if (mShopBaseBean != null) {
            m_shopId = mShopBaseBean.getShop_id();
            // A freight of 5 shows the tip text followed by "¥5".
            tv_shopping_cart_freight.setText(mContext.getText(R.string.order_fright_tip) + "¥" + mShopBaseBean.getFreight());
            LogsUtil.normal("  FragmentGoods  getShop_id" + mShopBaseBean.getShop_id() + "shopname" + mShopBaseBean.getShopname() +
                    "shop_face_img" + mShopBaseBean.getShop_face_img() + "freight" + mShopBaseBean.getFreight());
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // The badge is built with number 5 and hidden at once, so nothing shows until cart counts
        // arrive.
        mMQBadgeView = new QBadgeView(mContext).bindTarget(iv_shopping_cart).setBadgeNumber(5);
        mMQBadgeView.hide(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
    }

    private void initAdapter() {
        // The adapter gets the lableBeans list, so rows added through the adapter and this field
        // share storage.
        fruitLableAdapter = new FruitLableAdapter(mContext, lableBeans, 0);
        base_plv.setAdapter(fruitLableAdapter);
        fruitLableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped category, stores its id, and reloads page one of its goods
                // through refreshShopGoods.
                fruitLableAdapter.setSelection(position);
                fruitLableAdapter.notifyDataSetChanged();
                showProcessDialog();
                FruitLableBean.DataBean curBean = (FruitLableBean.DataBean) fruitLableAdapter.getItem(position);
                goodsCategoryId = "" + curBean.getId();
                refreshShopGoods();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        mSellerGoodsRecyclerAdapter = new SellerGoodsRecyclerAdapter(mContext, datasEntities);
        mRecyclerView.setAdapter(mSellerGoodsRecyclerAdapter);
        mSellerGoodsRecyclerAdapter.setItemClickListener(new ItemGoodsMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SellerGoodsListBean.DataBean.DatasBean curBean = mSellerGoodsRecyclerAdapter.getCurBean(position);
                // Opens goods details with request code 0x86. onActivityResult reloads the goods
                // when the detail screen answers with 0x91.
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + curBean.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, curBean.getImg());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, "" + curBean.getShop_id());
                intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
                startActivityForResult(intent, 0x86);

            }

            /**
             * 测试接口
             *
             * @param action 加入购物车按钮
             * @param position 点击位置
             * @param list 多属性集合
             */
            @Override
            public void onItemSubViewClick(int action, int position, List<AttrMultBean.DataEntity> list) {
                //直接点击加入购物车按钮
                SellerGoodsListBean.DataBean.DatasBean curBean = mSellerGoodsRecyclerAdapter.getCurBean(position);
                // These fields must be set before showAttrSelectDialog, which reads goods_id and
                // both lists. Action 1 opens the popup only when checkLogin(mContext) returns
                // true.
                goods_id = "" + curBean.getId();
                mGoodsSpecesInfoBeen = curBean.getGoodsSpecesInfo();
                mGoodsAttrsInfoBeen = curBean.getGoodsAttrsInfo();
                if (action == 1) {
                    if (checkLogin(mContext)) {
                        showAttrSelectDialog(mContext, curBean);
                    }
                }
            }

            /**
             * 测试接口
             *
             * @param action 加入购物车按钮
             * @param position 点击位置
             * @param list 多属性集合
             */
            @Override
            public void onItemSubViewClick(int action, int position, List<AttrMultBean.DataEntity> list, int count) {
                //直接点击加入购物车按钮
                SellerGoodsListBean.DataBean.DatasBean curBean = mSellerGoodsRecyclerAdapter.getCurBean(position);
                int goodsId = curBean.getId();
                if (action == 2) {
                    // 点击减号
                    CountBean curCountBean = getsGoodsInShopCarId(goodsId, "", "");
                    int curShopCarId = curCountBean.getCartId();
                    // A row count still above 1 updates that row to one less. Otherwise the row is
                    // deleted and no update is sent.
                    if (curCountBean.getNum() > 1) {
                        allCount--;
                        LogsUtil.normal("修改购物车数量 " + count + "shopCarId" + curShopCarId + "总数量" + allCount);
                        // For example, a row holding 3 is updated to 2, and one unit price comes
                        // off the local total.
                        notifyItemChanged(allCount, curCountBean.getNum() - 1, curBean.getPrice(), null, "" + curShopCarId, "reduce");
                    } else {
                        // The delete reply reloads the cart in goodsList mode, which recounts the
                        // badge and the total from the server.
                        postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), "" + curShopCarId);
                        allCount--;
                        // The empty cart id stops notifyItemChanged from sending an update; it
                        // only moves the badge and the total.
                        notifyItemChanged(allCount, count, curBean.getPrice(), null, "", "reduce");
                    }
                }else if(action == 3){
                    //点击加号
                    if (count == 1) {
                        curSelectAttrs = " ";
                        curSelectSpeces = " ";
                        if (checkLogin(mContext)) {
                            postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), "" + goodsId, "" + curBean.getPrice(), "1", curSelectSpeces, curSelectAttrs);
                        }
                    } else {
                        // Later units update the existing row: the new count is sent for the cart
                        // id found for this goods.
                        int curShopCarId = getsGoodsInShopCarId(goodsId, "", "").getCartId();
                        allCount++;
                        LogsUtil.normal("修改购物车数量 " + count + "shopCarId" + curShopCarId + "总数量" + allCount);
                        notifyItemChanged(allCount, count, curBean.getPrice(), null, "" + curShopCarId, "");
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the current category's goods; the goods reply then reloads the cart, so the
        // counts on the rows follow changes made on the detail screen.
        if (requestCode == 0x86 && resultCode == 0x91) {
            mGetShopCarType = "goodsList";
            refreshShopGoods();
        }
    }

    /**
     * Builds the spec and attribute popup for checkGoodsBean from mGoodsSpecesInfoBeen and
     * mGoodsAttrsInfoBeen. Choices are kept in curSelectSpeces, curSelectAttrs and
     * goods_speces_price. Each completed choice looks up the matching cart row to set mShopCarId
     * and the count on the ShoppingView. The confirm button either adds one unit locally or sends
     * the chosen quantity as a new cart entry.
     */
    private void showAttrSelectDialog(Context context, SellerGoodsListBean.DataBean.DatasBean checkGoodsBean) {
        //popwindow背景设置半透明
        setBackgroundAlpha(0.7f);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_select_good_attribute2, null);
        // Half the screen height; a 1920-pixel screen gives a 960-pixel popup.
        Double popHeight = (double) DensityUtil.getScreenHeight(mContext) * 0.5;
        pop = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, popHeight.intValue());
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(root, Gravity.CENTER, 0, 0);
        ImageView attr_pic_iv = (ImageView) root.findViewById(R.id.attr_pic_iv);
        ImageView attr_delete_iv = (ImageView) root.findViewById(R.id.attr_delete_iv);
        final TextView attr_price_tv = (TextView) root.findViewById(R.id.attr_price_tv);
        final TextView attr_stock_tv = (TextView) root.findViewById(R.id.attr_stock_tv);
        final TextView attr_descrip_tv = (TextView) root.findViewById(R.id.attr_descrip_tv);
        final TextView speces_descrip_tv = (TextView) root.findViewById(R.id.speces_descrip_tv);
        TextView attr_other_descrip_tv = (TextView) root.findViewById(R.id.attr_other_descrip_tv);
        TextView attr_sub_tv = (TextView) root.findViewById(R.id.attr_sub_tv);
        final TextView attr_count_tv = (TextView) root.findViewById(R.id.attr_count_tv);
        TextView attr_add_tv = (TextView) root.findViewById(R.id.attr_add_tv);

        // 规格类属性列表
        final ListView mSpecesProPop = (ListView) root.findViewById(R.id.speces_lv);
        //其他属性类显示
        final ListView other_lv = (ListView) root.findViewById(R.id.attr_lv);
        final ShoppingView attr_confirm_btn = (ShoppingView) root.findViewById(R.id.attr_confirm_btn);
        checkGoodsBean.getImages().split(" ");
        String mainImageUrl = checkGoodsBean.getImg();
        ImageLoader.getInstance().displayImage(mainImageUrl, attr_pic_iv);
        // Stock is taken from the first spec, so at least one spec entry is required. It stays on
        // screen until a spec click fetches fresh stock.
        Constant.CURRENT_REST_NUM = mGoodsSpecesInfoBeen.get(0).getGoodsNum().getRest_num();
        attr_price_tv.setText("¥" + checkGoodsBean.getPrice());
        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");

        final ArrayList<HashMap<String, Object>> others_properties = new ArrayList<>();

        final PropertyAttrsAdapter Attrsadapter = new PropertyAttrsAdapter(mContext, others_properties);
        // The attribute prompt appears only when the goods has attributes.
        if (mGoodsAttrsInfoBeen.size() != 0) {
            attr_descrip_tv.setText("请选择(属性)");
        }
        // Each attribute becomes a map with its title under "type" and its values, split at
        // commas, under "lable"; a value "a,b,c" gives three labels.
        for (int i = 0; i < mGoodsAttrsInfoBeen.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", mGoodsAttrsInfoBeen.get(i).getTitle());
            List<String> listjava = new ArrayList<String>();
            List<String> differ2 = CommonUtils.getListFromString(mGoodsAttrsInfoBeen.get(i).getValue(), ",");
            for (int j = 0; j < differ2.size(); j++) {
                LogsUtil.normal("大小" + differ2.size() + "每一项" + differ2.get(j) + "j " + j);
                listjava.add(differ2.get(j));
            }
            map.put("lable", differ2);
            others_properties.add(map);
        }
        Attrsadapter.initAttrsSelectProMap(others_properties);
        other_lv.setAdapter(Attrsadapter);
        Attrsadapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemMulViewClick(int i, int i1, int i2) {

            }

            @Override
            public void onItemSubViewClick(int Type, int position) {
                String selectAttrs = "";
                String select_other_properties = "";
                boolean check = false;
                // An entry with an empty name is a group not yet chosen, and its id goes into the
                // pending text. Chosen names are joined with a trailing space each, so picks "x"
                // and "y" give curSelectAttrs "x y ".
                List<LableBean> selectProMapAttrs = Attrsadapter.getAttrsSelectProMap();
                for (int i = 0; i < selectProMapAttrs.size(); i++) {
                    if (TextUtils.isEmpty(selectProMapAttrs.get(i).getName())) {
                        select_other_properties += "" + selectProMapAttrs.get(i).getId() + " ";
                    } else {
                        selectAttrs += selectProMapAttrs.get(i).getName() + " ";
                        curSelectAttrs = selectAttrs;
                    }
                }
                if (TextUtils.isEmpty(select_other_properties)) {
                    attr_descrip_tv.setText("已选:" + selectAttrs);
                    check = true;
                } else {

                    attr_descrip_tv.setText("请选择(属性)" + select_other_properties);
                }

                // Nothing further happens until every attribute group has a pick.
                if (!check) return; //功能尚未选完成
                // The lookup matches specs only, so the count shown is that of the cart row
                // holding the current spec.
                CountBean curCountBean = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = curCountBean.getCartId();
                if (curCountBean.getNum() > 0) {
                    attr_confirm_btn.setTextNum(curCountBean.getNum());
                } else {
                    attr_confirm_btn.setReset();
                }

            }
        });
        // 设置商品参数的规格属性列表

        final ArrayList<HashMap<String, Object>> speces_properties = new ArrayList<>();

        String type = "规格";
        final PropertySpecesAdapter adapter = new PropertySpecesAdapter(mContext, speces_properties);
        List<String> listjava = new ArrayList<String>();
        // The last spec entry decides the result: an empty title hides the spec list and blanks
        // the type, any other title shows it.
        for (int j = 0; j < mGoodsSpecesInfoBeen.size(); j++) {
            if ("".equals(mGoodsSpecesInfoBeen.get(j).getTitle())) {
                mSpecesProPop.setVisibility(View.GONE);
                type = "";
            } else {

                listjava.add(mGoodsSpecesInfoBeen.get(j).getTitle());
                mSpecesProPop.setVisibility(View.VISIBLE);
                type = "规格";
            }
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("lable", listjava);
        speces_properties.add(map);
        adapter.initSelectProMap(speces_properties);
        mSpecesProPop.setAdapter(adapter);
        specesObject = new HashMap<>();
        for (int i = 0; i < (mGoodsSpecesInfoBeen.size()); i++) {
            specesObject.put(mGoodsSpecesInfoBeen.get(i).getTitle(), mGoodsSpecesInfoBeen.get(i).getGoodsPrice().getPrice());
        }
        speces_descrip_tv.setText("请选择( " + type + ") ");
        // The first spec is preselected, so a price, a stock figure and a cart count exist before
        // any click.
        if (mGoodsSpecesInfoBeen.size() > 0) {
            curSelectSpeces = mGoodsSpecesInfoBeen.get(0).getTitle();
            goods_speces_price = "" + mGoodsSpecesInfoBeen.get(0).getGoodsPrice().getPrice();
            attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
            speces_descrip_tv.setText("已选:" + curSelectSpeces);
            CountBean curCountBean = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
            mShopCarId = curCountBean.getCartId();
            if (curCountBean.getNum() > 0) {
                attr_confirm_btn.setTextNum(curCountBean.getNum());
            } else {
                attr_confirm_btn.setReset();
            }

        }

        adapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemMulViewClick(int i, int i1, int i2) {

            }

            @Override
            public void onItemSubViewClick(int Type, int position) {
                String select_other_properties = "";
                boolean check = false;
                List<LableBean> selectProMap = adapter.getSelectProMap();
                for (int i = 0; i < selectProMap.size(); i++) {
                    if (TextUtils.isEmpty(selectProMap.get(i).getName())) {
                        select_other_properties += selectProMap.get(i).getId();
                    } else {
                        curSelectSpeces = "" + selectProMap.get(i).getName();
                    }
                    // An entry with no name looks up null, and String.valueOf of a null object
                    // gives "null", so the label then shows only "价格".
                    goods_speces_price = String.valueOf(specesObject.get((selectProMap.get(i)).getName()));
                    Log.i("ttll", "goods_speces_price" + goods_speces_price);
                    if ("null".equals(goods_speces_price)) {
                        attr_price_tv.setText("价格");
                    } else {
                        attr_price_tv.setText("价格" + goods_speces_price + "元");
                        Log.i("ttll", "goods_speces_price 不为空" + goods_speces_price);
                    }
                }
                if (TextUtils.isEmpty(select_other_properties)) {
                    speces_descrip_tv.setText("已选:" + curSelectSpeces);
                    check = true;
                } else {
                    speces_descrip_tv.setText("请选择(规格) " + select_other_properties);
                }

                if (!check) return; //功能尚未选完成
                // 选取规格要在购物车里查找该规格是否存在，存在则更新ShopCarId

                CountBean curCountBean = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = curCountBean.getCartId();
                if (curCountBean.getNum() > 0) {
                    attr_confirm_btn.setTextNum(curCountBean.getNum());
                } else {
                    attr_confirm_btn.setReset();
                }

                // Fetches stock for the chosen spec through AppClient with its own callback rather
                // than getResult. The reply data is read as an integer stock, and the quantity
                // resets to 1, or to 0 when sold out.
                AppClient.getInstance().postAttrGetRestNum(mUser.getmId(), mUser.getmToken(), goods_id, curSelectSpeces, new GetResultCallBack() {
                    @Override
                    public void getResult(String json, int apiCode) {
                        Gson gson = new Gson();
                        LogsUtil.normal("result=" + json);
                        ReasultBean reasultBean = gson.fromJson(json, ReasultBean.class);
                        Constant.CURRENT_REST_NUM = Integer.parseInt(reasultBean.getData());
                        attr_stock_tv.setText("库存" + Constant.CURRENT_REST_NUM + "件");
                        if (Constant.CURRENT_REST_NUM == 0) {
                            attr_count_tv.setText("" + Constant.CURRENT_REST_NUM);
                        } else {
                            attr_count_tv.setText("1");
                        }
                    }
                });
            }
        });

        // *****************************************************************************************************************

        attr_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackgroundAlpha(1);
                pop.dismiss();
            }
        });
        attr_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity never goes below 1; at 1 the tap only shows a toast.
                int num = Integer.parseInt(attr_count_tv.getText().toString());
                if (num > 1) {
                    num--;
                } else {
                    ToastUtil.DisplayToast(context, "数量不能再减了哦~~");
                }
                attr_count_tv.setText("" + num);
            }
        });
        attr_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity never goes above stock: with stock 3 and 3 shown, a tap computes 4,
                // shows a toast and leaves 3.
                int num = Integer.parseInt(attr_count_tv.getText().toString());
                num++;
                if (num > Constant.CURRENT_REST_NUM) {
                    ToastUtil.DisplayToast(context, "数量超出范围啦~~");
                    return;
                }
                attr_count_tv.setText("" + num);
            }
        });

        //********************************************购物车逻辑点击

        attr_confirm_btn.setOnShoppingClickListener(new ShoppingView.ShoppingClickListener() {
            @Override
            public void onAddClick(int mNum) {
                Log.d("TTLL", "add.......num=> " + mNum);
                //根据点击属性更新购物车
                List<CountBean> list = new ArrayList<>();
                CountBean curCountBean = getsGoodsInShopCarId(Integer.parseInt(goods_id), curSelectSpeces, curSelectAttrs);
                mShopCarId = curCountBean.getCartId();
                int curShopCarId = mShopCarId;
                allCount++;
                LogsUtil.normal("修改购物车数量 " + mNum + "shopCarId" + mShopCarId + "总数量" + allCount);
                notifyItemChanged2(allCount, mNum, Double.parseDouble(goods_speces_price), mShopCarDataFromGoods, "" + mShopCarId, "");
            }

            @Override
            public void onMinusClick(int mNum) {
                // 调用update小于1的我就删除
                Log.d("TTLL", "minus.......num=> " + mNum);
                // A count of 0 deletes the cart row and then reloads the cart. Any other count is
                // sent as an update only while mShopCarId is not 0.
                if (mNum == 0) {
                    postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), "" + mShopCarId);
                    mGetShopCarType = "goodsList";
                    refreshShopCar();
                } else {
                    allCount--;
                    LogsUtil.normal("修改购物车数量 " + mNum + "shopCarId" + mShopCarId + "总数量" + allCount);

                    if(mShopCarId != 0) {
                        notifyItemChanged2(allCount, mNum, Double.parseDouble(goods_speces_price), mShopCarDataFromGoods, "" + mShopCarId, "reduce");
                    }
                }
            }

            @Override
            public void onNormalClick() {
                ToastUtil.DisplayToast(context, "normal");
                if(mGoodsSpecesInfoBeen.size() != 0) {
                    if (TextUtils.isEmpty(mGoodsSpecesInfoBeen.get(0).getTitle())) {
                        LableBean lableBean = new LableBean("", "");
                        lastSelect_to_buy.add(lableBean);
                    } else {
                        if (!(speces_descrip_tv.getText().toString().contains("已选"))) {
                            ToastUtil.DisplayToast(context, "请先选择商品规格");
                            attr_confirm_btn.setReset();
                            return;
                        }

                    }
                }

                //直接购买商品
                if (Constant.CURRENT_REST_NUM == 0) {
                    ToastUtil.DisplayToast(context, "抱歉,此组合商品已售罄!请重新商品属性", 1);
                    return;
                }
                // The chosen quantity is sent as the amount to add. CURRENT_REST_NUM keeps the
                // stock.
                int buyNum = Integer.parseInt(attr_count_tv.getText().toString());

                List<LableBean> selectProMap = adapter.getSelectProMap();
                // Adds the chosen quantity as a new cart entry; the add reply (code 240) reloads
                // the cart.
                postAddToCarShopApi(mUser.getmId(), mUser.getmToken(), goods_id, goods_speces_price, "" + buyNum, curSelectSpeces, curSelectAttrs);
            }
        });

        //popupWindow消失屏幕变为不透明
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    //设置屏幕透明度
    public void setBackgroundAlpha(float bg_alpha) {
        // Changes the alpha of the host activity's window, so the fragment must be attached for
        // getActivity() to return it.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = bg_alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * EventBus delivers EventBean posts to this method on the main thread. Only the
     * "EVENT_SHOP_ID" action is kept, and any other action is ignored.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_SHOP_ID")) {
            mShop_id = event.getMsg();
            Log.i("ttlls", "onEventMainThread- Constant.CURRENT_SHOP_ID" + mShop_id);
        }
    }

    private void loadData() {
        Log.i("ttlls", "loadData- Constant.CURRENT_SHOP_ID" + Constant.CURRENT_SHOP_ID);
        // Requests categories for Constant.CURRENT_SHOP_ID; the code 232 reply picks the first
        // category and loads its goods.
        getBusinessShopGoodsCategoryListApi("", "", "", "1", Constant.CURRENT_SHOP_ID);
    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshShopGoods();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreShopGoods();
            }
        });
    }

    private void refreshShopGoods() {
        // Page and size go back to 1 and 10 for a fresh first page.
        mPage = 1;
        mSize = 10;
        showProcessDialog();
        isRefresh = true;
        getShopGoodsListApi("", "", "" + goodsCategoryId, mPage, mSize, "");
    }

    private void loadMoreShopGoods() {
        // With 10 rows loaded and a total of 25, this asks for page 2; at 25 it shows a toast and
        // ends the load-more animation.
        if (mSellerGoodsRecyclerAdapter.getCount() < mTotalRecord) {
            isRefresh = false;
            mPage += 1;
            showProcessDialog();
            getShopGoodsListApi("", "", "" + goodsCategoryId, mPage, mSize, "");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            mRefreshLayout.finishLoadmore(2000);
        }
    }

    private void refreshShopCar() {
        // The cart reply (code 242) acts according to the mGetShopCarType the caller set just
        // before.
        if (mUser != null) {
            int carPage = 1;
            // The cart uses its own paging values, apart from the goods list. A size of 1000
            // pulls the whole cart in one page.
            int carSize = 1000;
            getShopCarListApi(mUser.getmId(), mUser.getmToken(), carPage, carSize,m_shopId);
        }
    }

    @OnClick({R.id.layout_seller_shopping_cart, R.id.tv_seller_goods_shopping_cart_pay})
    public void onViewClicked(View view) {
        // Both buttons reload the cart first, so the dialog or order confirmation works from fresh
        // rows.
        switch (view.getId()) {
            case R.id.layout_seller_shopping_cart:
                mGetShopCarType = "shopCar";
                refreshShopCar();
                break;
            case R.id.tv_seller_goods_shopping_cart_pay:
                mGetShopCarType = "pay";
                refreshShopCar();
                break;
        }
    }

    private void selectAllCount(List<ShopCartBean.DataEntity.DatasEntity> cartGoods) {
        // Replaces the contents of selectedBeanList with the given rows, in order.
        selectedBeanList.clear();
        for (int i = 0; i < cartGoods.size(); i++) {
            selectedBeanList.add(cartGoods.get(i));
        }
    }

    /**
     * 购物车弹窗
     *
     * @param context
     */
    public void shoppingCartDialog(Context context, List<ShopCartBean.DataEntity.DatasEntity> mGoodsList) {
        ShoppingCartDialog cartGoodsDialog = new ShoppingCartDialog();
        Bundle bundle = new Bundle();
        // The cart rows, the shop info and m_shopId reach the dialog through its arguments Bundle.
        bundle.putSerializable("cartGoods", (Serializable) mGoodsList);
        bundle.putSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        bundle.putString(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
        cartGoodsDialog.setArguments(bundle);
        cartGoodsDialog.show(getFragmentManager(), "cartGoods");
        // Dialog add and reduce go through notifyItemChanged with the row, so the matching goods
        // row also shows the new count. Clear runs clearShoppingGoods, and a single delete is sent
        // directly; its reply reloads the cart.
        cartGoodsDialog.setCartGoodsDialogListener(new ShoppingCartDialog.CartGoodsDialogListener() {
            @Override
            public void add(int allCount, int count, ShopCartBean.DataEntity.DatasEntity datasEntity, String curShopCarId) {
                notifyItemChanged(allCount, count, datasEntity.getPrice(), datasEntity, curShopCarId, "");
            }

            @Override
            public void reduce(int allCount, int count, ShopCartBean.DataEntity.DatasEntity datasEntity, String curShopCarId) {
                notifyItemChanged(allCount, count, datasEntity.getPrice(), datasEntity, curShopCarId, "reduce");
            }

            @Override
            public void clear() {
                clearShoppingGoods();
            }

            @Override
            public void clearFromShopCarId(ShopCartBean.DataEntity.DatasEntity datasEntity, String shopCarId) {
                postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), shopCarId);
            }
        });
    }

    /**
     * Sets allCount and the badge, sends a count update when a cart id is given, moves the total
     * by one unit price, and, given a cart row, writes count into the goods row with the same
     * goods id. For example, a total of 12.50, price 3.0 and "reduce" show "¥9.50".
     */
    public void notifyItemChanged(int allCount, int count, double price, ShopCartBean.DataEntity.DatasEntity datasEntity, String curShopCarId, String action) {
        this.allCount = allCount;
        if (allCount == 0) {
            mMQBadgeView.hide(true);
        } else {
            mMQBadgeView.hide(false);
            mMQBadgeView.setBadgeText(allCount + "");
        }

        List<CountBean> countList = new ArrayList<>();
        // An empty cart id sends no update; the caller then relies on a delete or reload for the
        // server side.
        if (!TextUtils.isEmpty(curShopCarId)) {
            countList.add(new CountBean(Integer.parseInt(curShopCarId), count));
            //更新购物车
            mIsRefreshShopCar = "refreshShopCar";
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), countList);
        }

        if ("reduce".equals(action)) {
            mGoodsSumPrice -= price;
        } else {
            mGoodsSumPrice += price;
        }

        tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", Double.valueOf(mGoodsSumPrice)));

        // Without a cart row only the badge and the total change.
        if (datasEntity == null) return; // 清空购物车逻辑
        // Searches only the goods from the most recent goods reply, stops at the first id match,
        // and rebinds that single row.
        for (int i = 0; i < mSellerGoodsListBean.getData().getDatas().size(); i++) {
            SellerGoodsListBean.DataBean.DatasBean datasBean = mSellerGoodsListBean.getData().getDatas().get(i);
            String goods_id = "" + datasBean.getId();
            LogsUtil.normal("增加商品的id" + goods_id + "数量" + count + "Goods_id()" + datasEntity.getGoods_id());
            if (goods_id.equals("" + datasEntity.getGoods_id())) {
                datasBean.setCount(count);
                mSellerGoodsRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * Scans all cart rows for goodsId. With a spec given, a row must also have the same spec, and
     * that row is kept in mShopCarDataFromGoods. With an empty spec any row of the goods matches,
     * and the last match wins. Cart rows {id 7, spec "L", 2} and {id 8, spec "S", 1} for goods 3
     * give cart id 8 and count 1 for spec "S". No match returns cart id 0 and count 0.
     */
    public CountBean getsGoodsInShopCarId(int goodsId, String curSpeces, String curAttrs) {
        List<ShopCartBean.DataEntity.DatasEntity> cartGoods = mShopCartBean.getData().getDatas();
        CountBean countBean = new CountBean(0,0);
        for (int i = 0; i < cartGoods.size(); i++) {
            if (cartGoods.get(i).getGoods_id() == goodsId) {
                if (!TextUtils.isEmpty(curSpeces)) {
                    //需要比配规格
                    String goodsSpecesInshop = cartGoods.get(i).getSpeces();
                    String goodsAttrInshop = cartGoods.get(i).getAttrs();
                    // The joined spec and attribute strings only go to the log; the match below
                    // compares specs alone.
                    String compare1 = curSpeces + curAttrs;
                    String compare2 = goodsSpecesInshop + goodsAttrInshop;
                    LogsUtil.normal("传进来的 speces" + curSpeces + "-curAttrs-" + curAttrs + "传进来的 总共" + compare1 + "购物车的 goodsSpecesInshop" + goodsSpecesInshop + "-goodsAttrInshop-" + goodsAttrInshop + "购物车的 总共" + compare2);
                    LogsUtil.normal("循环判断的的到的speces" + curSpeces + "goodsSpecesInshop" + goodsSpecesInshop);
                    if (curSpeces.equals(goodsSpecesInshop)){ // 这里比配规格
                        int cartId = cartGoods.get(i).getId();
                        LogsUtil.normal("循环判断的的到的" + cartId);
                        countBean = new CountBean(cartId, cartGoods.get(i).getCount());
                        mShopCarDataFromGoods = cartGoods.get(i);
                    }
                } else {
                    int cartId = cartGoods.get(i).getId();
                    countBean = new CountBean(cartId, cartGoods.get(i).getCount());
                }
            }
        }
        return countBean;
    }

    /**
     * Works like notifyItemChanged but leaves the goods rows alone; the popup uses it because its
     * changes concern one spec row.
     */
    public void notifyItemChanged2(int allCount, int count, double price, ShopCartBean.DataEntity.DatasEntity datasEntity, String curShopCarId, String action) {
        this.allCount = allCount;
        if (allCount == 0) {
            mMQBadgeView.hide(true);
        } else {
            mMQBadgeView.hide(false);
            mMQBadgeView.setBadgeText(allCount + "");
        }

        if (!TextUtils.isEmpty(curShopCarId)) {
            List<CountBean> countList = new ArrayList<>();
            countList.add(new CountBean(Integer.parseInt(curShopCarId), count));
            //更新购物车
            mIsRefreshShopCar = "refreshShopCar";
            postUpdateGoodsNumApi(mUser.getmId(), mUser.getmToken(), countList);
        }

        if ("reduce".equals(action)) {
            mGoodsSumPrice -= price;
        } else {
            mGoodsSumPrice += price;
        }

        tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", Double.valueOf(mGoodsSumPrice)));

        if (datasEntity == null) return; // 清空购物车逻辑

    }


    //清理购物车
    public void clearShoppingGoods() {
        // Zeroes counts on the mGoodsList entries and rebinds the goods list; the badge follows
        // later from the cart reload.
        allCount = 0;
        mTvShoppingCartCount.setVisibility(View.GONE);//清理完购物车,取消badge显示
        for (ShopCartBean.DataEntity.DatasEntity datasEntity : mGoodsList) {
            datasEntity.setCount(0);
        }
        mSellerGoodsRecyclerAdapter.notifyDataSetChanged();

        // 获取购物车ID，使用逗号分隔
        String shopId = "";
        // Cart row ids 7 and 12 become "7,12,", with a trailing comma, and go in one delete
        // request whose reply reloads the cart.
        for (int i = 0; i < mShopCartBean.getData().getDatas().size(); i++) {
            shopId += mShopCartBean.getData().getDatas().get(i).getId() + ",";
        }
        Log.i("TTLS", "ShopCarFragment要删除的商品ID" + shopId);
        postDelFromShopCartApi(mUser.getmId(), mUser.getmToken(), shopId);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ShopCartBean.DataEntity.DatasEntity datasEntity) {

    }

    @Override
    public void getResult(String json, int apiCode) {
        // Every reply ends one animation: the refresh one when isRefresh is true, otherwise the
        // load-more one, whichever API the reply came from.
        super.getResult(json, apiCode);
        // 刷新和加载更多
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
        // Each {} in the reply becomes "", so "img":{} is parsed as "img":"".
        String jsonAttrMult = json.replace("{}", "\"\"");
        String resultJson = json.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {
            // Category reply: adds the categories and selects the first. With none it shows a
            // toast; otherwise it requests the first category's goods at the current page and
            // size.
            if (apiCode == 232) {
                FruitLableBean fruitLableBean = gson.fromJson(resultJson, FruitLableBean.class);
                if (fruitLableBean != null) {
                    fruitLableAdapter.addAll(fruitLableBean.getData());
                    fruitLableAdapter.setSelection(0);
                    fruitLableAdapter.notifyDataSetChanged();
                    if (fruitLableBean.getData().size() == 0) {
                        closeProcessDialog();
                        ToastUtil.DisplayToast(mContext, "当前无分类!");
                    } else {
                        showProcessDialog();
                        goodsCategoryId = "" + fruitLableBean.getData().get(0).getId();
                        getShopGoodsListApi("", "",  "" + goodsCategoryId, mPage, mSize, "");
                    }
                } else {
                    ToastUtil.DisplayToastDebug(mContext, "数据解析异常!");
                }
            }

            // Goods page reply: closes the progress dialog, reloads the cart in goodsList mode,
            // then adds the page to the adapter.
            if (apiCode == 338) {
                closeProcessDialog();

                mGetShopCarType = "goodsList";
                // The goods reply first asks for the cart in "goodsList" mode. The cart reply
                // walks the goods rows loaded in the adapter to set per-goods counts.
                refreshShopCar();

                mSellerGoodsListBean = gson.fromJson(jsonAttrMult, SellerGoodsListBean.class);
                if (mSellerGoodsListBean != null) {
                    mTotalRecord = mSellerGoodsListBean.getData().getTotalRecord();
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }
                    // A refresh replaces the rows; a load more appends them.
                    if (isRefresh) {
                        mSellerGoodsRecyclerAdapter.clearAll();
                    }
                    mSellerGoodsRecyclerAdapter.addAll(mSellerGoodsListBean.getData().getDatas());
                }
            }
            if (apiCode == 240) {
                ShopCartAddBean shopCartAddBean = gson.fromJson(resultJson, ShopCartAddBean.class);
                // Only code "000" counts as success; it reloads the cart so the counts include the
                // new entry.
                if (shopCartAddBean != null && shopCartAddBean.getCode().equals("000")) {
                    mGetShopCarType = "goodsList";
                    refreshShopCar();
                    ToastUtil.DisplayToast(mContext, "加入购物车成功!");
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            }

            // Count-update reply; the cart is reloaded only when mIsRefreshShopCar holds
            // "refreshShopCar".
            if (apiCode == 245) {
                ReasultBean reasultBean = gson.fromJson(resultJson, ReasultBean.class);
                if (reasultBean != null && reasultBean.getCode().equals("000")) {
                    //修改成功后更新购物车
                    if ("refreshShopCar".equals(mIsRefreshShopCar)) {
                        mGetShopCarType = "goodsList";
                        refreshShopCar();
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            }

            // A successful delete reloads the cart so totals and row counts drop the removed
            // entries.
            if (apiCode == Constant.API_POST_DEL_SHOP_CART_SUCCESS) {
                ReasultBean reasultBean = gson.fromJson(resultJson, ReasultBean.class);
                if (reasultBean != null && reasultBean.getCode().equals("000")) {
                    mGetShopCarType = "goodsList";
                    refreshShopCar();
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            }

            // Cart reply; what follows depends on mGetShopCarType.
            if (apiCode == 242) {
                // 刷新购物车
                mShopCartBean = gson.fromJson(resultJson, ShopCartBean.class);
                if (mShopCartBean != null) {

                    if ("pay".equals(mGetShopCarType)) {
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, m_shopId);
                        intent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
                        // Opens order confirmation with request code 0x85, passing the shop id and
                        // shop info.
                        startActivityForResult(intent, 0x85);
                    } else if("shopCar".equals(mGetShopCarType)){
                        shoppingCartDialog(mContext, mShopCartBean.getData().getDatas());
                    }else if ("goodsList".equals(mGetShopCarType)) {
                        // Totals and the badge are recounted from the cart before the per-goods
                        // counts are rebuilt.
                        updataShopCarInfo(mShopCartBean.getData().getDatas());
                        List<SellerGoodsListBean.DataBean.DatasBean> loadedBeans = new ArrayList<>();
                        for (int j = 0; j < mSellerGoodsRecyclerAdapter.getCount(); j++) {
                            loadedBeans.add(mSellerGoodsRecyclerAdapter.getCurBean(j));
                        }
                        // 默认每个商品都是0，
                        for (SellerGoodsListBean.DataBean.DatasBean datasBean : loadedBeans) {
                            String goods_id = "" + datasBean.getId();

                            LogsUtil.debug("外层循环次数 --id"+ datasBean.getId() +"数量"+ datasBean.getCount());
                            datasBean.setCount(0);

                            // Counts from every cart row of the same goods are added together, so
                            // rows holding 2 and 3 units of goods 5 show 5 on its row.
                            int sum = 0;
                            for (int i = 0; i < mShopCartBean.getData().getDatas().size(); i++) {

                                if (datasBean.getId() == mShopCartBean.getData().getDatas().get(i).getGoods_id()) {
                                    sum += mShopCartBean.getData().getDatas().get(i).getCount();
                                    datasBean.setCount(sum);
                                }

                            }
                        }
                        // The adapter is emptied and refilled with its loaded rows, so every row is
                        // rebound with the new counts.
                        mSellerGoodsRecyclerAdapter.clearAll();
                        mSellerGoodsRecyclerAdapter.addAll(loadedBeans);

                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            }
        } catch (JsonSyntaxException exception) {
            ToastUtil.DisplayToastDebug(mContext, "错误的返回内容!\n" + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Cart row id of the popup's current choice, or 0 when that choice has no row; onMinusClick
     * sends an update only while it is not 0.
     */
    int mShopCarId;

    /**
     * Rebuilds allCount and mGoodsSumPrice from scratch: rows with counts 2 at 3.5 and 1 at 10
     * give 3 items and "¥17.00". The freight label needs mShopBaseBean and replaces the text
     * loadIntent set.
     */
    private void updataShopCarInfo(List<ShopCartBean.DataEntity.DatasEntity> datas) {
        mGoodsSumPrice = 0.0d;
        allCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            ShopCartBean.DataEntity.DatasEntity mDatasEntity = datas.get(i);
            int count = mDatasEntity.getCount();
            if (count != 0) {
                allCount = allCount + count;
                LogsUtil.normal("总数量" + allCount + "单个商品的数量count" + count);
            }
            mGoodsSumPrice += mDatasEntity.getCount() * mDatasEntity.getPrice();
        }
        tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", Double.valueOf(mGoodsSumPrice)));
        tv_shopping_cart_freight.setText("配送费¥" + mShopBaseBean.getFreight());
        if (allCount > 0) {
            mMQBadgeView.hide(false);
            mMQBadgeView.setBadgeText("" + allCount);
        } else {
            mMQBadgeView.hide(true);
            mMQBadgeView.setBadgeText("0");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so no events reach this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

}
