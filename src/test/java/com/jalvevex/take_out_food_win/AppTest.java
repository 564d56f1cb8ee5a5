package com.jalvevex.take_out_food_win;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.MineFragment;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.FakeServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server replacement runs in-process (once per sandbox) and is reset to its
 * seed before each test; AppClient reaches it through the app.base_url property. The steps the
 * tests share: taps, texts, lists, dialogs, screens opened, and orders made through the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static FakeServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = FakeServer.start(0);
            System.setProperty("app.base_url", server.baseUrl());
        }
        server.store().reset();
        // Screens left by earlier tests stay subscribed to the static EventBus, and a ButterKnife
        // click whose re-enabling task never ran would block every later one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Lets the replies that the test's screens still wait for arrive within the test, and runs what a
     * last click posted (ButterKnife re-enables its clicks by a posted task).
     */
    @After
    public void idle() {
        settle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: the replies arrive from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until no request is on its way (a screen may ask twice: on resume and when shown). */
    protected static void settle() {
        waitFor(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
    }

    /** Calls a server path directly (for checking what the server then holds). */
    protected static JsonObject call(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject();
    }

    /** Signs a seeded user in (password 123456) and keeps it as LoginActivity does. */
    protected static User login(String mobile) throws Exception {
        JsonObject d = call("user/loginByPsd", "mobile", mobile, "password", "123456").getAsJsonObject("data");
        User user = new User(d.get("id").getAsString(), d.get("token").getAsString(), d.get("type").getAsString(),
                d.get("invite_code").getAsString(), d.get("avatar").getAsString(), d.get("nickname").getAsString(),
                d.get("mobile").getAsString());
        SharePreferenceUtils.getInstance(context()).saveUser(user);
        PreferenceUtil.putBooleanSharePreference(context(), Constant.CONFIG_IS_LOGIN, true);
        return user;
    }

    /** Calls a server path as the signed-in user. */
    protected static JsonObject callAs(User user, String path, String... keyValues) throws Exception {
        String[] all = new String[keyValues.length + 4];
        all[0] = "lt-id";
        all[1] = user.getmId();
        all[2] = "lt-token";
        all[3] = user.getmToken();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return call(path, all);
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables its clicks that way). */
    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** The list's own adapter (unwrapping a pull-to-refresh view and header views). */
    protected static ListAdapter adapter(View list) {
        if (list instanceof PullToRefreshAdapterViewBase) {
            list = ((PullToRefreshAdapterViewBase<?>) list).getRefreshableView();
        }
        ListAdapter a = ((AbsListView) list).getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    protected static ListAdapter adapter(Activity a, int id) {
        return adapter(a.findViewById(id));
    }

    /** The list's rows (0 before it has an adapter). */
    protected static int count(View list) {
        return adapter(list) == null ? 0 : adapter(list).getCount();
    }

    /** The row view of the list at the position (the adapter's own view, listeners and all). */
    protected static View row(View list, int position) {
        return adapter(list).getView(position, null, (ViewGroup) list);
    }

    protected static View row(Activity a, int id, int position) {
        return row(a.findViewById(id), position);
    }

    /** Lays the view out again in its place, as the next frame does (a list then draws its rows anew). */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        ShadowLooper.idleMainLooper();
    }

    /** Presses the positive button of the latest dialog (DialogUtil's confirmations post their event then). */
    protected static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    /** MainActivity with its mine tab (rl_my) chosen; returns the tab's view. */
    protected static View mineTab(MainActivity main) {
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.rl_my);
        return fragment(main, MineFragment.class).getView();
    }

    /** The next screen of the class that the activity starts (passing over others, such as permission requests). */
    protected static Intent started(Activity from, Class<?> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Builds the next screen of the class that the activity starts, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    protected static JsonObject order(String id) {
        return server.store().byId("orders", id);
    }

    /** Puts the goods' spec in the user's cart through the server; returns the cart line's id. */
    protected static String addToCart(User u, String goodsId, String speces, int count) throws Exception {
        return callAs(u, "cart/add", "goods_id", goodsId, "speces", speces, "count", "" + count)
                .getAsJsonObject("data").get("cart_id").getAsString();
    }

    /** Makes the user's unpaid order of the goods through the server (user 1: home delivery to the seeded address 1, others: pickup); returns its id. */
    protected static String newOrder(User u, String goodsId, String speces, int count) throws Exception {
        String cart = addToCart(u, goodsId, speces, count);
        return callAs(u, "cart/createOrder", "ids", cart, "shop_id", "null", "address_id", "1".equals(u.getmId()) ? "1" : "")
                .get("data").getAsString();
    }

    /** Pays the order by balance through the server, as PaymentActivity does after the pay password. */
    protected static void pay(User u, String id) throws Exception {
        callAs(u, "user/checkPayPassword", "password", "123456");
        assertEquals("000", callAs(u, "pay/restmoney", "order_id", id, "pay_money", order(id).get("total_money").getAsString())
                .get("code").getAsString());
    }
}
