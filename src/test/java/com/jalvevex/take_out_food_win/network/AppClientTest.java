/*
 * Checks how AppClient delivers server replies. Each call's JSON and request type reach a
 * GetResultCallBack on the main thread. A port with nothing listening yields type 404. A token
 * made stale by logout clears the stored user and leads to the login screen. A picked avatar is
 * uploaded and served back at full length. Replies are collected in order in a list, and reply()
 * waits for the one after the current count, so each request needs exactly one reply() call, in
 * the order the replies arrive.
 */
package com.jalvevex.take_out_food_win.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.activity.mine.PersonDataActivity;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AppClient's replies as the callers get them: on the main thread by request type, 404 without a server (405 refusals: LoginTest's wrong password), logout, upload. */
public class AppClientTest extends AppTest {
    /**
     * Each entry holds the reply JSON string, the request type and the thread the callback ran on,
     * in arrival order.
     */
    private final List<Object[]> replies = new ArrayList<>();
    private final GetResultCallBack collect = (json, type) -> replies.add(new Object[]{json, type, Thread.currentThread()});

    /** The next reply, which comes on the main thread. */
    private Object[] reply() {
        // The count is taken before waiting, so a reply already collected is never returned twice;
        // with two replies stored, the call waits for a third and returns index 2.
        int n = replies.size();
        waitFor(() -> replies.size() > n);
        // Fails the test if AppClient ran the callback on any thread but the main looper's.
        assertSame(Looper.getMainLooper().getThread(), replies.get(n)[2]);
        return replies.get(n);
    }

    /**
     * False is the default, so a cleared preference reads as logged out.
     */
    private static boolean loggedIn() {
        return PreferenceUtil.getBooleanSharePreference(context(), Constant.CONFIG_IS_LOGIN, false);
    }

    @Test
    public void repliesReachTheCallerByCode() throws Exception {
        AppClient.postPasswordLogin("13800000001", "123456", collect);
        Object[] login = reply();
        assertEquals(286, login[1]);
        JSONObject data = new JSONObject((String) login[0]).getJSONObject("data");

        AppClient.getUserBaseInfo(data.getString("id"), data.getString("token"), collect);
        Object[] info = reply();
        assertEquals(224, info[1]);
        assertEquals("小明", new JSONObject((String) info[0]).getJSONObject("data").getString("nickname"));

        // Binding port 0 lets the system choose a free port, and closing the socket at once leaves
        // that port with no listener, so requests to it cannot connect.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String closed = "http://127.0.0.1:" + port + "/SellWineApp/user/personInfo?";
        // get and post report to the static mCallback instead of taking a callback argument, so it
        // must be set before they are called.
        AppClient.mCallback = collect;
        AppClient.get(closed, 224);
        // A failed connection is reported with type 404 in place of the type the request was sent
        // with, for both get and post.
        assertEquals(404, reply()[1]);
        AppClient.post(closed, new HashMap<>(), 286);
        assertEquals(404, reply()[1]);
    }

    @Test
    public void staleTokenLogsTheUserOut() throws Exception {
        User user = login("13800000001");
        // Logging out on the server makes the token stale while the app still holds it.
        callAs(user, "user/logout");
        PersonDataActivity screen = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        // Opening the person-data screen sends a request with the stale token; the wait ends once
        // the app has dropped its stored user.
        waitFor(() -> SharePreferenceUtils.getInstance(context()).getUser() == null);

        assertFalse(loggedIn());
        assertEquals("需要登录！", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已失效,请重新登录!", shadowOf(dialog).getMessage().toString());
        confirmDialog();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarUploadReachesTheServer() throws Exception {
        User user = login("13800000001");
        PersonDataActivity screen = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        File photo = new File(context().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The avatar click starts a picker, and answering it with the PNG path under
        // SELECTED_PHOTOS is how the screen receives the photo.
        screen.findViewById(R.id.imageView).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String avatar = callAs(user, "user/personInfo").getAsJsonObject("data").get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "upload/"));
        // Downloads the avatar URL the server now stores and compares its length with the file
        // written, showing the upload kept every byte.
        long served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes().length;
        assertEquals(photo.length(), served);
    }
}
