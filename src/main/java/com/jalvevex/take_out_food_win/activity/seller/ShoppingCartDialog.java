/*
 * Shows a bottom-anchored cart dialog that takes cart items, shop info and a shop id from its
 * arguments, lists only the items with a nonzero count, and keeps a running item count and total
 * price. init runs initData, initAdapter, initScreen and then openAnim, and this order matters:
 * initAdapter sizes the list from the entries initData collected, and openAnim slides in from the
 * screen height that initScreen reads. The plus and minus buttons in each row change that item's
 * count, allCount, mGoodsSumPrice, the badge and the price label, then report the change to the
 * registered CartGoodsDialogListener. The clear button asks for confirmation through
 * ClearShoppingCartDialog, and the pay button opens OrderConfirmActivity with the shop id and shop
 * info.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseAdapter;
import com.jalvevex.take_out_food_win.activity.seller.adapter.BaseViewHolder;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.util.BadgeButton;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.RegexUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Supplies convert, the row binder for the BaseAdapter built in initAdapter, so each cart row's
 * buttons can update this dialog's shared totals.
 */
public class ShoppingCartDialog extends BaseDialog implements BaseAdapter.BaseAdapterListener<ShopCartBean.DataEntity.DatasEntity> {
    @BindView(R.id.rv_cart_goods)
    RecyclerView mRvCartGoods;
    @BindView(R.id.tv_shopping_cart_count)
    BadgeButton mTvShoppingCartCount;
    @BindView(R.id.tv_shopping_cart_price)
    TextView tv_shopping_cart_price;
    @BindView(R.id.tv_shopping_cart_freight)
    TextView tv_shopping_cart_freight;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout mLlShoppingCart;
    @BindView(R.id.iv_shopping_cart)
    ImageView iv_shopping_cart;

    /**
     * Badge drawn over the cart icon, created hidden and shown only while allCount is positive.
     */
    private Badge mMQBadgeView;

    /**
     * Screen height in pixels, used as the off-screen offset where the open animation starts and
     * the close animation ends.
     */
    private int mHeightPixels;

    private BaseAdapter mAdapter;
    /**
     * Starts as the sum of count times price over the passed items, then moves by one unit price
     * per click; e.g. two items at 12.5 plus one at 8 gives 33.0, shown as "¥33.00".
     */
    private double mGoodsSumPrice = 0;//购物车总价

    /**
     * Argument key under which the caller passes the serialized list of cart items.
     */
    public static final String CART_GOODS = "cartGoods";
    private static final long TIME = 300L;//动画时间

    /**
     * Holds only items with a nonzero count and is the adapter's backing list, so every change to
     * it is followed by an adapter notify call.
     */
    List<ShopCartBean.DataEntity.DatasEntity> list = new ArrayList<>();
    /**
     * Sum of the counts of all listed items; it drives the badge text and decides whether clearing
     * is offered.
     */
    private int allCount;

    private CartGoodsDialogListener mCartGoodsDialogListener;
    private String mShopId;
    private ShopBaseBean mShopBaseBean;

    @Override
    protected void init() {
        initData();//数据初始化
        initAdapter();//adapter初始化
        initScreen();//屏幕高度初始化
        openAnim();
    }
    //设置透明度
    @Override
    public float setAlpha() {
        return 0.3f;
    }
    //设置dialog显示的位置
    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
    //数据初始化
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The badge's initial number is replaced by allCount below when the cart is not empty.
            mMQBadgeView = new QBadgeView(getActivity()).bindTarget(iv_shopping_cart).setBadgeNumber(5);
            mMQBadgeView.hide(true);

            List<ShopCartBean.DataEntity.DatasEntity> goods = (List<ShopCartBean.DataEntity.DatasEntity>) arguments.getSerializable(CART_GOODS);
            mShopBaseBean = (ShopBaseBean) arguments.getSerializable(Constant.CONFIG_PREFERENCE_SHOP_INFO);
            mShopId = arguments.getString(Constant.CONFIG_INTENT_SHOP_ID);
            // Items with count 0 are left out of the list, and because count times price is 0 for
            // them, they add nothing to the total either.
            for (int i = 0; i < goods.size(); i++) {
                ShopCartBean.DataEntity.DatasEntity goodsBean = goods.get(i);
                int count = goodsBean.getCount();
                if (count != 0) {
                    list.add(goodsBean);
                    allCount += count;
                }
                mGoodsSumPrice = mGoodsSumPrice + goodsBean.getCount() * goodsBean.getPrice();
                // The label is rewritten on each pass, so only the value after the last item stays
                // visible.
                tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", mGoodsSumPrice));
            }
            tv_shopping_cart_freight.setText("配送费¥" + mShopBaseBean.getFreight());

            // With no items counted, the badge stays hidden as set just after it was created.
            if (allCount > 0) {
                mMQBadgeView.hide(false);
                mMQBadgeView.setBadgeText(allCount + "");
            }
        }
    }
    //初始化高度
    private void initScreen() {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mHeightPixels = dm.heightPixels;
    }

    //打开动画
    public void openAnim() {
        // Slides the panel from one screen height below its place up to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlShoppingCart, "translationY", mHeightPixels, 0);
        animator.setDuration(TIME);
        animator.start();
    }
    //关闭动画
    public void closeAnim() {
        // Runs the reverse slide, and the end listener dismisses the dialog, so the window stays
        // open until the panel has left the screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlShoppingCart, "translationY", 0, mHeightPixels);
        animator.setDuration(TIME);

        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });

    }
    //初始化adapter
    private void initAdapter() {
        // With four or more entries the list is fixed at 200dp tall so it scrolls instead of
        // pushing the dialog taller; shorter lists keep the layout's height.
        if (list.size() >= 4) {
            ViewGroup.LayoutParams layoutParams = mRvCartGoods.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dp2px(200);
            mRvCartGoods.setLayoutParams(layoutParams);
        }
        mAdapter = new BaseAdapter<>(list, R.layout.item_cart_goods, this);
        mRvCartGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCartGoods.setAdapter(mAdapter);
    }
    //设置dialog填充宽度
    @Override
    public void onResume() {
        super.onResume();
        // Forces the dialog window to full width and content height each time the dialog resumes.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.view_shadow, R.id.ll_cart_goods_clear, R.id.tv_shopping_cart_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_shadow:
                closeAnim();
                break;
            case R.id.ll_cart_goods_clear:
                // Clearing is offered only when allCount is positive; otherwise a toast says the
                // cart is empty.
                if (allCount > 0) {
                    clearCartGoodsDialog();
                } else {
                    ToastUtil.DisplayToast(mActivity, "购物车中空空如也");
                }
                break;
            case R.id.tv_shopping_cart_pay:
                pay();
                break;
        }
    }
    //付款
    public void pay() {
        int code = allCount;
        // Opens order confirmation with the shop id and shop info under the same keys this dialog
        // reads them from, using request code 133.
        Intent orderIntent = new Intent(getActivity(), OrderConfirmActivity.class);
        orderIntent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, mShopId);
        orderIntent.putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, mShopBaseBean);
        startActivityForResult(orderIntent, 133);
    }
    //清空购物车确认dialog
    public void clearCartGoodsDialog() {
        // On confirm, the list is emptied and the adapter refreshed, and the listener is told to
        // clear; the count reset and badge hiding sit inside the listener check, and dismiss runs
        // in both cases.
        ClearShoppingCartDialog clearShoppingCartDialog = new ClearShoppingCartDialog();
        clearShoppingCartDialog.show(getFragmentManager(), "shoppingCart");
        clearShoppingCartDialog.setShoppingCartDialogListener(new ClearShoppingCartDialog.ShoppingCartDialogListener() {
            @Override
            public void clear() {
                list.clear();
                mAdapter.notifyDataSetChanged();
                if (mCartGoodsDialogListener != null) {
                    mCartGoodsDialogListener.clear();
                    allCount = 0;
                    mTvShoppingCartCount.setVisibility(View.GONE);
                    mMQBadgeView.hide(true);
                }
                dismiss();
            }
        });
    }
    //列表数据填充
    @Override
    public void convert(final BaseViewHolder holder, final ShopCartBean.DataEntity.DatasEntity shopGoodsBean) {
        holder.setTitle(R.id.tv_cart_goods_title, shopGoodsBean.getTitle());
        //规格文字显示
        String attr=shopGoodsBean.getAttrs();
        String spec=shopGoodsBean.getSpeces();
        // The attribute line is hidden only when both attr and spec are empty; otherwise it shows
        // them joined by a space. Visibility is set both ways because recycled rows keep their old
        // state.
        if(TextUtils.isEmpty(attr)&&TextUtils.isEmpty(spec))
            holder.getView(R.id.item_goods_attr_tv).setVisibility(View.GONE);
        else {
            holder.setTitle(R.id.item_goods_attr_tv, attr + " " + spec);
            holder.getView(R.id.item_goods_attr_tv).setVisibility(View.VISIBLE);
        }


        holder.setTitle(R.id.item_goods_price_tv, shopGoodsBean.getPrice()+"");

        holder.setTitle(R.id.tv_cart_goods_count, shopGoodsBean.getCount() + "");

        // Adds one to the item and to allCount, then moves the total by one unit price; e.g. item
        // count 2, allCount 5, price 12.5, total 33.0 become 3, 6 and 45.5, shown as "¥45.50".
        holder.getView(R.id.iv_cart_goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = shopGoodsBean.getCount();
                int number = num + 1;
                allCount++;
                shopGoodsBean.setCount(number);
                holder.setTitle(R.id.tv_cart_goods_count, String.valueOf(number));
                LogsUtil.normal("购物车列表进行增加 allCount" + allCount);
                //红点处理
                mTvShoppingCartCount.setBadgeText(String.valueOf(allCount));
                mMQBadgeView.hide(false);
                mMQBadgeView.setBadgeText(allCount + "");
                //价格处理
                mGoodsSumPrice = mGoodsSumPrice + shopGoodsBean.getPrice();
                tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", mGoodsSumPrice));
                //购物车ID处理
                String shopCarID = shopGoodsBean.getId() + "";
                LogsUtil.normal("shopCarID" + shopCarID);
                if (mCartGoodsDialogListener != null) {
                    // Reports the new cart count, the new item count, the item and its id as a
                    // string.
                    mCartGoodsDialogListener.add(allCount, number, shopGoodsBean, shopCarID);
                }
            }
        });
        holder.getView(R.id.iv_cart_goods_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = shopGoodsBean.getCount();
                int number = num - 1;
                allCount--;
                // When an item reaches zero, its row is removed at the holder's current layout
                // position, because earlier removals can shift rows away from where they were
                // bound. The listener hears clearFromShopCarId first and reduce afterwards.
                if (number == 0) {
                    int layoutPosition = holder.getLayoutPosition();
                    list.remove(layoutPosition);
                    mAdapter.notifyItemRemoved(layoutPosition);
                    String shopCarID = shopGoodsBean.getId() + "";
                    if (mCartGoodsDialogListener != null) {
                        mCartGoodsDialogListener.clearFromShopCarId(shopGoodsBean, shopCarID);
                    }
                } else {
                    holder.setTitle(R.id.tv_cart_goods_count, String.valueOf(number));
                }
                // The count is stored even when it is zero, so the removed item object reads 0.
                shopGoodsBean.setCount(number);

                // allCount is clamped at 0 and both badges are hidden once the cart is empty.
                if (allCount <= 0) {
                    allCount = 0;
                    mTvShoppingCartCount.setVisibility(View.GONE);
                    mMQBadgeView.hide(true);
                } else {
                    mMQBadgeView.hide(false);
                    mMQBadgeView.setBadgeText(allCount + "");
                }
                //价格处理
                mGoodsSumPrice = mGoodsSumPrice - shopGoodsBean.getPrice();
                tv_shopping_cart_price.setText("¥" + RegexUtil.numberFormat("0.00", mGoodsSumPrice));
                //购物车ID处理
                String shopCarID = shopGoodsBean.getId() + "";
                LogsUtil.normal("shopCarID" + shopCarID);

                if (mCartGoodsDialogListener != null) {
                    mCartGoodsDialogListener.reduce(allCount, number, shopGoodsBean, shopCarID);
                }
            }
        });

        holder.setTitle(R.id.tv_cart_goods_count, String.valueOf(shopGoodsBean.getCount()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shopping_cart;
    }

    //接口回调
    public interface CartGoodsDialogListener {
        //减少时回调
        void reduce(int number, int singleCount, ShopCartBean.DataEntity.DatasEntity datasEntity, String shopCarID);

        //增加时回调
        void add(int number, int singleCount, ShopCartBean.DataEntity.DatasEntity datasEntity, String shopCarID);

        //清空购物车回调
        void clear();

        //从门店商品移除
        void clearFromShopCarId(ShopCartBean.DataEntity.DatasEntity data, String shopCarID);

    }

    /**
     * Each callback is null-checked, so cart changes only reach the caller once this has been set.
     */
    public void setCartGoodsDialogListener(CartGoodsDialogListener cartGoodsDialogListener) {
        mCartGoodsDialogListener = cartGoodsDialogListener;
    }


}
