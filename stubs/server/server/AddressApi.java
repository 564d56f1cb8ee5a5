// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Api.ERROR;
import static server.Api.ok;
import static server.Store.s;

/**
 * A user's delivery addresses (table "addresses": id, user_id, name, mobile, address, lat, lng,
 * province, city, area, city_id, status "1" for the one default address of the user, else "0"). The
 * app reads the default one as status "默认".
 */
final class AddressApi {
    private static final String[] FIELDS = {"name", "mobile", "address", "lat", "lng", "province", "city", "area", "city_id"};

    private AddressApi() {
    }

    static void register(FakeServer s) {
        s.on("address/list", q -> {
            JsonObject u = q.user();
            JsonArray list = new JsonArray();
            for (boolean first : new boolean[]{true, false}) {
                for (JsonObject a : q.db.where("addresses", "user_id", s(u, "id"))) {
                    if (isDefault(a) == first) {
                        JsonObject o = Api.pick(a, FIELDS);
                        o.addProperty("id", s(a, "id"));
                        o.addProperty("status", first ? "默认" : "");
                        list.add(o);
                    }
                }
            }
            return ok(list);
        });
        s.on("address/add", q -> {
            JsonObject u = q.user();
            JsonObject a = new JsonObject();
            a.addProperty("user_id", s(u, "id"));
            fill(q, a);
            a.addProperty("status", q.db.where("addresses", "user_id", s(u, "id")).isEmpty() ? "1" : "0");
            q.db.insert("addresses", a);
            return ok("添加成功");
        });
        s.on("address/edit", q -> {
            fill(q, own(q, q.str("address_id", "")));
            return ok("修改成功");
        });
        s.on("address/delete", q -> {
            JsonObject a = own(q, q.str("address_id", ""));
            q.db.delete("addresses", s(a, "id"));
            List<JsonObject> rest = q.db.where("addresses", "user_id", s(a, "user_id"));
            if (isDefault(a) && !rest.isEmpty()) {
                rest.get(0).addProperty("status", "1");
            }
            return ok("删除成功");
        });
        s.on("address/setDefault", q -> {
            JsonObject a = own(q, q.str("address_id", ""));
            for (JsonObject other : q.db.where("addresses", "user_id", s(a, "user_id"))) {
                other.addProperty("status", "0");
            }
            a.addProperty("status", "1");
            return ok("OK");
        });
    }

    private static boolean isDefault(JsonObject a) {
        return "1".equals(s(a, "status")) || "默认".equals(s(a, "status"));
    }

    private static JsonObject own(Api.Req q, String id) {
        JsonObject u = q.user();
        JsonObject a = q.db.byId("addresses", id);
        if (a == null || !s(a, "user_id").equals(s(u, "id"))) {
            throw new Api.Fail(ERROR, "地址不存在");
        }
        return a;
    }

    /** Name, mobile and address must be given; an empty position or area keeps the old one. */
    private static void fill(Api.Req q, JsonObject a) {
        String name = q.str("name", "").trim();
        String mobile = q.str("mobile", "").trim();
        String address = q.str("address", "").trim();
        if (name.isEmpty()) {
            throw new Api.Fail(ERROR, "请输入收货人姓名");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Api.Fail(ERROR, "请输入正确的手机号码");
        }
        if (address.isEmpty()) {
            throw new Api.Fail(ERROR, "请输入详细地址");
        }
        for (String k : FIELDS) {
            String v = q.str(k, "").trim();
            if (!v.isEmpty() && !"null".equals(v) || !a.has(k)) {
                a.addProperty(k, "null".equals(v) ? "" : v);
            }
        }
    }
}
