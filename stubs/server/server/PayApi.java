// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Store.d;
import static server.Store.money;
import static server.Store.s;

/**
 * Paying orders (balance, cash on delivery, the Alipay order string and WeChat parameters, which
 * nothing here ever pays), the pay password, recharges (table "recharges": id, user_id, pay_code,
 * type, money, status "未支付"|"已支付", create_time) and balance transfers (table "transfers": id, code,
 * user_id, to_user_id, money, status, create_time). Balance changes are written to "money_records"
 * (id, user_id, money signed, type, remark, create_time).
 *
 * <p>The app never sends the pay password with a payment: it checks it first with
 * user/checkPayPassword. So a right answer there lets the same user make one balance payment or
 * transfer within the next ten minutes (user field pay_checked_at); without it they are refused.
 */
final class PayApi {
    private static final long PAY_CHECK_MILLIS = 10 * 60 * 1000L;
    private static final String APPID = "2021000000000000";
    private static final String WX_APPID = "wx" + md5("fakeserver-appid").substring(0, 16);
    private static final String WX_PARTNER = "1900000000";
    private static final String WX_KEY = md5("fakeserver-key");

    private PayApi() {
    }

    static void register(FakeServer s) {
        s.on("user/checkPayPassword", q -> {
            JsonObject u = q.user();
            String pwd = s(u, "pay_password");
            if (pwd.isEmpty()) {
                return fail(ERROR, "请先设置支付密码");
            }
            String given = q.str("password", "");
            if (!given.equals(pwd) && !given.equalsIgnoreCase(md5(pwd))) {
                u.addProperty("pay_checked_at", "");
                return fail(ERROR, "支付密码错误");
            }
            u.addProperty("pay_checked_at", String.valueOf(System.currentTimeMillis()));
            return ok("密码正确");
        });
        s.on("pay/restmoney", PayApi::payByBalance);
        s.on("pay/cashOnDelivery", q -> {
            JsonObject o = unpaid(q, q.user(), q.need("order_id"));
            if (!"shop".equals(s(o, "kind"))) {
                return fail(ERROR, "该订单不支持货到付款");
            }
            o.addProperty("pay_status", "货到付款");
            o.addProperty("pay_method", "货到付款");
            o.addProperty("status", "待发货");
            return ok("下单成功，请在收货时付款");
        });
        s.on("aliPayParams/getOrderByAliPayParams", q -> {
            JsonObject o = unpaid(q, q.user(), q.need("order_id"));
            return ok(alipay(q.server.baseUrl(), s(o, "pay_code"), s(o, "total_money"), s(o, "shopname") + "订单"));
        });
        s.on("wXPayParams/getCodeForOrderPay", q -> {
            JsonObject o = unpaid(q, q.user(), q.need("pay_code"));
            if (Math.round(d(o, "total_money") * 100) != q.num("total_money", -1)) {
                return fail(ERROR, "支付金额与订单金额不符");
            }
            return ok(wechat(s(o, "pay_code")));
        });
        s.on("user/getRechargeMoney", q -> {
            q.user();
            StringBuilder sb = new StringBuilder();
            for (JsonObject r : q.db.where("recharge", x -> true)) {
                sb.append(sb.length() == 0 ? "" : ",").append(s(r, "money"));
            }
            return ok(sb.toString());
        });
        s.on("user/getRechargeCode", q -> {
            JsonObject u = q.user();
            String type = q.str("type", "充值");
            double amount = q.amount("money");
            if (amount <= 0 || amount > 100000) {
                return fail(ERROR, "请输入正确的充值金额");
            }
            JsonObject r = new JsonObject();
            r.addProperty("user_id", s(u, "id"));
            r.addProperty("pay_code", q.db.code("CZ"));
            r.addProperty("type", type);
            r.addProperty("money", money(amount));
            r.addProperty("status", "未支付");
            r.addProperty("create_time", Store.now());
            q.db.insert("recharges", r);
            return ok(s(r, "id"));
        });
        s.on("aliPayParams/getRechargeByAliPayParams", q -> {
            JsonObject r = recharge(q);
            return ok(alipay(q.server.baseUrl(), s(r, "pay_code"), s(r, "money"), s(r, "type")));
        });
        s.on("wXPayParams/getRechargeCode", q -> ok(wechat(s(recharge(q), "pay_code"))));
        s.on("pay/alipaycallForRecharge", PayApi::rechargeResult);
        s.on("pay/wxpaycallForRecharge", PayApi::rechargeResult);
        s.on("pay/getTransferCode", q -> {
            JsonObject u = q.user();
            JsonObject to = payee(q, u);
            JsonObject t = new JsonObject();
            t.addProperty("code", q.db.code("ZZ"));
            t.addProperty("user_id", s(u, "id"));
            t.addProperty("to_user_id", s(to, "id"));
            t.addProperty("money", "0.00");
            t.addProperty("status", "未支付");
            t.addProperty("create_time", Store.now());
            q.db.insert("transfers", t);
            return ok(s(t, "code"));
        });
        s.on("pay/transferForRestMoney", q -> {
            JsonObject u = q.user();
            JsonObject to = payee(q, u);
            double amount = q.amount("money");
            if (amount <= 0) {
                return fail(ERROR, "请输入正确的转账金额");
            }
            if (amount > d(u, "money") + 1e-9) {
                return fail(ERROR, "余额不足，当前余额" + s(u, "money") + "元");
            }
            checked(u);
            u.addProperty("money", money(d(u, "money") - amount));
            to.addProperty("money", money(d(to, "money") + amount));
            record(q.db, s(u, "id"), -amount, "余额转账", "转给" + s(to, "mobile"));
            record(q.db, s(to, "id"), amount, "余额转账", "来自" + s(u, "mobile"));
            JsonObject t = new JsonObject();
            t.addProperty("code", "ZZ" + q.db.digits(16));
            t.addProperty("user_id", s(u, "id"));
            t.addProperty("to_user_id", s(to, "id"));
            t.addProperty("money", money(amount));
            t.addProperty("status", "已支付");
            t.addProperty("create_time", Store.now());
            q.db.insert("transfers", t);
            return ok("转账成功，已向" + s(to, "nickname") + "转账" + money(amount) + "元");
        });
        s.on("pay/transferForAliPayBack", q -> {
            JsonObject u = q.user();
            JsonObject t = q.db.find("transfers", "code", q.str("code", ""));
            if (t == null || !s(t, "user_id").equals(s(u, "id"))) {
                return fail(ERROR, "转账单不存在");
            }
            return "已支付".equals(s(t, "status")) ? ok("转账成功") : fail(ERROR, "未查询到支付宝付款，转账未完成");
        });
    }

    /** The balance payment of the user's unpaid order, after a right pay password (see the class comment). */
    private static JsonObject payByBalance(Api.Req q) {
        JsonObject u = q.user();
        JsonObject o = unpaid(q, u, q.need("order_id"));
        double total = d(o, "total_money");
        if (total > d(u, "money") + 1e-9) {
            return fail(ERROR, "余额不足，请充值或选择其他支付方式");
        }
        checked(u);
        u.addProperty("money", money(d(u, "money") - total));
        record(q.db, s(u, "id"), -total, "订单支付", s(o, "pay_code"));
        o.addProperty("pay_status", MyOrderApi.PAID);
        o.addProperty("pay_method", "余额");
        o.addProperty("pay_time", Store.now());
        o.addProperty("status", "drive".equals(s(o, "kind")) ? "待接单" : "待发货");
        return ok("支付成功");
    }

    /** Uses up the user's pay-password check, or refuses when there is none (or it is too old). */
    private static void checked(JsonObject u) {
        String at = s(u, "pay_checked_at");
        u.addProperty("pay_checked_at", "");
        if (at.isEmpty() || System.currentTimeMillis() - Long.parseLong(at) > PAY_CHECK_MILLIS) {
            throw new Api.Fail(ERROR, "请先输入正确的支付密码");
        }
    }

    /** The user's unpaid order, by its id or its pay code. */
    private static JsonObject unpaid(Api.Req q, JsonObject u, String key) {
        List<JsonObject> rows = q.db.where("orders", r -> (s(r, "id").equals(key) || s(r, "pay_code").equals(key))
                && s(r, "user_id").equals(s(u, "id")));
        if (rows.isEmpty()) {
            throw new Api.Fail(ERROR, "订单不存在");
        }
        JsonObject o = rows.get(0);
        if ("已取消".equals(s(o, "status"))) {
            throw new Api.Fail(ERROR, "订单已取消");
        }
        if (!MyOrderApi.UNPAID.equals(s(o, "pay_status"))) {
            throw new Api.Fail(ERROR, "订单已支付");
        }
        return o;
    }

    private static JsonObject recharge(Api.Req q) {
        JsonObject u = q.user();
        JsonObject r = q.db.byId("recharges", q.need("order_id"));
        if (r == null || !s(r, "user_id").equals(s(u, "id"))) {
            throw new Api.Fail(ERROR, "充值订单不存在");
        }
        if (!"未支付".equals(s(r, "status"))) {
            throw new Api.Fail(ERROR, "该充值订单已支付");
        }
        return r;
    }

    /**
     * The result of a recharge, found by its order id (order_id, or its pay code): credited only when
     * the payment was confirmed. No session: the recharge page reports it with an empty lt-id and
     * lt-token.
     */
    private static JsonObject rechargeResult(Api.Req q) {
        String key = q.need("order_id");
        JsonObject r = q.db.byId("recharges", key);
        r = r == null ? q.db.find("recharges", "pay_code", key) : r;
        if (r == null) {
            return fail(ERROR, "充值订单不存在");
        }
        return "已支付".equals(s(r, "status")) ? ok("充值成功") : fail(ERROR, "未查询到支付结果，充值未到账");
    }

    private static JsonObject payee(Api.Req q, JsonObject u) {
        JsonObject to = q.db.find("users", "mobile", q.need("mobile"));
        if (to == null) {
            throw new Api.Fail(ERROR, "收款账户不存在");
        }
        if (to == u) {
            throw new Api.Fail(ERROR, "不能给自己转账");
        }
        return to;
    }

    /** Writes one change of a user's balance. */
    static void record(Store db, String userId, double amount, String type, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.addProperty("money", (amount >= 0 ? "+" : "-") + money(Math.abs(amount)));
        r.addProperty("type", type);
        r.addProperty("remark", remark);
        r.addProperty("create_time", Store.now());
        db.insert("money_records", r);
    }

    /** An Alipay app-pay order string (alipay.trade.app.pay), signed in form only (a digest): the server holds no key. */
    static String alipay(String base, String tradeNo, String amount, String subject) {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", APPID);
        p.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + amount + "\",\"subject\":\"" + subject + "\",\"out_trade_no\":\"" + tradeNo + "\"}");
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", base + "pay/alipayNotify");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Store.now());
        p.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            query.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        // The order string declares sign_type RSA2, but this sign is only a Base64 SHA-256 digest
        // of the sorted, unencoded pairs. Alipay checks an RSA2 signature made with the merchant's
        // private key, so a real Alipay client would reject this string.
        byte[] sign = sha256(content.toString().getBytes(StandardCharsets.UTF_8));
        return query + "sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(sign), StandardCharsets.UTF_8);
    }

    /** WeChat app-pay parameters for the trade number, signed the WeChat way (MD5 of the sorted pairs + key). */
    static JsonObject wechat(String tradeNo) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APPID);
        p.put("partnerid", WX_PARTNER);
        // In WeChat Pay, the prepayid comes from WeChat's own unified-order call. Here it is made
        // locally from an MD5 of the trade number and the clock, so WeChat has no matching
        // prepayment and cannot pay it.
        p.put("prepayid", "wx" + md5(tradeNo + System.nanoTime()).substring(0, 28));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", md5(tradeNo + System.nanoTime() + "nonce"));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            o.addProperty(e.getKey(), e.getValue());
        }
        // The signature follows WeChat's app-pay rule: the pairs sorted by key, then key=WX_KEY
        // appended, then MD5 in upper case. WeChat would still refuse it because the app id,
        // partner id and prepayid are not ones it has issued.
        o.addProperty("sign", md5(sb + "key=" + WX_KEY).toUpperCase());
        return o;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
