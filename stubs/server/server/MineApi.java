// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Api.page;
import static server.Api.pick;
import static server.Api.rows;
import static server.Store.d;
import static server.Store.money;
import static server.Store.s;

/**
 * The mine extras. Cashback records (table "points_records": id, user_id, money, remark,
 * create_time), commissions ("rewards": id, user_id, from_user_id, money, remark, create_time), the
 * team (users by parent_id), the promotion awards (user field spread_awards) withdrawn to the
 * balance or applied for to an account ("withdrawals": id, user_id, money, account_name, account,
 * bank_name, way, status, create_time), the bills (PayApi's "money_records" plus the withdrawals),
 * membership upgrades ("levels": id, name, price; "level_orders"), suggestions, complaints,
 * real-name certification (user fields real_name, id_card, cert_status) and the bound Alipay
 * account (user fields alipay_account, alipay_name).
 */
final class MineApi {
    private static final String SHARE_TIP = "邀请好友注册时填写您的邀请码，好友每次消费您都可获得推广奖励，奖励可提现到余额、银行卡或支付宝。";
    private static final String DECLARE = "<p>实名认证说明</p><p>1. 请填写与身份证一致的真实姓名和18位身份证号。</p>"
            + "<p>2. 提交后由平台审核，审核通过后不可修改。</p><p>3. 您的信息仅用于身份核验，平台将严格保密。</p>";

    private MineApi() {
    }

    static void register(FakeServer s) {
        s.on("user/iPointsRecordList", q -> {
            JsonObject u = q.user();
            List<JsonObject> rows = mine(q, "points_records", s(u, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("all_money", money(sum(rows)));
            o.addProperty("yesterday_money", s(u, "yesterday_money"));
            o.add("list", page(rows(rows, "money", "remark", "create_time"), q));
            return ok(o);
        });
        s.on("spreadAwards/applyList", MineApi::bills);
        s.on("spreadAwards/list", q -> {
            List<JsonObject> rows = team(q, q.user(), q.str("level", "1"));
            q.params.putIfAbsent("size", String.valueOf(Math.max(1, rows.size())));
            return ok(page(rows(rows, "id", "nickname", "mobile", "create_time"), q));
        });
        s.on("spread/getRewards", q -> ok(from(rewards(q, q.user()), q)));
        s.on("spreadAwards/withdraw", q -> {
            JsonObject u = q.user();
            double amount = awards(q, u);
            u.addProperty("money", money(d(u, "money") + amount));
            PayApi.record(q.db, s(u, "id"), amount, "结算", "推广奖励提现到余额");
            return ok("提现成功，" + money(amount) + "元已转入余额");
        });
        s.on("spreadAwards/apply", q -> {
            JsonObject u = q.user();
            String name = q.str("account_name", q.str("username", "")).trim();
            String account = q.str("account", "").trim();
            if (name.isEmpty() || account.isEmpty()) {
                return fail(ERROR, "姓名和账户不能为空");
            }
            double amount = awards(q, u);
            JsonObject w = new JsonObject();
            w.addProperty("user_id", s(u, "id"));
            w.addProperty("money", money(amount));
            w.addProperty("account_name", name);
            w.addProperty("account", account);
            w.addProperty("bank_name", q.str("bank_name", ""));
            w.addProperty("way", q.str("bank_name", "").isEmpty() ? "支付宝" : "银行卡");
            w.addProperty("status", "审核中");
            w.addProperty("create_time", Store.now());
            q.db.insert("withdrawals", w);
            return ok("提现申请已提交，请等待审核");
        });
        s.on("user/share_url", q -> ok(q.server.baseUrl() + "share?invite_code=" + s(q.user(), "invite_code")));
        s.on("activity/sharePageTip", q -> ok(SHARE_TIP));
        s.on("realnameAuth/declare", q -> ok(DECLARE));
        s.on("userLevel/getLevelCode", MineApi::upgrade);
        s.on("user/feedback", q -> {
            JsonObject f = own(q.user());
            f.addProperty("content", q.need("content"));
            q.db.insert("feedback", f);
            return ok("提交成功，感谢您的宝贵意见");
        });
        s.on("user/complaint", q -> {
            JsonObject c = own(q.user());
            c.addProperty("content", q.need("content"));
            c.addProperty("category", q.str("category", ""));
            q.db.insert("complaints", c);
            return ok("投诉已提交，我们会尽快处理");
        });
        s.on("idCard/check", q -> {
            JsonObject u = q.user();
            if ("审核通过".equals(s(u, "cert_status"))) {
                return fail(ERROR, "已实名认证，无需重复提交");
            }
            if ("待审核".equals(s(u, "cert_status"))) {
                return fail(ERROR, "认证信息审核中，请耐心等待");
            }
            String name = q.need("realname");
            String idcard = q.need("idcard");
            if (!idcard.matches("\\d{17}[\\dXx]")) {
                return fail(ERROR, "请输入正确的身份证号");
            }
            u.addProperty("real_name", name);
            u.addProperty("id_card", idcard.toUpperCase());
            u.addProperty("cert_status", "待审核");
            return ok("认证信息已提交，请等待审核");
        });
        s.on("user/getAccount", q -> {
            JsonObject u = q.user();
            JsonObject o = new JsonObject();
            o.addProperty("account", s(u, "alipay_account"));
            o.addProperty("account_name", s(u, "alipay_name"));
            return ok(o);
        });
        s.on("user/editAccount", q -> {
            JsonObject u = q.user();
            u.addProperty("alipay_name", q.need("account_name"));
            u.addProperty("alipay_account", q.need("account"));
            return ok("绑定成功");
        });
    }

    /** The balance bills: money records and withdrawal applications, newest first, of one type or all. */
    private static JsonObject bills(Api.Req q) {
        String id = s(q.user(), "id");
        String type = q.str("level", "全部");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : q.db.where("money_records", "user_id", id)) {
            rows.add(bill("M" + s(r, "id"), s(r, "type"), s(r, "money"), s(r, "type"), s(r, "remark"), s(r, "create_time")));
        }
        for (JsonObject w : q.db.where("withdrawals", "user_id", id)) {
            rows.add(bill("W" + s(w, "id"), "提现到" + s(w, "way"), "-" + s(w, "money"), "提现",
                    s(w, "status") + " " + s(w, "account"), s(w, "create_time")));
        }
        rows.removeIf(b -> !("全部".equals(type) || type.equals(s(b, "type"))
                || "收入".equals(type) && s(b, "money").startsWith("+") || "支出".equals(type) && s(b, "money").startsWith("-")));
        return ok(page(Store.newest(rows), q));
    }

    /** Membership upgrade: an unpaid upgrade order at the level's price; the level changes once it is paid. */
    private static JsonObject upgrade(Api.Req q) {
        JsonObject u = q.user();
        JsonObject level = q.db.byId("levels", q.need("finish_level"));
        JsonObject current = q.db.find("levels", "name", s(u, "level"));
        if (level == null) {
            return fail(ERROR, "会员等级不存在");
        }
        if (current != null && Integer.parseInt(s(level, "id")) <= Integer.parseInt(s(current, "id"))) {
            return fail(ERROR, "您已是" + s(u, "level") + "，请选择更高的等级");
        }
        JsonObject o = own(u);
        o.addProperty("code", "SJ" + q.db.digits(16));
        o.addProperty("level", s(level, "name"));
        o.addProperty("money", s(level, "price"));
        o.addProperty("status", "未支付");
        q.db.insert("level_orders", o);
        return ok(s(o, "code"));
    }

    /** The amount asked for, refused unless it is positive and within the user's promotion awards, which it then leaves. */
    private static double awards(Api.Req q, JsonObject u) {
        double amount = q.amount(q.str("money") != null ? "money" : "cashMoney");
        if (amount <= 0) {
            throw new Api.Fail(ERROR, "请输入正确的提现金额");
        }
        if (Math.round(amount * 100) > Math.round(d(u, "spread_awards") * 100)) {
            throw new Api.Fail(ERROR, "提现金额超过可提现金额" + s(u, "spread_awards") + "元");
        }
        u.addProperty("spread_awards", money(d(u, "spread_awards") - amount));
        return amount;
    }

    /** Members of the user's team: level 1 invited by the user, level 2 invited by those. */
    private static List<JsonObject> team(Api.Req q, JsonObject u, String level) {
        List<JsonObject> rows = q.db.where("users", "parent_id", s(u, "id"));
        if ("2".equals(level)) {
            List<JsonObject> second = new ArrayList<>();
            rows.forEach(m -> second.addAll(q.db.where("users", "parent_id", s(m, "id"))));
            return second;
        }
        return rows;
    }

    /** The user's commissions with the nickname of the member they came from. */
    private static List<JsonObject> rewards(Api.Req q, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : mine(q, "rewards", s(u, "id"))) {
            JsonObject o = pick(r, "money", "remark", "create_time");
            o.addProperty("nickname", s(q.db.byId("users", s(r, "from_user_id")), "nickname"));
            rows.add(o);
        }
        return rows;
    }

    /** The user's rows of a table, newest first. */
    private static List<JsonObject> mine(Api.Req q, String table, String userId) {
        return Store.newest(q.db.where(table, "user_id", userId));
    }

    /** A page whose param no is the 1-based number of its first row (the app adds size to go on). */
    private static JsonObject from(List<JsonObject> rows, Api.Req q) {
        int start = Math.max(0, q.num("no", 1) - 1);
        JsonArray datas = new JsonArray();
        rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + Math.max(1, q.num("size", 10))))
                .forEach(datas::add);
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        o.addProperty("totalRecord", rows.size());
        return o;
    }

    private static JsonObject bill(String id, String name, String money, String type, String remark, String time) {
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("name", name);
        b.addProperty("money", money);
        b.addProperty("type", type);
        b.addProperty("remark", remark);
        b.addProperty("create_time", time);
        return b;
    }

    /** A new row of the user's, stamped now. */
    private static JsonObject own(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", s(u, "id"));
        o.addProperty("create_time", Store.now());
        return o;
    }

    private static double sum(List<JsonObject> rows) {
        double total = 0;
        for (JsonObject r : rows) {
            total += d(r, "money");
        }
        return total;
    }
}
