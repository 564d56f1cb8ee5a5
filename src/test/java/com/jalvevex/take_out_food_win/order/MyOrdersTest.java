/*
 * Drives the user's order screens end to end against the test server and its store. Each test logs
 * in, puts orders into a state through `newOrder`, `pay`, `ship` and `callAs`, and then builds
 * `MainActivity` or a detail screen. It acts on the rows as a user would and checks both the
 * on-screen text and the order record that the server stored. `ordersTab` and `waitForRows` are
 * shared by most tests. `ordersTab` finds the list inside the nested orders fragment, and
 * `waitForRows` polls until that list holds exactly the expected statuses, newest first, before
 * any row is read.
 */
package com.jalvevex.take_out_food_win.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.mine.review.MyUserReviewListActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderAfterSaleActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderEvaActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderDetailActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderRefundApplyActivity;
import com.jalvevex.take_out_food_win.adpter.OrderDriverSingleLvAdapter;
import com.jalvevex.take_out_food_win.bean.OrderAllSingleBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.IndexTabFragment;
import com.jalvevex.take_out_food_win.fragment.order_mune.Fragment_order_a;
import com.jalvevex.take_out_food_win.pay.PaymentActivity;
import com.jalvevex.take_out_food_win.selfview.photepicker.PhotoPickerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, from the orders tab. */
public class MyOrdersTest extends AppTest {

    /** The shop sends the paid order by 顺丰速运 (the shop owner's step). */
    static void ship(String id) {
        // Writes the shipped state straight into the server's stored order, skipping any app
        // screen, so the order becomes awaiting-receipt with a courier name, a tracking number
        // built from the order id and a delivery time.
        order(id).addProperty("status", "待收货");
        order(id).addProperty("logistics_company", "顺丰速运");
        order(id).addProperty("logistics_no", "SF1000" + id);
        order(id).addProperty("deliver_time", "2024-05-01 12:00:00");
    }

    /** MainActivity with the orders tab chosen; returns the shop orders page's list. */
    static View ordersTab(MainActivity main) {
        // Tapping this view selects the orders tab, and only after that can the fragment lookups
        // below find the tab's fragments.
        click(main, R.id.rl_chat);
        IndexTabFragment tab = fragment(main, IndexTabFragment.class);
        // The list sits two fragment levels down: the orders page is a child of
        // `IndexTabFragment`'s own fragment manager, not of the activity's.
        return fragment(tab.getChildFragmentManager(), Fragment_order_a.class).getView().findViewById(R.id.base_lv);
    }

    /** Waits until the list shows the orders with these statuses (newest first). */
    static void waitForRows(View list, String... statuses) {
        // Rows load asynchronously, so the check is retried until it holds instead of being read
        // once.
        waitFor(() -> {
            // The count must match exactly, so one extra or missing order keeps the wait going
            // even when the first rows already match.
            if (adapter(list).getCount() != statuses.length) {
                return false;
            }
            for (int i = 0; i < statuses.length; i++) {
                // Order matters: index 0 must carry the first status given, so the expected list
                // doubles as a check of newest-first sorting.
                if (!text(row(list, i), R.id.order_status_tv).equals(statuses[i])) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void ordersTabListsOrdersByStatus() throws Exception {
        User u = login("13800000001");
        newOrder(u, "1", "大份", 1);
        String paid = newOrder(u, "2", "标准", 2);
        pay(u, paid);
        String shipped = newOrder(u, "3", "中杯", 3);
        pay(u, shipped);
        ship(shipped);
        View list = ordersTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Three orders were made in turn as unpaid, paid and shipped, so newest first they read
        // awaiting-receipt, awaiting-shipment, awaiting-payment.
        waitForRows(list, "待收货", "待发货", "待付款");
        View row = row(list, 2);
        assertEquals("老张快餐", text(row, R.id.item_shop_name_tv));
        assertEquals("共1件商品", text(row, R.id.item_order_goods_number_tv));
        // The oldest order is one of goods 1 at 26 plus freight 5, which gives 31.00.
        assertEquals("31.00", text(row, R.id.item_order_goods_price_tv));
        assertEquals("去支付", text(row, R.id.item_btn3_tv));
        assertEquals("取消订单", text(row, R.id.item_btn4_tv));
        assertEquals("确认收货", text(row(list, 0), R.id.item_btn4_tv));
        // Only the paid but not yet shipped order offers the refund button.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_btn1_tv).getVisibility()); // 退款
    }

    @Test
    public void cancelUnpaidOrder() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "1", "大份", 2);
        View list = ordersTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitForRows(list, "待付款");
        click(row(list, 0).findViewById(R.id.item_btn4_tv));
        // The first button opens a confirmation dialog; the order is cancelled only after
        // `confirmDialog`.
        assertEquals("订单取消后不可再恢复!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirmDialog();
        waitForRows(list, "已取消");
        assertEquals("订单已取消", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("已取消", order(id).get("status").getAsString());
        // Cancelling puts the ordered quantity back, so the spec's remaining stock reads 50 again.
        assertEquals("50", server.store().byId("goods", "1").getAsJsonArray("specs").get(0).getAsJsonObject().get("rest_num").getAsString());
    }

    @Test
    public void deleteOrder() throws Exception {
        User u = login("13800000001");
        String gone = newOrder(u, "1", "大份", 1);
        // This order is cancelled through the API, so it already shows the cancelled state when
        // the list first loads.
        callAs(u, "order/cancel", "order_id", gone);
        newOrder(u, "2", "标准", 1);
        View list = ordersTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitForRows(list, "待付款", "已取消");
        // A cancelled order's fourth button turns into delete.
        assertEquals("删除", text(row(list, 1), R.id.item_btn4_tv));
        click(row(list, 1).findViewById(R.id.item_btn4_tv));
        confirmDialog();
        waitForRows(list, "待付款");
        // Deleting hides the order from the user by setting a flag on the stored record; the
        // record itself stays in the store.
        assertEquals("1", order(gone).get("user_deleted").getAsString());
    }

    @Test
    public void confirmReceipt() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "3", "大杯", 1);
        pay(u, id);
        ship(id);
        View list = ordersTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitForRows(list, "待收货");
        click(row(list, 0).findViewById(R.id.item_btn4_tv));
        assertEquals("确认收到物品?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirmDialog();
        // Confirming receipt moves both the order status and its review status to awaiting-review.
        waitForRows(list, "待评价");
        assertEquals("待评价", order(id).get("status").getAsString());
        assertEquals("待评价", order(id).get("review_status").getAsString());
    }

    @Test
    public void orderDetailShowsGoodsAddressAndLogistics() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "2", "标准", 2);
        pay(u, id);
        ship(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = ordersTab(main);
        waitForRows(list, "待收货");
        click(row(list, 0).findViewById(R.id.order_status_rl));
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        View logistics = detail.findViewById(R.id.logistics_lv);
        // The detail screen loads its logistics steps separately from the order; three steps are
        // expected for a shipped order.
        waitFor(() -> adapter(logistics).getCount() == 3);
        assertEquals("顺丰速运", text(detail, R.id.logistics_name_tv));
        assertEquals("SF1000" + id, text(detail, R.id.logistics_code_tv));
        assertEquals("商家已发货，顺丰速运运单号SF1000" + id, text(row(logistics, 0), R.id.item_logistics_context_tv));
        View goods = detail.findViewById(R.id.goods_lv);
        assertEquals(1, adapter(goods).getCount());
        assertEquals("鸡腿套餐", text(row(goods, 0), R.id.item_goods_name_tv));
        assertEquals("x2", text(row(goods, 0), R.id.item_goods_number_tv));
        assertEquals("小明", text(detail, R.id.address_name_tv));
        assertEquals("北京市东城区东长安街1号", text(detail, R.id.address_detail_tv));
        assertEquals("余额支付", text(detail, R.id.pay_type_tv));
        // Two of goods 2 at 25 each, plus freight 5, gives 55.00.
        assertEquals("¥55.00", text(detail, R.id.pay_info_tv2)); // 25 × 2 + freight 5
    }

    @Test
    public void logisticsShownOnceAfterRatingFromDetail() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "2", "标准", 1);
        pay(u, id);
        ship(id);
        callAs(u, "order/finish", "order_id", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(context(), OrderDetailActivity.class)
                .putExtra(Constant.CONFIG_INTENT_ORDER_CODE, id).putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1)).setup().get();
        View logistics = detail.findViewById(R.id.logistics_lv);
        View goods = detail.findViewById(R.id.goods_lv);
        waitFor(() -> adapter(logistics).getCount() > 0 && adapter(goods).getCount() == 1);
        int steps = adapter(logistics).getCount();
        click(row(goods, 0).findViewById(R.id.item_review_tv));
        Intent toRate = shadowOf(detail).peekNextStartedActivityForResult().intent;
        // The rating screen is never built; handing back RESULT_OK stands in for a finished
        // rating, and on that result only the goods list should load again.
        shadowOf(detail).receiveResult(toRate, Activity.RESULT_OK, new Intent()); // rated: only the goods load again
        settle();
        // A second settle lets any request fired by the first reply complete too, so a duplicate
        // logistics load would show up in the count.
        settle(); // and any request that the reply sends
        assertEquals(1, adapter(goods).getCount());
        // The step count must stay the same, so reloading the goods must not add the logistics
        // steps a second time.
        assertEquals(steps, adapter(logistics).getCount());
    }

    @Test
    public void payFromListOpensTheTappedOrder() throws Exception {
        User u = login("13800000001");
        newOrder(u, "1", "大份", 1);
        String newer = newOrder(u, "1", "小份", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = ordersTab(main);
        waitForRows(list, "待付款", "待付款");
        // `performClick` is used instead of `click` so the shop check started by pay stays pending
        // while the next tap happens.
        row(list, 0).findViewById(R.id.item_btn3_tv).performClick(); // 去支付: the shop check is on its way
        // Delete is tapped on the older row while the pay request is still running.
        click(row(list, 1).findViewById(R.id.item_btn4_tv));           // another row tapped meanwhile
        Intent toPay = started(main, PaymentActivity.class);
        // The payment screen must open for the row whose pay button was tapped, which is the newer
        // order at index 0, not the row touched last.
        assertEquals(newer, toPay.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        assertEquals(order(newer).get("pay_code").getAsString(), toPay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE));
    }

    @Test
    public void askRefundWithReasonAndPhoto() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "1", "小份", 1);
        pay(u, id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = ordersTab(main);
        waitForRows(list, "待发货");
        click(row(list, 0).findViewById(R.id.item_btn1_tv));
        OrderRefundApplyActivity refund = next(main, OrderRefundApplyActivity.class);
        type(refund, R.id.suggest_contentEt, "不想要了");
        ViewGroup photos = refund.findViewById(R.id.container);
        // The photo container starts with one slot, and tapping its image opens the photo picker
        // for a result.
        click(photos.getChildAt(0).findViewById(R.id.phote_Iv));
        Intent toPicker = shadowOf(refund).peekNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), toPicker.getComponent().getClassName());
        File photo = File.createTempFile("refund", ".png");
        // A real 40 by 30 PNG is written so the picked path points to a readable image file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(refund).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // Picking one photo leaves two children: the photo and a slot for adding the next one.
        assertEquals(2, photos.getChildCount());

        click(refund, R.id.confirm_Btn);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "退款申请已提交，请等待商家处理".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        confirmDialog();
        assertTrue(refund.isFinishing());
        assertEquals("申请退款", order(id).get("refund_status").getAsString());
        assertEquals("不想要了", order(id).get("refund_reason").getAsString());
        assertEquals("退款", order(id).get("refund_type").getAsString());
        assertEquals("27.00", order(id).get("refund_money").getAsString());
        // The stored image address begins with the test server's base URL, which shows the photo
        // was uploaded before the refund was saved.
        assertTrue(order(id).get("refund_images").getAsString().startsWith(server.baseUrl()));
    }

    @Test
    public void askAfterSale() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "3", "中杯", 1);
        pay(u, id);
        ship(id);
        callAs(u, "order/finish", "order_id", id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = ordersTab(main);
        // A finished order reads awaiting-review, and that state is where the after-sale button
        // appears.
        waitForRows(list, "待评价"); // a received order offers 申请售后
        View order = row(list, 0);
        assertEquals("申请售后", text(order, R.id.item_btn1_tv));
        assertEquals(View.VISIBLE, order.findViewById(R.id.item_btn1_tv).getVisibility());
        click(order.findViewById(R.id.item_btn1_tv));
        OrderAfterSaleActivity afterSale = next(main, OrderAfterSaleActivity.class);
        type(afterSale, R.id.after_sale_content_et, "杯子漏了");
        click(afterSale, R.id.after_sale_submit_btn);
        View records = afterSale.findViewById(R.id.after_sale_lv);
        waitFor(() -> adapter(records).getCount() == 1);
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
        // Each record's `toString` starts with its state, two spaces, the text typed in, and then
        // a newline.
        assertTrue(adapter(records).getItem(0).toString().startsWith("待处理  杯子漏了\n"));
        // The after-sale record is stored under user 1 and points at this order.
        assertEquals(id, server.store().where("after_sales", "user_id", "1").get(0).get("order_id").getAsString());
    }

    @Test
    public void rateOrderThenSeeItUnderMyReviews() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "2", "标准", 1);
        pay(u, id);
        ship(id);
        callAs(u, "order/finish", "order_id", id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = ordersTab(main);
        waitForRows(list, "待评价");
        click(row(list, 0).findViewById(R.id.item_btn3_tv)); // 去评价: the order's goods
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        View goods = detail.findViewById(R.id.goods_lv);
        waitFor(() -> adapter(goods).getCount() == 1);
        click(row(goods, 0).findViewById(R.id.item_review_tv));
        Intent toRate = shadowOf(detail).peekNextStartedActivityForResult().intent;
        // The started intent is used to build the rating screen, so it gets the same extras the
        // detail screen passed.
        OrderEvaActivity rate = Robolectric.buildActivity(OrderEvaActivity.class, toRate).setup().get();
        ((RatingBar) rate.findViewById(R.id.score_rationBar)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rider_rationBar)).setRating(5);
        type(rate, R.id.score_content_et, "鸡腿很香");
        click(rate, R.id.confirm_Btn);
        waitFor(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已评价", order(id).get("review_status").getAsString());
        // A freshly built main screen reloads the list, which now shows the order as reviewed.
        waitForRows(ordersTab(Robolectric.buildActivity(MainActivity.class).setup().get()), "已评价");

        click(mineTab(main).findViewById(R.id.index_lable5));
        MyUserReviewListActivity mine = next(main, MyUserReviewListActivity.class);
        View reviews = mine.findViewById(R.id.base_plv);
        waitFor(() -> adapter(reviews).getCount() == 1);
        // The review row shows the reviewer name, the shop score of 4 set above, and then the
        // typed text on a second line.
        assertEquals("小明  4分\n鸡腿很香", text(row(reviews, 0), R.id.item_bill_name_tv));
    }

    @Test
    public void stepsTheStateForbidsAreRefused() throws Exception {
        User u = login("13800000001");
        String unpaid = newOrder(u, "3", "中杯", 1);
        // An after-sale request for an unpaid order is refused by the server, and the message
        // comes back as a toast.
        OrderAfterSaleActivity afterSale = Robolectric.buildActivity(OrderAfterSaleActivity.class,
                new Intent(context(), OrderAfterSaleActivity.class).putExtra(Constant.CONFIG_INTENT_ID, unpaid)).setup().get();
        type(afterSale, R.id.after_sale_content_et, "想退");
        click(afterSale, R.id.after_sale_submit_btn);
        waitFor(() -> "订单尚未发货，不能申请售后".equals(ShadowToast.getTextOfLatestToast()));

        String paid = newOrder(u, "2", "标准", 1);
        pay(u, paid);
        // Each refusal comes back in the reply's `data` field as a message about the order's
        // current state.
        assertEquals("订单已支付或已发货，不能取消，请申请退款", callAs(u, "order/cancel", "order_id", paid).get("data").getAsString());
        assertEquals("当前订单状态为待发货，不能确认收货", callAs(u, "order/finish", "order_id", paid).get("data").getAsString());
        assertEquals("订单完成后才能评价", callAs(u, "order/addReview", "order_id", paid, "shop_content", "好").get("data").getAsString());
        ship(paid);
        callAs(u, "order/finish", "order_id", paid);
        // The first review is accepted, so the screen below tries to review a second time.
        callAs(u, "order/addReview", "order_id", paid, "shop_content", "好", "shop_mark", "5");
        OrderEvaActivity again = Robolectric.buildActivity(OrderEvaActivity.class,
                new Intent(context(), OrderEvaActivity.class).putExtra(Constant.CONFIG_INTENT_ORDER_ID, paid)).setup().get();
        type(again, R.id.score_content_et, "再评一次");
        click(again, R.id.confirm_Btn);
        waitFor(() -> "该订单已评价，不能重复评价".equals(ShadowToast.getTextOfLatestToast()));
        // A refused review keeps the rating screen open.
        assertFalse(again.isFinishing());
        // Only one review is stored for the order, and none of the refused calls changed the
        // unpaid order or added an after-sale record.
        assertEquals(1, server.store().where("reviews", "order_id", paid).size());
        assertEquals("待付款", order(unpaid).get("status").getAsString());
        assertEquals(0, server.store().where("after_sales", r -> true).size());
    }

    @Test
    public void unpaidOrderDetailShowsNotYetPaid() throws Exception {
        User u = login("13800000001");
        newOrder(u, "1", "大份", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = ordersTab(main);
        waitForRows(list, "待付款");
        click(row(list, 0).findViewById(R.id.order_status_rl));
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        waitFor(() -> !text(detail, R.id.order_number_tv).isEmpty());
        assertEquals("尚未支付", text(detail, R.id.pay_type_tv));
        // An unpaid order has no paid amount, so the field stays empty.
        assertEquals("", text(detail, R.id.pay_info_tv2)); // nothing paid yet
    }

    @Test
    public void aRecycledGoodsRowOfAnOrderShowsItsOwnPicture() throws Exception {
        User u = login("13800000001");
        // Goods 2 gets a distinct image address so the row bound for it can be told apart from the
        // row of goods 1.
        server.store().byId("goods", "2").addProperty("img", server.baseUrl() + "img/placeholder.png?goods=2");
        String first = addToCart(u, "1", "大份", 1);
        String second = addToCart(u, "2", "标准", 1);
        // Both cart lines are turned into one order, so a single order row holds two goods rows.
        callAs(u, "cart/createOrder", "ids", first + "," + second, "shop_id", "null", "address_id", "1");
        View list = ordersTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitForRows(list, "待付款");
        View goods = row(list, 0).findViewById(R.id.item_order_forbidlv);
        View recycled = adapter(goods).getView(0, null, (ViewGroup) goods);
        // Passing the first row's view as `convertView` forces the adapter to rebind a reused
        // view; the name and the image now being loaded must both be those of goods 2.
        View bound = adapter(goods).getView(1, recycled, (ViewGroup) goods); // the row of 红烧牛肉饭 reused for 鸡腿套餐
        assertEquals("鸡腿套餐", text(bound, R.id.item_goods_name_tv));
        String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) bound.findViewById(R.id.item_goods_pic_iv));
        // The loading address starts with goods 2's image address plus an underscore, so leftovers
        // from goods 1's empty image would fail the check.
        assertTrue(loading, String.valueOf(loading).startsWith(server.baseUrl() + "img/placeholder.png?goods=2_"));
    }

    @Test
    public void aRecycledGoodsRowOfTheRideGoodsListShowsItsOwnGoods() {
        // Parsed with Gson from lenient JSON: the first item has an empty image and the second has
        // the placeholder image, so a stale binding is easy to spot.
        List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> goods = new Gson().fromJson(
                "[{goods_id:1,title:'红烧牛肉饭',img:'',count:2,status:'未评价'},{goods_id:2,title:'鸡腿套餐',img:'"
                        + server.baseUrl() + "img/placeholder.png?goods=2',count:1,status:'未评价'}]",
                new TypeToken<List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity>>() { }.getType());
        OrderDriverSingleLvAdapter adapter = new OrderDriverSingleLvAdapter(context(), goods, 1, false, "");
        // Row 1 is bound into the view that was made for row 0, which mirrors how `ListView`
        // recycles rows.
        View bound = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("鸡腿套餐", text(bound, R.id.item_goods_name_tv));
        // This adapter shows the count as "x" followed by the number in the label view.
        assertEquals("x1", text(bound, R.id.item_goods_lable_tv));
        String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) bound.findViewById(R.id.item_goods_pic_iv));
        assertTrue(loading, String.valueOf(loading).startsWith(server.baseUrl() + "img/placeholder.png?goods=2_"));
    }
}
