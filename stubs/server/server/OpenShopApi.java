// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Store.s;

/**
 * Applying to open a shop. Provinces and cities come from the table "cities" (province_id,
 * province); the shop categories are the top-level "categories". An application (table
 * "shop_applies": id, user_id, kind line/online, the fields sent, status, create_time) starts as
 * 待审核 and sets the user's line_shop_status or online_shop_status, which user/personInfo shows; the
 * platform reviews it elsewhere. Uploaded images (aliYunOss/upload) are kept and served by the
 * server, which answers their URL. The cities of a province (shop/getCityList?id=) are HomeApi's.
 */
final class OpenShopApi {
    static final String PENDING = "待审核";
    static final String APPROVED = "审核通过";

    private OpenShopApi() {
    }

    static void register(FakeServer s) {
        s.on("shop/getProvinceCity", q -> {
            Map<String, JsonObject> provinces = new LinkedHashMap<>();
            for (JsonElement e : q.db.table("cities")) {
                JsonObject c = e.getAsJsonObject();
                provinces.computeIfAbsent(s(c, "province_id"), id -> {
                    JsonObject p = idName(id, s(c, "province"));
                    p.add("cities", new JsonArray());
                    return p;
                }).getAsJsonArray("cities").add(idName(s(c, "id"), s(c, "name")));
            }
            JsonArray data = new JsonArray();
            provinces.values().forEach(data::add);
            return ok(data);
        });
        s.on("shop/getCategory", q -> {
            JsonArray data = new JsonArray();
            q.db.where("categories", "parent_id", "0").forEach(c -> data.add(idName(s(c, "id"), s(c, "name"))));
            return ok(data);
        });
        s.on("aliYunOss/upload", Api::uploaded);
        s.on("shop/apply", q -> apply(q, "line", "shopname", "mobile", "contact", "license_img", "category_id",
                "city_id", "address"));
        s.on("lineShop/applyLineShop", q -> apply(q, "line", "shopname", "mobile", "contact", "address",
                "card_face", "card_back", "card_person", "license", "company_name", "license_number"));
        s.on("onlineShop/applyOnlineShop", q -> apply(q, "online", "shopname", "contact", "mobile"));
        s.on("user/editImages", q -> edit(q, "shopname", "shopname", "mobile", "mobile", "address", "address",
                "lat", "lat", "lng", "lng", "city_id", "city_id", "category_id", "category_id", "shop_face_img", "shop_face_img"));
        s.on("lineShop/editInfo", q -> edit(q, "mobile", "mobile", "address", "address", "lat", "lat",
                "lng", "lng", "shopface", "shop_face_img"));
    }

    private static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** A new application of the kind, with the required fields; one at a time, none once open. */
    private static JsonObject apply(Api.Req q, String kind, String... required) {
        JsonObject u = q.user();
        for (String key : required) {
            q.need(key);
        }
        String field = kind + "_shop_status";
        if (PENDING.equals(s(u, field))) {
            return fail(ERROR, "您的开店申请正在审核中,请耐心等待!");
        }
        if (APPROVED.equals(s(u, field))) {
            return fail(ERROR, "您已开通店铺,无需重复申请!");
        }
        JsonObject row = new JsonObject();
        q.params.forEach((k, v) -> {
            if (!k.startsWith("lt-")) {
                row.addProperty(k, v);
            }
        });
        row.addProperty("user_id", s(u, "id"));
        row.addProperty("kind", kind);
        row.addProperty("status", PENDING);
        row.addProperty("create_time", Store.now());
        q.db.insert("shop_applies", row);
        u.addProperty(field, PENDING);
        return ok("开店申请已提交,请等待审核!");
    }

    /** Changes the signed-in owner's shop: each pair is param -> shop field; empty params change nothing. */
    private static JsonObject edit(Api.Req q, String... pairs) {
        JsonObject shop = ShopOwnerApi.shop(q);
        for (int i = 0; i < pairs.length; i += 2) {
            if (!q.str(pairs[i], "").isEmpty()) {
                shop.addProperty(pairs[i + 1], q.str(pairs[i]));
            }
        }
        JsonObject city = q.db.find("cities", "name", q.str("city", ""));
        if (city != null) {
            shop.addProperty("city_id", s(city, "id"));
        }
        return ok("修改成功");
    }
}
