// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.Api.ERROR;
import static server.Api.ok;
import static server.Api.page;
import static server.Api.pick;
import static server.Api.rows;
import static server.Store.d;
import static server.Store.s;

/**
 * Home and browsing (cities, banners, categories, the home groups, shop lists by city/category
 * sorted by the tabs, goods lists by category, keyword, shop and status, guess-you-like, notices).
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(FakeServer s) {
        s.on("shop/getCityList", q -> ok(rows(q.db.where("cities",
                c -> q.str("id", "").isEmpty() || s(c, "province_id").equals(q.str("id"))), "id", "name")));
        s.on("user/imgs", q -> ok(rows(q.db.where("banners", b -> true), "id", "img", "title", "goods_id", "shop_id")));
        s.on("category/list", q -> ok(children(q, q.str("super_id", "0"))));
        s.on("category/querySecondClass", q -> {
            // A category without sub-classes is its own only class (the one tab of GoodsListActivity).
            JsonObject self = q.db.byId("categories", q.str("category_id", ""));
            List<JsonObject> list = children(q, q.str("category_id", "0"));
            JsonObject own = q.db.byId("shop_categories", q.str("category_id", ""));
            if (own != null) { // a shop's own category (the shop home's classes): the shop's own under it
                self = pick(q.db.byId("categories", s(own, "category_id")), "id", "name", "img");
                self.addProperty("id", s(own, "id"));
                list = GoodsApi.shopCategories(q.db, s(own, "shop_id"), false, s(own, "category_id"));
            }
            return ok(list.isEmpty() && self != null ? List.of(pick(self, "id", "name", "img")) : list);
        });
        s.on("shop/homeShow", q -> {
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray();
            for (JsonObject b : q.db.where("banners", b -> true)) {
                JsonObject img = new JsonObject();
                img.addProperty("img", s(b, "img"));
                img.addProperty("description", s(b, "title"));
                top.add(img);
            }
            o.add("homeImg_top", top);
            o.add("discount_select", Api.GSON.toJsonTree(rows(q.db.where("discounts", x -> true), "id", "img", "title")));
            return ok(o);
        });
        s.on("shop/homeShopList", q -> shops(q, sh -> true));
        s.on("shop/shopList", q -> {
            JsonObject discount = q.db.byId("discounts", q.str("d_id", ""));
            String category = q.str("category_id", "");
            return shops(q, sh -> q.str("d_id") != null
                    ? discount != null && discount.getAsJsonArray("shop_ids").contains(new JsonPrimitive(s(sh, "id")))
                    : category.isEmpty() || inCategory(q.db, s(sh, "category_id"), category));
        });
        s.on("goods/list", HomeApi::goodsList);
        s.on("goods/guessYouLike", q -> ok(page(goods(q, g -> true,
                Comparator.comparingDouble(g -> -d(g, "monthly_sales"))), q)));
        // all news; user/noticeList is the home's notice strip (no session), whose tap opens the list of shop/msgList
        for (String path : new String[]{"shop/msgList", "user/noticeList"}) {
            s.on(path, q -> ok(page(news(q, n -> true), q)));
        }
        s.on("shop/platformNoticeList", q -> {
            q.user();
            return ok(page(news(q, n -> "platform".equals(s(n, "type"))), q));
        });
        s.on("shopNotice/detail", q -> {
            JsonObject n = q.db.byId("news", q.need("id"));
            if (n == null) {
                return Api.fail(ERROR, "公告不存在");
            }
            return ok(pick(n, "id", "title", "content", "img", "create_time"));
        });
    }

    /** The categories under the parent ("0": the top level). */
    private static List<JsonObject> children(Api.Req q, String parent) {
        return rows(q.db.where("categories", "parent_id", parent), "id", "name", "img");
    }

    /** Whether the category is the wanted one or lies under it. */
    static boolean inCategory(Store db, String category, String wanted) {
        for (JsonObject c = db.byId("categories", category); c != null; c = db.byId("categories", s(c, "parent_id"))) {
            if (s(c, "id").equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The open shops of the city (city_id) that pass the test, sorted by the tab label (type), one
     * page (pageNo/size) as a plain list, each with its distance in km from lat/lng.
     */
    private static JsonObject shops(Api.Req q, Predicate<JsonObject> test) {
        String city = q.str("city_id", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sh : q.db.where("shops", sh -> "1".equals(s(sh, "status")) && test.test(sh)
                && (city.isEmpty() || s(sh, "city_id").equals(city)))) {
            JsonObject o = pick(sh, "shopname", "shop_face_img", "address", "mobile", "freight", "mark", "monthly_sales");
            o.addProperty("shop_id", s(sh, "id"));
            o.addProperty("money", s(sh, "start_price"));
            o.addProperty("running_time_begin", s(sh, "open_time"));
            o.addProperty("running_time_end", s(sh, "close_time"));
            o.addProperty("distance", distance(q, sh));
            o.add("voucher_list", sh.get("voucher_list"));
            list.add(o);
        }
        String type = q.str("type", "推荐商家");
        switch (type) {
            case "推荐商家":
                break;
            case "距离最近":
                list.sort(Comparator.comparingDouble(o -> d(o, "distance")));
                break;
            case "评分最高":
                list.sort(Comparator.comparingDouble(o -> -d(o, "mark")));
                break;
            case "月售最多":
                list.sort(Comparator.comparingDouble(o -> -d(o, "monthly_sales")));
                break;
            default:
                throw new Api.Fail(ERROR, "排序方式错误：" + type);
        }
        return ok(page(list, q).get("datas"));
    }

    /** Straight-line km from the request's lat/lng to the shop, "" when the request has none. */
    private static String distance(Api.Req q, JsonObject shop) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(q.str("lat"))), lat2 = Math.toRadians(d(shop, "lat"));
            double dLng = Math.toRadians(Double.parseDouble(q.str("lng")) - d(shop, "lng"));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return Store.money(12742 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * goods/list: by category_id (with its sub-categories; a shop's own category, see
     * GoodsApi.shopCategory: that shop's goods of it), title (keyword), shop_id (or, with
     * lt-id, the signed-in owner's shop) and status (on sale when absent), paged. With level (the shop owner's goods categories) it lists the top categories the
     * signed-in owner's shop sells in.
     */
    private static JsonObject goodsList(Api.Req q) {
        if (q.str("level") != null) {
            String shop = s(q.user(), "shop_id");
            return ok(rows(q.db.where("categories", c -> "0".equals(s(c, "parent_id"))
                    && !q.db.where("goods", g -> s(g, "shop_id").equals(shop)
                    && inCategory(q.db, s(g, "category_id"), s(c, "id"))).isEmpty()), "id", "name"));
        }
        if (!q.str("lt-id", "").isEmpty() && q.str("shop_id") == null) { // the owner's own goods by status (GMAFrag, GMBFrag); the shop page sends a blank lt-id
            q.params.put("shop_id", s(ShopOwnerApi.shop(q), "id"));
            q.params.put("status", ShopOwnerApi.GOODS_STATUS.getOrDefault(q.str("status", ""), q.str("status", "1")));
        }
        JsonObject own = q.db.byId("shop_categories", q.str("category_id", ""));
        String category = own == null ? q.str("category_id", "") : s(own, "category_id");
        String ownShop = s(own, "shop_id");
        String title = q.str("title", "");
        String shop = q.str("shop_id", "");
        return ok(page(goods(q, g -> (category.isEmpty() || inCategory(q.db, s(g, "category_id"), category))
                && s(g, "title").contains(title) && (shop.isEmpty() || s(g, "shop_id").equals(shop))
                && (ownShop.isEmpty() || s(g, "shop_id").equals(ownShop)),
                Comparator.comparingDouble(g -> d(g, "id"))), q));
    }

    /** The goods with the status (default "1", on sale) that pass the test, in order, as list rows. */
    private static List<JsonObject> goods(Api.Req q, Predicate<JsonObject> test,
                                          Comparator<JsonObject> order) {
        String status = q.str("status", "1");
        List<JsonObject> list = q.db.where("goods", g -> s(g, "status").equals(status) && test.test(g));
        list.sort(order);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) {
            out.add(goodsRow(g));
        }
        return out;
    }

    /** One goods as the lists read it (GoodsCategoryBean, SellerGoodsListBean, ShopGoodsBean). */
    static JsonObject goodsRow(JsonObject g) {
        JsonObject o = pick(g, "id", "shop_id", "category_id", "title", "img", "price", "market_price",
                "mark", "feature_labels", "monthly_sales", "status");
        o.addProperty("goods_id", s(g, "id"));
        o.addProperty("text", s(g, "description"));
        o.addProperty("count", 0);
        o.addProperty("images", Store.joined(g, "images"));
        JsonArray specs = new JsonArray();
        JsonArray info = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject sp = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("title", s(sp, "title"));
            info.add(row.deepCopy());
            JsonObject price = new JsonObject();
            price.addProperty("price", s(sp, "price"));
            row.add("goodsPrice", price);
            JsonObject num = new JsonObject();
            num.addProperty("rest_num", s(sp, "rest_num"));
            row.add("goodsNum", num);
            specs.add(row);
        }
        o.add("goodsSpecesInfo", specs);
        o.add("goodsInfo", info);
        JsonArray attrs = new JsonArray();
        List<String> values = new ArrayList<>();
        g.getAsJsonArray("attrs").forEach(e -> values.add(s(e.getAsJsonObject(), "title")));
        if (!values.isEmpty()) {
            JsonObject attr = new JsonObject();
            attr.addProperty("title", "属性");
            attr.addProperty("value", String.join(",", values));
            attrs.add(attr);
        }
        o.add("goodsAttrsInfo", attrs);
        return o;
    }

    /** The notices that pass the test, newest first, as the lists read them (text = the summary). */
    private static List<JsonObject> news(Api.Req q, Predicate<JsonObject> test) {
        List<JsonObject> out = rows(Store.newest(q.db.where("news", test)), "id", "title", "content", "img", "create_time", "abstract_des");
        out.forEach(o -> o.addProperty("text", s(o, "abstract_des")));
        return out;
    }
}
