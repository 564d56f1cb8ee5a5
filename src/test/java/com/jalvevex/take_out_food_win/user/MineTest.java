package com.jalvevex.take_out_food_win.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.more.SettingActivity;
import com.jalvevex.take_out_food_win.activity.more.UserInfoActivity;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.activity.user.SettingPayPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void mineTabShowsUserAndDialsService() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_my).performClick();
        assertEquals("立即登录", text(main, R.id.mineloginTv));
        main.findViewById(R.id.mineloginTv).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.login_phone_et, "13800000003");
        type(login, R.id.login_pwd_et, "123456");
        login.findViewById(R.id.login_submit_btn).performClick();
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        waitFor(() -> text(main, R.id.mine_identityTv).equals("VIP会员"));
        assertEquals("张老板", text(main, R.id.mineloginTv));
        assertEquals("1200.00(元)", text(main, R.id.mine_mid1_tv));
        assertEquals("余额1200.00元", text(main, R.id.mine_integral_amount));
        assertEquals("35.00", text(main, R.id.mine_balance_amount));

        main.findViewById(R.id.index_lable7).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "400-800-8888".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
    }

    @Test
    public void changeNicknameAndPayPassword() throws Exception {
        login("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_user_info_tv).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        waitFor(() -> text(info, R.id.nickname_tv).equals("小明"));
        info.findViewById(R.id.rl_mine1_nickname).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("明明");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(info, R.id.nickname_tv).equals("明明"));
        assertEquals("明明", server.store().byId("users", "1").get("nickname").getAsString());

        info.findViewById(R.id.rl_mine8_pay_pwd).performClick();
        SettingPayPwdActivity pay = Robolectric.buildActivity(SettingPayPwdActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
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
        assertEquals("123456", server.store().byId("users", "1").get("password").getAsString());
    }
}
