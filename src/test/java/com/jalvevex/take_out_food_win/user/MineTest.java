/*
 * Robolectric tests of the Mine tab and the screens reached from it, run as a logged-out or
 * logged-in user. Each test builds real activities, types into fields, clicks views and waits on
 * asynchronous results. It then checks the shown text, toasts, started intents and the records in
 * the test server's store. The answer helper confirms the latest input dialog, so it must follow
 * the click that opens one.
 */
package com.jalvevex.take_out_food_win.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.more.SettingActivity;
import com.jalvevex.take_out_food_win.activity.more.UserInfoActivity;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.activity.user.SettingPayPwdActivity;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    @Test
    public void mineTabShowsUserAndDialsService() {
        // No login happens before this test, so the tab first shows the login prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        assertEquals("立即登录", text(mine, R.id.mineloginTv));
        mine.findViewById(R.id.mineloginTv).performClick();
        Intent toLogin = started(main, LoginActivity.class);
        // The login screen is built from the captured intent rather than started from main, so
        // main does not get its result on its own.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.login_phone_et, "13800000003");
        type(login, R.id.login_pwd_et, "123456");
        login.findViewById(R.id.login_submit_btn).performClick();
        waitFor(login::isFinishing);
        // Main only learns of the login through this forwarded result, because the login activity
        // was built apart from it.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        assertEquals("张老板", text(mine, R.id.mineloginTv));
        // Polled rather than asserted at once, since this field may fill in after the name.
        waitFor(() -> text(mine, R.id.mine_identityTv).equals("金卡会员"));
        assertEquals("1200.00(元)", text(mine, R.id.mine_mid1_tv));
        assertEquals("余额1200.00元", text(mine, R.id.mine_integral_amount));
        assertEquals("35.00", text(mine, R.id.mine_balance_amount));

        // The service entry first shows a confirm dialog with the number, and only the
        // confirmation sends the dial intent.
        mine.findViewById(R.id.index_lable7).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("400-800-8888", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirmDialog();
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
    }

    @Test
    public void changeNicknameAndPayPassword() throws Exception {
        // Logs in before main is built, so the tab opens already showing this user, whose store
        // record is users/1 as the later asserts read it.
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        waitFor(() -> text(mine, R.id.mineloginTv).equals("小明"));
        mine.findViewById(R.id.index_lable8).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.setting_user_info_tv).performClick();
        UserInfoActivity info = next(setting, UserInfoActivity.class);
        waitFor(() -> text(info, R.id.certification_arrow_Tv).equals("未认证"));
        assertEquals("小明", text(info, R.id.nickname_tv));
        // Opens an input dialog for the nickname, and the new name must reach the tab, the info
        // screen and the store.
        info.findViewById(R.id.rl_mine1_nickname).performClick();
        answer("明明");
        waitFor(() -> text(mine, R.id.mineloginTv).equals("明明") && text(info, R.id.nickname_tv).equals("明明"));
        assertEquals("明明", server.store().byId("users", "1").get("nickname").getAsString());

        info.findViewById(R.id.rl_mine8_pay_pwd).performClick();
        SettingPayPwdActivity pay = next(info, SettingPayPwdActivity.class);
        // A wrong old password must leave the screen open and show a toast. The retry below only
        // retypes the old field, because the new and confirm fields still hold 654321.
        type(pay, R.id.pay_pwd_old_et, "000000");
        type(pay, R.id.pay_pwd_new_et, "654321");
        type(pay, R.id.pay_pwd_confirm_et, "654321");
        pay.findViewById(R.id.pay_pwd_submit_btn).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.pay_pwd_old_et, "123456");
        pay.findViewById(R.id.pay_pwd_submit_btn).performClick();
        waitFor(pay::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.store().byId("users", "1").get("pay_password").getAsString());
        // The login password stays 123456, so the pay password is stored apart from it.
        assertEquals("123456", server.store().byId("users", "1").get("password").getAsString());
    }

    @Test
    public void aChangedPhoneIsKeptForThePayPasswordCode() throws Exception {
        login("13800000001");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.rl_mine10_change_mobile).performClick();
        // The new number goes into the first dialog, and the answer after the sent toast fills the
        // code dialog.
        answer("13900000009");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        answer(call("vercode/getCode", "mobile", "13900000009").get("data").getAsString());// the code the SMS would bring
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new phone must be in the stored user, because the pay-password code below is
        // requested after the change.
        assertEquals("13900000009", SharePreferenceUtils.getInstance(info).getUser().getmPhone());

        info.findViewById(R.id.rl_mine8_pay_pwd).performClick();
        SettingPayPwdActivity pay = next(info, SettingPayPwdActivity.class);
        click(pay, R.id.pay_pwd_forget_tv);
        // Clears the toast from the phone change, which has the same text and would otherwise
        // satisfy the wait below at once.
        ShadowToast.reset();
        click(pay, R.id.pay_pwd_get_code_tv);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the text into the latest input dialog and confirms it. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
