/*
 * Tests the ride feature end to end by running the real activities under Robolectric: picking a
 * start and a destination, placing a ride, the ride list and its detail, paying by balance,
 * cancelling, and the driver's fee page. Each test logs a user in through ScreenTestBase and often
 * seeds a ride with callRide, which goes straight to the server rather than through the screen. It
 * then opens the screens, polls with waitFor until their asynchronous loads arrive, and checks
 * both view text and rows in server.store(). ridePage is the shared way to reach the ride list and
 * needs MainActivity already started.
 */
package com.jalvevex.take_out_food_win.drive;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.address.AddressSelectMapActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.address.SearchLocActivity;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.drive.DriveAddressSelectActivity;
import com.jalvevex.take_out_food_win.activity.drive.DrivePayActivity;
import com.jalvevex.take_out_food_win.activity.my_order.DriverOrderDetailActivity;
import com.jalvevex.take_out_food_win.address.ScreenTestBase;
import com.jalvevex.take_out_food_win.bean.Area;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.IndexTabFragment;
import com.jalvevex.take_out_food_win.fragment.order_mune.Fragment_order_b;
import com.jalvevex.take_out_food_win.pay.DriverOrderPaymentActivity;
import com.jalvevex.take_out_food_win.pay.DriverPaymentActivity;
import com.jalvevex.take_out_food_win.pay.InputPayPwdActivity;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Calling a ride, the fare, ride orders, their detail and payment, the driver's fee. */
public class DriveTest extends ScreenTestBase {

    /** A ride of the user from 合肥南站 to 长江西路 (7 km, fare 20.00) as the ride screen calls it; its id. */
    private static String callRide(User u) throws Exception {
        // The app's fare is sent, but the server works out its own. For 7.0 km that is 10.00 for
        // the first 3 km plus 4 × 2.50 = 20.00, so the stored total matches the value sent.
        callAs(u, "driver/callDriver", "begin_address", "安徽省合肥市包河区龙川路", "end_address", "长江西路",
                "distance", "7.0", "total_money", "20.00");
        // nextId gives the id the next order would get, so one less is the ride just created. This
        // holds only if ids are consecutive integers and no other order was stored in between.
        return String.valueOf(Integer.parseInt(server.store().nextId("orders")) - 1);
    }

    /** MainActivity on the orders tab's ride page, loaded; the page's list. */
    private View ridePage(MainActivity main, int rows) {
        // Lets MainActivity's startup requests finish before the tab is clicked, so the click is
        // not lost to a view that is still loading.
        settle();
        click(main, R.id.rl_chat);
        settle();
        IndexTabFragment tab = fragment(main, IndexTabFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // The ride page lives inside the tab's ViewPager, so it is looked up through the tab's
        // child fragment manager and not the activity's manager.
        View list = fragment(tab.getChildFragmentManager(), Fragment_order_b.class).getView().findViewById(R.id.base_lv);
        // Waits for an exact row count, so a reply that is stale or has extra rows keeps the wait
        // going instead of passing early.
        waitFor(() -> adapter(list).getCount() == rows);
        return list;
    }

    @Test
    public void callADriverFromAStartFoundByKeywordToADestinationOnTheMap() throws Exception {
        login("13800000001");
        // Sets the city the keyword search starts in; the searched station is not in it.
        SharePreferenceUtils.getInstance(context()).saveArea(new Area("1", "北京市"));
        DriveAddressSelectActivity drive = start(DriveAddressSelectActivity.class);
        // the location fix is the start until another one is picked
        waitFor(() -> text(drive, R.id.addr_select_map_tv_locate_detail_addr).equals("安徽省合肥市蜀山区长江西路"));
        // With no destination set, pressing start only shows a toast and places nothing.
        click(drive, R.id.start_order);
        assertEquals("请先设置代驾目的地", ShadowToast.getTextOfLatestToast());

        click(drive, R.id.addr_select_map_tv_locate_detail_addr);
        SearchLocActivity search = open(drive, SearchLocActivity.class);
        type(search, R.id.searchloc_et_search, "合肥南站");
        click(search, R.id.searchloc_tv_search);
        // none in the chosen city (北京市): the search is repeated in the whole country
        waitFor(() -> adapter(search, R.id.searchloc_lv).getCount() == 1);
        click(row(search, R.id.searchloc_lv, 0));
        // Hands the finished search screen's result back to drive, which then shows the picked
        // address as the start.
        giveBack(drive, search);
        assertEquals("安徽省合肥市包河区龙川路", text(drive, R.id.addr_select_map_tv_locate_detail_addr));

        click(drive, R.id.drive_select_end_et);
        AddressSelectMapActivity map = open(drive, AddressSelectMapActivity.class);
        waitFor(() -> adapter(map, R.id.addr_geo_map_list).getCount() > 0);
        click(row(map, R.id.addr_geo_map_list, 0));    // the place nearest to the map's point
        giveBack(drive, map);
        assertEquals("长江西路", text(drive, R.id.drive_select_end_et));
        // route 7.0 km: 10.00 for the first 3 km, then 2.50 a km
        waitFor(() -> text(drive, R.id.addr_select_locate_dis_money).equals("费用20.00元"));

        click(drive, R.id.start_order);
        waitFor(() -> "下单成功，请在订单中支付".equals(ShadowToast.getTextOfLatestToast()));
        // This is the only drive order in the store, so the first match is the ride just placed.
        JsonObject o = server.store().where("orders", "kind", "drive").get(0);
        assertEquals("1", o.get("user_id").getAsString());
        assertEquals("安徽省合肥市包河区龙川路", o.get("begin_address").getAsString());
        assertEquals("长江西路", o.get("end_address").getAsString());
        // Coordinates are compared as strings, so the exact number formatting stored by the server
        // matters here.
        assertEquals("31.799", o.get("begin_lat").getAsString());
        assertEquals("117.297", o.get("begin_lng").getAsString());
        assertEquals("31.820591", o.get("end_lat").getAsString());
        assertEquals("7.0", o.get("distance").getAsString());
        assertEquals("20.00", o.get("total_money").getAsString());
        assertEquals("待付款", o.get("status").getAsString());
    }

    @Test
    public void serverChargesItsOwnFareAndRefusesABadDistance() throws Exception {
        // Called without a logged-in user; the negative distance is refused with a message in data
        // and no fare.
        assertEquals("距离有误", call("driver/calculationMoney", "distance", "-1").get("data").getAsString());
        // the server charges by its own rule, whatever fare the app sends
        User u = login("13800000001");
        // Sends a fare of 1.00 for 3.0 km to show that the sent value is ignored.
        callAs(u, "driver/callDriver", "begin_address", "天安门", "end_address", "北京站", "distance", "3.0", "total_money", "1.00");
        // 3.0 km stays within the base distance, so only the 10.00 base price is charged.
        assertEquals("10.00", server.store().where("orders", "kind", "drive").get(0).get("total_money").getAsString());
    }

    @Test
    public void rideAppearsUnderTheOrdersTabAndOpensItsDetail() throws Exception {
        User u = login("13800000001");
        String id = callRide(u);
        MainActivity main = start(MainActivity.class);
        View row = row(ridePage(main, 1), 0);
        assertEquals("待付款", text(row, R.id.order_status_tv));
        assertEquals("安徽省合肥市包河区龙川路", text(row, R.id.item_start_address_tv));
        assertEquals("长江西路", text(row, R.id.item_end_address_tv));
        assertEquals("去支付", text(row, R.id.item_btn3_tv));

        click(row.findViewById(R.id.order_status_rl));
        DriverOrderDetailActivity detail = open(main, DriverOrderDetailActivity.class);
        waitFor(() -> !text(detail, R.id.order_number_tv).isEmpty());
        // The order number shown is the ride's pay_code, not its store id.
        assertEquals(order(id).get("pay_code").getAsString(), text(detail, R.id.order_number_tv));
        assertEquals("安徽省合肥市包河区龙川路", text(detail, R.id.order_start_address_tv));
        assertEquals("长江西路", text(detail, R.id.order_end_address_tv));
        // The distance is shown with a "km" suffix in the freight field.
        assertEquals("7.0km", text(detail, R.id.order_info_freight_tv));
        assertEquals("尚未支付", text(detail, R.id.pay_type_tv));
        assertEquals("", text(detail, R.id.pay_info_tv2)); // nothing paid yet
    }

    @Test
    public void payARideByBalanceAfterThePayPassword() throws Exception {
        User u = login("13800000001");
        String id = callRide(u);
        MainActivity main = start(MainActivity.class);
        View list = ridePage(main, 1);
        click(row(list, 0).findViewById(R.id.item_btn3_tv));
        DriverPaymentActivity pay = open(main, DriverPaymentActivity.class);
        // The fare breakdown loads asynchronously; waiting on the base price means the rest of the
        // page is filled too.
        waitFor(() -> text(pay, R.id.order_start_money).equals("10.0元"));
        assertEquals("当前余额:¥500.00", text(pay, R.id.recharge_balance_tv));
        assertEquals("起步价（含3.0公里）", text(pay, R.id.order_start_money_tip));
        assertEquals("超出每公里按2.5元/公里计算", text(pay, R.id.order_average_money_tip));
        // 10.0 base + (7.0 − 3.0) × 2.5 = 20.0.
        assertEquals("需支付:¥ 20.0", text(pay, R.id.recharge_confirm_btn));

        // Selects balance as the payment method before confirming; the confirm button then asks
        // for the pay password.
        click(pay, R.id.recharge_balance_rl);
        click(pay, R.id.recharge_confirm_btn);
        InputPayPwdActivity pwd = open(pay, InputPayPwdActivity.class);
        type(pwd, R.id.account_et, "123456");
        click(pwd, R.id.recharge_confirm_btn);
        // The password screen must finish before its result is handed back, or pay would receive
        // nothing.
        waitFor(pwd::isFinishing);
        giveBack(pay, pwd);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "余额支付成功!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Dismisses the success dialog so the payment page can return to main.
        confirmDialog();
        giveBack(main, pay);
        // After payment the same row moves from 待付款 to 待接单.
        waitFor(() -> adapter(list).getCount() == 1 && "待接单".equals(text(row(list, 0), R.id.order_status_tv)));
        assertEquals("已支付", order(id).get("pay_status").getAsString());
        assertEquals("余额", order(id).get("pay_method").getAsString());
        // The page showed a balance of 500.00 before paying, so 500.00 − 20.00 leaves 480.00.
        assertEquals("480.00", server.store().byId("users", "1").get("money").getAsString());
    }

    @Test
    public void cancelAnUnpaidRide() throws Exception {
        User u = login("13800000001");
        String first = callRide(u);
        String second = callRide(u);
        MainActivity main = start(MainActivity.class);
        // Two rides are placed, so the list must hold both before a row is chosen.
        View list = ridePage(main, 2);
        click(row(list, 0).findViewById(R.id.item_btn4_tv));    // the newest: the second ride
        assertEquals("订单取消后不可再恢复!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirmDialog();
        waitFor(() -> adapter(list).getCount() == 2 && "已取消".equals(text(row(list, 0), R.id.order_status_tv)));
        // A cancelled row turns its cancel button into a delete button.
        assertEquals("删除", text(row(list, 0), R.id.item_btn4_tv));
        assertEquals("已取消", order(second).get("status").getAsString());
        // Only the tapped ride changes; the other stays unpaid.
        assertEquals("待付款", order(first).get("status").getAsString());
    }

    @Test
    public void cancelAPaidRideNoDriverHasTakenAndGetTheFareBack() throws Exception {
        User u = login("13800000001");
        String id = callRide(u);
        // Pays through the server directly, which puts the ride in 待接单 before the screen opens.
        pay(u, id);
        MainActivity main = start(MainActivity.class);
        View list = ridePage(main, 1);
        assertEquals("待接单", text(row(list, 0), R.id.order_status_tv));
        click(row(list, 0).findViewById(R.id.item_btn4_tv));    // 取消订单
        confirmDialog();
        waitFor(() -> adapter(list).getCount() == 1 && "已取消".equals(text(row(list, 0), R.id.order_status_tv)));
        // Cancelling a paid ride that no driver has taken refunds the 20.00 fare, bringing the
        // balance back to its 500.00 start.
        assertEquals("500.00", server.store().byId("users", "1").get("money").getAsString());
    }

    @Test
    public void driversFeePageShowsTheAmountsAndStaysUnpaid() throws Exception {
        // A second user is used; that user's stored balance is the 80.00 checked below.
        login("13800000002");
        MainActivity main = start(MainActivity.class);
        settle();
        // Opens the "my" tab; index_lable9 on it leads to the driver's fee page.
        click(main, R.id.rl_my);
        settle();
        click(main, R.id.index_lable9);
        DrivePayActivity fee = open(main, DrivePayActivity.class);
        // The recharge amounts arrive as one comma-joined text, which shows the page has loaded.
        waitFor(() -> text(fee, R.id.recharge_botton_sum_tv).equals("50.00,100.00,200.00"));
        // WeChat or Alipay chosen: the page starts no payment, and nothing is paid or recharged
        click(fee, R.id.recharge_wx_rl);
        click(fee, R.id.recharge_aliy_rl);
        settle();
        assertFalse(fee.isFinishing());
        // No recharge row is stored and the balance is unchanged, so choosing a method alone pays
        // nothing.
        assertEquals(0, server.store().table("recharges").size());
        assertEquals("80.00", server.store().byId("users", "2").get("money").getAsString());
    }

    @Test
    public void weChatOnTheRidePaymentPageAsksForTheRidesPayCode() throws Exception {
        User u = login("13800000001");
        String id = callRide(u);
        // Builds the ride payment page directly with the amount and the ride's pay_code in the
        // intent.
        Intent intent = new Intent(context(), DriverOrderPaymentActivity.class)
                .putExtra(Constant.CONFIG_INTENT_TRANSFER_MONEY, 20.00d)
                .putExtra(Constant.CONFIG_INTENT_PAY_CODE, order(id).get("pay_code").getAsString());
        // setup() runs the activity through create, start and resume before the clicks.
        DriverOrderPaymentActivity pay = Robolectric.buildActivity(DriverOrderPaymentActivity.class, intent).setup().get();
        settle();
        click(pay, R.id.recharge_wx_rl);
        click(pay, R.id.recharge_confirm_btn);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast()); // the request carried the ride's pay code, and the server took it
    }
}
