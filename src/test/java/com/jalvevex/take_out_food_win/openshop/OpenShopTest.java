/*
 * Drives the shop-opening screens under Robolectric against the test server from AppTest. It
 * covers choosing province, city and map address, the search-driven map picker, the application
 * form with category, hours and licence photo, and the identity-photo and qualification steps. It
 * also covers refusals of repeat applications and banner pictures on an approved shop. Each screen
 * is built on its own with the extras the previous screen would send, and picker or map results
 * are fed back with receiveResult. Outcomes are read from toasts, dialogs, started intents and the
 * shop_applies and users rows held by the server store.
 */
package com.jalvevex.take_out_food_win.openshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.ApplyAddressActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.AuthenticationApplyIdentityActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.OpenApplyAddressSelectMapActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.OpenApplyIdentityActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.OpenApplyMenuActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.OpenShopQualificationActivity;
import com.jalvevex.take_out_food_win.adpter.GoodIntroduceRvAdapter;
import com.jalvevex.take_out_food_win.bean.StepBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to open a shop. */
public class OpenShopTest extends AppTest {

    /**
     * The click's validation message is read from the most recent toast, whichever call showed it.
     */
    private static void clickExpectingToast(Activity a, int id, String toast) {
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Answers the photo picker the screen opened with one picked file, as the picker does. */
    private static void pickPhoto(BaseActivity a, int id, byte[] content) throws Exception {
        // The click makes the screen start the picker for a result, and the receiveResult below
        // answers that started intent.
        click(a, id);
        // The temp file holds exactly the given bytes, so a later download can be compared with
        // them.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), content);
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList(photo.getPath())));
        // getNextStartedActivityForResult takes the pending request, so each pickPhoto call
        // answers the picker started by its own click.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The upload runs while loadDialog shows; waiting until it hides means the reply has been
        // handled before the caller goes on.
        waitFor(() -> !a.loadDialog.isShowing());
    }

    private static List<JsonObject> applications() {
        // Returns every row of shop_applies, since the filter accepts all.
        return server.store().where("shop_applies", r -> true);
    }

    @Test
    public void chooseProvinceAndCity() throws Exception {
        login("13800000001");
        ApplyAddressActivity a = Robolectric.buildActivity(ApplyAddressActivity.class).setup().get();
        // Committing before any province is chosen is refused first.
        clickExpectingToast(a, R.id.commit_Btn, "请选择具体省市");
        // The click is repeated inside the wait until a province dialog exists, so a click made
        // before the screen can show the list is simply tried again.
        waitFor(() -> {
            click(a, R.id.rl_mine1_province);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 北京 上海 浙江省
        // Choosing a province opens a second dialog, now the latest, that lists that province's
        // cities.
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("杭州市", cities.getListView().getAdapter().getItem(0).toString());
        shadowOf(cities).clickOnItem(0);
        assertEquals("浙江省-杭州市", text(a, R.id.mine_address_province));
        // With province and city set, the missing detailed address is the next refusal.
        clickExpectingToast(a, R.id.commit_Btn, "请选择具体地址");

        click(a, R.id.rl_mine1_detail);
        Intent toMap = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(OpenApplyAddressSelectMapActivity.class.getName(), toMap.getComponent().getClassName());
        // Feeds back the map screen's result with the extras that screen sets, as
        // pickShopPositionBySearchingAnAddress checks.
        shadowOf(a).receiveResult(toMap, Activity.RESULT_OK, new Intent().putExtra("address_extra", "西湖")
                .putExtra("city", "杭州市").putExtra("lat_lng_extra_lat", 30.25).putExtra("lat_lng_extra_lng", 120.15));
        assertEquals("西湖", text(a, R.id.mine_address_detail));
        click(a, R.id.commit_Btn);
        Intent toForm = shadowOf(a).getNextStartedActivity();
        assertEquals(AuthenticationApplyIdentityActivity.class.getName(), toForm.getComponent().getClassName());
        // The chosen city is sent on as city_id "3", together with the address and coordinates
        // from the map.
        assertEquals("3", toForm.getStringExtra("city_id"));
        assertEquals("西湖", toForm.getStringExtra("address_extra"));
        assertEquals(30.25, toForm.getDoubleExtra("lat_lng_extra_lat", 0), 0);
    }

    @Test
    public void pickShopPositionBySearchingAnAddress() {
        // No login is needed here; the map screen is opened on its own.
        OpenApplyAddressSelectMapActivity map = Robolectric.buildActivity(OpenApplyAddressSelectMapActivity.class).setup().get();
        ListView nearby = map.findViewById(R.id.addr_geo_map_list);
        // Waiting for nearby places first makes sure the map has located the device before a
        // search is typed.
        waitFor(() -> nearby.getAdapter().getCount() > 0); // around the device's position
        type(map, R.id.addr_select_map_et, "安徽大学");
        ListView suggestions = map.findViewById(R.id.addr_select_map_list);
        // The suggestion list must be visible and hold exactly one match for the typed name.
        waitFor(() -> suggestions.isShown() && suggestions.getAdapter().getCount() == 1);
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        // Choosing the suggestion moves the located name and detailed address to that place.
        waitFor(() -> text(map, R.id.addr_select_map_tv_locate_addr).equals("安徽大学"));
        assertEquals("安徽省合肥市蜀山区九龙路111号", text(map, R.id.addr_select_map_tv_locate_detail_addr));

        // Clicking the first nearby row ends the screen with RESULT_OK, the place's name and city,
        // and coordinates checked to within 1e-9.
        nearby.getAdapter().getView(0, null, nearby).performClick();
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("安徽大学", result.getStringExtra("address_extra"));
        assertEquals("合肥市", result.getStringExtra("city"));
        assertEquals(31.773, result.getDoubleExtra("lat_lng_extra_lat", 0), 1e-9);
        assertEquals(117.190, result.getDoubleExtra("lat_lng_extra_lng", 0), 1e-9);
    }

    @Test
    public void fillInApplicationWithLicenceAndSendIt() throws Exception {
        login("13800000001");
        // These are the extras the address screen passes on commit, as chooseProvinceAndCity
        // checks.
        Intent fromAddress = new Intent(context(), AuthenticationApplyIdentityActivity.class)
                .putExtra("address_extra", "安徽大学").putExtra("city_id", "3")
                .putExtra("lat_lng_extra_lat", 31.773).putExtra("lat_lng_extra_lng", 117.19);
        AuthenticationApplyIdentityActivity a = Robolectric.buildActivity(AuthenticationApplyIdentityActivity.class,
                fromAddress).setup().get();
        GridView categories = a.findViewById(R.id.base_gv);
        // The category grid fills from the server, and three entries are expected.
        waitFor(() -> categories.getAdapter().getCount() == 3); // 美食 超市 水果
        type(a, R.id.person_name_et, "大学小馆");
        // With only a shop name typed, the first refusal concerns the service categories.
        clickExpectingToast(a, R.id.btn_next, "请填写店铺服务列表!");
        // Picks the third category, which the stored row later shows as category_id 3.
        categories.getAdapter().getView(2, null, categories).findViewById(R.id.shop_category_linear).performClick();
        type(a, R.id.person_mobile_et, "13900000009");
        type(a, R.id.person_contact_et, "小明");
        click(a, R.id.work_time_start_Tv);
        // The time click opens a TimePickerDialog; setting 9:30 and confirming writes the time
        // zero-padded as 09:30.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("09:30", text(a, R.id.work_time_start_Tv));
        // Without the licence photo the form is refused, and no application row is written.
        clickExpectingToast(a, R.id.btn_next, "请重新上传门店照片!");
        assertTrue(applications().isEmpty());

        byte[] licence = {1, 2, 3, 4};
        // The licence bytes are uploaded as soon as they are picked, before the form is sent.
        pickPhoto(a, R.id.upload_top_btn, licence);
        click(a, R.id.btn_next);
        // Success is shown in an alert dialog, so the wait checks its message and not just that
        // some dialog exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "开店申请已提交,请等待审核!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        JsonObject row = applications().get(0);
        assertEquals("待审核", Store.s(row, "status"));
        // The row belongs to user 1, the account logged in above.
        assertEquals("1", Store.s(row, "user_id"));
        assertEquals("大学小馆", Store.s(row, "shopname"));
        assertEquals("3", Store.s(row, "category_id"));
        assertEquals("3", Store.s(row, "city_id"));
        assertEquals("安徽大学", Store.s(row, "address"));
        String url = Store.s(row, "license_img");
        assertTrue(url.startsWith(server.baseUrl() + "upload/"));
        // The stored licence URL serves back exactly the bytes that were picked.
        assertArrayEquals(licence, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // Applying also marks the user's line_shop_status as pending review.
        assertEquals("待审核", server.store().byId("users", "1").get("line_shop_status").getAsString());
    }

    @Test
    public void mineTabShowsApplicationPending() throws Exception {
        User user = login("13800000001");
        // The application is made straight through the API, and code "000" is required as success.
        assertEquals("000", callAs(user, "shop/apply", "shopname", "大学小馆", "mobile", "13900000009", "contact", "小明",
                "license_img", server.baseUrl() + "img/placeholder.png", "category_id", "1", "city_id", "3",
                "address", "安徽大学").get("code").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        // The mine tab shows the nickname once user info has loaded, and the shop entry is clicked
        // only after that.
        waitFor(() -> text(mine, R.id.mineloginTv).equals("小明"));
        click(mine.findViewById(R.id.index_lable6));
        // With an application pending, the shop entry shows a waiting dialog.
        assertEquals("您的开店申请正在审核中,请耐心等待!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void sendIdentityPhotosAndReachQualificationPage() throws Exception {
        login("13800000001");
        // A String apply type is passed here, while shopApplyIdentityPhotosAreKeptForTheNextStep
        // passes an int under the same key and gets a different title.
        Intent menuIntent = new Intent(context(), OpenApplyMenuActivity.class)
                .putExtra(Constant.CONFIG_INTENT_APPLY_TYPE, "商户申请");
        OpenApplyMenuActivity menu = Robolectric.buildActivity(OpenApplyMenuActivity.class, menuIntent).setup().get();
        click(menu, R.id.os_apply_next_btn);
        OpenApplyIdentityActivity id = next(menu, OpenApplyIdentityActivity.class);
        assertEquals("商户开店", text(id, R.id.top_title_tv));
        // Refusals follow the photo order: the front photo is asked for first, then the back, then
        // the hand-held one.
        clickExpectingToast(id, R.id.next_btn, "请重新上传身份证正面照!");
        pickPhoto(id, R.id.upload_top_btn, new byte[]{1});
        // Each upload shows its own success toast.
        assertEquals("图片上传成功!", ShadowToast.getTextOfLatestToast());
        pickPhoto(id, R.id.upload_back_btn, new byte[]{2});
        clickExpectingToast(id, R.id.next_btn, "请重新上传手持身份证照!");
        pickPhoto(id, R.id.upload_hand_hold_btn, new byte[]{3});
        click(id, R.id.next_btn);
        // With all three photos, the screen starts the qualification step, and that intent is used
        // to build the next screen with the same extras.
        Intent toQualification = shadowOf(id).getNextStartedActivity();
        assertEquals(OpenShopQualificationActivity.class.getName(), toQualification.getComponent().getClassName());

        OpenShopQualificationActivity q = Robolectric.buildActivity(OpenShopQualificationActivity.class,
                toQualification).setup().get();
        type(q, R.id.qualification_shop_name_et, "合肥商行");
        type(q, R.id.qualification_mobile_et, "13900000009");
        type(q, R.id.qualification_contact_et, "小明");
        type(q, R.id.qualification_company_et, "合肥商行有限公司");
        type(q, R.id.qualification_license_no_et, "91340100");
        // The address click starts the map for a result, and only the name and city are returned
        // here.
        click(q, R.id.qualification_addr_tv);
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("address_extra", "安徽大学").putExtra("city", "合肥市"));
        pickPhoto(q, R.id.qualification_license_iv, new byte[]{4});
        click(q, R.id.qualification_submit_btn);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "开店申请已提交,请等待审核!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        JsonObject row = applications().get(0);
        assertEquals("合肥商行有限公司", Store.s(row, "company_name"));
        // Identity photos from the earlier screen and the licence from this one all end up as
        // upload URLs in the same row.
        for (String photo : new String[]{"card_face", "card_back", "card_person", "license"}) {
            assertTrue(Store.s(row, photo).startsWith(server.baseUrl() + "upload/"));
        }
        assertEquals("待审核", server.store().byId("users", "1").get("line_shop_status").getAsString());
    }

    @Test
    public void applicationsAreRefusedWhilePendingOrOpen() throws Exception {
        User user = login("13800000001");
        // The form is passed as alternating key and value pairs.
        String[] form = {"shopname", "网店", "contact", "小明", "mobile", "13900000009"};
        assertEquals("000", callAs(user, "onlineShop/applyOnlineShop", form).get("code").getAsString());
        // A second application while the first is pending is refused with a message, not stored as
        // a second row.
        assertEquals("您的开店申请正在审核中,请耐心等待!",
                callAs(user, "onlineShop/applyOnlineShop", form).get("data").getAsString());
        assertEquals("待审核", server.store().byId("users", "1").get("online_shop_status").getAsString());
        // The online-shop request changes only online_shop_status, and line_shop_status keeps its
        // unapplied value.
        assertEquals("未申请", server.store().byId("users", "1").get("line_shop_status").getAsString());
        // Account 13800000003 already has a shop and is refused as well, so the table ends with a
        // single row.
        assertEquals("您已开通店铺,无需重复申请!",
                callAs(login("13800000003"), "onlineShop/applyOnlineShop", form).get("data").getAsString());
        assertEquals(1, applications().size());
    }

    @Test
    public void shopApplyIdentityPhotosAreKeptForTheNextStep() throws Exception {
        login("13800000001");
        // shopApplyArray is static and outlives each test, so it is emptied before the photos fill
        // it.
        Arrays.fill(Constant.shopApplyArray, null);
        OpenApplyIdentityActivity id = Robolectric.buildActivity(OpenApplyIdentityActivity.class,
                new Intent(context(), OpenApplyIdentityActivity.class).putExtra(Constant.CONFIG_INTENT_APPLY_TYPE, 1)).setup().get();
        assertEquals("开店申请", text(id, R.id.top_title_tv));
        pickPhoto(id, R.id.upload_top_btn, new byte[]{1});
        clickExpectingToast(id, R.id.next_btn, "请重新上传身份证反面照!");
        pickPhoto(id, R.id.upload_back_btn, new byte[]{2});
        // Here the front and back photos are enough, and the next button stores their URLs and
        // shows a success toast.
        clickExpectingToast(id, R.id.next_btn, "图片上传成功!");
        // The front and back URLs land in slots 9 and 10 of the shared array, where the next step
        // reads them.
        assertTrue(Constant.shopApplyArray[9].startsWith(server.baseUrl() + "upload/"));
        assertTrue(Constant.shopApplyArray[10].startsWith(server.baseUrl() + "upload/"));
    }

    @Test
    public void aShopsBannersKeepTheirPicturesAfterANewOneIsAdded() throws Exception {
        login("13800000001");
        AuthenticationApplyIdentityActivity a = Robolectric.buildActivity(AuthenticationApplyIdentityActivity.class,
                new Intent(context(), AuthenticationApplyIdentityActivity.class).putExtra("shop_status", "审核通过")).setup().get();
        RecyclerView banners = a.findViewById(R.id.release_banner_rv);
        GoodIntroduceRvAdapter adapter = (GoodIntroduceRvAdapter) banners.getAdapter();
        String url = server.baseUrl() + "img/placeholder.png";
        // A banner that already carries a picture URL.
        adapter.addAll(new ArrayList<>(Arrays.asList(new StepBean("0", "1", "", "", null, url)))); // the shop's banner, as updteShopInfo adds it
        // Adding a banner appends a row that has no picture yet.
        click(a, R.id.add_banner_tv); // a new banner, with no picture yet
        // A holder is created and bound by hand for position 0, so the test sees what that row
        // would load.
        GoodIntroduceRvAdapter.MViewHolder row = adapter.createViewHolder(banners, 0);
        adapter.bindViewHolder(row, 0); // the shop's banner drawn again
        String loading = ImageLoader.getInstance().getLoadingUriForView(row.m_picIv);
        // The loading URI starts with the banner's URL and an underscore, so row 0 still loads its
        // own picture after the new row is added.
        assertTrue(loading, String.valueOf(loading).startsWith(url + "_"));
    }
}
