/*
 * Drives the "mine" screens under Robolectric: recharge, points and commission records, bills,
 * invite and team, membership upgrade, withdrawal, transfer by QR scan, feedback, real-name
 * certification and Alipay binding. Each test signs in through login, opens a screen directly or
 * through the mine tab, acts on its views, and then checks both what the user sees (the latest
 * toast, the latest alert dialog message, list rows) and what the test server stored, read through
 * server.store(). The helpers toast, dialog, field and user read those four sources; mineTab
 * builds the main screen and waits for its balance to load. The scanner tests register a back
 * camera with ShadowCamera, hand frames built by qrFrame to the camera's preview callback, and
 * clear the camera info at the end because that shadow state is static.
 */
package com.jalvevex.take_out_food_win.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.bill_center.BillDetailActivity;
import com.jalvevex.take_out_food_win.activity.bill_center.CashBillListActivity;
import com.jalvevex.take_out_food_win.activity.mine.BindingAlipayActivity;
import com.jalvevex.take_out_food_win.activity.mine.CertificationActivity;
import com.jalvevex.take_out_food_win.activity.mine.RecommendShared2Activity;
import com.jalvevex.take_out_food_win.activity.more.SettingActivity;
import com.jalvevex.take_out_food_win.activity.news.CompanyNewsActivity;
import com.jalvevex.take_out_food_win.activity.recharge.TransferAccountActivity;
import com.jalvevex.take_out_food_win.activity.recharge.point_records.PointAFragment;
import com.jalvevex.take_out_food_win.activity.recharge.point_records.PointsRecordMenuActivity;
import com.jalvevex.take_out_food_win.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.take_out_food_win.activity.recharge.rewards_member.TeamPersonsActivity;
import com.jalvevex.take_out_food_win.activity.recharge.rewards_member.WithDrawActivity;
import com.jalvevex.take_out_food_win.activity.recharge_center.RechargeCenterMenuActivity;
import com.jalvevex.take_out_food_win.activity.recommend.CommissionFragment;
import com.jalvevex.take_out_food_win.activity.recommend.ConfirmWithdrawalActivity;
import com.jalvevex.take_out_food_win.activity.scan.QRCodeScanActivity;
import com.jalvevex.take_out_food_win.activity.suggest.MySuggestMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine extras: recharge, records, bills, team, membership, withdraw, transfer, feedback, certification. */
public class MineExtrasTest extends AppTest {

    /**
     * Returns the text of the most recent toast from any screen in the test.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String dialog() {
        // Null until some alert dialog exists, which is why waitFor conditions test dialog() !=
        // null before reading the message; the message is a CharSequence and is turned into a
        // String here.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static String field(String table, int row, String key) {
        // Reads one column of a stored table row as a string, with row counting from 0 in
        // insertion order.
        return server.store().table(table).get(row).getAsJsonObject().get(key).getAsString();
    }

    private static String user(String id, String key) {
        JsonObject u = server.store().byId("users", id);
        // A key the user record lacks reads as "", so an unset field can be compared without a
        // null check.
        return u.has(key) ? u.get(key).getAsString() : "";
    }

    /** The mine tab of the main screen, signed in and loaded. */
    private static MainActivity mineTab(String mobile) throws Exception {
        // The session must exist before MainActivity is built, so its first requests already carry
        // the user.
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main);
        // The balance shows "0.00(元)" until the user info arrives; any other text means the mine
        // tab has loaded.
        waitFor(() -> !text(main, R.id.mine_mid1_tv).equals("0.00(元)"));
        return main;
    }

    @Test
    public void topUpAPhoneNumberLeavesTheRechargeUnpaid() throws Exception {
        login("13800000001");
        RechargeCenterMenuActivity center = Robolectric.buildActivity(RechargeCenterMenuActivity.class).setup().get();
        GridView amounts = center.findViewById(R.id.recharge_mobile_classify_gv);
        // The adapter builds the fifth amount cell directly, and clicking it copies that amount
        // into the money field, 100 here.
        amounts.getAdapter().getView(4, null, amounts).performClick();
        assertEquals("100", text(center, R.id.recharge_money_et));
        center.findViewById(R.id.recharge_aliy_rl).performClick();
        // Choosing Alipay records a recharge on the server, whose row count is polled because the
        // request is asynchronous.
        waitFor(() -> server.store().table("recharges").size() == 1);
        assertEquals("100.00", field("recharges", 0, "money"));
        assertEquals("未支付", field("recharges", 0, "status"));
        // The balance stays at 500.00 because the recharge is only created, not paid.
        assertEquals("500.00", user("1", "money"));
    }

    @Test
    public void pointsAndCommissionRecordsShowInTheirTabs() throws Exception {
        login("13800000001");
        PointsRecordMenuActivity points = Robolectric.buildActivity(PointsRecordMenuActivity.class).setup().get();
        // The totals arrive asynchronously; once the total cashback text is set, the first tab's
        // list is loaded too.
        waitFor(() -> text(points, R.id.points_total_receipt_tv).equals("累计返现2.00元"));
        assertEquals("昨日返现0.00元", text(points, R.id.points_yesterday_receipt_tv));
        View cashback = fragment(points, PointAFragment.class).getView().findViewById(R.id.fragment_myrecommend_list);
        assertEquals(2, count(cashback));
        assertEquals("+0.80元", text(row(cashback, 0), R.id.item_bill_money_tv));

        ((ViewPager) points.findViewById(R.id.myrecommend_pager)).setCurrentItem(1);
        View commission = fragment(points, CommissionFragment.class).getView().findViewById(R.id.fragment_myrecommend_list);
        waitFor(() -> count(commission) == 2);
        // The commission row joins the source user's name with the promotion level in one text,
        // and the amount is shown with a plus sign.
        assertEquals("李师傅 一级推广佣金", text(row(commission, 0), R.id.item_bill_name_tv));
        assertEquals("+4.00元", text(row(commission, 0), R.id.item_bill_money_tv));
    }

    @Test
    public void billsByTypeAndOneBillsDetail() throws Exception {
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.mine_integral_amount).performClick();
        CashBillListActivity bills = next(main, CashBillListActivity.class);
        RecyclerView list = bills.findViewById(R.id.recyclerview);
        // The full bill list, of all types, has three entries.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        bills.findViewById(R.id.top_right_tv).performClick();
        // The type filter opens as a PopupWindow rather than an activity, so it is found as the
        // latest popup of the application.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView types = pop.getContentView().findViewById(R.id.goods_classify_gv);
        // Cell 4 of the filter grid is the spending type, confirmed by its label before clicking.
        View spending = types.getAdapter().getView(4, null, types);
        assertEquals("支出", text(spending, R.id.item_lable_tv));
        spending.performClick();
        assertTrue(!pop.isShowing());
        // Picking a type dismisses the popup and reloads the list with the single spending bill.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // A RecyclerView creates its view holders only during layout, so without measuring and
        // laying it out here findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Spending amounts carry a minus sign, here -32.00.
        assertEquals("-32.00", text(first, R.id.item_bill_money_tv));
        first.performClick();
        BillDetailActivity detail = next(bills, BillDetailActivity.class);
        // The detail screen shows the same bill's name, amount and remark, each with its label
        // prefix.
        assertEquals("名称:订单支付", text(detail, R.id.bill_name_tv));
        assertEquals("-32.00", text(detail, R.id.bill_money_tv));
        assertEquals("备注:老张快餐订单", text(detail, R.id.bill_remark_tv));
    }

    @Test
    public void inviteCodeTeamAndSystemMessagesFromTheMineTab() throws Exception {
        MainActivity main = mineTab("13800000001");
        // The first label opens the share page, which shows the user's invite code and a share URL
        // ending in that code.
        main.findViewById(R.id.index_lable1).performClick();
        RecommendShared2Activity share = next(main, RecommendShared2Activity.class);
        assertEquals("邀请码:YQ100001", text(share, R.id.share_code_tv));
        // The share tip text loads asynchronously, after the code is already shown.
        waitFor(() -> text(share, R.id.share_tip_tv).startsWith("邀请好友"));
        assertTrue(text(share, R.id.share_url_tv).endsWith("share?invite_code=YQ100001"));

        main.findViewById(R.id.index_lable2).performClick();
        TeamPersonsActivity team = next(main, TeamPersonsActivity.class);
        ListView members = team.findViewById(R.id.team_persons_lv);
        waitFor(() -> members.getAdapter().getCount() == 1);
        // Team rows are plain strings: name and mobile separated by two spaces, then the join time
        // on a new line.
        assertEquals("李师傅  13800000002\n2024-01-02 10:00:00", members.getAdapter().getItem(0));
        ((RadioButton) team.findViewById(R.id.team_level2_rb)).setChecked(true);
        waitFor(() -> "还没有数据哦~~!".equals(toast()));
        assertEquals(0, members.getAdapter().getCount());

        // On the mine tab this top icon opens the system messages list.
        main.findViewById(R.id.top_scan_iv).performClick();
        CompanyNewsActivity news = next(main, CompanyNewsActivity.class);
        View messages = news.findViewById(R.id.base_lv);
        waitFor(() -> count(messages) == 2);
        assertEquals("春节配送通知", text(row(messages, 0), R.id.item_title_tv));
    }

    @Test
    public void aSystemMessageTitleKeepsItsBraces() throws Exception {
        login("13800000001");
        // The stored title is changed before the screen is built, so the list loads the edited
        // text from its first request.
        server.store().byId("news", "2").addProperty("title", "春节{}配送通知");
        CompanyNewsActivity news = Robolectric.buildActivity(CompanyNewsActivity.class).setup().get();
        View messages = news.findViewById(R.id.base_lv);
        waitFor(() -> count(messages) == 2);
        // The braces must reach the row text unchanged.
        assertEquals("春节{}配送通知", text(row(messages, 0), R.id.item_title_tv));
    }

    @Test
    public void membershipUpgradeMakesAnUnpaidOrderOnlyForAHigherLevel() throws Exception {
        login("13800000001");
        MembershipGradeActivity grade = Robolectric.buildActivity(MembershipGradeActivity.class).setup().get();
        waitFor(() -> text(grade, R.id.membership_level_tv).equals("当前等级:普通会员"));
        ((RadioButton) grade.findViewById(R.id.membership_level1_rb)).setChecked(true);
        grade.findViewById(R.id.membership_upgrade_btn).performClick();
        waitFor(() -> "您已是普通会员，请选择更高的等级".equals(toast()));
        assertEquals(0, server.store().table("level_orders").size());

        ((RadioButton) grade.findViewById(R.id.membership_level3_rb)).setChecked(true);
        grade.findViewById(R.id.membership_upgrade_btn).performClick();
        waitFor(() -> server.store().table("level_orders").size() == 1);
        // The order code shown in the dialog must match the stored order, read through field
        // inside the wait.
        waitFor(() -> dialog() != null && dialog().contains(field("level_orders", 0, "code")));
        assertEquals("299.00", field("level_orders", 0, "money"));
        assertEquals("未支付", field("level_orders", 0, "status"));
        // The level stays at ordinary member because the upgrade order is unpaid.
        assertEquals("普通会员", user("1", "level"));
    }

    @Test
    public void withdrawAwardsToBalanceAndAlipayButNotPastThem() throws Exception {
        login("13800000001");
        Intent intent = new Intent(context(), WithDrawActivity.class);
        // The amount that can be withdrawn comes in the intent extra; the screen checks typed
        // amounts against it before sending anything.
        intent.putExtra(Constant.CONFIG_PREFERENCE_USER_WITHDRAW_MONEY, "10.0");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        type(withdraw, R.id.withdraw_money_et, "10.5");
        withdraw.findViewById(R.id.withdraw_submit_btn).performClick();
        // 10.5 is more than 10.0, so the screen refuses at once and the toast is checked without
        // waiting.
        assertEquals("提现金额超过可提现金额!", toast());

        ((RadioButton) withdraw.findViewById(R.id.withdraw_balance_rb)).setChecked(true);
        type(withdraw, R.id.withdraw_money_et, "4");
        withdraw.findViewById(R.id.withdraw_submit_btn).performClick();
        waitFor(() -> dialog() != null && dialog().startsWith("提现成功"));
        // Withdrawing 4 to the balance moves it across at once: awards go 10.00 to 6.00 and money
        // 500.00 to 504.00.
        assertEquals("6.00", user("1", "spread_awards"));
        assertEquals("504.00", user("1", "money"));

        ((RadioButton) withdraw.findViewById(R.id.withdraw_alipay_rb)).setChecked(true);
        type(withdraw, R.id.withdraw_money_et, "6");
        type(withdraw, R.id.withdraw_name_et, "小明");
        type(withdraw, R.id.withdraw_account_et, "xm@example.com");
        withdraw.findViewById(R.id.withdraw_submit_btn).performClick();
        waitFor(() -> server.store().table("withdrawals").size() == 1);
        // Withdrawing the remaining 6 to Alipay leaves 0.00 awards and stores a withdrawal that
        // waits for review, so money stays 504.00.
        assertEquals("0.00", user("1", "spread_awards"));
        assertEquals("审核中", field("withdrawals", 0, "status"));

        // 页面上的可提现金额已过期时, 服务器同样拒绝
        type(withdraw, R.id.withdraw_money_et, "1");
        withdraw.findViewById(R.id.withdraw_submit_btn).performClick();
        // The page still thinks 10.0 can be withdrawn, so 1 passes the local check and the server
        // refuses it, naming 0.00 as the available amount.
        waitFor(() -> toast().startsWith("提现金额超过可提现金额0.00"));
        // The refused request adds no withdrawal and leaves the balance at 504.00.
        assertEquals(1, server.store().table("withdrawals").size());
        assertEquals("504.00", user("1", "money"));
    }

    @Test
    public void scanAPhoneNumberAndTransferBalanceWithThePayPassword() throws Exception {
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.mine_qr_scan_tv).performClick();
        QRCodeScanActivity scan = next(main, QRCodeScanActivity.class);
        // The scan result handler is a private field, read by reflection so decoded results can be
        // handed in without a camera.
        java.lang.reflect.Field handler = QRCodeScanActivity.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ZXingScannerView.ResultHandler scanned = (ZXingScannerView.ResultHandler) handler.get(scan);
        scanned.handleResult(new Result("https://example.com", null, null, BarcodeFormat.QR_CODE));
        // A result that is not a phone number only shows a toast and opens nothing.
        assertEquals("无用二维码", toast());
        scanned.handleResult(new Result("13800000002", null, null, BarcodeFormat.QR_CODE));
        TransferAccountActivity transfer = next(scan, TransferAccountActivity.class);
        // The transfer screen loads the receiver's details for the scanned number asynchronously.
        waitFor(() -> text(transfer, R.id.transfer_receiver_tv).contains("ZZ"));

        type(transfer, R.id.transfer_money_et, "50");
        type(transfer, R.id.transfer_pwd_et, "111111");
        transfer.findViewById(R.id.transfer_submit_btn).performClick();
        // A wrong pay password is refused before any money moves.
        waitFor(() -> "支付密码错误".equals(toast()));
        type(transfer, R.id.transfer_money_et, "600");
        type(transfer, R.id.transfer_pwd_et, "123456");
        transfer.findViewById(R.id.transfer_submit_btn).performClick();
        // 600 is more than the 500.00 balance, so the transfer is refused as insufficient.
        waitFor(() -> toast().startsWith("余额不足"));
        type(transfer, R.id.transfer_money_et, "50");
        transfer.findViewById(R.id.transfer_submit_btn).performClick();
        waitFor(() -> dialog() != null && dialog().startsWith("转账成功"));
        assertEquals("450.00", user("1", "money"));
        // 50 moves from payer to receiver: the payer goes 500.00 to 450.00, and the receiver
        // reaches 130.00 from 80.00.
        assertEquals("130.00", user("2", "money"));
    }

    @Test
    public void sendASuggestionAndAComplaintButNotEmpty() throws Exception {
        login("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_suggest_tv).performClick();
        MySuggestMenuActivity feedback = next(setting, MySuggestMenuActivity.class);
        // Both tab fragments' views are reached through the pager's adapter, so each form can be
        // filled without switching tabs.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) feedback.findViewById(R.id.pager)).getAdapter();
        View suggest = tabs.getItem(0).getView();
        View complaint = tabs.getItem(1).getView();

        suggest.findViewById(R.id.suggest_submitBtn).performClick();
        // An empty suggestion is refused locally, with no request.
        assertEquals("填写信息不能为空!", toast());
        waitFor(() -> true); // ButterKnife 的防连点在下一轮消息后才放开
        type(suggest, R.id.suggest_contentEt, "希望增加夜宵商家");
        suggest.findViewById(R.id.suggest_submitBtn).performClick();
        waitFor(() -> server.store().table("feedback").size() == 1);
        assertEquals("希望增加夜宵商家", field("feedback", 0, "content"));

        GridView kinds = complaint.findViewById(R.id.complaint_select_gv);
        ((android.widget.CheckBox) kinds.getAdapter().getView(1, null, kinds).findViewById(R.id.item_check_cb)).setChecked(true);
        type(complaint, R.id.suggest_contentEt, "配送超时一小时");
        complaint.findViewById(R.id.suggest_submitBtn).performClick();
        waitFor(() -> server.store().table("complaints").size() == 1);
        assertEquals("快递问题", field("complaints", 0, "category"));
        // The dialog appears after the complaint is stored, so it is waited for separately.
        waitFor(() -> "投诉已提交，我们会尽快处理".equals(dialog()));
    }

    @Test
    public void certifyRealNameFromTheMineTabAndSeeItsStatus() throws Exception {
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.mine_certification).performClick();
        CertificationActivity form = next(main, CertificationActivity.class);
        type(form, R.id.account_name_et, "王小明");
        // A 17-character number is refused by the form before sending.
        type(form, R.id.money_et, "11010119900101123");
        form.findViewById(R.id.commit_Btn).performClick();
        waitFor(() -> "请输入正确的身份证号".equals(toast()));
        // An 18-character number ending in a lowercase x is accepted, and the stored value has the
        // x in upper case.
        type(form, R.id.money_et, "11010119900101123x");
        form.findViewById(R.id.commit_Btn).performClick();
        waitFor(() -> "认证信息已提交，请等待审核".equals(dialog()));
        // Submitting moves the certification status to awaiting review.
        assertEquals("待审核", user("1", "cert_status"));
        assertEquals("11010119900101123X", user("1", "id_card"));

        main.findViewById(R.id.mine_certification).performClick();
        // With a submission pending, the certification entry shows a dialog instead of opening the
        // form again.
        waitFor(() -> "您的认证信息已提交!".equals(dialog()));
    }

    @Test
    public void bindAnAlipayAccountAndSeeItAgain() throws Exception {
        login("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_alipay_tv).performClick();
        BindingAlipayActivity bind = next(setting, BindingAlipayActivity.class);
        type(bind, R.id.certification_name_et, "王小明");
        type(bind, R.id.certification_mumber_et, "13800000001");
        bind.findViewById(R.id.commit_Btn).performClick();
        // Binding saves the account on the user and confirms it with a dialog.
        waitFor(() -> "绑定成功".equals(dialog()));
        assertEquals("13800000001", user("1", "alipay_account"));
        // A fresh binding screen loads the saved name and account into its fields.
        BindingAlipayActivity again = Robolectric.buildActivity(BindingAlipayActivity.class).setup().get();
        waitFor(() -> text(again, R.id.certification_name_et).equals("王小明"));
        assertEquals("13800000001", text(again, R.id.certification_mumber_et));

        // 提现页的 "绑定提现账户" 也绑定到同一账户
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // The withdrawal page's bind link opens another form that writes the same user fields,
        // overwriting the earlier binding.
        withdraw.findViewById(R.id.withdraw_bind_tv).performClick();
        ConfirmWithdrawalActivity confirm = next(withdraw, ConfirmWithdrawalActivity.class);
        type(confirm, R.id.name_et, "王明");
        type(confirm, R.id.card_zfb_et, "wm@example.com");
        confirm.findViewById(R.id.submit_btn).performClick();
        // This form finishes itself after a successful bind, so the toast and stored fields are
        // checked once it is finishing.
        waitFor(confirm::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("wm@example.com", user("1", "alipay_account"));
        assertEquals("王明", user("1", "alipay_name"));
    }

    /** A camera frame (NV21 at the camera's preview size) showing a QR code of the text in the scanner's finder. */
    private static byte[] qrFrame(ZXingScannerView view, Camera camera, String text) throws Exception {
        // The frame must have the camera's preview size, because the preview callback bytes are
        // read at that width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The scanner decodes only inside its finder rectangle mapped into preview coordinates, so
        // the code is drawn there.
        Rect finder = view.getFramingRectInPreview(size.width, size.height);
        // The square code fits the finder's shorter side; a 300x200 finder gives a 200x200 code.
        int side = Math.min(finder.width(), finder.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 frame is width*height luma bytes followed by width*height/2 interleaved chroma
        // bytes, so 640x480 needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes every luma byte white, so only the code's dark modules stand out.
        Arrays.fill(frame, (byte) 255);
        // Centring the square on the finder keeps it inside the finder for any finder size.
        int left = finder.centerX() - side / 2;
        int top = finder.centerY() - side / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only luma bytes are written: row (top+y) starts at (top+y)*width, and the
                    // pixel is left+x along it; no rotation is applied, which matches the upright
                    // back camera registered by the test.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void aPhoneNumberCodeHeldBeforeTheCameraOpensTheTransferOnce() throws Exception {
        login("13800000001");
        // 一个正装的后置摄像头: 画面无需旋转
        Camera.CameraInfo back = new Camera.CameraInfo();
        // A back-facing camera at index 0 is registered before the activity is built, so the
        // scanner finds a camera to open.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<QRCodeScanActivity> controller = Robolectric.buildActivity(QRCodeScanActivity.class).setup();
        QRCodeScanActivity scan = controller.get();
        ZXingScannerView view = scan.findViewById(R.id.scannerView);

        Camera camera = openedCamera(view);
        // Three frames with the same code are given in turn, and each waitFor(() -> true) lets the
        // main looper run whatever the decode posts.
        for (int i = 0; i < 3; i++) {
            shadowOf(camera).invokePreviewCallback(qrFrame(view, camera, "13800000002"));
            waitFor(() -> true);
        }
        // Three frames start the transfer only once: after one result the scanner starts nothing
        // more until it is resumed.
        started(scan, TransferAccountActivity.class);
        assertNull(shadowOf(scan).getNextStartedActivity());

        // 从转账页返回后, 摄像头重新开始扫描
        controller.pause().resume();
        Camera again = openedCamera(view);
        shadowOf(again).invokePreviewCallback(qrFrame(view, again, "13800000002"));
        // After resuming, one frame with the code opens the transfer again.
        started(scan, TransferAccountActivity.class);
        // Camera info registered with ShadowCamera is static, so it is cleared here to keep it out
        // of other tests.
        ShadowCamera.clearCameraInfo();
    }

    /** The scanner's camera once it is open, its preview started as when the preview's surface is ready on a device. */
    private static Camera openedCamera(ZXingScannerView view) throws Exception {
        // Both fields are private in the scanner's base class, so they are read by reflection.
        java.lang.reflect.Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        java.lang.reflect.Field preview = BarcodeScannerView.class.getDeclaredField("mPreview");
        wrapper.setAccessible(true);
        preview.setAccessible(true);
        // Polls until both the camera wrapper and the preview are set, so neither is used while
        // still null.
        waitFor(() -> {
            try {
                return wrapper.get(view) != null && preview.get(view) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((CameraPreview) preview.get(view)).showCameraPreview();
        return ((CameraWrapper) wrapper.get(view)).mCamera;
    }
}
