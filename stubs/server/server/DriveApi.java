// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonObject;

import static server.Api.ERROR;
import static server.Api.ok;
import static server.Store.d;
import static server.Store.money;
import static server.Store.s;

/**
 * Rides. The fare rule is the seed's config "drive" (begin_price for the first begin_distance km,
 * then out_price a km); a called ride is a row of "orders" with kind "drive" (see MyOrderApi),
 * unpaid, which the user then pays or cancels there.
 */
final class DriveApi {
    private DriveApi() {
    }

    static void register(FakeServer s) {
        // No session needed: the ride screen asks with an empty lt-id and lt-token.
        s.on("driver/calculationMoney", q -> ok(money(fare(q.db, distance(q)))));
        s.on("driver/callDriver", q -> {
            JsonObject u = q.user();
            double km = distance(q);
            JsonObject o = MyOrderApi.blank("drive", s(u, "id"), new JsonObject(), q.db.code(""));
            for (String k : new String[]{"begin_address", "end_address"}) {
                o.addProperty(k, q.need(k));
            }
            for (String k : new String[]{"begin_lat", "begin_lng", "end_lat", "end_lng"}) {
                o.addProperty(k, q.str(k, ""));
            }
            o.addProperty("distance", String.valueOf(km));
            JsonObject rule = q.db.config().getAsJsonObject("drive");
            for (String k : new String[]{"begin_price", "begin_distance", "out_price"}) {
                o.addProperty(k, s(rule, k));
            }
            o.addProperty("total_money", money(fare(q.db, km)));
            o.addProperty("goods_money", s(o, "total_money"));
            o.addProperty("driver_id", "");
            q.db.insert("orders", o);
            return ok("下单成功，请在订单中支付");
        });
    }

    /** The begin price covers the first begin_distance km; each further km costs out_price. */
    private static double fare(Store db, double km) {
        JsonObject rule = db.config().getAsJsonObject("drive");
        return d(rule, "begin_price") + Math.max(0, km - d(rule, "begin_distance")) * d(rule, "out_price");
    }

    private static double distance(Api.Req q) {
        try {
            double km = Double.parseDouble(q.need("distance"));
            if (km >= 0 && km < 10000) {
                return km;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Api.Fail(ERROR, "距离有误");
    }
}
