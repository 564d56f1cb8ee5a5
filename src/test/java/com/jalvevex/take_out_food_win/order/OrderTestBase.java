package com.jalvevex.take_out_food_win.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.bean.User;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Helpers of the order and payment tests. */
abstract class OrderTestBase extends AppTest {

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks that way). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Presses the positive button of the latest dialog (DialogUtil's confirmations post their event then). */
    static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The list's own adapter (unwrapping a pull-to-refresh view and header views). */
    static ListAdapter adapter(View list) {
        if (list instanceof PullToRefreshAdapterViewBase) {
            list = ((PullToRefreshAdapterViewBase<?>) list).getRefreshableView();
        }
        ListAdapter a = ((AbsListView) list).getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The row view of the list's own adapter at the position. */
    static View row(View list, int position) {
        return adapter(list).getView(position, null, (AbsListView) (list instanceof PullToRefreshAdapterViewBase
                ? ((PullToRefreshAdapterViewBase<?>) list).getRefreshableView() : list));
    }

    /** Puts the goods' spec in the user's cart through the server; returns the cart line's id. */
    static String addToCart(User u, String goodsId, String speces, int count) throws Exception {
        return callAs(u, "cart/add", "goods_id", goodsId, "speces", speces, "count", "" + count)
                .getAsJsonObject("data").get("cart_id").getAsString();
    }

    /** Makes the user's unpaid order of the goods through the server (user 1: home delivery to the seeded address 1, others: pickup); returns its id. */
    static String newOrder(User u, String goodsId, String speces, int count) throws Exception {
        String cart = addToCart(u, goodsId, speces, count);
        return callAs(u, "cart/createOrder", "ids", cart, "shop_id", "null", "address_id", "1".equals(u.getmId()) ? "1" : "")
                .get("data").getAsString();
    }

    static JsonObject order(String id) {
        return server.store().byId("orders", id);
    }

    static String field(String table, String id, String key) {
        return server.store().byId(table, id).get(key).getAsString();
    }
}
