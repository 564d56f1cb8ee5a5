// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Store.d;
import static server.Store.money;
import static server.Store.s;

/**
 * A customer's orders (lists, detail, cancel, delete, receive, refund, after-sale, logistics,
 * reviews, image upload).
 *
 * <p>Table "orders", one row an order, every value a string unless said otherwise:
 * <ul>
 * <li>id, kind ("shop" goods order | "drive" ride order), user_id, shop_id, shopname, shop_face_img
 * (copied from the shop), pay_code (the order number shown to the user), create_time</li>
 * <li>goods: array of lines {goods_id, spec_id, title, img, price, count, speces, attrs,
 * status "未评价"|"已评价"} (empty for a ride)</li>
 * <li>goods_money (sum of the lines), freight, reduce (the shop's full-reduction), voucher_id,
 * voucher_money, total_money = goods_money + freight − reduce − voucher_money (CartOrderApi.total)</li>
 * <li>ps_method ("送货上门" | "自提" | "快递"), remark, address_id, address_info {name, mobile, address,
 * lat, lng} (a copy of the address)</li>
 * <li>status: "待付款" → (paid) "待发货" → (shop delivers) "待收货" → (received) "待评价" → (rated)
 * "已评价"; "已取消". A ride: "待付款" → (paid) "待接单" → (driver accepts) "行程中" → (arrived) "待评价"
 * → (rated) "已评价"; a 待接单 ride may be cancelled, its fare going back. "已完成" (finished) asked
 * of a list means either of {@link #DONE}.</li>
 * <li>pay_status "未支付" | "已支付" | "货到付款" | "已退款"; pay_method "" | "余额" | "货到付款" | …; pay_time</li>
 * <li>refund_status "" | "申请退款" → the shop: "已退款" (money back by {@link #refundMoney}) | "拒绝退款";
 * a return of goods (refund_type "退货", asked after delivery): "申请退款" → shop "同意退货" (the app
 * has no way to send the goods back). refund_type, refund_reason, refund_images (space separated),
 * refund_money, refund_time</li>
 * <li>review_status "" | "待评价" (set on receipt) | "已评价", as the status once received</li>
 * <li>logistics_company (a name of res/values/arrays exp_name, e.g. "顺丰速运"), logistics_no,
 * deliver_time, finish_time, cancel_time, rider_mobile, user_deleted "0"|"1"</li>
 * <li>a ride also: begin_address, begin_lat, begin_lng, end_address, end_lat, end_lng, distance (km),
 * begin_price, begin_distance, out_price (its fare rule), driver_id</li>
 * </ul>
 * Start a row with {@link #blank} (a ride may pass an empty JsonObject as the shop) and insert it
 * with {@code db.insert("orders", row)}; a shop's refund decision may call {@link #refundMoney}.
 * Other tables: "reviews" (one row a reviewed goods line: id, order_id, user_id, shop_id, goods_id,
 * nickname, avatar, mark, content, images, create_time), "after_sales" (id, order_id, user_id,
 * shop_id, content, status, create_time).
 */
final class MyOrderApi {
    static final String WAIT_PAY = "待付款";
    static final String UNPAID = "未支付";
    static final String PAID = "已支付";
    /** The statuses of a received order, as the orders tab reads them (OrderLvAdapter): not yet rated, rated. */
    static final List<String> DONE = List.of("待评价", "已评价");
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        String[] pairs = {"UNPAYMENT", WAIT_PAY, "UNDELIVERED", "待发货", "PAID", "待发货", "DELIVERED", "待收货",
                "UNRECEIVED", "待收货", "FINISHED", "已完成", "CANCELED", "已取消", "CANCELLED", "已取消",
                "REVIEW_WAITTING", "待评价", "REVIEWED", "已评价"};
        for (int i = 0; i < pairs.length; i += 2) {
            CODES.put(pairs[i], pairs[i + 1]);
        }
    }

    private MyOrderApi() {
    }

    static void register(FakeServer s) {
        s.on("order/list", q -> ok(list(q, "shop")));
        s.on("order/driveList", q -> ok(list(q, "drive")));
        s.on("order/detail", q -> ok(detail(q.db, visible(q, q.need("order_id")))));
        s.on("order/cancel", MyOrderApi::cancel);
        s.on("order/delete", q -> {
            JsonObject o = own(q, q.user(), q.need("order_id"));
            String st = s(o, "status");
            if (!DONE.contains(st) && !"已取消".equals(st) && !"已退款".equals(s(o, "refund_status"))) {
                return fail(ERROR, "订单尚未完成，不能删除");
            }
            o.addProperty("user_deleted", "1");
            return ok("订单已删除");
        });
        s.on("order/finish", q -> {
            JsonObject o = own(q, q.user(), q.need("order_id"));
            if (!"待收货".equals(s(o, "status")) && !"行程中".equals(s(o, "status"))) {
                return fail(ERROR, "当前订单状态为" + s(o, "status") + "，不能确认收货");
            }
            if ("申请退款".equals(s(o, "refund_status"))) {
                return fail(ERROR, "订单退款处理中，不能确认收货");
            }
            if ("货到付款".equals(s(o, "pay_status"))) {
                o.addProperty("pay_status", PAID);
                o.addProperty("pay_time", Store.now());
            }
            o.addProperty("status", "待评价");
            o.addProperty("review_status", "待评价");
            o.addProperty("finish_time", Store.now());
            return ok("已确认收货");
        });
        s.on("order/refund", MyOrderApi::refund);
        s.on("refund/applyIsOk", q -> {
            canRefund(own(q, q.user(), q.need("order_id")));
            return ok("可以申请退款");
        });
        // No screen asks for it; the tests read the customer's side of a shop's refund decision from it.
        s.on("refund/result", q -> ok(Api.pick(own(q, q.user(), q.need("order_id")), "pay_code", "refund_status",
                "refund_type", "refund_reason", "refund_money", "refund_time")));
        s.on("logisticsInfo/weishopInfo", MyOrderApi::logistics);
        s.on("upload/shop_upload", Api::uploaded);
        s.on("order/addReview", MyOrderApi::review);
        s.on("user/userReviewList", MyOrderApi::reviews);
        s.on("afterSales/apply", q -> {
            JsonObject u = q.user();
            JsonObject o = own(q, u, q.need("order_id"));
            String content = q.need("content");
            if (!DONE.contains(s(o, "status")) && !"待收货".equals(s(o, "status"))) {
                return fail(ERROR, "订单尚未发货，不能申请售后");
            }
            if (!q.db.where("after_sales", r -> s(r, "order_id").equals(s(o, "id")) && "待处理".equals(s(r, "status"))).isEmpty()) {
                return fail(ERROR, "该订单的售后申请正在处理中");
            }
            JsonObject a = new JsonObject();
            a.addProperty("order_id", s(o, "id"));
            a.addProperty("pay_code", s(o, "pay_code"));
            a.addProperty("user_id", s(u, "id"));
            a.addProperty("shop_id", s(o, "shop_id"));
            a.addProperty("content", content);
            a.addProperty("status", "待处理");
            a.addProperty("create_time", Store.now());
            q.db.insert("after_sales", a);
            return ok("售后申请已提交");
        });
        s.on("afterSales/list", q -> {
            JsonObject u = q.user();
            return ok(Api.page(Store.lastFirst(q.db.where("after_sales", "user_id", s(u, "id"))), q));
        });
        s.on("driver/driveOrderPay", q -> {
            JsonObject o = own(q, q.user(), q.need("id"));
            JsonObject r = Api.pick(o, "pay_code", "total_money", "distance", "begin_price", "begin_distance", "out_price");
            r.addProperty("order_id", s(o, "id"));
            return ok(r);
        });
    }

    // ---------------------------------------------------------------- rows

    /** A new unpaid order of the user at the shop (no lines, no money yet): the columns of the class comment. */
    static JsonObject blank(String kind, String userId, JsonObject shop, String payCode) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("user_id", userId);
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("shopname", s(shop, "shopname"));
        o.addProperty("shop_face_img", s(shop, "shop_face_img"));
        o.addProperty("pay_code", payCode);
        o.add("goods", new JsonArray());
        for (String k : new String[]{"goods_money", "freight", "reduce", "voucher_money", "total_money"}) {
            o.addProperty(k, "0.00");
        }
        for (String k : new String[]{"voucher_id", "ps_method", "remark", "address_id", "pay_method", "pay_time",
                "refund_status", "refund_type", "refund_reason", "refund_images", "refund_money", "refund_time",
                "review_status", "logistics_company", "logistics_no", "deliver_time", "finish_time", "cancel_time",
                "rider_mobile"}) {
            o.addProperty(k, "");
        }
        JsonObject address = new JsonObject();
        for (String k : new String[]{"name", "mobile", "address", "lat", "lng"}) {
            address.addProperty(k, "");
        }
        o.add("address_info", address);
        o.addProperty("status", WAIT_PAY);
        o.addProperty("pay_status", UNPAID);
        o.addProperty("user_deleted", "0");
        o.addProperty("create_time", Store.now());
        return o;
    }

    /** The signed-in user's own order (by id), or a refusal. */
    static JsonObject own(Api.Req q, JsonObject u, String id) {
        JsonObject o = q.db.byId("orders", id);
        if (o == null || !s(o, "user_id").equals(s(u, "id")) || "1".equals(s(o, "user_deleted"))) {
            throw new Api.Fail(ERROR, "订单不存在");
        }
        return o;
    }

    /** An order the signed-in user may see: their own, their shop's, or the ride they drive. */
    private static JsonObject visible(Api.Req q, String id) {
        JsonObject u = q.user();
        JsonObject o = q.db.byId("orders", id);
        if (o != null && (s(o, "user_id").equals(s(u, "id")) || s(o, "driver_id").equals(s(u, "id"))
                || !s(u, "shop_id").isEmpty() && s(u, "shop_id").equals(s(o, "shop_id")))) {
            return o;
        }
        throw new Api.Fail(ERROR, "订单不存在");
    }

    /** The user's undeleted orders of a kind, newest first. */
    private static List<JsonObject> mine(Store db, JsonObject u, String kind) {
        return Store.lastFirst(db.where("orders", r -> s(r, "user_id").equals(s(u, "id"))
                && !"1".equals(s(r, "user_deleted")) && kind.equals(s(r, "kind"))));
    }

    /** A page of the user's orders of the kind, by status and review_status (labels or the app's codes). */
    private static JsonObject list(Api.Req q, String kind) {
        JsonObject u = q.user();
        String status = CODES.getOrDefault(q.str("status", ""), q.str("status", ""));
        String review = CODES.getOrDefault(q.str("review_status", ""), q.str("review_status", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine(q.db, u, kind)) {
            if ((status.isEmpty() || is(o, status)) && (review.isEmpty() || review.equals(s(o, "review_status")))) {
                rows.add(item(o));
            }
        }
        return Api.page(rows, q);
    }

    /** Whether the order is in the status; "已完成" (finished) is either of {@link #DONE}. */
    static boolean is(JsonObject o, String status) {
        return "已完成".equals(status) ? DONE.contains(s(o, "status")) : status.equals(s(o, "status"));
    }

    /** One order as the order lists read it (OrderAllSingleBean, OrderDriverAllSingleBean). */
    static JsonObject item(JsonObject o) {
        JsonObject r = Api.pick(o, "id", "kind", "shop_id", "shopname", "shop_face_img", "pay_code", "pay_status",
                "pay_method", "total_money", "create_time", "status", "refund_status", "review_status", "begin_address",
                "end_address", "distance");
        r.add("goods_info", o.getAsJsonArray("goods"));
        return r;
    }

    /** The order as the detail screens read it (OrderDetailBean2, OrderDriverDetailBean). */
    static JsonObject detail(Store db, JsonObject o) {
        JsonObject shop = db.byId("shops", s(o, "shop_id"));
        JsonObject r = new JsonObject();
        r.add("goods_info", o.getAsJsonArray("goods"));
        r.add("address_info", o.getAsJsonObject("address_info"));
        r.add("shop_info", Api.pick(shop, "id", "shopname", "mobile", "address", "shop_face_img"));
        JsonObject rider = new JsonObject();
        JsonObject driver = db.byId("users", s(o, "driver_id"));
        rider.addProperty("rider_mobile", driver != null ? s(driver, "mobile") : s(o, "rider_mobile"));
        rider.addProperty("rider_name", s(driver, "nickname"));
        r.add("rider_info", rider);
        JsonObject info = item(o);
        info.remove("goods_info");
        info.addProperty("code", s(o, "pay_code"));
        info.addProperty("other_discount", s(o, "reduce"));
        info.addProperty("red_packet_money", "0.00");
        for (String k : new String[]{"remark", "pay_time", "goods_money", "freight", "reduce", "voucher_money", "ps_method",
                "logistics_company", "logistics_no", "deliver_time", "finish_time", "refund_type", "refund_reason"}) {
            info.addProperty(k, s(o, k));
        }
        r.add("order_info", info);
        return r;
    }

    // ---------------------------------------------------------------- steps

    private static JsonObject cancel(Api.Req q) {
        JsonObject o = own(q, q.user(), q.need("order_id"));
        boolean waiting = "待接单".equals(s(o, "status")); // a paid ride that no driver has taken yet
        if (!waiting && (!UNPAID.equals(s(o, "pay_status")) || !WAIT_PAY.equals(s(o, "status")))) {
            return fail(ERROR, "已取消".equals(s(o, "status")) ? "订单已取消" : "订单已支付或已发货，不能取消，请申请退款");
        }
        boolean paid = PAID.equals(s(o, "pay_status"));
        if (waiting && paid) {
            o.addProperty("refund_money", s(o, "total_money"));
            refundMoney(q.db, o);
        }
        o.addProperty("status", "已取消");
        o.addProperty("cancel_time", Store.now());
        CartOrderApi.stock(q.db, o.getAsJsonArray("goods"), 1);
        CartOrderApi.releaseVoucher(q.db, o);
        return ok(waiting && paid ? "订单已取消，车费已退回余额" : "订单已取消");
    }

    /** Refuses unless a refund may be asked: paid, not yet asked, not finished long ago. */
    private static void canRefund(JsonObject o) {
        if (!PAID.equals(s(o, "pay_status"))) {
            throw new Api.Fail(ERROR, "已退款".equals(s(o, "pay_status")) ? "订单已退款" : "订单未支付，无需退款");
        }
        if (!s(o, "refund_status").isEmpty()) {
            throw new Api.Fail(ERROR, "该订单已申请过退款（" + s(o, "refund_status") + "）");
        }
        if ("已取消".equals(s(o, "status"))) {
            throw new Api.Fail(ERROR, "订单已取消");
        }
    }

    private static JsonObject refund(Api.Req q) {
        JsonObject o = own(q, q.user(), q.need("order_id"));
        canRefund(o);
        String reason = q.need("reason");
        double amount = Store.d(o, "total_money");
        try {
            amount = Math.min(Double.parseDouble(q.str("money", "")), 1e9);
        } catch (NumberFormatException ignored) {
            // no amount asked: the whole order
        }
        if (amount <= 0 || amount > d(o, "total_money") + 1e-9) {
            return fail(ERROR, "退款金额不正确，最多可退" + s(o, "total_money") + "元");
        }
        boolean shipped = !"待发货".equals(s(o, "status")) && !"待接单".equals(s(o, "status"));
        o.addProperty("refund_status", "申请退款");
        o.addProperty("refund_type", shipped ? "退货" : "退款");
        o.addProperty("refund_reason", reason);
        o.addProperty("refund_images", q.str("images", ""));
        o.addProperty("refund_money", money(amount));
        o.addProperty("refund_time", Store.now());
        return ok("退款申请已提交，请等待商家处理");
    }

    /**
     * Gives the refund of the order back to its payer (balance), records it and marks the order
     * refunded; the shop-owner paths call it when they agree to a refund.
     */
    static void refundMoney(Store db, JsonObject o) {
        JsonObject u = db.byId("users", s(o, "user_id"));
        double back = s(o, "refund_money").isEmpty() ? d(o, "total_money") : d(o, "refund_money");
        if (u != null && PAID.equals(s(o, "pay_status"))) {
            u.addProperty("money", money(d(u, "money") + back));
            PayApi.record(db, s(u, "id"), back, "订单退款", s(o, "pay_code"));
        }
        o.addProperty("refund_status", "已退款");
        o.addProperty("pay_status", "已退款");
        o.addProperty("refund_time", Store.now());
    }

    /** The tracking of the parcel (express company code + number) from its order's own history. */
    private static JsonObject logistics(Api.Req q) {
        q.user();
        String code = q.str("express_company", "");
        String no = q.need("express_code");
        JsonObject express = q.db.find("express", "code", code);
        String company = express == null ? "" : s(express, "name");
        List<JsonObject> found = q.db.where("orders", r -> s(r, "logistics_no").equals(no)
                && (company.isEmpty() || company.equals(s(r, "logistics_company"))));
        if (found.isEmpty()) {
            return fail(ERROR, "暂无物流信息");
        }
        JsonObject o = found.get(0);
        JsonArray infos = new JsonArray();
        String[][] steps = {{"finish_time", "已签收，感谢使用" + s(o, "logistics_company")},
                {"deliver_time", "商家已发货，" + s(o, "logistics_company") + "运单号" + no},
                {"pay_time", "订单已支付，等待商家发货"}, {"create_time", "订单已提交"}};
        for (String[] step : steps) {
            if (!s(o, step[0]).isEmpty()) {
                JsonObject i = new JsonObject();
                i.addProperty("time", s(o, step[0]));
                i.addProperty("context", step[1]);
                infos.add(i);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("no", no);
        r.addProperty("company", s(o, "logistics_company"));
        r.add("infos", infos);
        JsonObject oi = new JsonObject();
        oi.addProperty("logistics_company", s(o, "logistics_company"));
        oi.addProperty("logistics_no", no);
        r.add("order_info", oi);
        return ok(r);
    }

    private static JsonObject review(Api.Req q) {
        JsonObject u = q.user();
        JsonObject o = own(q, u, q.need("order_id"));
        if ("已评价".equals(s(o, "review_status"))) {
            return fail(ERROR, "该订单已评价，不能重复评价");
        }
        if (!"待评价".equals(s(o, "status"))) {
            return fail(ERROR, "订单完成后才能评价");
        }
        String content = q.need("shop_content");
        int mark = Math.max(1, Math.min(5, q.num("shop_mark", 5)));
        List<JsonElement> lines = new ArrayList<>();
        o.getAsJsonArray("goods").forEach(lines::add);
        if (lines.isEmpty()) {
            lines.add(new JsonObject()); // a ride: one review of the order
        }
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("order_id", s(o, "id"));
            r.addProperty("user_id", s(u, "id"));
            r.addProperty("shop_id", s(o, "shop_id"));
            r.addProperty("goods_id", s(l, "goods_id"));
            r.addProperty("nickname", s(u, "nickname"));
            r.addProperty("avatar", s(u, "avatar"));
            r.addProperty("mark", String.valueOf(mark));
            r.addProperty("content", content);
            r.addProperty("images", q.str("shop_images", ""));
            r.addProperty("create_time", Store.now());
            q.db.insert("reviews", r);
            if (l.has("status")) {
                l.addProperty("status", "已评价");
            }
        }
        o.addProperty("status", "已评价");
        o.addProperty("review_status", "已评价");
        return ok("评价成功");
    }

    /** The reviews of one order (its customer or shop owner, by order_id) or else the user's own, one per order. */
    private static JsonObject reviews(Api.Req q) {
        JsonObject u = q.user();
        String orderId = q.str("order_id", "");
        List<JsonObject> rows;
        if (!orderId.isEmpty()) {
            visible(q, orderId);
            rows = q.db.where("reviews", "order_id", orderId);
        } else {
            rows = q.db.where("reviews", "user_id", s(u, "id"));
        }
        Store.lastFirst(rows);
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject r : rows) {
            if (!seen.contains(s(r, "order_id"))) {
                seen.add(s(r, "order_id"));
                JsonObject o = Api.pick(r, "id", "order_id", "shop_id", "goods_id", "nickname", "avatar", "content",
                        "images", "create_time");
                o.addProperty("rate", s(r, "mark"));
                JsonObject order = q.db.byId("orders", s(r, "order_id"));
                o.addProperty("shopname", s(order, "shopname"));
                list.add(o);
            }
        }
        return ok(list);
    }
}
