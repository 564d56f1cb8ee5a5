package com.jalvevex.take_out_food_win;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.FakeServer;

/**
 * Base of the tests: the server replacement runs in-process (once per sandbox) and is reset to its
 * seed before each test; AppClient reaches it through the app.base_url property.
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

    /** Runs what a last click posted (ButterKnife re-enables its clicks by a posted task). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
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
}
