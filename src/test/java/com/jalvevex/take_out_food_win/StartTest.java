/*
 * Checks the start screen and the app's broadcast receivers: MainActivity loading shops from the
 * in-process server, the two-press back exit, the bottom bar's tab-to-page mapping, a push
 * notification opening TestActivity, and the WeChat refresh broadcast registering the app id. Each
 * test builds its own MainActivity through Robolectric and relies on AppTest having reset the
 * server store before it.
 */
package com.jalvevex.take_out_food_win;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.push.TestActivity;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvevex.take_out_food_win.bizz.wenxin.WxKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: MainActivity, its bottom bar, the push and WeChat receivers. */
public class StartTest extends AppTest {

    @Test
    public void startShowsHomeWithServerShopsAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView shops = main.findViewById(R.id.index_favorite_product_lv);
        // The shop list is filled by an OkHttp reply on another thread, so the main looper is run
        // until the adapter has rows.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
        // The expected count comes from the store's shops whose city_id matches the area saved in
        // preferences, so the list must be filtered by that city.
        String cityId = SharePreferenceUtils.getInstance(main).getArea().getmId();
        assertEquals(server.store().where("shops", "city_id", cityId).size(), shops.getAdapter().getCount());

        // The first back press only warns with a toast and leaves the screen open; the second
        // press, sent right after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void volumeKeysDoNotLeave() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two presses of a key other than back must not trigger the exit path.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void ordersTabAsksSignedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The orders tab checks sign-in before switching, so a signed-out user gets a dialog and
        // the pager stays on page 0.
        main.findViewById(R.id.rl_chat).performClick();
        assertEquals("您还未登录,请先登录!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void mineCartAndCategoryTabsSwitchPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.container);
        main.findViewById(R.id.rl_my).performClick();
        // Tab-to-page mapping: rl_my is page 4, rl_group page 2, rl_business page 3.
        assertEquals(4, pager.getCurrentItem());
        main.findViewById(R.id.rl_group).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.rl_business).performClick();
        assertEquals(3, pager.getCurrentItem());
        // mFragments is indexed like the pager pages, so fragment 3 is the category page with the
        // title 分类.
        TextView title = main.mFragments.get(3).getView().findViewById(R.id.top_title_tv);
        assertEquals("分类", title.getText().toString());
    }

    @Test
    public void pushNotificationOpenedShowsItsContent() {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.ALERT", "您的订单已发货");
        // The broadcast uses the JPush notification-opened action and carries the alert text the
        // receiver passes on.
        context().sendBroadcast(push);
        // An always-true condition runs the main looper once, which delivers the broadcast.
        waitFor(() -> true);
        // The receiver starts the screen from the application context, so the started intent is
        // read from the application's shadow.
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(TestActivity.class, started).setup().get();
        assertEquals("您的订单已发货", text(shown, R.id.jpush_content));
    }

    @Test
    public void weChatRegisterBroadcastRegistersTheAppId() {
        // The static field is cleared first; otherwise a value left by an earlier test would end
        // the wait at once.
        WXAPIFactory.registeredAppId = null;
        context().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        waitFor(() -> WXAPIFactory.registeredAppId != null);
        assertEquals(WxKeys.APP_ID, WXAPIFactory.registeredAppId);
    }
}
