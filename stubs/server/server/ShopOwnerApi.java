// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Api.page;
import static server.Store.s;

/**
 * The shop owner's centre. The shop is the signed-in user's (users.shop_id). Its goods (table
 * "goods", status "1" on sale, "2" off shelf, "0" deleted; new rows also keep introduce_images and
 * the seckill fields) are counted, published, edited, taken off and put back on the shelf and
 * deleted; the owner's goods lists are HomeApi's goods/list. Its orders (table "orders", schema in
 * MyOrderApi) are listed by status or refund state, delivered with an express company and number,
 * and their refunds agreed to (the money goes back through MyOrderApi.refundMoney) or refused,
 * which the customer's orders then show. The freight rule is kept on the shop: freight (the base
 * fee, which CartOrderApi charges), freight_type "2" by amount (free_money: no fee from this goods
 * amount) or "3" by distance (base_distance km, over_money per km beyond). The shop's position
 * (lineShop/editInfo) is OpenShopApi's.
 */
final class ShopOwnerApi {
    /** The app's goods statuses (onlineShop/editGoods, goods/list) -> the goods table's. */
    static final Map<String, String> GOODS_STATUS = Map.of("正常", "1", "下架", "2", "DELETED", "0");
    private static final Map<String, String> DONE = Map.of("1", "上架成功", "2", "下架成功", "0", "删除成功");
    /** UnCompletedShopOrderListActivity's status codes -> order status. */
    private static final Map<String, String> CODES = Map.of("ACCEPT_WAITTING", "待发货", "PS_WAITTING", "待发货",
            "RECEIVE_WAITTING", "待收货");
    /** The refund tabs -> the refund_status values they list. */
    private static final Map<String, List<String>> REFUNDS = Map.of("待退款", List.of("申请退款"),
            "退款中", List.of("申请退款", "同意退货"), "已退款", List.of("已退款"), "已拒绝", List.of("拒绝退款"));

    private ShopOwnerApi() {
    }

    static void register(FakeServer s) {
        s.on("goods/count", q -> {
            String shop = s(shop(q), "id");
            JsonObject o = new JsonObject();
            o.addProperty("normal_count", q.db.where("goods", g -> s(g, "shop_id").equals(shop) && "1".equals(s(g, "status"))).size());
            o.addProperty("offshelf_count", q.db.where("goods", g -> s(g, "shop_id").equals(shop) && "2".equals(s(g, "status"))).size());
            return ok(o);
        });
        s.on("onlineShop/categoryList", q -> ok(Api.rows(q.db.where("categories", "parent_id", q.str("super_id", "0")),
                "id", "name", "img")));
        s.on("onlineShop/goodsDetail", q -> {
            JsonObject g = q.db.byId("goods", q.need("id"));
            if (g == null || "0".equals(s(g, "status"))) {
                return fail(ERROR, "商品不存在");
            }
            JsonObject o = HomeApi.goodsRow(g);
            o.addProperty("category_name", s(q.db.byId("categories", s(g, "category_id")), "name"));
            return ok(o);
        });
        s.on("onlineShop/addGoods", ShopOwnerApi::addGoods);
        s.on("onlineShop/editGoods", ShopOwnerApi::editGoods);
        s.on("onlineShop/orderList", q -> {
            String status = q.str("status", "");
            List<String> wanted = new ArrayList<>();
            for (String code : status.split(",")) {
                wanted.add(CODES.getOrDefault(code.trim(), code.trim()));
            }
            return ok(page(orders(q, o -> REFUNDS.containsKey(status) ? REFUNDS.get(status).contains(s(o, "refund_status"))
                    : (status.isEmpty() || wanted.stream().anyMatch(w -> MyOrderApi.is(o, w))) && active(o)), q));
        });
        s.on("onlineShop/refundList", q -> {
            List<String> wanted = REFUNDS.get(q.str("status", ""));
            return ok(page(orders(q, o -> wanted == null ? !s(o, "refund_status").isEmpty()
                    : wanted.contains(s(o, "refund_status"))), q));
        });
        s.on("onlineShop/deliver", q -> {
            JsonObject o = order(q, q.need("order_id"));
            if (!"待发货".equals(s(o, "status"))) {
                return fail(ERROR, "当前订单状态为" + s(o, "status") + "，不能发货");
            }
            if (!active(o)) {
                return fail(ERROR, "申请退款".equals(s(o, "refund_status")) ? "买家已申请退款，请先处理退款" : "订单" + s(o, "refund_status") + "，不能发货");
            }
            logistics(q, o);
            o.addProperty("status", "待收货");
            o.addProperty("deliver_img", q.str("deliver_img", ""));
            o.addProperty("deliver_time", Store.now());
            return ok("发货成功");
        });
        s.on("manageOrder/logistics", q -> {
            JsonObject o = order(q, q.need("order_id"));
            JsonObject r = new JsonObject();
            r.addProperty("logistics_company", s(o, "logistics_company"));
            r.addProperty("logistics_no", s(o, "logistics_no"));
            return ok(r);
        });
        s.on("manageOrder/editLogistics", q -> {
            JsonObject o = order(q, q.need("order_id"));
            if (!"待收货".equals(s(o, "status"))) {
                return fail(ERROR, "待发货".equals(s(o, "status")) ? "订单尚未发货" : "当前订单状态为" + s(o, "status") + "，不能修改物流");
            }
            logistics(q, o);
            return ok("物流信息已修改");
        });
        s.on("manageOrder/refundDetail", q -> {
            JsonObject o = order(q, q.need("order_id"));
            JsonObject r = MyOrderApi.detail(q.db, o);
            r.addProperty("refund_reason", s(o, "refund_reason"));
            return ok(r);
        });
        s.on("onlineShop/agreeRefund", q -> {
            JsonObject o = order(q, q.need("id"));
            String state = s(o, "refund_status");
            if ("申请退款".equals(state) && "退货".equals(s(o, "refund_type"))) {
                o.addProperty("refund_status", "同意退货");
                return ok("已同意退货，等待买家寄回商品");
            }
            if (!"申请退款".equals(state)) {
                return fail(ERROR, state.isEmpty() ? "该订单没有退款申请" : "该退款已处理（" + state + "）");
            }
            if ("待发货".equals(s(o, "status"))) {
                CartOrderApi.stock(q.db, o.getAsJsonArray("goods"), 1);
            }
            MyOrderApi.refundMoney(q.db, o);
            return ok("已同意退款，款项已退回买家");
        });
        s.on("onlineShop/refuseRefund", q -> {
            JsonObject o = order(q, q.need("id"));
            String state = s(o, "refund_status");
            if (!"申请退款".equals(state)) {
                return fail(ERROR, state.isEmpty() ? "该订单没有退款申请" : "该退款已处理（" + state + "）");
            }
            o.addProperty("refund_status", "拒绝退款");
            return ok("已拒绝退款");
        });
        s.on("onlineShop/setFreight", q -> {
            JsonObject shop = shop(q);
            String limit = q.str("limit", "");
            String over = q.str("over_money", "");
            if (!number(q.str("freight", "")) || !limit.isEmpty() && !number(limit) || !over.isEmpty() && !number(over)) {
                return fail(ERROR, "请输入正确的金额");
            }
            boolean byDistance = !over.isEmpty();
            shop.addProperty("freight", Store.money(Double.parseDouble(q.str("freight"))));
            shop.addProperty("freight_type", byDistance ? "3" : "2");
            shop.addProperty("free_money", byDistance ? "" : limit);
            shop.addProperty("base_distance", byDistance ? limit : "");
            shop.addProperty("over_money", over);
            return ok("设置成功");
        });
    }

    /** The signed-in owner's shop, or a refusal. */
    static JsonObject shop(Api.Req q) {
        JsonObject shop = q.db.byId("shops", s(q.user(), "shop_id"));
        if (shop == null) {
            throw new Api.Fail(ERROR, "您还没有开通店铺!");
        }
        return shop;
    }

    /** A goods order of the owner's shop, or a refusal. */
    private static JsonObject order(Api.Req q, String id) {
        String shop = s(shop(q), "id");
        JsonObject o = q.db.byId("orders", id);
        if (o == null || !"shop".equals(s(o, "kind")) || !s(o, "shop_id").equals(shop)) {
            throw new Api.Fail(ERROR, "订单不存在");
        }
        return o;
    }

    /** No refund pending or done (none asked, or refused). */
    private static boolean active(JsonObject o) {
        return s(o, "refund_status").isEmpty() || "拒绝退款".equals(s(o, "refund_status"));
    }

    /** The shop's goods orders that pass the test, newest first, as ShopOrderListBean rows. */
    private static List<JsonObject> orders(Api.Req q, java.util.function.Predicate<JsonObject> test) {
        String shop = s(shop(q), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.lastFirst(q.db.where("orders", x -> "shop".equals(s(x, "kind"))
                && s(x, "shop_id").equals(shop) && test.test(x)))) {
            JsonObject r = Api.pick(o, "id", "create_time", "total_money");
            r.addProperty("code", s(o, "pay_code"));
            r.addProperty("status", active(o) ? s(o, "status") : s(o, "refund_status"));
            JsonObject a = o.getAsJsonObject("address_info");
            r.addProperty("contact", s(a, "name"));
            r.addProperty("mobile", s(a, "mobile"));
            r.addProperty("address", s(a, "address"));
            out.add(r);
        }
        return out;
    }

    private static void logistics(Api.Req q, JsonObject o) {
        String company = q.str("logistics_company", "").trim();
        String no = q.str("logistics_no", "").trim();
        if (company.isEmpty() || no.isEmpty()) {
            throw new Api.Fail(ERROR, "请填写快递公司和快递单号!");
        }
        o.addProperty("logistics_company", company);
        o.addProperty("logistics_no", no);
    }

    private static JsonObject addGoods(Api.Req q) {
        JsonObject shop = shop(q);
        JsonObject g = new JsonObject();
        g.addProperty("shop_id", s(shop, "id"));
        g.add("specs", new JsonArray());
        g.add("attrs", new JsonArray());
        g.add("images", new JsonArray());
        for (String k : new String[]{"title", "category_id", "price", "market_price", "img", "description", "feature_labels"}) {
            g.addProperty(k, "");
        }
        g.addProperty("mark", "5.0");
        g.addProperty("monthly_sales", "0");
        g.addProperty("status", "1");
        fill(q, g);
        JsonArray specs = json(q.str("speces", "[]"));
        if (specs.size() == 0) {
            return fail(ERROR, "请添加商品规格!");
        }
        addSpecs(q.db, g, specs, "price");
        if (s(g, "price").isEmpty()) {
            g.addProperty("price", s(specs.get(0).getAsJsonObject(), "price"));
        }
        if (s(g, "market_price").isEmpty()) {
            g.addProperty("market_price", s(g, "price"));
        }
        g.addProperty("create_time", Store.now());
        q.db.insert("goods", g);
        return ok("发布成功");
    }

    private static JsonObject editGoods(Api.Req q) {
        String shop = s(shop(q), "id");
        JsonObject g = q.db.byId("goods", q.need("goods_id"));
        if (g == null || !s(g, "shop_id").equals(shop) || "0".equals(s(g, "status"))) {
            return fail(ERROR, "商品不存在");
        }
        if (q.str("status") != null) {
            String status = GOODS_STATUS.get(q.str("status"));
            if (status == null) {
                return fail(ERROR, "商品状态不正确");
            }
            g.addProperty("status", status);
            return ok(DONE.get(status));
        }
        fill(q, g);
        for (JsonElement e : json(q.str("old_speces", "[]"))) {
            JsonObject sp = CartOrderApi.specById(g, s(e.getAsJsonObject(), "speces_id"));
            if (sp != null) {
                sp.addProperty("title", s(e.getAsJsonObject(), "title"));
                sp.addProperty("price", s(e.getAsJsonObject(), "speces_price"));
                sp.addProperty("rest_num", s(e.getAsJsonObject(), "rest_num"));
            }
        }
        addSpecs(q.db, g, json(q.str("new_spec", "[]")), "speces_price");
        return ok("修改成功");
    }

    /**
     * Sets the goods fields that the request carries (empty ones change nothing); the title, the
     * category (a sub-category) and the prices are checked.
     */
    private static void fill(Api.Req q, JsonObject g) {
        if ((q.str("title") == null ? s(g, "title") : q.str("title")).trim().isEmpty()) {
            throw new Api.Fail(ERROR, "请填写商品标题!");
        }
        String category = q.str("category_id", s(g, "category_id"));
        JsonObject c = q.db.byId("categories", category);
        if (c == null || "0".equals(s(c, "parent_id"))) {
            throw new Api.Fail(ERROR, "请选择商品分类!");
        }
        for (String k : new String[]{"price", "market_price", "seckill_price"}) {
            if (!q.str(k, "").isEmpty() && !number(q.str(k))) {
                throw new Api.Fail(ERROR, "请输入正确的价格");
            }
        }
        String[][] fields = {{"title", "title"}, {"category_id", "category_id"}, {"price", "price"},
                {"market_price", "market_price"}, {"img", "img"}, {"text", "description"}, {"feature_labels", "feature_labels"},
                {"seckill_price", "seckill_price"}, {"seckill_count", "seckill_count"}, {"seckill_begin", "seckill_begin"},
                {"secikill_end", "seckill_end"}};
        for (String[] f : fields) {
            if (!q.str(f[0], "").trim().isEmpty()) {
                g.addProperty(f[1], q.str(f[0]).trim());
            }
        }
        for (String k : new String[]{"images", "introduce_images"}) {
            if (list(q.str(k, "")).size() > 0) {
                g.add(k, list(q.str(k)));
            }
        }
    }

    /** Adds the specs {title, price under priceKey, rest_num} to the goods, with new ids. */
    private static void addSpecs(Store db, JsonObject g, JsonArray specs, String priceKey) {
        long id = 0;
        for (JsonElement e : db.table("goods")) {
            for (JsonElement sp : e.getAsJsonObject().getAsJsonArray("specs")) {
                id = Math.max(id, Long.parseLong(s(sp.getAsJsonObject(), "id")));
            }
        }
        for (JsonElement e : specs) {
            JsonObject in = e.getAsJsonObject();
            if (s(in, "title").trim().isEmpty() || !number(s(in, priceKey)) || !s(in, "rest_num").matches("\\d+")) {
                throw new Api.Fail(ERROR, "请填写完整的规格：名称、价格和库存");
            }
            JsonObject sp = new JsonObject();
            sp.addProperty("id", String.valueOf(++id));
            sp.addProperty("title", s(in, "title").trim());
            sp.addProperty("price", s(in, priceKey));
            sp.addProperty("rest_num", s(in, "rest_num"));
            g.getAsJsonArray("specs").add(sp);
        }
    }

    /** Image URLs sent space (or comma) separated, as an array. */
    private static JsonArray list(String urls) {
        JsonArray a = new JsonArray();
        Arrays.stream(urls.split("[ ,]+")).filter(u -> !u.isEmpty()).forEach(a::add);
        return a;
    }

    private static JsonArray json(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Api.Fail(ERROR, "规格格式不正确");
        }
    }

    private static boolean number(String v) {
        try {
            return Double.parseDouble(v) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
