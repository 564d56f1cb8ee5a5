package com.jalvevex.take_out_food_win.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.AppTest;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the address and ride tests: screens opened and closed as the system would, lists, taps, dialogs. */
public abstract class ScreenTestBase extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Clicks the view and idles (ButterKnife takes the next click only after that). */
    protected static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's own adapter (without the pull-to-refresh header). */
    protected static ListAdapter adapter(View list) {
        ListAdapter adapter = (list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (AbsListView) list).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static ListAdapter adapter(Activity a, int id) {
        return adapter(a.findViewById(id));
    }

    /** The row view of the list at the position (the adapter's own view, listeners and all). */
    protected static View row(View list, int position) {
        return adapter(list).getView(position, null, null);
    }

    protected static View row(Activity a, int id, int position) {
        return row(a.findViewById(id), position);
    }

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

    /** Builds the screen that the activity started last, as the system would. */
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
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

    protected static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

}
