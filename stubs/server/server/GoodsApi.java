// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Api.page;
import static server.Api.pick;
import static server.Api.rows;
import static server.Store.d;
import static server.Store.newest;
import static server.Store.s;

/**
 * A goods' detail, specs and the rest number of a spec (its stock less what the user's cart already
 * holds of it), its sales (lines of orders that were paid and not refunded) and reviews (table
 * "reviews", see MyOrderApi), a shop's reviews, home page and own categories, and favourites (table
 * "favourites": id, user_id, type "goods"|"shop", target_id, create_time).
 */
final class GoodsApi {
    /** Orders in these states sold nothing. */
    private static final List<String> UNSOLD = List.of("待付款", "已取消");

    private GoodsApi() {
    }

    static void register(FakeServer s) {
        s.on("goods/detail", q -> ok(row(goods(q))));
        s.on("goods/speces", q -> {
            q.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : goods(q).getAsJsonArray("specs")) {
                list.add(pick(e.getAsJsonObject(), "title", "price"));
            }
            return ok(list);
        });
        s.on("goods/num", q -> {
            JsonObject u = q.user();
            JsonObject g = goods(q);
            return ok(String.valueOf(rest(q.db, u, g, CartOrderApi.spec(g, q.str("speces", "")))));
        });
        s.on("goods/sales", q -> {
            String id = s(goods(q), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : q.db.where("orders", r -> "shop".equals(s(r, "kind")) && !UNSOLD.contains(s(r, "status"))
                    && !"已退款".equals(s(r, "refund_status")))) {
                for (JsonElement e : o.getAsJsonArray("goods")) {
                    JsonObject l = e.getAsJsonObject();
                    if (id.equals(s(l, "goods_id"))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("mobile", s(q.db.byId("users", s(o, "user_id")), "mobile"));
                        r.addProperty("title", (s(l, "title") + " " + s(l, "speces")).trim() + " ×" + s(l, "count"));
                        r.addProperty("create_time", s(o, "create_time"));
                        rows.add(r);
                    }
                }
            }
            return ok(page(newest(rows), q));
        });
        s.on("orderReview/list", q -> ok(page(newest(reviews(q.db.where("reviews", "goods_id", s(goods(q), "id")))), q)));
        s.on("shop/getShopReview", q -> {
            // a review row is one goods line; the shop shows each order's review once
            Map<String, JsonObject> byOrder = new LinkedHashMap<>();
            for (JsonObject r : q.db.where("reviews", "shop_id", s(shop(q, "shop_id"), "id"))) {
                byOrder.putIfAbsent(s(r, "order_id").isEmpty() ? "r" + s(r, "id") : s(r, "order_id"), r);
            }
            return ok(page(newest(reviews(new ArrayList<>(byOrder.values()))), q));
        });
        s.on("onlineShop/shopHome", GoodsApi::shopHome);
        s.on("category/shopCategoryList", GoodsApi::shopCategories);

        s.on("favourites/favouriteGoods", q -> addFavourite(q, "goods", s(goods(q), "id"), "收藏成功"));
        s.on("favourites/favouriteShop", q -> addFavourite(q, "shop", s(shop(q, "shop_id"), "id"), "关注成功"));
        s.on("favourites/notFavouriteGoods", q -> removeFavourite(q, "goods", q.need("goods_id")));
        s.on("favourites/notFavouriteShop", q -> removeFavourite(q, "shop", q.need("shop_id")));
        s.on("favourites/isfavourite", q -> isFavourite(q, "goods", q.need("goods_id")));
        s.on("favourites/isfavouriteShop", q -> isFavourite(q, "shop", q.need("shop_id")));
        s.on("favourites/favouriteList", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : favourites(q, q.user(), "goods")) {
                JsonObject g = q.db.byId("goods", s(f, "target_id"));
                if (g == null) {
                    continue;
                }
                JsonObject o = pick(g, "title", "img", "price", "shop_id");
                o.addProperty("goods_id", s(g, "id"));
                rows.add(o);
            }
            return ok(page(rows, q));
        });
        s.on("favourites/favouriteShopList", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : favourites(q, q.user(), "shop")) {
                JsonObject shop = q.db.byId("shops", s(f, "target_id"));
                if (shop == null) {
                    continue;
                }
                JsonObject o = pick(shop, "id", "shopname", "shop_face_img", "address", "mobile", "freight");
                o.add("voucher_list", shop.get("voucher_list"));
                rows.add(o);
            }
            return ok(page(rows, q));
        });
    }

    /** The goods as GoodsListDetailBean reads it: the list row with its description, line price and unit. */
    static JsonObject row(JsonObject g) {
        JsonObject o = HomeApi.goodsRow(g);
        o.addProperty("description", s(g, "description"));
        o.addProperty("line_price", s(g, "market_price"));
        o.addProperty("goods_unit", "份");
        return o;
    }

    /** What the user may still put in the cart of the spec: its stock less the user's cart lines of it. */
    static int rest(Store db, JsonObject u, JsonObject g, JsonObject spec) {
        if (spec == null) {
            return 0;
        }
        int inCart = 0;
        for (JsonObject c : db.where("carts", "user_id", s(u, "id"))) {
            if (s(c, "goods_id").equals(s(g, "id")) && s(c, "spec_id").equals(s(spec, "id"))) {
                inCart += (int) d(c, "count");
            }
        }
        return Math.max(0, (int) d(spec, "rest_num") - inCart);
    }

    private static JsonObject goods(Api.Req q) {
        JsonObject g = q.db.byId("goods", q.need("goods_id"));
        if (g == null) {
            throw new Api.Fail(ERROR, "商品不存在");
        }
        return g;
    }

    private static JsonObject shop(Api.Req q, String key) {
        JsonObject shop = q.db.byId("shops", q.need(key));
        if (shop == null) {
            throw new Api.Fail(ERROR, "店铺不存在");
        }
        return shop;
    }

    private static List<JsonObject> reviews(List<JsonObject> rows) {
        return rows(rows, "nickname", "avatar", "mark", "content", "images", "create_time");
    }

    /** The shop's banner, favourite state, on-sale goods and recommended (labelled) goods. */
    private static JsonObject shopHome(Api.Req q) {
        JsonObject u = q.user();
        JsonObject shop = shop(q, "id");
        JsonArray all = new JsonArray();
        JsonArray recommend = new JsonArray();
        for (JsonObject g : onSale(q.db, s(shop, "id"))) {
            JsonObject o = pick(g, "id", "img", "title", "price");
            all.add(o);
            if (!s(g, "feature_labels").isEmpty()) {
                recommend.add(o);
            }
        }
        JsonObject home = new JsonObject();
        home.add("datas", all);
        home.addProperty("totalRecord", all.size());
        JsonObject o = new JsonObject();
        o.addProperty("is_favourite", favourite(q.db, u, "shop", s(shop, "id")) == null ? "n" : "y");
        o.addProperty("images", Store.joined(shop, "images"));
        o.add("shop_info", pick(shop, "id", "shopname", "shop_face_img", "address", "mobile", "freight", "notice"));
        o.add("home_goods", home);
        o.add("recommend_goods", recommend);
        return ok(o);
    }

    /**
     * The shop's own categories of its goods on sale: level 1 stands for their parent categories,
     * level 2 for the sub-categories (under super_id, a shop's own category or a platform one, when
     * given).
     */
    private static JsonObject shopCategories(Api.Req q) {
        String shopId = s(shop(q, "shop_id"), "id");
        JsonObject under = q.db.byId("shop_categories", q.str("super_id", ""));
        return ok(shopCategories(q.db, shopId, !"2".equals(q.str("level", "1")),
                under == null ? q.str("super_id", "") : s(under, "category_id")));
    }

    /** The shop's own categories of the top categories (top) or of the sub-categories under parent ("": all). */
    static List<JsonObject> shopCategories(Store db, String shopId, boolean top, String parent) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject g : onSale(db, shopId)) {
            JsonObject c = db.byId("categories", s(g, "category_id"));
            if (c == null) {
                continue;
            }
            JsonObject up = db.byId("categories", s(c, "parent_id"));
            JsonObject pick = top ? (up == null ? c : up) : c;
            if (top || parent.isEmpty() || parent.equals(s(c, "parent_id"))) {
                found.putIfAbsent(s(pick, "id"), pick);
            }
        }
        List<JsonObject> list = new ArrayList<>(found.values());
        list.sort((a, b) -> Integer.compare((int) d(a, "id"), (int) d(b, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject o = pick(c, "id", "name", "img");
            o.addProperty("id", s(shopCategory(db, shopId, s(c, "id")), "id"));
            out.add(o);
        }
        return out;
    }

    /**
     * The shop's own category of a platform category (table "shop_categories": id, shop_id,
     * category_id), made when first asked for. Its id is no platform category's, so goods/list by
     * it alone lists that shop's goods of the category.
     */
    private static JsonObject shopCategory(Store db, String shopId, String categoryId) {
        for (JsonObject r : db.where("shop_categories", "shop_id", shopId)) {
            if (categoryId.equals(s(r, "category_id"))) {
                return r;
            }
        }
        JsonObject r = new JsonObject();
        long id = Math.max(Long.parseLong(db.nextId("categories")), Long.parseLong(db.nextId("shop_categories")));
        r.addProperty("id", String.valueOf(id));
        r.addProperty("shop_id", shopId);
        r.addProperty("category_id", categoryId);
        return db.insert("shop_categories", r);
    }

    private static List<JsonObject> onSale(Store db, String shopId) {
        return db.where("goods", g -> shopId.equals(s(g, "shop_id")) && "1".equals(s(g, "status")));
    }

    private static JsonObject favourite(Store db, JsonObject u, String type, String id) {
        for (JsonObject f : db.where("favourites", "user_id", s(u, "id"))) {
            if (type.equals(s(f, "type")) && id.equals(s(f, "target_id"))) {
                return f;
            }
        }
        return null;
    }

    private static List<JsonObject> favourites(Api.Req q, JsonObject u, String type) {
        List<JsonObject> list = q.db.where("favourites", f -> s(u, "id").equals(s(f, "user_id")) && type.equals(s(f, "type")));
        Collections.reverse(list);
        return list;
    }

    private static JsonObject addFavourite(Api.Req q, String type, String id, String done) {
        JsonObject u = q.user();
        if (favourite(q.db, u, type, id) != null) {
            return fail(ERROR, "goods".equals(type) ? "已收藏过该商品" : "已关注过该店铺");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", s(u, "id"));
        f.addProperty("type", type);
        f.addProperty("target_id", id);
        f.addProperty("create_time", Store.now());
        q.db.insert("favourites", f);
        return ok(done);
    }

    /** One id, or several joined by commas as the favourites page's delete sends them ("4,5,"). */
    private static JsonObject removeFavourite(Api.Req q, String type, String ids) {
        int n = 0;
        for (String id : ids.split(",")) {
            JsonObject f = favourite(q.db, q.user(), type, id.trim());
            if (f != null && q.db.delete("favourites", s(f, "id"))) {
                n++;
            }
        }
        if (n == 0) {
            return fail(ERROR, "goods".equals(type) ? "未收藏该商品" : "未关注该店铺");
        }
        return ok("goods".equals(type) ? "已取消收藏" : "已取消关注");
    }

    /** "已收藏", or code 999 with "未收藏", the reply on which the screens show "not favourite". */
    private static JsonObject isFavourite(Api.Req q, String type, String id) {
        return favourite(q.db, q.user(), type, id) != null ? ok("已收藏") : fail("999", "未收藏");
    }
}
