/*
 * Drives the address screens against the server store: the list, adding and editing, the default,
 * deleting, picking a place on the map, and the driver's location service. Screens come from
 * ScreenTestBase's start and open, and giveBack delivers each finished screen's result to its
 * opener. The asserts rely on seed data in which user 13800000001 has one default address, id 1
 * (小明, 北京市东城区东长安街1号), and 13800000002 is a driver. Results are checked both on screen and in the
 * store.
 */
package com.jalvevex.take_out_food_win.address;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.address.AddAddressActivity;
import com.jalvevex.take_out_food_win.activity.address.AddressSelectMapActivity;
import com.jalvevex.take_out_food_win.activity.address.MyAddressActivity;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.location.LocationService;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list, adding, editing, the default, deleting, map picking, the driver's location. */
public class AddressTest extends ScreenTestBase {

    /**
     * Returns the user's addresses in store order. The tests expect the seeded address at index 0
     * and addresses added later after it.
     */
    private static List<JsonObject> addresses(String userId) {
        return server.store().where("addresses", "user_id", userId);
    }

    /**
     * Waits for the first load so that rows exist before a test reads or clicks them.
     */
    private MyAddressActivity openList() {
        MyAddressActivity list = start(MyAddressActivity.class);
        waitFor(() -> adapter(list, R.id.base_lv).getCount() > 0);
        return list;
    }

    @Test
    public void listShowsTheUsersAddressesDefaultFirst() throws Exception {
        User u = login("13800000001");
        // The second address is added through the server before the list opens, so the screen's
        // first load already holds both.
        callAs(u, "address/add", "name", "小红", "mobile", "13900000009", "address", "上海市黄浦区中山东一路");
        MyAddressActivity list = openList();
        // The wait in openList ends at any non-empty list, so this waits again until both rows are
        // there.
        waitFor(() -> adapter(list, R.id.base_lv).getCount() == 2);
        View first = row(list, R.id.base_lv, 0);
        assertEquals("小明", text(first, R.id.item_address_name_tv));
        assertEquals("13800000001", text(first, R.id.item_address_phone_tv));
        assertEquals("北京市东城区东长安街1号", text(first, R.id.item_address_detail_tv));
        // The default row is labelled 默认地址; every other row offers 设为默认 instead.
        assertEquals("默认地址", text(first, R.id.item_address_default_tv));
        assertEquals("设为默认", text(row(list, R.id.base_lv, 1), R.id.item_address_default_tv));
    }

    @Test
    public void addAddressWithAPlacePickedOnTheMap() throws Exception {
        login("13800000001");
        MyAddressActivity list = openList();
        click(list, R.id.address_add_linear);
        AddAddressActivity add = open(list, AddAddressActivity.class);
        assertEquals("新增收货地址", text(add, R.id.top_title_tv));
        // Tapping the area field opens the map picker.
        click(add, R.id.add_address_area_tv);
        AddressSelectMapActivity map = open(add, AddressSelectMapActivity.class);
        // the location stand-in's fix (Hefei, 长江西路) centres the map and is reverse geocoded
        waitFor(() -> !text(map, R.id.addr_select_map_tv_locate_detail_addr).isEmpty());
        MapView mapView = map.findViewById(R.id.addr_select_map_mapView);
        // The centre of the map view in pixels; the taps below are offset from it.
        float cx = mapView.getWidth() / 2f, cy = mapView.getHeight() / 2f;
        tap(mapView, cx + 100, cy);        // a point east of the fix: a marker and its info window
        tap(mapView, cx, cy - 120);        // the info window (the map centred on the marker)
        // Passes the map screen's result to the add screen's result handler, which fills the area
        // and detail fields.
        giveBack(add, map);
        // The area field gets province, city and district; the detail field gets the full address.
        assertEquals("安徽省合肥市蜀山区", text(add, R.id.add_address_area_tv));
        assertEquals("安徽省合肥市蜀山区长江西路", text(add, R.id.add_address_detail_et));

        type(add, R.id.add_address_name_et, "小明公司");
        type(add, R.id.add_address_phone_et, "13800000011");
        // Saving posts to the server, and the screen finishes only after the reply arrives.
        click(add, R.id.add_address_save_btn);
        waitFor(add::isFinishing);
        // The list receives the add screen's result and reloads, now with two rows.
        giveBack(list, add);
        waitFor(() -> adapter(list, R.id.base_lv).getCount() == 2);
        // Index 1 is the new address, because the seeded one comes first.
        JsonObject a = addresses("1").get(1);
        assertEquals("小明公司", a.get("name").getAsString());
        assertEquals("安徽省合肥市蜀山区长江西路", a.get("address").getAsString());
        assertEquals("蜀山区", a.get("area").getAsString());
        assertEquals(31.820591, Double.parseDouble(a.get("lat").getAsString()), 1e-6);
        // The longitude is the tapped point's, not the fix's: 100 pixels east moved it from
        // 117.227239 to about 117.2294, so the tolerance is 1e-4.
        assertEquals(117.2294, Double.parseDouble(a.get("lng").getAsString()), 1e-4);   // the tapped point, east of the place
        // A newly added address is not the default, so its status is "0".
        assertEquals("0", a.get("status").getAsString());
    }

    @Test
    public void addRefusesAnEmptyNameOrPhone() throws Exception {
        login("13800000001");
        AddAddressActivity add = start(AddAddressActivity.class);
        // The detail is filled so that the first refusals come from the name and then the phone
        // checks.
        type(add, R.id.add_address_detail_et, "北京市东城区北京站");
        click(add, R.id.add_address_save_btn);
        assertEquals("请输入收货人姓名!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_address_name_et, "小明");
        click(add, R.id.add_address_save_btn);
        assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
        // a phone the server does not take: its message is shown and the screen stays
        type(add, R.id.add_address_phone_et, "12345");
        click(add, R.id.add_address_save_btn);
        // The server refuses the phone, and its message comes back asynchronously, so the test
        // waits for the toast.
        waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Only the seeded address exists, so nothing was stored.
        assertEquals(1, addresses("1").size());
    }

    @Test
    public void editAnAddressFromTheList() throws Exception {
        login("13800000001");
        MyAddressActivity list = openList();
        // row() builds the adapter's own view, listeners included, so clicking its edit label runs
        // the real handler.
        click(row(list, R.id.base_lv, 0).findViewById(R.id.item_address_edit_tv));
        AddAddressActivity edit = open(list, AddAddressActivity.class);
        // The same screen opens in edit mode, with its own title and the row's fields filled in.
        assertEquals("修改收货地址", text(edit, R.id.top_title_tv));
        assertEquals("小明", text(edit, R.id.add_address_name_et));
        type(edit, R.id.add_address_detail_et, "北京市东城区东长安街2号");
        click(edit, R.id.add_address_save_btn);
        waitFor(edit::isFinishing);
        giveBack(list, edit);
        // Waits until the list has reloaded and shows the new detail text.
        waitFor(() -> adapter(list, R.id.base_lv).getCount() == 1
                && "北京市东城区东长安街2号".equals(text(row(list, R.id.base_lv, 0), R.id.item_address_detail_tv)));
        JsonObject a = server.store().byId("addresses", "1");
        assertEquals("北京市东城区东长安街2号", a.get("address").getAsString());
        // The place was not picked again on the map, so the stored latitude stays unchanged.
        assertEquals("39.9087", a.get("lat").getAsString());   // no new position: the old one stays
        assertEquals(1, addresses("1").size());
    }

    @Test
    public void setAnotherAddressAsTheDefault() throws Exception {
        User u = login("13800000001");
        callAs(u, "address/add", "name", "小红", "mobile", "13900000009", "address", "上海市黄浦区中山东一路");
        MyAddressActivity list = openList();
        waitFor(() -> adapter(list, R.id.base_lv).getCount() == 2);
        // Clicks 设为默认 on the second row, which is 小红.
        click(row(list, R.id.base_lv, 1).findViewById(R.id.item_address_default_tv));
        // After the change the list puts the new default first.
        waitFor(() -> adapter(list, R.id.base_lv).getCount() == 2
                && "小红".equals(text(row(list, R.id.base_lv, 0), R.id.item_address_name_tv)));
        assertEquals("默认地址", text(row(list, R.id.base_lv, 0), R.id.item_address_default_tv));
        // Store order is unchanged: 小红 at index 1 now has status "1" and the seeded address has
        // "0".
        assertEquals("1", addresses("1").get(1).get("status").getAsString());
        assertEquals("0", addresses("1").get(0).get("status").getAsString());
        // The new default is also saved to preferences as the current address.
        assertEquals("小红", SharePreferenceUtils.getInstance(list).getAddress().getName());
    }

    @Test
    public void deleteTheDefaultAddressMakesTheOtherOneDefault() throws Exception {
        User u = login("13800000001");
        callAs(u, "address/add", "name", "小红", "mobile", "13900000009", "address", "上海市黄浦区中山东一路");
        MyAddressActivity list = openList();
        waitFor(() -> adapter(list, R.id.base_lv).getCount() == 2);
        // Deleting the default row asks for confirmation; confirmDialog presses the positive
        // button.
        click(row(list, R.id.base_lv, 0).findViewById(R.id.item_address_delete_tv));
        confirmDialog();
        waitFor(() -> adapter(list, R.id.base_lv).getCount() == 1);
        assertEquals("小红", text(row(list, R.id.base_lv, 0), R.id.item_address_name_tv));
        // The remaining address becomes the default, and the seeded address id 1 is gone from the
        // store.
        assertEquals("默认地址", text(row(list, R.id.base_lv, 0), R.id.item_address_default_tv));
        assertNull(server.store().byId("addresses", "1"));
    }

    @Test
    public void signedInDriverStartsTheLocationServiceAndMainReceivesItsPosition() throws Exception {
        login("13800000002");
        // not closed after the test: its onDestroy would unregister the receiver a second time
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating MainActivity while a driver is signed in starts LocationService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());

        // Robolectric records started services without running them, so the service is built and
        // given a start command here.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        // Waits for the service's first position broadcast.
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent position = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(LocationService.ACTION, position.getAction());
        assertEquals("31.820591", position.getStringExtra("lat"));
        assertEquals("117.227239", position.getStringExtra("lon"));
        // MainActivity has a registered receiver for the position action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(position));
        // The service is not stopped while the driver stays signed in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

        // once signed out, MainActivity's receiver stops the service at the next position
        SharePreferenceUtils.getInstance(main).clearUser();
        // A position broadcast sent after clearing the user lets MainActivity's receiver see the
        // sign-out.
        main.sendBroadcast(new Intent(LocationService.ACTION).putExtra("lon", "117.2").putExtra("lat", "31.8"));
        waitFor(() -> true);
        assertEquals(LocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The receiver also unregisters itself when it stops the service.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(position));
    }

    @Test
    public void customerDoesNotStartTheLocationService() throws Exception {
        login("13800000001");
        // A signed-in customer (13800000001) gets no service started.
        start(MainActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aPlacePickedAfterPanningTheMapHasTheAddressOfItsCoordinates() throws Exception {
        login("13800000001");
        AddressSelectMapActivity map = start(AddressSelectMapActivity.class);
        waitFor(() -> !text(map, R.id.addr_select_map_tv_locate_detail_addr).isEmpty());
        MapView mapView = map.findViewById(R.id.addr_select_map_mapView);
        float cx = mapView.getWidth() / 2f, cy = mapView.getHeight() / 2f;
        // After this tap the map is centred on the new marker.
        tap(mapView, cx + 100, cy);        // a marker east of the fix (长江西路), the map centred on it
        // a pan of the map north-east, to 中国科学技术大学 (包河区)
        long t = SystemClock.uptimeMillis();
        // The drag is one down, one move 50 ms later and one up at the same offset, so the map
        // pans in a single step.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, cx - 1893, cy + 1138, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, cx - 1893, cy + 1138, 0));
        // Waits for the reverse geocoding of the new map centre to fill the address line.
        waitFor(() -> text(map, R.id.addr_select_map_tv_locate_detail_addr).equals("安徽省合肥市包河区金寨路96号"));
        map.onInfoWindowClick();           // the map's call for a tap on the info window
        // The result carries the address, district and coordinates under the extras read below,
        // with coordinates checked to within 1e-3 degrees.
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("安徽省合肥市包河区金寨路96号", result.getStringExtra("address_extra"));
        assertEquals("包河区", result.getStringExtra("district"));
        assertEquals(31.845, result.getDoubleExtra("lat_lng_extra_lat", 0), 1e-3);
        assertEquals(117.270, result.getDoubleExtra("lat_lng_extra_lng", 0), 1e-3);
    }
}
