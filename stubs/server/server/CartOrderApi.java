// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Api.page;
import static server.Store.d;
import static server.Store.money;
import static server.Store.s;

/**
 * The cart (table "carts": id, user_id, shop_id, goods_id, spec_id, speces, attrs, price, count,
 * create_time), the stock of each goods spec (seed goods[].specs[].rest_num: a cart may not hold
 * more than it, an order takes it away, a cancel gives it back), turning carts or one goods into an
 * order (row schema in MyOrderApi), the order's total (lines + freight − the shop's full-reduction
 * − the voucher), the shop's hours and the user's vouchers.
 */
final class CartOrderApi {
    static final String DELIVERY = "送货上门";

    private CartOrderApi() {
    }

    static void register(FakeServer s) {
        s.on("cart/add", CartOrderApi::add);
        s.on("cart/list", q -> {
            JsonObject u = q.user();
            String shop = q.str("shop_id", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : q.db.where("carts", "user_id", s(u, "id"))) {
                if (shop.isEmpty() || shop.equals(s(c, "shop_id"))) {
                    rows.add(cartRow(q.db, c));
                }
            }
            return ok(page(rows, q));
        });
        s.on("cart/updateGoodsNum", q -> {
            JsonObject c = cart(q, q.need("cart_id"));
            int count = q.num("count", -1);
            if (count < 0) {
                return fail(ERROR, "数量不正确");
            }
            if (count == 0) {
                q.db.delete("carts", s(c, "id"));
                return ok("已移出购物车");
            }
            checkStock(q.db, c, count);
            c.addProperty("count", String.valueOf(count));
            return ok("修改成功");
        });
        s.on("cart/delete", q -> {
            JsonObject u = q.user();
            int n = 0;
            for (String id : q.need("ids").split(",")) {
                JsonObject c = q.db.byId("carts", id.trim());
                if (c != null && s(c, "user_id").equals(s(u, "id")) && q.db.delete("carts", id.trim())) {
                    n++;
                }
            }
            return n > 0 ? ok("删除成功") : fail(ERROR, "购物车中没有该商品");
        });
        s.on("cart/createOrder", CartOrderApi::createOrder);
        s.on("cart/buyNow", CartOrderApi::buyNow);
        s.on("cart/checkMoney", CartOrderApi::checkMoney);
        s.on("order/anotherOne", CartOrderApi::anotherOne);
        s.on("cart/checkRunningTime", q -> {
            JsonObject shop = q.db.byId("shops", q.need("shop_id"));
            if (shop == null) {
                return fail(ERROR, "店铺不存在");
            }
            return isOpen(shop) ? ok("ok") : fail(ERROR, closedText(shop));
        });
        s.on("voucher/list", q -> {
            JsonObject u = q.user();
            return ok(q.db.where("vouchers", v -> usable(v, u)));
        });
    }

    // ---------------------------------------------------------------- cart and stock

    private static JsonObject add(Api.Req q) {
        JsonObject u = q.user();
        JsonObject g = q.db.byId("goods", q.need("goods_id"));
        if (g == null || !"1".equals(s(g, "status"))) {
            return fail(ERROR, "该商品已下架");
        }
        int count = q.num("count", 1);
        if (count <= 0) {
            return fail(ERROR, "数量不正确");
        }
        // the screens send a spec or attrs with a trailing space ("标准 "), or a blank for the default spec
        JsonObject spec = spec(g, q.str("speces", ""));
        String speces = spec == null ? q.str("speces", "").trim() : s(spec, "title");
        String attrs = q.str("attrs", "").trim();
        JsonObject c = null;
        for (JsonObject r : q.db.where("carts", "user_id", s(u, "id"))) {
            if (s(r, "goods_id").equals(s(g, "id")) && s(r, "speces").equals(speces) && s(r, "attrs").equals(attrs)) {
                c = r;
            }
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("user_id", s(u, "id"));
            c.addProperty("shop_id", s(g, "shop_id"));
            c.addProperty("goods_id", s(g, "id"));
            c.addProperty("spec_id", s(spec, "id"));
            c.addProperty("speces", speces);
            c.addProperty("attrs", attrs);
            c.addProperty("price", spec == null ? s(g, "price") : s(spec, "price"));
            c.addProperty("count", "0");
            c.addProperty("create_time", Store.now());
            checkStock(q.db, c, count);
            q.db.insert("carts", c);
        } else {
            checkStock(q.db, c, count + (int) d(c, "count"));
        }
        c.addProperty("count", String.valueOf(count + (int) d(c, "count")));
        JsonObject o = new JsonObject();
        o.addProperty("data", "加入购物车成功");
        o.addProperty("cart_id", s(c, "id"));
        o.addProperty("rest_num", spec == null ? 0 : (int) d(spec, "rest_num"));
        return ok(o);
    }

    /** The user's own cart line, or a refusal. */
    private static JsonObject cart(Api.Req q, String id) {
        JsonObject u = q.user();
        JsonObject c = q.db.byId("carts", id);
        if (c == null || !s(c, "user_id").equals(s(u, "id"))) {
            throw new Api.Fail(ERROR, "购物车中没有该商品");
        }
        return c;
    }

    /** Refuses when the user's cart would hold more of the line's spec than is in stock. */
    private static void checkStock(Store db, JsonObject cart, int count) {
        JsonObject spec = specById(db.byId("goods", s(cart, "goods_id")), s(cart, "spec_id"));
        if (spec == null) {
            return;
        }
        int others = 0;
        for (JsonObject r : db.where("carts", "user_id", s(cart, "user_id"))) {
            if (r != cart && s(r, "goods_id").equals(s(cart, "goods_id")) && s(r, "spec_id").equals(s(spec, "id"))) {
                others += (int) d(r, "count");
            }
        }
        int rest = (int) d(spec, "rest_num");
        if (others + count > rest) {
            throw new Api.Fail(ERROR, rest - others <= 0 ? "库存不足，该规格已售罄" : "库存不足，最多还能购买" + (rest - others) + "件");
        }
    }

    private static JsonArray specs(JsonObject goods) {
        return goods != null && goods.has("specs") ? goods.getAsJsonArray("specs") : new JsonArray();
    }

    /** The goods' spec of that title; a blank title means the spec at the goods' own price (else the first). */
    static JsonObject spec(JsonObject goods, String title) {
        JsonObject first = null;
        for (JsonElement e : specs(goods)) {
            JsonObject sp = e.getAsJsonObject();
            if (title != null && !title.trim().isEmpty() ? s(sp, "title").equals(title.trim())
                    : s(sp, "price").equals(s(goods, "price"))) {
                return sp;
            }
            first = first == null ? sp : first;
        }
        if (title != null && !title.trim().isEmpty() && first != null) {
            throw new Api.Fail(ERROR, "该规格不存在：" + title);
        }
        return first;
    }

    static JsonObject specById(JsonObject goods, String id) {
        for (JsonElement e : specs(goods)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One cart line as the app's ShopCartBean reads it. */
    private static JsonObject cartRow(Store db, JsonObject c) {
        JsonObject g = db.byId("goods", s(c, "goods_id"));
        JsonObject shop = db.byId("shops", s(c, "shop_id"));
        JsonObject o = Api.pick(c, "id", "goods_id", "shop_id", "count", "price", "speces", "attrs");
        o.addProperty("cart_id", s(c, "id"));
        for (String k : new String[]{"title", "feature_labels", "mark", "img"}) {
            o.addProperty(k, s(g, k));
        }
        o.addProperty("shopname", s(shop, "shopname"));
        o.addProperty("freight", s(shop, "freight"));
        o.add("voucher_list", shop.get("voucher_list"));
        JsonObject spec = specById(g, s(c, "spec_id"));
        o.addProperty("rest_num", spec == null ? "0" : s(spec, "rest_num"));
        return o;
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject createOrder(Api.Req q) {
        JsonObject u = q.user();
        List<JsonObject> carts = new ArrayList<>();
        for (String id : q.need("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                carts.add(cart(q, id.trim()));
            }
        }
        if (carts.isEmpty()) {
            return fail(ERROR, "请选择要结算的商品");
        }
        String shopId = q.str("shop_id", "null").equals("null") ? s(carts.get(0), "shop_id") : q.str("shop_id");
        JsonArray lines = new JsonArray();
        for (JsonObject c : carts) {
            if (!s(c, "shop_id").equals(shopId)) {
                return fail(ERROR, "只能结算同一店铺的商品");
            }
            lines.add(line(q.db, s(c, "goods_id"), s(c, "spec_id"), (int) d(c, "count"), s(c, "speces"), s(c, "attrs")));
        }
        String address = q.str("address_id", "");
        JsonObject order = newOrder(q.db, u, shopId, lines, address.isEmpty() ? "自提" : DELIVERY, address);
        for (JsonObject c : carts) {
            q.db.delete("carts", s(c, "id"));
        }
        return ok(s(order, "id"));
    }

    private static JsonObject buyNow(Api.Req q) {
        JsonObject u = q.user();
        JsonObject g = q.db.byId("goods", q.need("goods_id"));
        if (g == null) {
            return fail(ERROR, "该商品已下架");
        }
        int count = q.num("count", 1);
        if (count <= 0) {
            return fail(ERROR, "数量不正确");
        }
        JsonObject spec = spec(g, q.str("speces", ""));
        JsonArray lines = new JsonArray();
        lines.add(line(q.db, s(g, "id"), s(spec, "id"), count, spec == null ? " " : s(spec, "title"), " "));
        String address = q.str("address_id", "");
        JsonObject order = newOrder(q.db, u, s(g, "shop_id"), lines, address.isEmpty() ? "自提" : "快递", address);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", s(order, "id"));
        o.addProperty("pay_code", s(order, "pay_code"));
        o.addProperty("total_money", s(order, "total_money"));
        return ok(o);
    }

    /** A new order from an old one of the user's: the same goods at today's prices and stock. */
    private static JsonObject anotherOne(Api.Req q) {
        JsonObject u = q.user();
        JsonObject old = MyOrderApi.own(q, u, q.need("order_id"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : old.getAsJsonArray("goods")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(line(q.db, s(l, "goods_id"), s(l, "spec_id"), (int) d(l, "count"), s(l, "speces"), s(l, "attrs")));
        }
        String address = q.str("address_id", "");
        String ps = q.str("ps_method", address.isEmpty() ? "自提" : DELIVERY);
        JsonObject order = newOrder(q.db, u, s(old, "shop_id"), lines, ps, address);
        order.addProperty("remark", q.str("remark", ""));
        useVoucher(q.db, u, order, q.str("voucher_id", ""));
        return ok(calc(order));
    }

    /** Sets remark, delivery, address and voucher of the user's unpaid order and answers its total. */
    private static JsonObject checkMoney(Api.Req q) {
        JsonObject u = q.user();
        JsonObject order = findForCalc(q, u);
        if (!MyOrderApi.UNPAID.equals(s(order, "pay_status")) || !MyOrderApi.WAIT_PAY.equals(s(order, "status"))) {
            return fail(ERROR, "订单已支付或已取消");
        }
        String remark = q.str("remark", "");
        try {
            for (JsonElement e : new JsonParser().parse(q.str("info", "[]")).getAsJsonArray()) {
                String r = s(e.getAsJsonObject(), "remark");
                remark = remark.isEmpty() ? r : remark;
            }
        } catch (RuntimeException ignored) {
            // a malformed info list carries no remark
        }
        order.addProperty("remark", remark);
        String ps = q.str("ps_method", "");
        if (!ps.isEmpty()) {
            order.addProperty("ps_method", ps);
        }
        if (!q.str("address_id", "").isEmpty()) {
            address(q.db, u, order, q.str("address_id"));
        }
        if (DELIVERY.equals(s(order, "ps_method")) && s(order, "address_id").isEmpty()) {
            return fail(ERROR, "请选择收货地址");
        }
        useVoucher(q.db, u, order, q.str("voucher_id", ""));
        return ok(calc(order));
    }

    /** The order named by order_id (its id or its pay code) or else by the first info entry's order_id. */
    private static JsonObject findForCalc(Api.Req q, JsonObject u) {
        List<String> keys = new ArrayList<>();
        keys.add(q.str("order_id", ""));
        try {
            for (JsonElement e : new JsonParser().parse(q.str("info", "[]")).getAsJsonArray()) {
                keys.add(s(e.getAsJsonObject(), "order_id"));
            }
        } catch (RuntimeException ignored) {
            // only order_id is left to go by
        }
        for (String key : keys) {
            for (JsonObject o : q.db.where("orders", r -> !key.isEmpty()
                    && (s(r, "id").equals(key) || s(r, "pay_code").equals(key)))) {
                if (s(o, "user_id").equals(s(u, "id"))) {
                    return o;
                }
            }
        }
        throw new Api.Fail(ERROR, "订单不存在");
    }

    private static JsonObject calc(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", s(order, "id"));
        o.addProperty("pay_code", s(order, "pay_code"));
        o.addProperty("total_money", s(order, "total_money"));
        return o;
    }

    /** One order line of the goods' spec, checked to be on sale. */
    private static JsonObject line(Store db, String goodsId, String specId, int count, String speces, String attrs) {
        JsonObject g = db.byId("goods", goodsId);
        if (g == null || !"1".equals(s(g, "status"))) {
            throw new Api.Fail(ERROR, (g == null ? "商品" : s(g, "title")) + "已下架");
        }
        JsonObject spec = specById(g, specId);
        JsonObject l = new JsonObject();
        l.addProperty("goods_id", goodsId);
        l.addProperty("spec_id", s(spec, "id"));
        l.addProperty("title", s(g, "title"));
        l.addProperty("img", s(g, "img"));
        l.addProperty("price", spec == null ? s(g, "price") : s(spec, "price"));
        l.addProperty("count", String.valueOf(count));
        l.addProperty("speces", speces.trim().isEmpty() && spec != null ? s(spec, "title") : speces);
        l.addProperty("attrs", attrs);
        l.addProperty("status", "未评价");
        return l;
    }

    /** Makes the unpaid order of the lines: the shop must be open and the stock enough (it is taken). */
    static JsonObject newOrder(Store db, JsonObject u, String shopId, JsonArray lines, String ps, String addressId) {
        JsonObject shop = db.byId("shops", shopId);
        if (shop == null) {
            throw new Api.Fail(ERROR, "店铺不存在");
        }
        if (!isOpen(shop)) {
            throw new Api.Fail(ERROR, closedText(shop));
        }
        if (lines.size() == 0) {
            throw new Api.Fail(ERROR, "购物车为空");
        }
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject spec = specById(db.byId("goods", s(l, "goods_id")), s(l, "spec_id"));
            if (spec != null && d(spec, "rest_num") < d(l, "count")) {
                throw new Api.Fail(ERROR, s(l, "title") + "库存不足，仅剩" + s(spec, "rest_num") + "件");
            }
        }
        stock(db, lines, -1);
        JsonObject o = MyOrderApi.blank("shop", s(u, "id"), shop, db.code(""));
        o.add("goods", lines);
        o.addProperty("ps_method", ps);
        db.insert("orders", o);
        if (!addressId.isEmpty()) {
            address(db, u, o, addressId);
        }
        total(o, shop);
        return o;
    }

    /** Adds (+1) or takes (−1) the lines' counts to or from their specs' rest numbers. */
    static void stock(Store db, JsonArray lines, int sign) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject spec = specById(db.byId("goods", s(l, "goods_id")), s(l, "spec_id"));
            if (spec != null) {
                spec.addProperty("rest_num", String.valueOf((int) d(spec, "rest_num") + sign * (int) d(l, "count")));
            }
        }
    }

    /** Copies the user's address into the order. */
    private static void address(Store db, JsonObject u, JsonObject order, String addressId) {
        JsonObject a = db.byId("addresses", addressId);
        if (a == null || !s(a, "user_id").equals(s(u, "id"))) {
            throw new Api.Fail(ERROR, "收货地址不存在");
        }
        order.addProperty("address_id", addressId);
        order.add("address_info", Api.pick(a, "name", "mobile", "address", "lat", "lng"));
    }

    /** goods_money, freight (home delivery only), reduce (the shop's full-reduction), total_money. */
    static void total(JsonObject o, JsonObject shop) {
        double goods = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            goods += d(e.getAsJsonObject(), "price") * d(e.getAsJsonObject(), "count");
        }
        double freight = "自提".equals(s(o, "ps_method")) ? 0 : d(shop, "freight");
        double reduce = 0;
        if (shop.has("voucher_list")) {
            for (JsonElement e : shop.getAsJsonArray("voucher_list")) {
                if (d(e.getAsJsonObject(), "need") < goods) {
                    reduce = d(e.getAsJsonObject(), "value");
                }
            }
        }
        o.addProperty("goods_money", money(goods));
        o.addProperty("freight", money(freight));
        o.addProperty("reduce", money(reduce));
        o.addProperty("total_money", money(Math.max(0, goods + freight - reduce - d(o, "voucher_money"))));
    }

    /** Puts the user's voucher on the order (giving back any earlier one); blank or "0" removes it. */
    private static void useVoucher(Store db, JsonObject u, JsonObject order, String voucherId) {
        JsonObject shop = db.byId("shops", s(order, "shop_id"));
        releaseVoucher(db, order);
        total(order, shop);
        if (voucherId.isEmpty() || "0".equals(voucherId)) {
            return;
        }
        JsonObject v = db.byId("vouchers", voucherId);
        if (v == null || !usable(v, u)) {
            throw new Api.Fail(ERROR, "代金券不可用");
        }
        if (d(v, "need") > d(order, "total_money")) {
            throw new Api.Fail(ERROR, "未达到代金券使用条件");
        }
        v.addProperty("status", "1");
        order.addProperty("voucher_id", voucherId);
        order.addProperty("voucher_money", s(v, "value"));
        total(order, shop);
    }

    static void releaseVoucher(Store db, JsonObject order) {
        JsonObject v = db.byId("vouchers", s(order, "voucher_id"));
        if (v != null) {
            v.addProperty("status", "0");
        }
        order.addProperty("voucher_id", "");
        order.addProperty("voucher_money", "0.00");
    }

    private static boolean usable(JsonObject v, JsonObject u) {
        return s(v, "user_id").equals(s(u, "id")) && "0".equals(s(v, "status"))
                && s(v, "end_time").compareTo(LocalDate.now().toString()) >= 0;
    }

    // ---------------------------------------------------------------- hours

    /** Whether the time now lies within the shop's open_time..close_time (an overnight span too). */
    static boolean isOpen(JsonObject shop) {
        try {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("H:mm");
            LocalTime open = LocalTime.parse(s(shop, "open_time"), f);
            LocalTime close = LocalTime.parse(s(shop, "close_time"), f);
            LocalTime now = LocalTime.now().withSecond(0).withNano(0);
            return open.isAfter(close) ? !now.isBefore(open) || !now.isAfter(close) : !now.isBefore(open) && !now.isAfter(close);
        } catch (RuntimeException e) {
            return true; // a shop without hours is always open
        }
    }

    private static String closedText(JsonObject shop) {
        return "商家已打烊，营业时间" + s(shop, "open_time") + "-" + s(shop, "close_time");
    }
}
