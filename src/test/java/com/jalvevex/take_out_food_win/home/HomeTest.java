/*
 * Drives the home tab of MainActivity and the screens it opens under Robolectric, checking the
 * rendered rows, titles and started intents, and in a few places calling the test server directly
 * through call or fetching a page over HTTP. Most tests start from home(), which builds
 * MainActivity and waits until the home shop list has rows, so later assertions see loaded data.
 * The device coordinates are JVM system properties and Constant.IS_FIXED_ADDRESS is a static flag,
 * so both outlive a test; unfixCity runs after every test to reset them before the next one
 * starts.
 */
package com.jalvevex.take_out_food_win.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.goods.GoodsFiltrationListActivity;
import com.jalvevex.take_out_food_win.activity.goods.GoodsListActivity;
import com.jalvevex.take_out_food_win.activity.goods.GuessLikeActivity;
import com.jalvevex.take_out_food_win.activity.goods.WashCarActivity;
import com.jalvevex.take_out_food_win.activity.location.CitySelectActivity;
import com.jalvevex.take_out_food_win.activity.news.CompanyInfoActivity;
import com.jalvevex.take_out_food_win.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.take_out_food_win.activity.search.SearchGoodsActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlAnZhuangActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlMallActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlYuYueActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlZhuangXiuActivity;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, city, category shops, goods lists, guess-you-like, search, notices, label pages. */
public class HomeTest extends AppTest {

    @After
    public void unfixCity() {
        // Reset before the next test so each home screen resolves its city again from the device
        // location instead of a city fixed by an earlier test.
        Constant.IS_FIXED_ADDRESS = false;
        System.clearProperty("baidu.lat");
        System.clearProperty("baidu.lng");
    }

    /** The text of the given TextView in each row. */
    private static List<String> texts(View list, int textId) {
        // Collects one string per row in row order, so a test can compare the whole list with one
        // assertEquals, for example two shops giving a two-element list.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.add(text(row(list, i), textId));
        }
        return out;
    }

    private static int goodsOnTab(GoodsListActivity a, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment for a tab without holding the adapter.
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        // Returns -1 while the page or its view does not exist yet, so a waitFor condition on a
        // row count keeps polling instead of matching an empty or unbuilt page.
        return page == null || page.getView() == null ? -1 : count(page.getView().findViewById(R.id.base_lv));
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The favourite shop list fills only after the home requests return; waiting here means
        // every caller starts from a fully loaded home screen.
        waitFor(() -> count(main.findViewById(R.id.index_favorite_product_lv)) > 0);
        return main;
    }

    @Test
    public void homeLoadsCityBannerCategoriesGroupsAndShopsAndAnotherCityReloadsShops() {
        MainActivity main = home();
        // 合肥 (the device city) is not served: the first served city is saved and its shops shown.
        assertEquals("合肥市", text(main, R.id.top_loc_tv));
        assertEquals("1", SharePreferenceUtils.getInstance(main).getArea().getmId());
        // The banner widget wraps a ViewPager as its first child, and the pager's adapter count is
        // the number of banner images.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(Arrays.asList("美食", "超市", "水果"), texts(main.findViewById(R.id.index_goods_category_gv), R.id.index_goods_category_Tv));
        assertEquals(2, count(main.findViewById(R.id.index_activity_lv)));
        View shops = main.findViewById(R.id.index_favorite_product_lv);
        assertEquals(Arrays.asList("老张快餐", "鲜果超市"), texts(shops, R.id.item_favorite_title_iv));

        main.findViewById(R.id.top_loc_rl).performClick();
        Intent pick = started(main, CitySelectActivity.class);
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        AdapterView<?> list = cities.findViewById(R.id.city_lv);
        // The city list loads asynchronously; three served cities are expected before a row is
        // picked.
        waitFor(() -> count(list) == 3);
        // Position 1 picks the second served city, which the later checks expect to be the one
        // with id "2".
        list.performItemClick(null, 1, 1);
        assertTrue(cities.isFinishing());
        // Robolectric does not route results between activities by itself, so the picker's result
        // intent is handed back to the home screen as an OK result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // Picking a city reloads the shop list, so the test waits until it holds only the new
        // city's single shop.
        waitFor(() -> texts(shops, R.id.item_favorite_title_iv).equals(Arrays.asList("沪上饮品")));
        assertEquals("上海市", text(main, R.id.top_loc_tv));
        assertEquals("2", SharePreferenceUtils.getInstance(main).getArea().getmId());
        // A category then lists the chosen city's shops.
        click(row(main.findViewById(R.id.index_goods_category_gv), 0));
        WashCarActivity food = next(main, WashCarActivity.class);
        waitFor(() -> texts(food.findViewById(R.id.base_lv), R.id.item_favorite_title_iv).equals(Arrays.asList("沪上饮品")));
    }

    @Test
    public void categoryAndDiscountOpenTheirShopsSortedByTheTabs() throws Exception {
        // Fixed coordinates make the shop distances repeatable, so the distance sort below has a
        // known order.
        System.setProperty("baidu.lat", "39.9130");
        System.setProperty("baidu.lng", "116.3750");
        MainActivity main = home();
        click(row(main.findViewById(R.id.index_goods_category_gv), 0));
        WashCarActivity wash = next(main, WashCarActivity.class);
        assertEquals("美食", text(wash, R.id.top_title_tv));
        waitFor(() -> count(wash.findViewById(R.id.base_lv)) > 0);
        assertEquals(Arrays.asList("老张快餐"), texts(wash.findViewById(R.id.base_lv), R.id.item_favorite_title_iv));

        click(row(main.findViewById(R.id.index_activity_lv), 0));
        WashCarActivity discount = next(main, WashCarActivity.class);
        View shops = discount.findViewById(R.id.base_lv);
        // The discount entry lists both shops; the default order puts the other shop first.
        waitFor(() -> texts(shops, R.id.item_favorite_title_iv).equals(Arrays.asList("老张快餐", "鲜果超市")));
        discount.findViewById(R.id.rl_distance).performClick();
        // Sorting by distance swaps the two rows, and the nearest shop reports 0.00km at these
        // coordinates.
        waitFor(() -> texts(shops, R.id.item_favorite_title_iv).equals(Arrays.asList("鲜果超市", "老张快餐")));
        assertEquals("0.00km", texts(shops, R.id.item_favorite_distance_tv).get(0));
        discount.findViewById(R.id.rl_review).performClick();
        // Sorting by review brings back the original order of the two rows.
        waitFor(() -> texts(shops, R.id.item_favorite_title_iv).equals(Arrays.asList("老张快餐", "鲜果超市")));
        // Goes straight to the shop list endpoint with a sort type the server does not accept,
        // expecting an error text in data rather than a list.
        assertEquals("排序方式错误：最便宜", call("shop/shopList", "type", "最便宜").get("data").getAsString());
    }

    @Test
    public void goodsByCategoryShowTheSubClassesAsTabs() {
        GoodsFiltrationListActivity filter = Robolectric.buildActivity(GoodsFiltrationListActivity.class).setup().get();
        View grid = filter.findViewById(R.id.base_pgv);
        // The category grid fills asynchronously; two top categories are expected.
        waitFor(() -> count(grid) == 2);
        click(row(grid, 0));
        GoodsListActivity goods = next(filter, GoodsListActivity.class);
        assertEquals("快餐", text(goods, R.id.top_title_tv));
        TabLayout tabs = goods.findViewById(R.id.recharge_tablayout);
        // A chosen category opens the goods list with one sub-class tab, and the test waits for
        // both the tab and its goods.
        waitFor(() -> tabs.getTabCount() == 1 && count(goods.findViewById(R.id.base_lv)) > 0);
        assertEquals(Arrays.asList("红烧牛肉饭", "鸡腿套餐"), texts(goods.findViewById(R.id.base_lv), R.id.item_favorite_title_iv));
        click(row(goods.findViewById(R.id.base_lv), 1));
        // Row 1 is the second goods item, and its id travels to the detail screen in the
        // CONFIG_INTENT_ID extra.
        assertEquals("2", shadowOf(goods).getNextStartedActivity().getStringExtra(Constant.CONFIG_INTENT_ID));

        // Opened without a category (the shop home's way back to the list): the top classes as tabs,
        // each page with its own class's goods on sale (超市 has only goods off the shelf).
        GoodsListActivity all = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        TabLayout allTabs = all.findViewById(R.id.recharge_tablayout);
        // Waits until all three top classes are tabs and the first and third pages have loaded
        // their goods, four and two.
        waitFor(() -> allTabs.getTabCount() == 3 && goodsOnTab(all, 0) == 4 && goodsOnTab(all, 2) == 2);
        assertEquals("水果", allTabs.getTabAt(2).getText().toString());
        // The middle tab has a page with zero rows, not -1, because its class only has goods that
        // are not on sale.
        assertEquals(0, goodsOnTab(all, 1));
    }

    @Test
    public void guessYouLikeListsGoodsOnSaleBySales() {
        MainActivity main = home();
        main.findViewById(R.id.index_more_product).performClick();
        GuessLikeActivity like = next(main, GuessLikeActivity.class);
        View list = like.findViewById(R.id.base_lv);
        waitFor(() -> count(list) > 0);
        // The guess-you-like list holds only goods on sale, ordered by sales across all shops.
        assertEquals(Arrays.asList("柠檬茶", "珍珠奶茶", "红烧牛肉饭", "鸡腿套餐", "新鲜苹果", "香蕉"), texts(list, R.id.item_favorite_title_iv));
        click(row(list, 0));
        // The first row opens goods detail with id "3" in the intent extra.
        assertEquals("3", started(like, GoodsDetailActivity.class).getStringExtra(Constant.CONFIG_INTENT_ID));
    }

    @Test
    public void searchFromTheHomeBarFindsGoodsOnSaleOpensOneAndComesBackToTheResults() {
        MainActivity main = home();
        click(main, R.id.top_search_tv);
        SearchGoodsActivity search = next(main, SearchGoodsActivity.class);
        EditText keyword = search.findViewById(R.id.search_et);
        View list = search.findViewById(R.id.search_lv);
        // Searching with an empty keyword is refused before any request, so the toast is checked
        // at once without waiting.
        search.findViewById(R.id.search_tv).performClick();
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());

        keyword.setText("薯片"); // off the shelf
        search.findViewById(R.id.search_tv).performClick();
        // The only match is off the shelf, so the search ends with the not-found toast and no
        // rows.
        waitFor(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));

        keyword.setText("茶");
        search.findViewById(R.id.search_tv).performClick();
        waitFor(() -> count(list) > 0);
        // Two goods on sale match the keyword, in the order shown.
        assertEquals(Arrays.asList("柠檬茶", "珍珠奶茶"), texts(list, R.id.item_favorite_title_iv));
        click(row(list, 1));
        GoodsDetailActivity goods = next(search, GoodsDetailActivity.class);
        waitFor(() -> "珍珠奶茶".equals(text(goods, R.id.item_name_tv)));
        // Going back from the detail screen starts a new search screen instead of just finishing,
        // so the next started activity is the search page.
        click(goods, R.id.top_back_iv);
        SearchGoodsActivity back = next(goods, SearchGoodsActivity.class);
        // The new search page runs the earlier keyword again and shows the same two results.
        waitFor(() -> count(back.findViewById(R.id.search_lv)) == 2);
        assertEquals("茶", text(back, R.id.search_et));
    }

    @Test
    public void noticesListNewestFirstAndOpenTheirDetail() throws Exception {
        MainActivity main = home();
        ViewGroup strip = main.findViewById(R.id.marqueeView);
        // The marquee strip shows one TextView per notice, three in all, newest first.
        waitFor(() -> strip.getChildCount() == 3);
        assertEquals("老张快餐新品", ((TextView) strip.getChildAt(0)).getText().toString());
        // Clicking any strip entry, here the second, opens the whole notice list.
        strip.getChildAt(1).performClick();
        CompanyInfoActivity notices = next(main, CompanyInfoActivity.class);
        View list = notices.findViewById(R.id.base_lv);
        waitFor(() -> count(list) == 3);
        assertEquals(Arrays.asList("老张快餐新品", "春节配送通知", "平台上线公告"), texts(list, R.id.item_title_tv));
        click(row(list, 1));
        CompanyInfoDetailActivity detail = next(notices, CompanyInfoDetailActivity.class);
        waitFor(() -> text(detail, R.id.detail_title_tv).length() > 0);
        assertEquals("春节配送通知", text(detail, R.id.detail_title_tv));
        // The detail body goes into the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data holds the notice text.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.detail_wv)).getLastLoadDataWithBaseURL().data.contains("照常配送"));
        // An id with no notice gives an error text in data instead of a notice.
        assertEquals("公告不存在", call("shopNotice/detail", "id", "99").get("data").getAsString());
    }

    @Test
    public void homeLabelsOpenTheirServedPages() throws Exception {
        MainActivity main = home();
        // The labels, page classes and titles are matched by index, so all three arrays must stay
        // in the same order and length.
        int[] labels = {R.id.index_lable5, R.id.index_lable6, R.id.index_lable7, R.id.index_lable8};
        List<Class<? extends Activity>> pages = Arrays.asList(HtmlAnZhuangActivity.class, HtmlZhuangXiuActivity.class,
                HtmlYuYueActivity.class, HtmlMallActivity.class);
        String[] titles = {"安装", "装修", "预约", "积分商城"};
        for (int i = 0; i < labels.length; i++) {
            main.findViewById(labels[i]).performClick();
            Activity page = next(main, pages.get(i));
            assertEquals(titles[i], text(page, R.id.top_title_tv));
            // Each page loads its URL into a WebView, which Robolectric does not fetch, so the
            // shadow reports the last URL instead.
            String url = shadowOf((WebView) page.findViewById(R.id.web_wv)).getLastLoadedUrl();
            // The URL is fetched for real with OkHttp to prove the served page exists and carries
            // the same title as the screen; try-with-resources closes the response body.
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, r.code());
                assertTrue(r.body().string().contains("<title>" + titles[i] + "</title>"));
            }
        }
    }
}
