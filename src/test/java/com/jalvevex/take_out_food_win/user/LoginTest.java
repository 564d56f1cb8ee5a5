/*
 * Exercises the login screen's register and login modes, logging out from settings, and the
 * privacy popup shown on first launch, each through Robolectric activities talking to the test
 * server behind AppTest. submitAndWait is the shared step on the login screen: it clears toasts,
 * presses submit and waits for either a finish or the expected toast.
 */
package com.jalvevex.take_out_food_win.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.more.SettingActivity;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.activity.user.UserAgreementActivity;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Resetting toasts first matters because the same message may already be the latest one, and
     * the wait would then pass at once on a stale toast.
     */
    private static void submitAndWait(Activity a, String toast) {
        ShadowToast.reset();
        a.findViewById(R.id.login_submit_btn).performClick();
        waitFor(() -> a.isFinishing() || toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Registers a new number, first with a wrong code and then with the code the server hands out,
     * checks that a repeated registration is refused, then logs in with a wrong and then the right
     * password.
     */
    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.login_register_tv).performClick();
        type(a, R.id.login_phone_et, "13900000009");
        type(a, R.id.login_pwd_et, "abc123");
        type(a, R.id.login_pay_pwd_et, "112233");
        type(a, R.id.login_code_et, "000000");
        // The real code is then fetched from the server directly rather than read from a message.
        submitAndWait(a, "验证码错误");
        // the code the SMS would bring
        String code = call("vercode/getCode", "mobile", "13900000009").get("data").getAsString();
        type(a, R.id.login_code_et, code);
        submitAndWait(a, "注册成功");
        // After registering, the screen is back in login mode, which the button text shows.
        assertEquals("登录", text(a, R.id.login_submit_btn));
        a.findViewById(R.id.login_register_tv).performClick();
        submitAndWait(a, "该手机号已注册");

        a.findViewById(R.id.login_switch_tv).performClick();//返回登录
        type(a, R.id.login_pwd_et, "wrong1");
        submitAndWait(a, "密码错误");
        assertFalse(a.isFinishing());
        type(a, R.id.login_pwd_et, "abc123");
        // On success the screen finishes with result code 136, stores the user and sets the
        // logged-in flag; the default nick takes the last four digits of the phone, so 13900000009
        // gives 用户0009.
        submitAndWait(a, "");
        assertTrue(a.isFinishing());
        assertEquals(136, shadowOf(a).getResultCode());
        User user = SharePreferenceUtils.getInstance(a).getUser();
        assertEquals("13900000009", user.getmPhone());
        assertEquals("用户0009", user.getmNick());
        assertTrue(PreferenceUtil.getBooleanSharePreference(a, Constant.CONFIG_IS_LOGIN, false));
        // The payment password typed at registration is stored as typed, and the stored user's
        // token works for a profile call whose code is 000.
        assertEquals("112233", server.store().find("users", "mobile", "13900000009").get("pay_password").getAsString());
        assertEquals("000", callAs(user, "user/personInfo").get("code").getAsString());
    }

    /**
     * Logs out from settings and checks that the mine tab, local storage and the server all drop
     * the user; the server side is awaited rather than asserted at once.
     */
    @Test
    public void logoutClearsUser() throws Exception {
        User user = login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        waitFor(() -> text(mine, R.id.mineloginTv).equals("小明"));
        mine.findViewById(R.id.index_lable8).performClick();
        SettingActivity a = next(main, SettingActivity.class);
        a.findViewById(R.id.setting_exit_tv).performClick();
        confirmDialog();
        waitFor(a::isFinishing);
        assertEquals("立即登录", text(mine, R.id.mineloginTv));
        assertNull(SharePreferenceUtils.getInstance(a).getUser());
        assertFalse(PreferenceUtil.getBooleanSharePreference(a, Constant.CONFIG_IS_LOGIN, false));
        waitFor(() -> server.store().userByToken(user.getmId(), user.getmToken()) == null);
    }

    /**
     * The popup is expected as soon as the main screen is created, and clearNextStartedActivities
     * empties the queue so only intents started by the links are read. Each link is taken from the
     * spans in order, clicked, and its page built from the started intent to check its title and
     * content; OK then closes the popup and records consent.
     */
    @Test
    public void privacyLinksOpenAgreementPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        TextView tip = pop.getContentView().findViewById(R.id.attr_descrip_tv);
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(tip);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(UserAgreementActivity.class.getName(), intent.getComponent().getClassName());
            UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
            assertEquals(titles[i], text(page, R.id.top_title_tv));
            assertTrue(text(page, R.id.agreement_content_tv).startsWith(titles[i]));
        }
        pop.getContentView().findViewById(R.id.ok).performClick();
        assertFalse(pop.isShowing());
        assertTrue(PreferenceUtil.getBooleanPrivacyPreference(main, Constant.CONFIG_IS_AGREE_PRIVACY));
    }
}
