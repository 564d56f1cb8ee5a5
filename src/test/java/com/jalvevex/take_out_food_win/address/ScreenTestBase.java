package com.jalvevex.take_out_food_win.address;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalvevex.take_out_food_win.AppTest;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the address and ride tests: screens opened and closed as the system would, results handed back, map taps. */
public abstract class ScreenTestBase extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Idles until no request is under way (screens that load several things at once share AppClient's one callback). */
    protected static void settle() {
        for (int i = 0; i < 3; i++) {
            waitFor(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        }
    }

    /** Starts the screen; it is destroyed after the test, so that no screen of it lives on into later tests. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** Builds the screen of the class that the activity started, as the system would. */
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    @After
    public void closeScreens() {
        settle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    protected static void giveBack(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    protected static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }
}
