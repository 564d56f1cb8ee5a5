package com.jalvevex.take_out_food_win.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.mine.ChangeLocalActivity;
import com.jalvevex.take_out_food_win.activity.shop.MyShopCenterActivity;
import com.jalvevex.take_out_food_win.activity.shop.goods_manage.CommentReleaseActivity;
import com.jalvevex.take_out_food_win.activity.shop.goods_manage.GMAFrag;
import com.jalvevex.take_out_food_win.activity.shop.goods_manage.GMBFrag;
import com.jalvevex.take_out_food_win.activity.shop.goods_manage.GoodManagerMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.goods_manage.ShopGoodsCategoryListActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.CompletedOrderListActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.DeliverDetailActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.OrderLogisticActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.OrderReviewActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.SHOPOAFrag;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.SHOPOB1Frag;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.SHOPOBFrag;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.SHOPODFrag;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.ShopOrderManageMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.UnCompletedShopOrderListActivity;
import com.jalvevex.take_out_food_win.activity.shop.refund.OAFrag;
import com.jalvevex.take_out_food_win.activity.shop.refund.RefundOrderDetailActivity;
import com.jalvevex.take_out_food_win.activity.shop.refund.RefundOrderMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.shop_setting.SetDeliveryActivity;
import com.jalvevex.take_out_food_win.bean.ShopOrderListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop owner's centre (issue 11): seed user 13800000003 owns shop 1. */
public class ShopOwnerTest extends AppTest {
    private static final String OWNER = "13800000003";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps the view; the idle lets ButterKnife's click debouncing take taps again. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static JsonObject order(String id) {
        return server.store().byId("orders", id);
    }

    private static String field(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    /** The adapter behind a ListView or pull-to-refresh list. */
    private static BaseAdapter rows(View root, int id) {
        View v = root.findViewById(id);
        ListAdapter a = (v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v).getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Row i of the list as its adapter draws it (its buttons work as on screen). */
    private static View row(View root, int id, int i) {
        return rows(root, id).getView(i, null, (ViewGroup) root);
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A customer's order of one 红烧牛肉饭 (shop 1) to address 1, paid from the balance unless not. */
    private static String customerOrder(User c, boolean pay) throws Exception {
        String cart = field(callAs(c, "cart/add", "goods_id", "1", "speces", "大份", "count", "1").getAsJsonObject("data"), "cart_id");
        String id = field(callAs(c, "cart/createOrder", "ids", cart, "address_id", "1"), "data");
        if (pay) {
            callAs(c, "user/checkPayPassword", "password", "123456");
            assertEquals("000", field(callAs(c, "pay/restmoney", "order_id", id), "code"));
        }
        return id;
    }

    @Test
    public void ownerOpensShopCentreFromMine() throws Exception {
        login(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_my).performClick();
        waitFor(() -> text(main, R.id.mine_identityTv).equals("VIP会员"));
        fragment(main, MineFragment.class).getView().findViewById(R.id.index_lable6).performClick();
        MyShopCenterActivity centre = open(MyShopCenterActivity.class, next(main));
        ViewPager banner = (ViewPager) ((ViewGroup) centre.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        int[] tiles = {R.id.index_lable1, R.id.index_lable2, R.id.index_lable3, R.id.index_lable4, R.id.index_lable5,
                R.id.index_lable6, R.id.index_lable7};
        Class<?>[] screens = {UnCompletedShopOrderListActivity.class, ChangeLocalActivity.class, CommentReleaseActivity.class,
                ShopGoodsCategoryListActivity.class, SetDeliveryActivity.class, ShopOrderManageMenuActivity.class,
                RefundOrderMenuActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(centre, tiles[i]);
            assertEquals(screens[i].getName(), next(centre).getComponent().getClassName());
        }
    }

    @Test
    public void takeGoodsOffShelfPutBackAndDelete() throws Exception {
        login(OWNER);
        ShopGoodsCategoryListActivity kinds = open(ShopGoodsCategoryListActivity.class, new Intent());
        View root = kinds.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.base_pgv).getCount() == 2); // 美食: 快餐, 饮品
        assertEquals(1, rows(root, R.id.base_plv).getCount());
        row(root, R.id.base_pgv, 0).performClick();
        GoodManagerMenuActivity menu = open(GoodManagerMenuActivity.class, next(kinds));
        ViewPager pager = menu.findViewById(R.id.pager);
        waitFor(() -> "出售中 2".equals(pager.getAdapter().getPageTitle(0)));
        View onSale = fragment(menu, GMAFrag.class).getView();
        row(onSale, R.id.base_plv, 0).findViewById(R.id.item_off_shelf_tv).performClick();
        confirm();
        waitFor(() -> "出售中 1".equals(pager.getAdapter().getPageTitle(0)));
        assertEquals("2", field(server.store().byId("goods", "1"), "status"));

        pager.setCurrentItem(1);
        View stored = fragment(menu, GMBFrag.class).getView();
        waitFor(() -> "仓库中 1".equals(pager.getAdapter().getPageTitle(1)));
        assertEquals("上架", ((TextView) row(stored, R.id.base_plv, 0).findViewById(R.id.item_off_shelf_tv)).getText().toString());
        row(stored, R.id.base_plv, 0).findViewById(R.id.item_off_shelf_tv).performClick();
        confirm();
        waitFor(() -> "仓库中 0".equals(pager.getAdapter().getPageTitle(1)));
        assertEquals("1", field(server.store().byId("goods", "1"), "status"));

        pager.setCurrentItem(0);
        waitFor(() -> "出售中 2".equals(pager.getAdapter().getPageTitle(0)));
        row(onSale, R.id.base_plv, 0).findViewById(R.id.item_delete_tv).performClick();
        confirm();
        waitFor(() -> "出售中 1".equals(pager.getAdapter().getPageTitle(0)));
        assertEquals("0", field(server.store().byId("goods", "1"), "status"));
        // a deleted goods is gone for the customers too, and stays out of the owner's reach
        assertEquals("该商品已下架", field(callAs(login("13800000001"), "cart/add", "goods_id", "1"), "data"));
        assertEquals("商品不存在", field(callAs(login(OWNER), "onlineShop/editGoods", "goods_id", "1", "status", "正常"), "data"));
        assertEquals("商品不存在", field(callAs(login("13800000004"), "onlineShop/editGoods", "goods_id", "2", "status", "下架"), "data"));
    }

    @Test
    public void publishGoodsThenEditIt() throws Exception {
        login(OWNER);
        CommentReleaseActivity add = open(CommentReleaseActivity.class, new Intent());
        click(add, R.id.release_confirm_btn);
        assertEquals("请填写商品标题!", ShadowToast.getTextOfLatestToast());
        type(add.getWindow().getDecorView(), R.id.release_goods_title_et, "酸辣粉");
        for (int pick : new int[]{R.id.release_big_category_ti, R.id.release_small_category_ti}) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            click(add, pick);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 美食, then 快餐
        }
        click(add, R.id.release_add_style_linear);
        RecyclerView styles = add.findViewById(R.id.release_style_rv);
        RecyclerView.ViewHolder style = styles.getAdapter().createViewHolder(styles, 0);
        styles.getAdapter().bindViewHolder(style, 0);
        type(style.itemView, R.id.item_style_title_et, "大碗");
        type(style.itemView, R.id.item_style_price_et, "18");
        type(style.itemView, R.id.item_style_rest_et, "30");
        click(add, R.id.release_confirm_btn);
        waitFor(() -> server.store().find("goods", "title", "酸辣粉") != null);
        JsonObject g = server.store().find("goods", "title", "酸辣粉");
        assertEquals("1", field(g, "shop_id"));
        assertEquals("11", field(g, "category_id"));
        assertEquals("18", field(g, "price"));
        assertEquals("1", field(g, "status"));
        assertEquals("大碗", field(g.getAsJsonArray("specs").get(0).getAsJsonObject(), "title"));

        CommentReleaseActivity edit = open(CommentReleaseActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_GOODS_ID, field(g, "id")));
        waitFor(() -> text(edit, R.id.release_goods_title_et).equals("酸辣粉"));
        assertEquals("快餐", ((TextView) edit.findViewById(R.id.release_small_category_ti)).getText().toString());
        type(edit.getWindow().getDecorView(), R.id.release_goods_title_et, "");
        click(edit, R.id.release_confirm_btn);
        assertEquals("请填写商品标题!", ShadowToast.getTextOfLatestToast());
        type(edit.getWindow().getDecorView(), R.id.release_goods_title_et, "招牌酸辣粉");
        type(edit.getWindow().getDecorView(), R.id.goods_price_Et, "20");
        type(edit.getWindow().getDecorView(), R.id.release_goods_des_et, "现煮");
        click(edit, R.id.release_confirm_btn);
        waitFor(() -> "招牌酸辣粉".equals(field(g, "title")));
        assertEquals("20", field(g, "price"));
        assertEquals("现煮", field(g, "description"));
        assertEquals(1, g.getAsJsonArray("specs").size());
    }

    @Test
    public void ordersByStatus() throws Exception {
        User c = login("13800000001");
        String unpaid = customerOrder(c, false);
        String paid = customerOrder(c, true);
        String shipped = customerOrder(c, true);
        String refunding = customerOrder(c, true);
        callAs(c, "order/refund", "order_id", refunding, "reason", "不想要了");
        callAs(login(OWNER), "onlineShop/deliver", "order_id", shipped, "logistics_company", "顺丰速运", "logistics_no", "SF1");
        ShopOrderManageMenuActivity menu = open(ShopOrderManageMenuActivity.class, new Intent());
        ViewPager pager = menu.findViewById(R.id.pager);
        View toShip = fragment(menu, SHOPOAFrag.class).getView();
        waitFor(() -> rows(toShip, R.id.base_lv).getCount() == 1);
        assertEquals("待发货", ((TextView) row(toShip, R.id.base_lv, 0).findViewById(R.id.item_order_status_tv)).getText().toString());
        assertEquals("订单号:" + field(order(paid), "pay_code"),
                ((TextView) row(toShip, R.id.base_lv, 0).findViewById(R.id.item_order_no_tv)).getText().toString());
        pager.setCurrentItem(2);
        View toPay = fragment(menu, SHOPOBFrag.class).getView();
        waitFor(() -> rows(toPay, R.id.base_lv).getCount() == 1);
        assertEquals(unpaid, ((ShopOrderListBean.DataEntity.DatasEntity)
                rows(toPay, R.id.base_lv).getItem(0)).getId());
        pager.setCurrentItem(4);
        View toRefund = fragment(menu, SHOPODFrag.class).getView();
        waitFor(() -> rows(toRefund, R.id.base_plv).getCount() == 1);
        assertEquals("申请退款", ((TextView) row(toRefund, R.id.base_plv, 0).findViewById(R.id.item_order_status_tv)).getText().toString());
        pager.setCurrentItem(1);
        View toReceive = fragment(menu, SHOPOB1Frag.class).getView();
        waitFor(() -> rows(toReceive, R.id.base_lv).getCount() == 1);
        assertEquals(shipped, ((ShopOrderListBean.DataEntity.DatasEntity) rows(toReceive, R.id.base_lv).getItem(0)).getId());
        assertEquals("填写物流", ((TextView) row(toReceive, R.id.base_lv, 0).findViewById(R.id.item_btn1_tv)).getText().toString());
    }

    @Test
    public void deliverAnOrderWithExpressCompanyAndNumber() throws Exception {
        User c = login("13800000001");
        String id = customerOrder(c, true);
        login(OWNER);
        ShopOrderManageMenuActivity menu = open(ShopOrderManageMenuActivity.class, new Intent());
        View toShip = fragment(menu, SHOPOAFrag.class).getView();
        waitFor(() -> rows(toShip, R.id.base_lv).getCount() == 1);
        row(toShip, R.id.base_lv, 0).findViewById(R.id.item_btn2_tv).performClick(); // 立即发货
        DeliverDetailActivity detail = open(DeliverDetailActivity.class, next(menu));
        waitFor(() -> text(detail, R.id.deliver_order_tv).startsWith("订单号:" + field(order(id), "pay_code")));
        assertEquals(1, rows(detail.getWindow().getDecorView(), R.id.goods_lv).getCount());
        detail.findViewById(R.id.deliver_btn).performClick();
        Intent toLogistic = shadowOf(detail).getNextStartedActivityForResult().intent;
        OrderLogisticActivity logistic = open(OrderLogisticActivity.class, toLogistic);
        View root = logistic.getWindow().getDecorView();
        click(logistic, R.id.submit_btn);
        assertEquals("请填写快递公司和快递单号!", ShadowToast.getTextOfLatestToast());
        ListView companies = logistic.findViewById(R.id.order_logis_lv);
        companies.performItemClick(null, 0, 0);
        type(root, R.id.order_logis_code_et, "SF1234567890");
        click(logistic, R.id.submit_btn);
        waitFor(logistic::isFinishing);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(toLogistic, shadowOf(logistic).getResultCode(), null);
        assertTrue(detail.isFinishing());
        // the customer sees it shipped, with its logistics
        JsonObject info = callAs(c, "order/detail", "order_id", id).getAsJsonObject("data").getAsJsonObject("order_info");
        assertEquals("待收货", field(info, "status"));
        assertEquals(text(logistic, R.id.order_logis_name_et), field(info, "logistics_company"));
        assertEquals("SF1234567890", field(info, "logistics_no"));

        // the logistics can be changed afterwards; a second delivery is refused
        OrderLogisticActivity change = open(OrderLogisticActivity.class, new Intent()
                .putExtra(Constant.CONFIG_INTENT_ORDER_ID, id).putExtra(Constant.CONFIG_INTENT_IS_MODIFY, true));
        waitFor(() -> text(change, R.id.order_logis_code_et).equals("SF1234567890"));
        type(change.getWindow().getDecorView(), R.id.order_logis_code_et, "SF000");
        click(change, R.id.submit_btn);
        waitFor(change::isFinishing);
        assertEquals("SF000", field(order(id), "logistics_no"));
        OrderLogisticActivity again = open(OrderLogisticActivity.class, new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_ID, id));
        type(again.getWindow().getDecorView(), R.id.order_logis_name_et, "顺丰速运");
        type(again.getWindow().getDecorView(), R.id.order_logis_code_et, "SF1");
        click(again, R.id.submit_btn);
        waitFor(() -> "当前订单状态为待收货，不能发货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void seeTheReviewsOfACompletedOrder() throws Exception {
        User c = login("13800000001");
        String id = customerOrder(c, true);
        User owner = login(OWNER);
        callAs(owner, "onlineShop/deliver", "order_id", id, "logistics_company", "顺丰速运", "logistics_no", "SF1");
        callAs(c, "order/finish", "order_id", id);
        callAs(c, "order/addReview", "order_id", id, "shop_content", "很好吃", "shop_mark", "4");
        CompletedOrderListActivity done = open(CompletedOrderListActivity.class, new Intent());
        waitFor(() -> rows(done.getWindow().getDecorView(), R.id.base_lv).getCount() == 1);
        row(done.getWindow().getDecorView(), R.id.base_lv, 0).performClick();
        OrderReviewActivity reviews = open(OrderReviewActivity.class, next(done));
        View root = reviews.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.base_plv).getCount() == 1);
        assertEquals("小明  4分\n很好吃", ((TextView) row(root, R.id.base_plv, 0).findViewById(R.id.item_bill_name_tv)).getText().toString());
    }

    @Test
    public void agreeToOneRefundAndRefuseAnother() throws Exception {
        User c = login("13800000001");
        String first = customerOrder(c, true);
        String second = customerOrder(c, true);
        for (String id : new String[]{first, second}) {
            callAs(c, "order/refund", "order_id", id, "reason", "送错了");
        }
        double balance = Double.parseDouble(field(server.store().byId("users", "1"), "money"));
        login(OWNER);
        RefundOrderMenuActivity menu = open(RefundOrderMenuActivity.class, new Intent());
        View list = fragment(menu, OAFrag.class).getView();
        waitFor(() -> rows(list, R.id.base_plv).getCount() == 2);
        String[] decisions = {"已同意退款，款项已退回买家", "已拒绝退款"};
        int[] buttons = {R.id.detail_confirm_tv, R.id.detail_refuse_tv};
        for (int i = 0; i < 2; i++) {
            row(list, R.id.base_plv, 0).performClick(); // newest first: the second order, then the first
            Intent toDetail = shadowOf(menu).getNextStartedActivityForResult().intent;
            RefundOrderDetailActivity detail = open(RefundOrderDetailActivity.class, toDetail);
            waitFor(() -> text(detail, R.id.detail_reason_tv).equals("送错了"));
            click(detail, buttons[i]);
            waitFor(detail::isFinishing);
            assertEquals(decisions[i], ShadowToast.getTextOfLatestToast());
            shadowOf(menu).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
            int left = 1 - i;
            waitFor(() -> rows(list, R.id.base_plv).getCount() == left);
        }
        assertEquals("已退款", field(order(second), "refund_status"));
        assertEquals(balance + Double.parseDouble(field(order(second), "total_money")),
                Double.parseDouble(field(server.store().byId("users", "1"), "money")), 0.001);
        assertEquals("拒绝退款", callAs(c, "refund/result", "order_id", first).getAsJsonObject("data").get("refund_status").getAsString());
        // a refund already decided is not decided again
        RefundOrderDetailActivity again = open(RefundOrderDetailActivity.class, new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_ID, second));
        click(again, R.id.detail_refuse_tv);
        waitFor(() -> "该退款已处理（已退款）".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void setDeliveryFeeByAmountAndByDistance() throws Exception {
        login(OWNER);
        SetDeliveryActivity fee = open(SetDeliveryActivity.class, new Intent());
        View root = fee.getWindow().getDecorView();
        click(fee, R.id.save_btn);
        assertEquals("请输入运费", ShadowToast.getTextOfLatestToast());
        type(root, R.id.delivery_money_et1, "6");
        type(root, R.id.delivery_money_et2, "40");
        click(fee, R.id.save_btn);
        waitFor(fee::isFinishing);
        JsonObject shop = server.store().byId("shops", "1");
        assertEquals("6.00 2 40", field(shop, "freight") + " " + field(shop, "freight_type") + " " + field(shop, "free_money"));

        SetDeliveryActivity byDistance = open(SetDeliveryActivity.class, new Intent());
        click(byDistance, R.id.top_right_tv);
        assertEquals("临界距离:", text(byDistance, R.id.delivery_money_tv2));
        root = byDistance.getWindow().getDecorView();
        type(root, R.id.delivery_money_et1, "4");
        type(root, R.id.delivery_money_et2, "3");
        type(root, R.id.delivery_money_et3, "abc");
        click(byDistance, R.id.save_btn);
        waitFor(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));
        type(root, R.id.delivery_money_et3, "1.5");
        click(byDistance, R.id.save_btn);
        waitFor(byDistance::isFinishing);
        assertEquals("4.00 3 3 1.5", field(shop, "freight") + " " + field(shop, "freight_type") + " "
                + field(shop, "base_distance") + " " + field(shop, "over_money"));
    }

    @Test
    public void setTheShopsPosition() throws Exception {
        login(OWNER);
        ChangeLocalActivity local = open(ChangeLocalActivity.class, new Intent());
        click(local, R.id.change_local_submit_btn);
        assertEquals("请选择店铺位置!", ShadowToast.getTextOfLatestToast());
        click(local, R.id.change_local_addr_tv);
        Intent toMap = shadowOf(local).getNextStartedActivityForResult().intent;
        shadowOf(local).receiveResult(toMap, Activity.RESULT_OK, new Intent().putExtra("address_extra", "王府井大街8号")
                .putExtra("city", "北京市").putExtra("lat_lng_extra_lat", 39.92).putExtra("lat_lng_extra_lng", 116.41));
        assertEquals("王府井大街8号", text(local, R.id.change_local_addr_tv));
        click(local, R.id.change_local_submit_btn);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JsonObject shop = server.store().byId("shops", "1");
        assertEquals("王府井大街8号 39.92 116.41 010-65000001", field(shop, "address") + " " + field(shop, "lat") + " "
                + field(shop, "lng") + " " + field(shop, "mobile"));
    }
}
