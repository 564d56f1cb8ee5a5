/*
 * Tests the shopping screens under Robolectric against the server reached through `server`: goods
 * pages, a shop's goods and review tabs, the spec popup, the shop page's cart badge and cart
 * dialog, the cart tab, favourites and the shop home. The helpers at the top reach what a test
 * cannot get through public views. row binds one RecyclerView item by hand, lable picks an option
 * inside a spec list row, badge and field read private fields by reflection, and popup fetches the
 * latest PopupWindow. Most tests seed carts, orders or favourites with callAs or addToCart, open
 * an activity with the intent the app would send, and wait for the loads. They then check view
 * text and the server store, so the expected numbers follow from the seeded data.
 */
package com.jalvevex.take_out_food_win.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.goods.GBFrag;
import com.jalvevex.take_out_food_win.activity.goods.GCFrag;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity2;
import com.jalvevex.take_out_food_win.activity.goods.ShopGoodsReviewFragment;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemGoodsMultClickListener;
import com.jalvevex.take_out_food_win.activity.mine.MyCollectActivity;
import com.jalvevex.take_out_food_win.activity.mine.my_collection.CAFrag;
import com.jalvevex.take_out_food_win.activity.mine.my_collection.CBFrag;
import com.jalvevex.take_out_food_win.activity.mine.my_collection.MyCollectionMenuActivity;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.activity.seller.FragmentGoods;
import com.jalvevex.take_out_food_win.activity.seller.SellerDetailMenuActivity;
import com.jalvevex.take_out_food_win.activity.seller.ShopReviewFragment;
import com.jalvevex.take_out_food_win.activity.seller.ShoppingCartDialog;
import com.jalvevex.take_out_food_win.activity.shop.shop_home.SHOP_HOMEAFrag;
import com.jalvevex.take_out_food_win.activity.shop.shop_home.SHOP_HOMEBFrag;
import com.jalvevex.take_out_food_win.activity.shop.shop_home.SHOP_HOMECFrag;
import com.jalvevex.take_out_food_win.activity.shop.shop_home.SHOP_HOMEDFrag;
import com.jalvevex.take_out_food_win.activity.shop.shop_home.ShopHomeIndexMenuActivity;
import com.jalvevex.take_out_food_win.adpter.SellerGoodsLvAdapter;
import com.jalvevex.take_out_food_win.adpter.SellerGoodsRecyclerAdapter;
import com.jalvevex.take_out_food_win.bean.AttrMultBean;
import com.jalvevex.take_out_food_win.bean.IndexShopListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.ShopCarFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Goods page, shop page, the cart dialog, favourites and the shop home, against the server replacement. */
public class GoodsTest extends AppTest {

    /** Row pos of a RecyclerView's adapter, bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView.Adapter adapter, ViewGroup parent, int pos) {
        // Runs the adapter's own create and bind steps without any layout, so a row can be
        // inspected even when it would be off screen. Each call builds a new holder, so a change
        // made on one returned view is not seen by a later call.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** The label of a spec/attribute list row (PropertySpecesAdapter) in the open popup. */
    private static View lable(ListView list, int group, int pos) {
        // Passing null as the recycled view makes the adapter inflate a new row for the group each
        // time. item_property_lable_ll holds one label per option, so pos picks the option within
        // that group; lable(specs, 0, 1) is 小份 in the first group.
        View row = list.getAdapter().getView(group, null, list);
        return ((ViewGroup) row.findViewById(R.id.item_property_lable_ll)).getChildAt(pos);
    }

    /** The text the shop page's cart badge (a QBadgeView) draws, "" while hidden. */
    private static String badge(FragmentGoods g) {
        // Reads FragmentGoods' private mMQBadgeView, then the badge's own hidden and text fields.
        // Each name must match exactly, or field throws an AssertionError.
        Object view = field(g, "mMQBadgeView");
        return (boolean) field(view, "hidden") ? "" : (String) field(view, "text");
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class, so a field declared in a
            // superclass is not found and the test fails.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static PopupWindow popup() {
        // Asks the application's shadow for the most recently shown PopupWindow; it is null before
        // any popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JsonArray cart(User u) throws Exception {
        // Asks for up to 100 lines on one page, so every line a test creates fits in the single
        // reply.
        return callAs(u, "cart/list", "pageNo", "1", "size", "100").getAsJsonObject("data").getAsJsonArray("datas");
    }

    /** The shop page as the home list opens it. */
    private static SellerDetailMenuActivity openShop(String id, String name) {
        // An empty voucher list is still sent, and the cast makes putExtra take its Serializable
        // overload for the list.
        ArrayList<IndexShopListBean.DataBean.VoucherListBean> vouchers = new ArrayList<>();
        Intent intent = new Intent(context(), SellerDetailMenuActivity.class)
                .putExtra(Constant.CONFIG_INTENT_SHOP_ID, id).putExtra(Constant.CONFIG_INTENT_SHOP_NAME, name)
                .putExtra(Constant.CONFIG_INTENT_SHOP_FREIGHT, "5.00")
                .putExtra(Constant.CONFIG_INTENT_SHOP_VOUCHER_LIST, (Serializable) vouchers);
        // setup() takes the shop page through create, start and resume, which starts its fragments
        // loading.
        return Robolectric.buildActivity(SellerDetailMenuActivity.class, intent).setup().get();
    }

    /** The shop page's goods tab once its categories, goods and the cart have come. */
    private static FragmentGoods goodsTab(SellerDetailMenuActivity a, int goods) {
        // The goods fragment is added after the page loads, so it is waited for before it is
        // fetched.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentGoods));
        FragmentGoods g = fragment(a, FragmentGoods.class);
        RecyclerView list = g.getView().findViewById(R.id.recyclerview);
        // The goods list and the cart reply arrive separately. Waiting for both ensures the badge
        // and per-goods counts are based on the cart.
        waitFor(() -> list.getAdapter().getItemCount() == goods && field(g, "mShopCartBean") != null);
        return g;
    }

    @Test
    public void goodsPageShowsImagesPriceSpecsWithRestDescriptionSalesAndReviews() throws Exception {
        User u = login("13800000001");
        // a sale: an order of two 大份 that was paid (the order takes them from the stock)
        String order = callAs(u, "cart/createOrder", "ids", addToCart(u, "1", "大份", 2), "shop_id", "1")
                .get("data").getAsString();
        // Setting the status in the store marks the order as paid without going through a payment.
        server.store().byId("orders", order).addProperty("status", "待发货");
        // These 5 in the cart are subtracted from the rest shown for 大份: 48 − 5 = 43.
        addToCart(u, "1", "大份", 5);

        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra(Constant.CONFIG_INTENT_ID, "1")
                .putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> "红烧牛肉饭".equals(text(a, R.id.item_name_tv)));
        assertEquals("22.0", text(a, R.id.item_price_tv));
        assertEquals("精选牛腩慢炖，米饭现蒸。", text(a, R.id.item_descrip_tv));
        // The monthly sales of this goods in the seeded data, shown in the sales field.
        assertEquals("56", text(a, R.id.item_monty_sell_tv));
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The banner's first child is its ViewPager, whose adapter holds one page per goods image,
        // two here.
        assertEquals(2, banner.getAdapter().getCount());

        View reviews = fragment(a, GCFrag.class).getView();
        // The review tab shows the count in brackets once its list has loaded.
        waitFor(() -> "(1)".equals(text(reviews, R.id.item_review_count_tv)));
        SuperRecyclerView reviewList = reviews.findViewById(R.id.base_rv);
        assertEquals("牛肉很烂，分量足。", text(row(reviewList.getAdapter(), reviewList.getRecyclerView(), 0), R.id.item_content_tv));

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);// 销量
        View sales = fragment(a, GBFrag.class).getView();
        SuperRecyclerView salesList = sales.findViewById(R.id.base_rv);
        waitFor(() -> salesList.getAdapter().getItemCount() == 1);
        assertEquals("红烧牛肉饭 大份 ×2", text(row(salesList.getAdapter(), salesList.getRecyclerView(), 0), R.id.item_tv2));

        // the spec popup: the rest number of 大份 is its stock 48 less the 5 in the cart
        a.findViewById(R.id.goods_seltct_speces_rl).performClick();// 选择规格
        waitFor(() -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        ListView specs = pop.findViewById(R.id.speces_lv);
        // Option 1 of the first group is 小份; option 0, tapped next, is 大份.
        assertEquals("小份", ((TextView) lable(specs, 0, 1)).getText().toString());
        lable(specs, 0, 0).performClick();
        waitFor(() -> "库存43件".equals(text(pop, R.id.attr_stock_tv)));
        // 大份 has its own price, 26.0, not the 22.0 shown on the page.
        assertEquals("价格26.0元", text(pop, R.id.attr_price_tv));
        lable(specs, 0, 1).performClick();
        // 小份 has none in the cart, so its full stock of 30 is shown.
        waitFor(() -> "库存30件".equals(text(pop, R.id.attr_stock_tv)));
    }

    @Test
    public void shopPageListsCategoriesGoodsAndReviews() throws Exception {
        login("13800000001");
        SellerDetailMenuActivity a = openShop("1", "老张快餐");
        FragmentGoods g = goodsTab(a, 3);
        ListView categories = g.getView().findViewById(R.id.base_plv);
        // The shop has one category in the left list.
        assertEquals(1, categories.getAdapter().getCount());
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        for (int i = 0; i < 3; i++) {// the shop's own goods
            assertEquals(new String[]{"红烧牛肉饭", "鸡腿套餐", "柠檬茶"}[i], text(row(goods.getAdapter(), goods, i), R.id.item_name_tv));
        }
        // The first goods row shows its monthly sales with the "月售…单" wording.
        assertEquals("月售56单", text(row(goods.getAdapter(), goods, 0), R.id.item_sale_tv));

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);// 评价
        RecyclerView reviews = fragment(a, ShopReviewFragment.class).getView().findViewById(R.id.recyclerview);
        // The review tab loads the shop's two reviews; the first row is checked.
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        assertEquals("鸡腿外脆里嫩，送餐准时。", text(row(reviews.getAdapter(), reviews, 0), R.id.item_content_tv));
    }

    @Test
    public void aShopPageListsOnlyItsOwnGoodsOfACategory() throws Exception {
        login("13800000001");
        // 老张快餐 sells under 美食 too, but 沪上饮品's category lists its 珍珠奶茶 alone
        FragmentGoods g = goodsTab(openShop("3", "沪上饮品"), 1);
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        // goodsTab waited for exactly one row, so this row is the only goods listed.
        assertEquals("珍珠奶茶", text(row(goods.getAdapter(), goods, 0), R.id.item_name_tv));
    }

    @Test
    public void choosingASpecAndAddingChangesTheBadgeAndTheServerCart() throws Exception {
        User u = login("13800000001");
        FragmentGoods g = goodsTab(openShop("1", "老张快餐"), 3);
        // The badge is hidden while the cart is empty.
        assertEquals("", badge(g));
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        row(goods.getAdapter(), goods, 0).findViewById(R.id.goods_seltct_speces_rl).performClick();
        View pop = popup().getContentView();
        // Before any spec is picked, the popup shows a stock of 50.
        assertEquals("库存50件", text(pop, R.id.attr_stock_tv));
        lable(pop.findViewById(R.id.speces_lv), 0, 1).performClick();// 小份
        waitFor(() -> "库存30件".equals(text(pop, R.id.attr_stock_tv)));
        pop.findViewById(R.id.attr_add_tv).performClick();
        // The count starts at 1, so one plus tap makes 2.
        assertEquals("2", text(pop, R.id.attr_count_tv));
        ((ViewGroup) pop.findViewById(R.id.attr_confirm_btn)).getChildAt(0).performClick();// 加入购物车
        // The badge updates only after the server's cart reply, so it is waited for.
        waitFor(() -> "2".equals(badge(g)));
        // 2 × 22.00 for 小份 = 44.00.
        assertEquals("¥44.00", text(g.getView(), R.id.tv_shopping_cart_price));
        // The new line is the only one in the cart, holding the chosen spec and count.
        JsonObject line = cart(u).get(0).getAsJsonObject();
        assertEquals("小份", line.get("speces").getAsString());
        assertEquals("2", line.get("count").getAsString());
    }

    @Test
    public void afterAddingFromTheSpecPopupTheQuantityStillGoesUpToTheStock() throws Exception {
        login("13800000001");
        FragmentGoods g = goodsTab(openShop("1", "老张快餐"), 3);
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        row(goods.getAdapter(), goods, 0).findViewById(R.id.goods_seltct_speces_rl).performClick();
        View pop = popup().getContentView();
        lable(pop.findViewById(R.id.speces_lv), 0, 1).performClick();// 小份
        waitFor(() -> "库存30件".equals(text(pop, R.id.attr_stock_tv)));
        pop.findViewById(R.id.attr_add_tv).performClick();
        ((ViewGroup) pop.findViewById(R.id.attr_confirm_btn)).getChildAt(0).performClick();// 加入购物车 2
        waitFor(() -> "2".equals(badge(g)));
        pop.findViewById(R.id.attr_add_tv).performClick();// the stock is still 30
        // The count goes on from 2 to 3 instead of stopping or resetting after the add.
        assertEquals("3", text(pop, R.id.attr_count_tv));
    }

    @Test
    public void aSpecAddedFromTheGoodsPageMeetsItsCartLine() throws Exception {
        User u = login("13800000001");
        // Seeds 4 of 标准 so that the add from the page must join this line.
        addToCart(u, "2", "标准", 4);
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra(Constant.CONFIG_INTENT_ID, "2")
                .putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> "鸡腿套餐".equals(text(a, R.id.item_name_tv)));
        click(a, R.id.goods_seltct_speces_rl);// 选择规格
        waitFor(() -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        lable(pop.findViewById(R.id.speces_lv), 0, 0).performClick();// 标准, which the page sends as "标准 "
        // Waits for the popup to show the stock of the picked spec before adding.
        waitFor(() -> "库存16件".equals(text(pop, R.id.attr_stock_tv)));
        pop.findViewById(R.id.attr_add_tv).performClick();
        // Here the confirm button itself takes the tap, unlike the shop popup, where its first
        // child is tapped.
        pop.findViewById(R.id.attr_confirm_btn).performClick();
        waitFor(() -> !popup().isShowing());
        JsonArray lines = cart(u);
        // Still one line: 4 + 2 = 6, so the page's spec text matched the existing line instead of
        // making a second one.
        assertEquals(1, lines.size());
        assertEquals("6", lines.get(0).getAsJsonObject().get("count").getAsString());
    }

    @Test
    public void buyNowWithAnAttributeButNoSizeAsksForTheSize() throws Exception {
        login("13800000001");
        FragmentGoods g = goodsTab(openShop("1", "老张快餐"), 3);// the shop page's spec popup keeps a stock
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        row(goods.getAdapter(), goods, 0).findViewById(R.id.goods_seltct_speces_rl).performClick();
        // Only the side effect of opening the shop's popup is needed, so it is closed before the
        // goods page opens.
        popup().dismiss();
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra(Constant.CONFIG_INTENT_ID, "1")
                .putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> "红烧牛肉饭".equals(text(a, R.id.item_name_tv)));
        // Buy now opens the spec popup instead of going straight to the order.
        click(a, R.id.bottom_buy_now_tv);// 立即购买
        waitFor(() -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        // attr_lv is the attribute list, separate from speces_lv, which holds the sizes.
        lable(pop.findViewById(R.id.attr_lv), 0, 0).performClick();// 加辣, and no 尺码 tapped
        pop.findViewById(R.id.attr_confirm_btn).performClick();
        // Confirming with an attribute but no size is refused with a toast.
        assertEquals("请先选择商品规格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVisitorsPlusOnAGoodsWithoutSpecsAsksToLogIn() throws Exception {
        // Blanking the first spec's title leaves goods 4 without a spec. No one is logged in for
        // this test.
        server.store().byId("goods", "4").getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("title", "");
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra(Constant.CONFIG_INTENT_ID, "4");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> "新鲜苹果".equals(text(a, R.id.item_name_tv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_number_update_ll).getVisibility());// 加号 and 减号, no spec popup
        // With no spec, the page's own plus button is used, and with no user it asks to log in
        // first.
        click(a, R.id.item_add_iv);
        assertEquals("您还未登录,请先登录!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No cart line is created for the visitor.
        assertEquals(0, server.store().where("carts", "goods_id", "4").size());
    }

    @Test
    public void minusInTheShopListTakesOneFromAGoodsHeldUnderTwoSpecs() throws Exception {
        User u = login("13800000001");
        // 2 大份 + 1 小份 make the badge 3 for the same goods.
        addToCart(u, "1", "大份", 2);
        addToCart(u, "1", "小份", 1);
        FragmentGoods g = goodsTab(openShop("1", "老张快餐"), 3);
        waitFor(() -> "3".equals(badge(g)));
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        // The test checks only that the cart total drops by one, not which spec loses it.
        row(goods.getAdapter(), goods, 0).findViewById(R.id.item_sub_linear).performClick();// 3 -> 2
        // Sums the counts over every cart line of this user in the store.
        waitFor(() -> server.store().where("carts", "user_id", u.getmId()).stream()
                .mapToInt(c -> c.get("count").getAsInt()).sum() == 2);
        waitFor(() -> "2".equals(badge(g)));
    }

    @Test
    public void cartTabSumsTheSelectedLinesChangesACountDeletesALineAndGoesToPay() throws Exception {
        User u = login("13800000001");
        // Keeps the rice line's id to read its count from the store later.
        String rice = addToCart(u, "1", "大份", 2);
        addToCart(u, "3", "大杯", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_group);
        View page = fragment(main, ShopCarFragment.class).getView();
        ListView list = page.findViewById(R.id.shop_car_lv);
        // Both lines must be in the list before the first one is read.
        waitFor(() -> count(list) == 2);
        settle();// the cart page asks for the cart on resume and again when shown; each reply resets the selection
        assertEquals("红烧牛肉饭", text(row(list, 0), R.id.item_goods_name_tv));
        // Nothing is selected yet, so the total is 0.00.
        assertEquals("合计:¥0.00", text(page, R.id.shop_car_sum_tv));

        layout(list);// a tap on the list's own row: the redraw that follows posts its selection
        click(list.getChildAt(0).findViewById(R.id.item_goods_select_linear));
        layout(list);
        // Selecting the rice line gives 2 × 26.00 = 52.00.
        assertEquals("合计:¥52.00", text(page, R.id.shop_car_sum_tv));
        click(list.getChildAt(0).findViewById(R.id.item_goods_add_rl));
        // The plus tap is sent to the server; the total is checked once the stored count is 3.
        waitFor(() -> "3".equals(server.store().byId("carts", rice).get("count").getAsString()));
        // 3 × 26.00 = 78.00.
        assertEquals("合计:¥78.00", text(page, R.id.shop_car_sum_tv));

        click(page.findViewById(R.id.top_right_tv));// 编辑
        // In edit mode each row shows a delete control; the second line is deleted after the
        // dialog is confirmed.
        click(row(list, 1).findViewById(R.id.item_delete_confirm_linear));
        confirmDialog();
        waitFor(() -> count(list) == 1);
        // The server cart also drops to one line, not just the list.
        assertEquals(1, cart(u).size());

        click(page.findViewById(R.id.shop_car_confirm_tv));// 去结算
        OrderConfirmActivity confirm = next(main, OrderConfirmActivity.class);
        waitFor(() -> "¥78.00".equals(text(confirm, R.id.order_botton_sum_tv)));// 78 + freight 5 − the shop's 满50减5
        // The shop's discount of 5.0 is shown as its own line.
        assertEquals("-¥5.0", text(confirm, R.id.order_other_discount_tv));
    }

    @Test
    public void goodsPageFromTheShopShowsTheShopsReviews() throws Exception {
        login("13800000001");
        FragmentGoods g = goodsTab(openShop("1", "老张快餐"), 3);
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        // Tapping a goods row's seller_ll opens the second goods page type, here for 鸡腿套餐.
        click(row(goods.getAdapter(), goods, 1).findViewById(R.id.seller_ll));
        GoodsDetailActivity2 d = next(g.getActivity(), GoodsDetailActivity2.class);
        waitFor(() -> "鸡腿套餐".equals(text(d, R.id.item_name_tv)));
        RecyclerView reviews = fragment(d, ShopGoodsReviewFragment.class).getView().findViewById(R.id.recyclerview);
        // This page lists the shop's two reviews, the same as the shop's review tab.
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        assertEquals("鸡腿外脆里嫩，送餐准时。", text(row(reviews.getAdapter(), reviews, 0), R.id.item_content_tv));
    }

    @Test
    public void cartDialogChangesACountRemovesALineAndClearsAfterConfirming() throws Exception {
        User u = login("13800000001");
        String rice = addToCart(u, "1", "大份", 2);
        addToCart(u, "3", "大杯", 1);
        FragmentGoods g = goodsTab(openShop("1", "老张快餐"), 3);
        waitFor(() -> "3".equals(badge(g)));
        // Tapping the fragment's cart layout opens the dialog under the tag cartGoods in the
        // fragment's manager.
        g.getView().findViewById(R.id.layout_seller_shopping_cart).performClick();
        waitFor(() -> g.getFragmentManager().findFragmentByTag("cartGoods") != null);
        ShoppingCartDialog dialog = (ShoppingCartDialog) g.getFragmentManager().findFragmentByTag("cartGoods");
        RecyclerView lines = dialog.getView().findViewById(R.id.rv_cart_goods);
        assertEquals(2, lines.getAdapter().getItemCount());
        // 2 × 26.00 for rice plus 10.00 for the other line = 62.00.
        assertEquals("¥62.00", text(dialog.getView(), R.id.tv_shopping_cart_price));

        row(lines.getAdapter(), lines, 0).findViewById(R.id.iv_cart_goods_add).performClick();
        waitFor(() -> "3".equals(server.store().byId("carts", rice).get("count").getAsString()));
        waitFor(() -> "4".equals(badge(g)));
        // 3 × 26.00 + 10.00 = 88.00, and the badge goes from 3 to 4.
        assertEquals("¥88.00", text(dialog.getView(), R.id.tv_shopping_cart_price));

        row(lines.getAdapter(), lines, 1).findViewById(R.id.iv_cart_goods_reduce).performClick();// 柠檬茶 1 -> 0
        // The line is removed from the dialog's list at once, before the server replies.
        assertEquals(1, lines.getAdapter().getItemCount());
        waitFor(() -> "3".equals(badge(g)));
        // The server cart holds only the rice line after the reduce.
        assertEquals(1, cart(u).size());

        dialog.getView().findViewById(R.id.ll_cart_goods_clear).performClick();
        // Clearing first asks for confirmation in a second dialog tagged shoppingCart.
        waitFor(() -> dialog.getFragmentManager().findFragmentByTag("shoppingCart") != null);
        Fragment confirm = dialog.getFragmentManager().findFragmentByTag("shoppingCart");
        confirm.getView().findViewById(R.id.tv_shopping_cart_clear).performClick();
        // After clearing, the badge is hidden again and the server cart is empty.
        waitFor(() -> "".equals(badge(g)));
        assertEquals(0, cart(u).size());
    }

    @Test
    public void theShopPagesCartBarOpensTheCartDialog() throws Exception {
        User u = login("13800000001");
        addToCart(u, "1", "大份", 2);
        SellerDetailMenuActivity a = openShop("1", "老张快餐");
        goodsTab(a, 3);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("cartGoodsDialog"));// not on opening the page
        click(a, R.id.layout_shopping_cart);
        // Tapping the page's cart bar adds the dialog under the tag cartGoodsDialog.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("cartGoodsDialog") != null);
        ShoppingCartDialog dialog = (ShoppingCartDialog) a.getSupportFragmentManager().findFragmentByTag("cartGoodsDialog");
        RecyclerView lines = dialog.getView().findViewById(R.id.rv_cart_goods);
        // The dialog lists the one seeded cart line.
        assertEquals(1, lines.getAdapter().getItemCount());
    }

    @Test
    public void favouriteGoodsAndShopShowUnderMyCollectionAndOneIsRemoved() throws Exception {
        User u = login("13800000001");
        Intent goods = new Intent(context(), GoodsDetailActivity.class).putExtra(Constant.CONFIG_INTENT_ID, "4");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, goods).setup().get();
        waitFor(() -> "新鲜苹果".equals(text(detail, R.id.item_name_tv)));
        // Favourites goods 4 from its page; the toast confirms the server accepted it.
        detail.findViewById(R.id.top_collect_rl).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        SellerDetailMenuActivity shop = openShop("2", "鲜果超市");
        // Waits for the follow state to load so that the tap starts from a known, unfollowed shop.
        waitFor(() -> "未关注".equals(text(shop, R.id.item_collect_tip)));
        shop.findViewById(R.id.shop_home_follow_rl).performClick();
        waitFor(() -> "已关注".equals(text(shop, R.id.item_collect_tip)));
        // The server also reports the shop as favourited for this user.
        assertEquals("已收藏", callAs(u, "favourites/isfavouriteShop", "shop_id", "2").get("data").getAsString());

        MyCollectionMenuActivity mine = Robolectric.buildActivity(MyCollectionMenuActivity.class).setup().get();
        // The collection page's first tab lists favourite goods and its second lists shops.
        View goodsList = fragment(mine, CAFrag.class).getView().findViewById(R.id.base_plv);
        waitFor(() -> count(goodsList) == 1);
        // Keeps the goods row so it can be cancelled after the shop tab is checked.
        View first = row(goodsList, 0);
        assertEquals("新鲜苹果", text(first, R.id.item_goods_name_tv));
        ((ViewPager) mine.findViewById(R.id.pager)).setCurrentItem(1);
        View shops = fragment(mine, CBFrag.class).getView().findViewById(R.id.base_plv);
        waitFor(() -> count(shops) == 1);
        assertEquals("鲜果超市", text(row(shops, 0), R.id.item_shop_name_tv));

        // Cancelling the goods favourite goes through a confirm dialog.
        first.findViewById(R.id.item_cancel_tv).performClick();
        confirmDialog();
        waitFor(() -> count(goodsList) == 0);
        // The goods favourites are now empty, while the shop favourite remains.
        assertEquals(0, callAs(u, "favourites/favouriteList", "pageNo", "1", "size", "10")
                .getAsJsonObject("data").get("totalRecord").getAsInt());
        assertEquals(1, callAs(u, "favourites/favouriteShopList", "pageNo", "1", "size", "10")
                .getAsJsonObject("data").get("totalRecord").getAsInt());
    }

    @Test
    public void shopHomeShowsBannerRecommendedGoodsCategoriesAndReviews() throws Exception {
        login("13800000001");
        // from a goods page, "店铺" opens the shop home
        Intent goods = new Intent(context(), GoodsDetailActivity.class).putExtra(Constant.CONFIG_INTENT_ID, "1");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, goods).setup().get();
        waitFor(() -> "红烧牛肉饭".equals(text(detail, R.id.item_name_tv)));
        detail.findViewById(R.id.bottom_customer_service_linear).performClick();// 店铺
        ShopHomeIndexMenuActivity a = next(detail, ShopHomeIndexMenuActivity.class);
        waitFor(() -> "老张快餐".equals(text(a, R.id.shop_home_store_name)));
        // The shop is not followed yet, so the tip reads 关注.
        assertEquals("关注", text(a, R.id.item_collect_tip));

        View home = fragment(a, SHOP_HOMEAFrag.class).getView();
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView homeGoods = home.findViewById(R.id.recyclerview);
        // The home tab lists all three of the shop's goods.
        assertEquals(3, homeGoods.getAdapter().getItemCount());
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);// 分类: 美食 > 快餐, 饮品
        View cats = fragment(a, SHOP_HOMEBFrag.class).getView();
        // The grid holds the two subcategories and the list holds their one parent category.
        waitFor(() -> count(cats.findViewById(R.id.base_pgv)) == 2);
        assertEquals(1, ((ListView) cats.findViewById(R.id.base_plv)).getAdapter().getCount());

        pager.setCurrentItem(2);// 推荐: the labelled goods
        RecyclerView recommended = fragment(a, SHOP_HOMECFrag.class).getView().findViewById(R.id.recyclerview);
        // Only labelled goods are recommended: two, with 鸡腿套餐 second.
        assertEquals(2, recommended.getAdapter().getItemCount());
        assertEquals("鸡腿套餐", text(row(recommended.getAdapter(), recommended, 1), R.id.product_info_tv));

        pager.setCurrentItem(3);// 评价 of the goods the shop home was opened from
        SuperRecyclerView reviews = fragment(a, SHOP_HOMEDFrag.class).getView().findViewById(R.id.base_rv);
        // This tab holds the one review of the goods the shop home was opened from.
        waitFor(() -> reviews.getAdapter().getItemCount() == 1);

        a.findViewById(R.id.shop_home_follow_rl).performClick();// 关注 the shop
        waitFor(() -> "已关注".equals(text(a, R.id.item_collect_tip)));
        // Following the shop stores a single shop favourite.
        assertEquals(1, server.store().where("favourites", "type", "shop").size());
    }

    @Test
    public void shopHomeCategoriesAreListedOnceWhenTheTabIsShownAgain() throws Exception {
        login("13800000001");
        ShopHomeIndexMenuActivity a = Robolectric.buildActivity(ShopHomeIndexMenuActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1")).setup().get();
        waitFor(() -> "老张快餐".equals(text(a, R.id.shop_home_store_name)));
        ViewPager pager = a.findViewById(R.id.viewPager);
        View cats = fragment(a, SHOP_HOMEBFrag.class).getView();
        // Shows the category tab, leaves it, then shows it again to check that returning does not
        // add the categories a second time.
        for (int tab : new int[]{1, 0, 1}) {
            pager.setCurrentItem(tab);
            settle();
        }
        waitFor(() -> count(cats.findViewById(R.id.base_pgv)) == 2);
        // Still one parent category after the tab is shown twice.
        assertEquals(1, ((ListView) cats.findViewById(R.id.base_plv)).getAdapter().getCount());
    }

    @Test
    public void aShopHomeOpenedLoggedOutAsksToLogIn() {
        // No user is logged in, so the shop home's load ends in the login toast.
        Robolectric.buildActivity(ShopHomeIndexMenuActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1")).setup();
        waitFor(() -> "需要登录！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stockAndFavouriteRules() throws Exception {
        User u = login("13800000001");
        // 香蕉 has 3 left: the cart may take them, and one more is refused
        addToCart(u, "5", "500克", 3);
        JsonObject more = callAs(u, "cart/add", "goods_id", "5", "speces", "500克", "count", "1");
        // 002 is the refusal code for the fourth banana beyond the 3 in stock.
        assertEquals("002", more.get("code").getAsString());
        assertEquals("该规格不存在：特大份", callAs(u, "goods/num", "goods_id", "1", "speces", "特大份").get("data").getAsString());
        // Called without a user; an unknown goods id is refused with a message.
        assertEquals("商品不存在", call("goods/detail", "goods_id", "99").get("data").getAsString());

        // 000 is success; a second favourite of the same goods is refused.
        assertEquals("000", callAs(u, "favourites/favouriteGoods", "goods_id", "1").get("code").getAsString());
        assertEquals("已收藏过该商品", callAs(u, "favourites/favouriteGoods", "goods_id", "1").get("data").getAsString());
        // favourites are the user's own
        User other = login("13800000002");
        JsonObject not = callAs(other, "favourites/isfavourite", "goods_id", "1");
        // 999 with 未收藏: the first user's favourite is not visible to another user.
        assertEquals("999", not.get("code").getAsString());
        assertEquals("未收藏", not.get("data").getAsString());
        // Another user cannot remove it, but the owner can.
        assertEquals("未收藏该商品", callAs(other, "favourites/notFavouriteGoods", "goods_id", "1").get("data").getAsString());
        assertEquals("000", callAs(u, "favourites/notFavouriteGoods", "goods_id", "1").get("code").getAsString());
        // An unknown shop id cannot be followed.
        assertEquals("店铺不存在", callAs(u, "favourites/favouriteShop", "shop_id", "9").get("data").getAsString());
    }

    @Test
    public void aRecycledRowOfTheShopsGoodsListShowsItsOwnCount() throws Exception {
        User u = login("13800000001");
        addToCart(u, "1", "大份", 2);
        SellerDetailMenuActivity a = openShop("1", "老张快餐");
        SellerGoodsRecyclerAdapter shown = (SellerGoodsRecyclerAdapter) ((RecyclerView) goodsTab(a, 3).getView()
                .findViewById(R.id.recyclerview)).getAdapter();
        // The counts are filled in from the cart reply after the list appears, so this waits for
        // the rice row to show 2.
        waitFor(() -> shown.getCurBean(0).getCount() == 2); // the counts come from the cart
        // Builds the list-style adapter on the same step data the shown adapter uses.
        SellerGoodsLvAdapter list = new SellerGoodsLvAdapter(a, shown.getStepBean());
        // The listener does nothing, so the taps exercise only the adapter's own counting.
        list.setItemClickListener(new ItemGoodsMultClickListener() {
            public void onItemClick(View view, int position) {
            }

            public void onItemSubViewClick(int action, int position, List<AttrMultBean.DataEntity> specs) {
            }

            public void onItemSubViewClick(int action, int position, List<AttrMultBean.DataEntity> specs, int count) {
            }
        });
        ListView parent = new ListView(a);
        // A null recycled view makes the adapter inflate a new row.
        View row = list.getView(0, null, parent);
        assertEquals("2", text(row, R.id.item_count_tv));
        click(row.findViewById(R.id.item_add_linear));
        // The plus tap raises the row's count locally from 2 to 3.
        assertEquals("3", text(row, R.id.item_count_tv));
        View recycled = list.getView(1, row, parent); // 红烧牛肉饭's row reused for 鸡腿套餐, which is not in the cart
        assertEquals("鸡腿套餐", text(recycled, R.id.item_name_tv));
        assertEquals("0", text(recycled, R.id.item_count_tv));
        // A new row for position 0 still shows 3, so the count is kept in the data, not in the old
        // view.
        assertEquals("3", text(list.getView(0, null, parent), R.id.item_count_tv));
    }

    @Test
    public void ticksTwoFavouritesInMyCollectAndDeletesBoth() throws Exception {
        User u = login("13800000001");
        // Favourites three goods, in the order 1, 2, 4.
        for (String id : new String[]{"1", "2", "4"}) {
            callAs(u, "favourites/favouriteGoods", "goods_id", id);
        }
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        View list = collect.findViewById(R.id.base_lv);
        waitFor(() -> count(list) == 3);
        ((CheckBox) row(list, 0).findViewById(R.id.item_select_cb)).setChecked(true);
        ((CheckBox) row(list, 2).findViewById(R.id.item_select_cb)).setChecked(true);
        // The top-right button deletes the ticked rows after a confirm dialog.
        click(collect, R.id.top_right_tv);
        confirmDialog();
        waitFor(() -> server.store().table("favourites").size() == 1);
        // Rows 0 and 2 were ticked, so the one favourite left is the middle one, goods 2.
        assertEquals("2", server.store().table("favourites").get(0).getAsJsonObject().get("target_id").getAsString());
        waitFor(() -> count(list) == 1);
    }

    @Test
    public void aReviewWithBracesInItsTextIsListed() throws Exception {
        User u = login("13800000001");
        // Takes an order through its whole life, paid, delivered by the seller account and
        // finished, so that it can be reviewed.
        String order = newOrder(u, "1", "大份", 1);
        pay(u, order);
        // The third account delivers the order with a courier name and tracking number.
        callAs(login("13800000003"), "onlineShop/deliver", "order_id", order, "logistics_company", "顺丰速运", "logistics_no", "SF1");
        callAs(u, "order/finish", "order_id", order);
        // The review text has braces in it, and this text must reach each list unchanged.
        callAs(u, "order/addReview", "order_id", order, "shop_content", "好吃，给个拥抱{}", "shop_mark", "5");

        SellerDetailMenuActivity a = openShop("1", "老张快餐");
        FragmentGoods g = goodsTab(a, 3);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);// 评价
        RecyclerView reviews = fragment(a, ShopReviewFragment.class).getView().findViewById(R.id.recyclerview);
        // Two seeded reviews plus the new one make three, with the new one first.
        waitFor(() -> reviews.getAdapter().getItemCount() == 3);
        assertEquals("好吃，给个拥抱{}", text(row(reviews.getAdapter(), reviews, 0), R.id.item_content_tv));

        // the goods page of the shop (its shop's reviews) and the goods page (the goods' reviews) list it too
        RecyclerView goods = g.getView().findViewById(R.id.recyclerview);
        click(row(goods.getAdapter(), goods, 0).findViewById(R.id.seller_ll));
        GoodsDetailActivity2 d = next(a, GoodsDetailActivity2.class);
        waitFor(() -> "红烧牛肉饭".equals(text(d, R.id.item_name_tv)));
        RecyclerView shopReviews = fragment(d, ShopGoodsReviewFragment.class).getView().findViewById(R.id.recyclerview);
        // The shop's review list on this goods page also holds all three.
        waitFor(() -> shopReviews.getAdapter().getItemCount() == 3);
        assertEquals("好吃，给个拥抱{}", text(row(shopReviews.getAdapter(), shopReviews, 0), R.id.item_content_tv));
        GoodsDetailActivity p = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(context(), GoodsDetailActivity.class)
                .putExtra(Constant.CONFIG_INTENT_ID, "1").putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1")).setup().get();
        waitFor(() -> "红烧牛肉饭".equals(text(p, R.id.item_name_tv)));
        View goodsReviews = fragment(p, GCFrag.class).getView();
        // The goods' own reviews count 2: one seeded plus the new one for this goods.
        waitFor(() -> "(2)".equals(text(goodsReviews, R.id.item_review_count_tv)));
        SuperRecyclerView list = goodsReviews.findViewById(R.id.base_rv);
        assertEquals("好吃，给个拥抱{}", text(row(list.getAdapter(), list.getRecyclerView(), 0), R.id.item_content_tv));
    }
}
