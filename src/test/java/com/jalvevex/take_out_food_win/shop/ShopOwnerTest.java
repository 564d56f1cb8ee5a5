/*
 * Drives the shop-owner screens under Robolectric against the test server behind AppTest, then
 * checks both what the screens show and what the server's store holds afterwards. Each test logs
 * in, seeds orders or goods through direct server calls where it needs them, and opens a screen
 * with open or by following a click to the next started activity. Before every assertion that
 * depends on a server reply, the test blocks on waitFor. When a screen is started for a result,
 * the test opens the target itself and hands its result code back by hand through receiveResult.
 * Store rows fetched once are checked again after later edits without being fetched anew, so those
 * assertions rely on the rows reflecting the server's changes.
 */
package com.jalvevex.take_out_food_win.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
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
import com.jalvevex.take_out_food_win.activity.shop.order_manage.ShopOrderDetailActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.ShopOrderManageMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.UnCompletedShopOrderListActivity;
import com.jalvevex.take_out_food_win.activity.shop.refund.OAFrag;
import com.jalvevex.take_out_food_win.activity.shop.refund.RefundOrderDetailActivity;
import com.jalvevex.take_out_food_win.activity.shop.refund.RefundOrderMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.shop_setting.SetDeliveryActivity;
import com.jalvevex.take_out_food_win.bean.ShopOrderListBean;
import com.jalvevex.take_out_food_win.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop owner's centre: seed user 13800000003 owns shop 1. */
public class ShopOwnerTest extends AppTest {
    private static final String OWNER = "13800000003";

    /**
     * Builds the activity with the given intent and runs setup, which takes it through create,
     * start and resume, so its views exist before the caller looks at them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads a store row's value as a string, so numbers compare as text: a status of 2 is checked
     * as "2". A missing key makes get return null, and getAsString then throws
     * NullPointerException.
     */
    private static String field(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    /**
     * Opens the centre from the sixth tile of the mine tab, then checks that each of the seven
     * centre tiles starts its own screen.
     */
    @Test
    public void ownerOpensShopCentreFromMine() throws Exception {
        login(OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        // Waiting on the identity text ties the tile click to the moment the owner's profile has
        // been shown.
        waitFor(() -> text(mine, R.id.mine_identityTv).equals("金卡会员"));
        mine.findViewById(R.id.index_lable6).performClick();
        MyShopCenterActivity centre = next(main, MyShopCenterActivity.class);
        // The banner widget's first child is a ViewPager; the test reaches into it and waits until
        // its adapter reports two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) centre.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        int[] tiles = {R.id.index_lable1, R.id.index_lable2, R.id.index_lable3, R.id.index_lable4, R.id.index_lable5,
                R.id.index_lable6, R.id.index_lable7};
        Class<?>[] screens = {UnCompletedShopOrderListActivity.class, ChangeLocalActivity.class, CommentReleaseActivity.class,
                ShopGoodsCategoryListActivity.class, SetDeliveryActivity.class, ShopOrderManageMenuActivity.class,
                RefundOrderMenuActivity.class};
        // tiles and screens are parallel arrays, so index i of one must match index i of the
        // other: tiles[0] must start the uncompleted order list. getNextStartedActivity removes
        // the intent it returns, so each pass checks only the start caused by its own click.
        for (int i = 0; i < tiles.length; i++) {
            click(centre, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Runs one goods item through off shelf, back on sale and deleted, reading each move in the
     * page titles' counts and in the store's status field: 2 after going off shelf, 1 back on
     * sale, 0 after deletion.
     */
    @Test
    public void takeGoodsOffShelfPutBackAndDelete() throws Exception {
        login(OWNER);
        ShopGoodsCategoryListActivity kinds = open(ShopGoodsCategoryListActivity.class, new Intent());
        waitFor(() -> adapter(kinds, R.id.base_pgv).getCount() == 2); // 美食: 快餐, 饮品
        assertEquals(1, adapter(kinds, R.id.base_plv).getCount());
        row(kinds, R.id.base_pgv, 0).performClick();
        GoodManagerMenuActivity menu = next(kinds, GoodManagerMenuActivity.class);
        ViewPager pager = menu.findViewById(R.id.pager);
        // Page titles carry the count after a space, so "出售中 2" means two goods on sale; waiting
        // for that text is how the test knows the list has been filled.
        waitFor(() -> "出售中 2".equals(pager.getAdapter().getPageTitle(0)));
        View onSale = fragment(menu, GMAFrag.class).getView();
        // The test treats row 0 as goods 1, the id whose status the following assertion reads.
        row(onSale.findViewById(R.id.base_plv), 0).findViewById(R.id.item_off_shelf_tv).performClick();
        confirmDialog();
        waitFor(() -> "出售中 1".equals(pager.getAdapter().getPageTitle(0)));
        assertEquals("2", field(server.store().byId("goods", "1"), "status"));

        // Selecting the second page brings its fragment's list into play; its count then drops
        // from 1 to 0 when the item is put back on sale, and the store status returns to 1.
        pager.setCurrentItem(1);
        View stored = fragment(menu, GMBFrag.class).getView();
        waitFor(() -> "仓库中 1".equals(pager.getAdapter().getPageTitle(1)));
        assertEquals("上架", text(row(stored.findViewById(R.id.base_plv), 0), R.id.item_off_shelf_tv));
        row(stored.findViewById(R.id.base_plv), 0).findViewById(R.id.item_off_shelf_tv).performClick();
        confirmDialog();
        waitFor(() -> "仓库中 0".equals(pager.getAdapter().getPageTitle(1)));
        assertEquals("1", field(server.store().byId("goods", "1"), "status"));

        // Back on the first page the count is awaited at 2 before delete is pressed, so the drop
        // to 1 afterwards comes from the delete alone.
        pager.setCurrentItem(0);
        waitFor(() -> "出售中 2".equals(pager.getAdapter().getPageTitle(0)));
        row(onSale.findViewById(R.id.base_plv), 0).findViewById(R.id.item_delete_tv).performClick();
        confirmDialog();
        waitFor(() -> "出售中 1".equals(pager.getAdapter().getPageTitle(0)));
        assertEquals("0", field(server.store().byId("goods", "1"), "status"));
        // a deleted goods is gone for the customers too, and stays out of the owner's reach
        assertEquals("该商品已下架", field(callAs(login("13800000001"), "cart/add", "goods_id", "1"), "data"));
        // The owner can't set the deleted goods back to 正常; the third call, from another account
        // on goods 2, gets the same reply text.
        assertEquals("商品不存在", field(callAs(login(OWNER), "onlineShop/editGoods", "goods_id", "1", "status", "正常"), "data"));
        assertEquals("商品不存在", field(callAs(login("13800000004"), "onlineShop/editGoods", "goods_id", "2", "status", "下架"), "data"));
    }

    /**
     * Publishes a goods item through the release screen, checks the stored row, then reopens the
     * screen in edit mode by goods id and changes the title, price and description.
     */
    @Test
    public void publishGoodsThenEditIt() throws Exception {
        login(OWNER);
        CommentReleaseActivity add = open(CommentReleaseActivity.class, new Intent());
        // Submitting before anything is filled in must be refused with the empty-title toast.
        click(add, R.id.release_confirm_btn);
        assertEquals("请填写商品标题!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.release_goods_title_et, "酸辣粉");
        // Each picker opens a new dialog; remembering the previous latest dialog and waiting until
        // a different one appears keeps the item click from landing on the old one, such as the
        // big-category dialog when the small one is picked.
        for (int pick : new int[]{R.id.release_big_category_ti, R.id.release_small_category_ti}) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            click(add, pick);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 美食, then 快餐
        }
        // The test builds and binds a holder for position 0 by hand rather than reading a laid-out
        // child, then types the style's title, price and stock into it.
        click(add, R.id.release_add_style_linear);
        RecyclerView styles = add.findViewById(R.id.release_style_rv);
        RecyclerView.ViewHolder style = styles.getAdapter().createViewHolder(styles, 0);
        styles.getAdapter().bindViewHolder(style, 0);
        type(style.itemView, R.id.item_style_title_et, "大碗");
        type(style.itemView, R.id.item_style_price_et, "18");
        type(style.itemView, R.id.item_style_rest_et, "30");
        click(add, R.id.release_confirm_btn);
        // The row is found by its title; the stored price equals the single style's price, 18, and
        // the status starts at 1, the on-sale value also seen in the shelf test.
        waitFor(() -> server.store().find("goods", "title", "酸辣粉") != null);
        JsonObject g = server.store().find("goods", "title", "酸辣粉");
        assertEquals("1", field(g, "shop_id"));
        assertEquals("11", field(g, "category_id"));
        assertEquals("18", field(g, "price"));
        assertEquals("1", field(g, "status"));
        assertEquals("大碗", field(g.getAsJsonArray("specs").get(0).getAsJsonObject(), "title"));

        // Passing the goods id in the intent opens the screen in edit mode; waiting until the
        // title field shows the stored title means the form has been filled from the server.
        CommentReleaseActivity edit = open(CommentReleaseActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_GOODS_ID, field(g, "id")));
        waitFor(() -> text(edit, R.id.release_goods_title_et).equals("酸辣粉"));
        assertEquals("快餐", text(edit, R.id.release_small_category_ti));
        // Clearing the title must bring back the same toast as for a new goods item with no title.
        type(edit, R.id.release_goods_title_et, "");
        click(edit, R.id.release_confirm_btn);
        assertEquals("请填写商品标题!", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.release_goods_title_et, "招牌酸辣粉");
        type(edit, R.id.goods_price_Et, "20");
        type(edit, R.id.release_goods_des_et, "现煮");
        click(edit, R.id.release_confirm_btn);
        // g is the row fetched before the edit, so this wait relies on the store updating that
        // same row; the specs array still holds one entry, so editing kept the style.
        waitFor(() -> "招牌酸辣粉".equals(field(g, "title")));
        assertEquals("20", field(g, "price"));
        assertEquals("现煮", field(g, "description"));
        assertEquals(1, g.getAsJsonArray("specs").size());
    }

    /**
     * Creates four orders for the customer in distinct states (unpaid, paid, paid then shipped,
     * paid then under refund) and checks that each lands on its own tab of the owner's order menu.
     */
    @Test
    public void ordersByStatus() throws Exception {
        User c = login("13800000001");
        String unpaid = newOrder(c, "1", "大份", 1);
        String paid = newOrder(c, "1", "大份", 1);
        pay(c, paid);
        String shipped = newOrder(c, "1", "大份", 1);
        pay(c, shipped);
        String refunding = newOrder(c, "1", "大份", 1);
        pay(c, refunding);
        callAs(c, "order/refund", "order_id", refunding, "reason", "不想要了");
        // The owner's login inside this call comes last, so the menu opened next runs as the
        // owner.
        callAs(login(OWNER), "onlineShop/deliver", "order_id", shipped, "logistics_company", "顺丰速运", "logistics_no", "SF1");
        ShopOrderManageMenuActivity menu = open(ShopOrderManageMenuActivity.class, new Intent());
        ViewPager pager = menu.findViewById(R.id.pager);
        View toShip = fragment(menu, SHOPOAFrag.class).getView();
        waitFor(() -> adapter(toShip.findViewById(R.id.base_lv)).getCount() == 1);
        assertEquals("待发货", text(row(toShip.findViewById(R.id.base_lv), 0), R.id.item_order_status_tv));
        assertEquals("订单号:" + field(order(paid), "pay_code"),
                text(row(toShip.findViewById(R.id.base_lv), 0), R.id.item_order_no_tv));
        // Tabs are visited by index out of order: 0 to ship, 2 to pay, 4 refunds, 1 to receive,
        // and each fragment's list is awaited after its tab is selected.
        pager.setCurrentItem(2);
        View toPay = fragment(menu, SHOPOBFrag.class).getView();
        waitFor(() -> adapter(toPay.findViewById(R.id.base_lv)).getCount() == 1);
        assertEquals(unpaid, ((ShopOrderListBean.DataEntity.DatasEntity)
                adapter(toPay.findViewById(R.id.base_lv)).getItem(0)).getId());
        pager.setCurrentItem(4);
        View toRefund = fragment(menu, SHOPODFrag.class).getView();
        waitFor(() -> adapter(toRefund.findViewById(R.id.base_plv)).getCount() == 1);
        assertEquals("申请退款", text(row(toRefund.findViewById(R.id.base_plv), 0), R.id.item_order_status_tv));
        pager.setCurrentItem(1);
        View toReceive = fragment(menu, SHOPOB1Frag.class).getView();
        waitFor(() -> adapter(toReceive.findViewById(R.id.base_lv)).getCount() == 1);
        assertEquals(shipped, ((ShopOrderListBean.DataEntity.DatasEntity) adapter(toReceive.findViewById(R.id.base_lv)).getItem(0)).getId());
        assertEquals("填写物流", text(row(toReceive.findViewById(R.id.base_lv), 0), R.id.item_btn1_tv));
    }

    /**
     * Ships a paid order from the owner's menu through the detail and logistics screens, checks
     * what the customer sees, then changes the logistics and shows that a second delivery is
     * refused.
     */
    @Test
    public void deliverAnOrderWithExpressCompanyAndNumber() throws Exception {
        User c = login("13800000001");
        String id = newOrder(c, "1", "大份", 1);
        pay(c, id);
        login(OWNER);
        ShopOrderManageMenuActivity menu = open(ShopOrderManageMenuActivity.class, new Intent());
        View toShip = fragment(menu, SHOPOAFrag.class).getView();
        waitFor(() -> adapter(toShip.findViewById(R.id.base_lv)).getCount() == 1);
        // Row 0 is the only paid order, so its deliver button opens that order's detail.
        row(toShip.findViewById(R.id.base_lv), 0).findViewById(R.id.item_btn2_tv).performClick(); // 立即发货
        DeliverDetailActivity detail = next(menu, DeliverDetailActivity.class);
        waitFor(() -> text(detail, R.id.deliver_order_tv).startsWith("订单号:" + field(order(id), "pay_code")));
        assertEquals(1, adapter(detail, R.id.goods_lv).getCount());
        detail.findViewById(R.id.deliver_btn).performClick();
        // The detail screen starts the logistics screen for a result; the test opens that screen
        // from the intent, and later passes its result code back to the detail screen, which must
        // then finish.
        Intent toLogistic = shadowOf(detail).getNextStartedActivityForResult().intent;
        OrderLogisticActivity logistic = open(OrderLogisticActivity.class, toLogistic);
        click(logistic, R.id.submit_btn);
        assertEquals("请填写快递公司和快递单号!", ShadowToast.getTextOfLatestToast());
        ListView companies = logistic.findViewById(R.id.order_logis_lv);
        // Choosing the first company fills the company field; the test doesn't fix which company
        // that is and compares the customer's view with whatever the field shows.
        companies.performItemClick(null, 0, 0);
        type(logistic, R.id.order_logis_code_et, "SF1234567890");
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
        // With the modify flag the screen loads the current logistics first, and waiting for the
        // old number makes the edit replace loaded data rather than an empty form.
        waitFor(() -> text(change, R.id.order_logis_code_et).equals("SF1234567890"));
        type(change, R.id.order_logis_code_et, "SF000");
        click(change, R.id.submit_btn);
        waitFor(change::isFinishing);
        assertEquals("SF000", field(order(id), "logistics_no"));
        // Without the modify flag the submit is a new delivery, which the server refuses for an
        // order already waiting for receipt.
        OrderLogisticActivity again = open(OrderLogisticActivity.class, new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_ID, id));
        type(again, R.id.order_logis_name_et, "顺丰速运");
        type(again, R.id.order_logis_code_et, "SF1");
        click(again, R.id.submit_btn);
        waitFor(() -> "当前订单状态为待收货，不能发货".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Takes an order through pay, deliver, finish and review by direct calls, then checks that the
     * completed list shows it and its review screen shows one item with the reviewer's nick, the
     * mark and the text.
     */
    @Test
    public void seeTheReviewsOfACompletedOrder() throws Exception {
        User c = login("13800000001");
        String id = newOrder(c, "1", "大份", 1);
        pay(c, id);
        User owner = login(OWNER);
        callAs(owner, "onlineShop/deliver", "order_id", id, "logistics_company", "顺丰速运", "logistics_no", "SF1");
        callAs(c, "order/finish", "order_id", id);
        callAs(c, "order/addReview", "order_id", id, "shop_content", "很好吃", "shop_mark", "4");
        CompletedOrderListActivity done = open(CompletedOrderListActivity.class, new Intent());
        waitFor(() -> adapter(done, R.id.base_lv).getCount() == 1);
        row(done, R.id.base_lv, 0).performClick();
        OrderReviewActivity reviews = next(done, OrderReviewActivity.class);
        waitFor(() -> adapter(reviews, R.id.base_plv).getCount() == 1);
        // Nick and mark are separated by two spaces, the mark 4 appears as "4分", and the review
        // text follows a line break.
        assertEquals("小明  4分\n很好吃", text(row(reviews, R.id.base_plv, 0), R.id.item_bill_name_tv));
    }

    /**
     * Two paid orders both ask for a refund; the owner agrees to one and refuses the other, and
     * the customer's balance must rise by exactly the refunded order's total.
     */
    @Test
    public void agreeToOneRefundAndRefuseAnother() throws Exception {
        User c = login("13800000001");
        String first = newOrder(c, "1", "大份", 1);
        pay(c, first);
        String second = newOrder(c, "1", "大份", 1);
        pay(c, second);
        for (String id : new String[]{first, second}) {
            callAs(c, "order/refund", "order_id", id, "reason", "送错了");
        }
        // The balance is read before any decision, so the later comparison isolates the agreed
        // refund: with a balance of 100 and an order total of 25, the expected new balance is 125,
        // within 0.001.
        double balance = Double.parseDouble(field(server.store().byId("users", "1"), "money"));
        login(OWNER);
        RefundOrderMenuActivity menu = open(RefundOrderMenuActivity.class, new Intent());
        View list = fragment(menu, OAFrag.class).getView();
        waitFor(() -> adapter(list.findViewById(R.id.base_plv)).getCount() == 2);
        String[] decisions = {"已同意退款，款项已退回买家", "已拒绝退款"};
        int[] buttons = {R.id.detail_confirm_tv, R.id.detail_refuse_tv};
        // Each pass opens row 0 because the decided order leaves the list: i = 0 agrees and leaves
        // one row, i = 1 refuses and leaves none.
        for (int i = 0; i < 2; i++) {
            row(list.findViewById(R.id.base_plv), 0).performClick(); // newest first: the second order, then the first
            Intent toDetail = shadowOf(menu).getNextStartedActivityForResult().intent;
            RefundOrderDetailActivity detail = open(RefundOrderDetailActivity.class, toDetail);
            waitFor(() -> text(detail, R.id.detail_reason_tv).equals("送错了"));
            click(detail, buttons[i]);
            waitFor(detail::isFinishing);
            assertEquals(decisions[i], ShadowToast.getTextOfLatestToast());
            shadowOf(menu).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
            // left is copied into its own local so the lambda can capture it, since i changes in
            // the loop.
            int left = 1 - i;
            waitFor(() -> adapter(list.findViewById(R.id.base_plv)).getCount() == left);
        }
        assertEquals("已退款", field(order(second), "refund_status"));
        assertEquals(balance + Double.parseDouble(field(order(second), "total_money")),
                Double.parseDouble(field(server.store().byId("users", "1"), "money")), 0.001);
        // The refused order's state is read through the customer's refund result call, as the
        // customer would see it.
        assertEquals("拒绝退款", callAs(c, "refund/result", "order_id", first).getAsJsonObject("data").get("refund_status").getAsString());
        // a refund already decided is not decided again
        RefundOrderDetailActivity again = open(RefundOrderDetailActivity.class, new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_ID, second));
        // Refusing the already refunded order must be rejected with a toast naming its current
        // state.
        click(again, R.id.detail_refuse_tv);
        waitFor(() -> "该退款已处理（已退款）".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Saves a flat fee with a free-shipping threshold, then switches mode with the top-right
     * toggle and saves a distance-based fee.
     */
    @Test
    public void setDeliveryFeeByAmountAndByDistance() throws Exception {
        login(OWNER);
        SetDeliveryActivity fee = open(SetDeliveryActivity.class, new Intent());
        click(fee, R.id.save_btn);
        assertEquals("请输入运费", ShadowToast.getTextOfLatestToast());
        type(fee, R.id.delivery_money_et1, "6");
        type(fee, R.id.delivery_money_et2, "40");
        click(fee, R.id.save_btn);
        waitFor(fee::isFinishing);
        JsonObject shop = server.store().byId("shops", "1");
        // The values are joined with spaces so one assertion covers all three: the fee 6 is stored
        // with two decimals as 6.00, freight_type 2 goes with the amount mode, and 40 is the free
        // threshold.
        assertEquals("6.00 2 40", field(shop, "freight") + " " + field(shop, "freight_type") + " " + field(shop, "free_money"));

        SetDeliveryActivity byDistance = open(SetDeliveryActivity.class, new Intent());
        // The toggle swaps the second caption to the distance caption, and the third field then
        // takes the extra charge.
        click(byDistance, R.id.top_right_tv);
        assertEquals("临界距离:", text(byDistance, R.id.delivery_money_tv2));
        type(byDistance, R.id.delivery_money_et1, "4");
        type(byDistance, R.id.delivery_money_et2, "3");
        // A non-numeric extra charge such as abc must be refused with the amount toast before
        // anything is saved.
        type(byDistance, R.id.delivery_money_et3, "abc");
        click(byDistance, R.id.save_btn);
        waitFor(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));
        type(byDistance, R.id.delivery_money_et3, "1.5");
        click(byDistance, R.id.save_btn);
        waitFor(byDistance::isFinishing);
        // freight_type 3 goes with the distance mode, and base_distance 3 and over_money 1.5 come
        // straight from the second and third fields; shop is the row fetched earlier.
        assertEquals("4.00 3 3 1.5", field(shop, "freight") + " " + field(shop, "freight_type") + " "
                + field(shop, "base_distance") + " " + field(shop, "over_money"));
    }

    /**
     * The address comes back as the result of the picker, fed in with receiveResult under the
     * extra keys the screen reads; after submit the test waits for a shown dialog and then checks
     * the shop's address, coordinates and phone.
     */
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

    /**
     * Typing into the distance field and switching back must not leak into an amount-mode save:
     * the stored values match the plain amount-mode case, with freight_type 2.
     */
    @Test
    public void setDeliveryFeeByAmountAfterLookingAtDistanceMode() throws Exception {
        login(OWNER);
        SetDeliveryActivity fee = open(SetDeliveryActivity.class, new Intent());
        click(fee, R.id.top_right_tv);
        type(fee, R.id.delivery_money_et3, "1.5");
        click(fee, R.id.top_right_tv);
        assertEquals("免运费值:", text(fee, R.id.delivery_money_tv2));
        type(fee, R.id.delivery_money_et1, "6");
        type(fee, R.id.delivery_money_et2, "40");
        click(fee, R.id.save_btn);
        waitFor(fee::isFinishing);
        JsonObject shop = server.store().byId("shops", "1");
        assertEquals("6.00 2 40", field(shop, "freight") + " " + field(shop, "freight_type") + " " + field(shop, "free_money"));
    }

    /**
     * Opens an order's detail by id, taps the address and picks the driving item; with no map app
     * present the install prompt must appear, and the destination is then checked by reading three
     * private fields through reflection.
     */
    @Test
    public void navigationFromAnOrderDetailGoesToItsDeliveryAddress() throws Exception {
        User c = login("13800000001");
        String id = newOrder(c, "1", "大份", 1);
        pay(c, id);
        login(OWNER);
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_ID, id));
        waitFor(() -> text(detail, R.id.address_detail_tv).equals("地址:北京市东城区东长安街1号(点击查看导航)"));
        click(detail, R.id.address_detail_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 驾车导航: no Baidu Maps app here
        waitFor(() -> "您尚未安装百度地图app或app版本过低，点击确认安装？".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // the destination that the navigation is given: the order's address (seed address 1)
        String[] names = {"m_tag_addr", "m_tag_lat", "m_tag_lng"};
        Object[] expected = {"北京市东城区东长安街1号", 39.9087, 116.3975};
        // setAccessible is needed because the fields are private; the coordinates come back boxed
        // as Double, so the expected values must be double literals for assertEquals to match.
        for (int i = 0; i < names.length; i++) {
            java.lang.reflect.Field f = ShopOrderDetailActivity.class.getDeclaredField(names[i]);
            f.setAccessible(true);
            assertEquals(expected[i], f.get(detail));
        }
    }
}
