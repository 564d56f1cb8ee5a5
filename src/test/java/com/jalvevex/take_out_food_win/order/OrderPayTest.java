/*
 * Drives order confirmation and payment against the test server and checks the screens, the stored
 * order and the user's balance. The helpers walk the screen chains that Robolectric does not link
 * on its own. `pickAddress` and `payByBalance` open a child screen for a result, act on it, and
 * then pass its result code back to the parent by hand. `payment` builds the payment screen with
 * the same extras that order confirmation passes and waits for the balance to load. The tests
 * cover cart and buy-now confirmation with a voucher, balance payment with right and wrong
 * passwords, cash on delivery, the external pay options, and refusals made by the client or the
 * server.
 */
package com.jalvevex.take_out_food_win.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.address.MyAddressActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.mine.MyVoucherActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderDetailActivity2;
import com.jalvevex.take_out_food_win.activity.order.OrderConfirmActivity;
import com.jalvevex.take_out_food_win.activity.order.OrderImmediateActivity;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.bean.ShopBaseBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.pay.InputPayPwdActivity;
import com.jalvevex.take_out_food_win.pay.PaymentActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order and paying it. */
public class OrderPayTest extends AppTest {

    private static String money(String user) {
        // Reads a user's current balance as stored on the server, to check what a payment took.
        return server.store().byId("users", user).get("money").getAsString();
    }

    /** Picks the user's first address in the address list that the screen opens, as a user does. */
    private static void pickAddress(Activity screen) {
        click(screen, R.id.order_address_select_rl);
        // The intent is captured before the address screen is built, because `receiveResult` needs
        // it to match the request.
        Intent toAddress = shadowOf(screen).peekNextStartedActivityForResult().intent;
        MyAddressActivity address = next(screen, MyAddressActivity.class);
        // The user has one saved address; the list is awaited because it loads asynchronously.
        waitFor(() -> adapter(address, R.id.base_lv).getCount() == 1);
        click(row(address, R.id.base_lv, 0));
        // Tapping the row sets the address screen's result, and that result is passed back here to
        // fill the chosen address.
        shadowOf(screen).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("小明", text(screen, R.id.order_person_name_tv));
    }

    @Test
    public void confirmCartOrderWithAddressAndVoucher() throws Exception {
        User u = login("13800000001");
        addToCart(u, "1", "大份", 2);
        addToCart(u, "3", "中杯", 1);
        Intent intent = new Intent(context(), OrderConfirmActivity.class)
                .putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1")
                .putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, new ShopBaseBean(Collections.singletonList(
                        new ShopBaseBean.VoucherListBean("50.00", "5.00")), "老张快餐", "", "", "1", "5.00"));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The total shows once the cart lines load; the shop voucher is not applied yet.
        waitFor(() -> text(confirm, R.id.order_botton_sum_tv).equals("¥60.00"));

        pickAddress(confirm);

        click(confirm, R.id.recharge_coupon_rl);
        Intent toVoucher = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        MyVoucherActivity vouchers = next(confirm, MyVoucherActivity.class);
        waitFor(() -> adapter(vouchers, R.id.base_lv).getCount() == 2);
        click(row(vouchers, R.id.base_lv, 0));
        shadowOf(confirm).receiveResult(toVoucher, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        // Picking the first voucher takes 5 off, so 60.00 becomes 55.00, and a note of the
        // discount goes on a second line.
        assertEquals("¥55.00\n(优惠卷减去:¥5.0)", text(confirm, R.id.order_botton_sum_tv));

        click(confirm, R.id.order_submit_tv);
        // Submitting creates the order on the server, so the payment screen starts only after the
        // reply.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PaymentActivity payment = next(confirm, PaymentActivity.class);
        assertEquals("¥55.0", text(payment, R.id.recharge_money_tv));
        String id = payment.getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        assertEquals("55.00", order(id).get("total_money").getAsString());
        assertEquals("1", order(id).get("voucher_id").getAsString());
        assertEquals("1", order(id).get("address_id").getAsString());
        // Creating the order from the cart empties user 1's cart.
        assertEquals(0, server.store().where("carts", "user_id", "1").size());
    }

    @Test
    public void buyNowFromGoodsPage() throws Exception {
        login("13800000001");
        ArrayList<ShopCartBean.DataEntity.DatasEntity> goods = new ArrayList<>();
        goods.add(new ShopCartBean.DataEntity.DatasEntity("红烧牛肉饭", 26.0, -1, 2, "", "招牌", 1, "", "4.9", "", 1));
        ArrayList<LableBean> speces = new ArrayList<>();
        speces.add(new LableBean("尺码", "大份"));
        Intent intent = new Intent(context(), OrderImmediateActivity.class) // as GoodsDetailActivity's buy-now popup
                .putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, goods)
                .putExtra(Constant.CONFIG_INENT_ORDER_SPECES, speces)
                .putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, 26.0)
                .putExtra(Constant.CONFIG_INENT_ORDER_ATTRS, "加辣 ")
                .putExtra(Constant.CONFIG_INENT_IS_CASH_BACK, true)
                .putExtra(Constant.CONFIG_INENT_IS_BUY_NOW, true);
        OrderImmediateActivity buy = Robolectric.buildActivity(OrderImmediateActivity.class, intent).setup().get();
        // The count of 2 in the goods entry times 26 gives 52.00.
        assertEquals("总价52.00", text(buy, R.id.order_botton_sum_tv));
        pickAddress(buy);
        click(buy, R.id.order_submit_tv);
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        PaymentActivity payment = next(buy, PaymentActivity.class);
        assertEquals("¥52.0", text(payment, R.id.recharge_money_tv)); // 26 × 2 + freight 5 − 5 off above 50
        String id = payment.getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        assertEquals("大份", order(id).getAsJsonArray("goods").get(0).getAsJsonObject().get("speces").getAsString());
        // Buying two reduces the stock of the chosen spec to 48.
        assertEquals("48", server.store().byId("goods", "1").getAsJsonArray("specs").get(0).getAsJsonObject().get("rest_num").getAsString());
    }

    /** The payment screen as OrderConfirmActivity opens it for the order, its balance loaded. */
    private static PaymentActivity payment(String id) {
        // Order code and order id both carry the id, and the amount is the stored total.
        Intent intent = new Intent(context(), PaymentActivity.class)
                .putExtra(Constant.CONFIG_INTENT_PAY_CODE, order(id).get("pay_code").getAsString())
                .putExtra(Constant.CONFIG_INTENT_ORDER_CODE, id)
                .putExtra(Constant.CONFIG_INTENT_ORDER_ID, id)
                .putExtra(Constant.CONFIG_INTENT_PAY_MONEY, order(id).get("total_money").getAsDouble());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Waits until the user's balance has loaded, since the balance check and the payment need
        // it.
        waitFor(() -> text(payment, R.id.recharge_balance_tv).startsWith("当前余额"));
        return payment;
    }

    /** Pays by balance: the pay-password screen opens, takes the password and hands its result back. */
    private static InputPayPwdActivity payByBalance(PaymentActivity payment, String password) {
        click(payment, R.id.recharge_balance_rl);
        // With balance chosen, confirming opens the pay-password screen for a result instead of
        // paying at once.
        click(payment, R.id.recharge_confirm_btn);
        Intent toPwd = shadowOf(payment).peekNextStartedActivityForResult().intent;
        InputPayPwdActivity pwd = next(payment, InputPayPwdActivity.class);
        type(pwd, R.id.account_et, password);
        // The dialog that is latest before the tap is kept, so the wait can tell a new error
        // dialog from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(pwd, R.id.recharge_confirm_btn);
        // Success finishes the password screen; a wrong password leaves it open and shows a new
        // dialog.
        waitFor(() -> pwd.isFinishing() || ShadowDialog.getLatestDialog() != before);
        // The result code is passed back with no data, which is all the payment screen reads from
        // this result.
        shadowOf(payment).receiveResult(toPwd, shadowOf(pwd).getResultCode(), null);
        return pwd;
    }

    @Test
    public void payByBalanceWithPayPassword() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "1", "大份", 1); // 26 + freight 5
        PaymentActivity payment = payment(id);
        assertEquals("当前余额:¥500.00", text(payment, R.id.recharge_balance_tv));

        InputPayPwdActivity wrong = payByBalance(payment, "000000");
        assertFalse(wrong.isFinishing());
        assertEquals("支付密码错误", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        // Runs pending main-thread work so any late payment step would have taken effect before
        // the state is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("未支付", order(id).get("pay_status").getAsString());
        assertEquals("500.00", money("1"));
        // A wrong password starts no next screen.
        assertNull(shadowOf(payment).peekNextStartedActivity());

        payByBalance(payment, "123456");
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Goods 1 at 26 plus freight 5 is 31, so 500.00 drops to 469.00.
        assertEquals("469.00", money("1"));
        assertEquals("已支付", order(id).get("pay_status").getAsString());
        OrderDetailActivity2 detail = next(payment, OrderDetailActivity2.class);
        waitFor(() -> text(detail, R.id.pay_type_tv).equals("余额支付"));
        assertEquals("¥31.00", text(detail, R.id.pay_info_tv2));
        assertEquals(order(id).get("pay_code").getAsString(), text(detail, R.id.order_number_tv));
    }

    @Test
    public void balancePaymentRefusedByTheServerCanBeConfirmedAgain() throws Exception {
        User u = login("13800000002"); // balance 80.00
        String id = newOrder(u, "1", "大份", 1);
        PaymentActivity payment = payment(id);
        // A second order of three paid through the API leaves the balance below this order's 31,
        // while the screen still shows the balance it loaded earlier.
        pay(u, newOrder(u, "1", "大份", 3)); // meanwhile paid elsewhere: 78 − 5
        payByBalance(payment, "123456");
        // The client check passes on the stale balance, so it is the server that refuses the
        // payment.
        waitFor(() -> "余额不足，请充值或选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", order(id).get("pay_status").getAsString());

        click(payment, R.id.recharge_confirm_btn); // balance is still the chosen way
        // After the refusal the balance option stays selected, and confirming opens the password
        // screen again.
        next(payment, InputPayPwdActivity.class);
    }

    @Test
    public void cashOnDelivery() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "2", "标准", 1);
        PaymentActivity payment = payment(id);
        click(payment, R.id.recharge_offline_rl);
        click(payment, R.id.recharge_confirm_btn);
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals("下单成功，请在收货时付款", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailActivity2.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // Cash on delivery marks the order as due on delivery and moves it to awaiting-shipment
        // without touching the balance.
        assertEquals("货到付款", order(id).get("pay_status").getAsString());
        assertEquals("待发货", order(id).get("status").getAsString());
        assertEquals("500.00", money("1"));
    }

    @Test
    public void weChatAndAlipayLeaveOrderUnpaid() throws Exception {
        User u = login("13800000001");
        String id = newOrder(u, "3", "中杯", 2);
        PaymentActivity payment = payment(id);
        // Cleared first, so the wait below detects the registration made by this pay attempt.
        WXAPIFactory.registeredAppId = null;
        click(payment, R.id.recharge_wx_rl);
        click(payment, R.id.recharge_confirm_btn);
        // The request goes to the WeChat SDK; the order stays unpaid because no payment comes
        // back.
        waitFor(() -> WXAPIFactory.registeredAppId != null); // the request went to the (absent) WeChat app

        click(payment, R.id.recharge_aliy_rl);
        click(payment, R.id.recharge_confirm_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The unfinished Alipay attempt ends in a dialog, and no next screen starts.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("支付未完成"));
        assertNull(shadowOf(payment).peekNextStartedActivity());
        assertEquals("未支付", order(id).get("pay_status").getAsString());
        assertEquals("待付款", order(id).get("status").getAsString());
    }

    @Test
    public void refusals() throws Exception {
        User u = login("13800000002"); // balance 80.00
        String small = newOrder(u, "3", "中杯", 1);
        // Paying from the balance through the API without a pay password is refused.
        assertEquals("请先输入正确的支付密码", callAs(u, "pay/restmoney", "order_id", small, "pay_money", "8.0").get("data").getAsString());
        String id = newOrder(u, "1", "大份", 4); // 104 − 5, picked up
        PaymentActivity payment = payment(id);
        click(payment, R.id.recharge_balance_rl);
        click(payment, R.id.recharge_confirm_btn);
        // Four of goods 1 costs more than the balance of 80, so the client refuses with a toast
        // before any password screen opens, and no money is taken.
        assertEquals("当前余额不足,请充值或选择其他支付方式!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payment).peekNextStartedActivity());
        assertEquals("80.00", money("2"));

        // A closing time of 00:00 makes the shop count as closed all day.
        server.store().byId("shops", "1").addProperty("close_time", "00:00"); // closed all day
        String cart = addToCart(u, "3", "大杯", 1);
        Intent intent = new Intent(context(), OrderConfirmActivity.class)
                .putExtra(Constant.CONFIG_INTENT_SHOP_ID, "1")
                .putExtra(Constant.CONFIG_PREFERENCE_SHOP_INFO, new ShopBaseBean(new ArrayList<>(), "老张快餐", "", "", "1", "5.00"));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        waitFor(() -> text(confirm, R.id.order_botton_sum_tv).equals("¥15.00"));
        click(confirm, R.id.delivery_self_pickup_rl);
        // Choosing self pickup drops the freight of 5.
        assertEquals("¥10.00", text(confirm, R.id.order_botton_sum_tv));
        click(confirm, R.id.order_submit_tv);
        // The shop's closing is found only on submit, when the server refuses the order.
        waitFor(() -> "商家已打烊，营业时间00:00-00:00".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(confirm).peekNextStartedActivity());
        assertEquals(2, server.store().where("orders", "user_id", "2").size());
        // The refused order creates nothing new: user 2 still has only the two earlier orders, and
        // the cart line is kept.
        assertEquals(cart, server.store().where("carts", "user_id", "2").get(0).get("id").getAsString());
    }
}
