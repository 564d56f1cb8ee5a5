// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonObject;

import static server.Api.ERROR;
import static server.Api.fail;
import static server.Api.ok;
import static server.Store.s;

/**
 * Signing in and the user's own account (verification codes, register, login, logout, passwords,
 * profile, mobile, service phone, app version, real-name result).
 */
final class UserApi {
    /** What the screens read of user/personInfo (UserInfo, UserInfoActivity). */
    private static final String[] PROFILE = {"nickname", "avatar", "sex", "address", "money", "yesterday_money",
            "spread_awards", "level", "role", "invite_code", "is_check_card", "line_shop_status", "online_shop_status"};

    private UserApi() {
    }

    static void register(FakeServer s) {
        s.on("vercode/getCode", q -> ok(q.db.newCode(mobile(q))));
        s.on("user/signUp", UserApi::signUp);
        s.on("user/loginByPsd", UserApi::login);
        s.on("user/logout", q -> {
            q.user();
            q.db.logout(q.str("lt-token"));
            return ok("退出成功");
        });
        s.on("user/forgetPwd", q -> reset(q, "password", q.str("password")));
        s.on("user/forgetPayPwd", q -> reset(q, "pay_password", q.str("password")));
        s.on("user/editPwd", q -> change(q, "password"));
        s.on("user/editPayPwd", q -> change(q, "pay_password"));
        s.on("user/personInfo", q -> ok(Api.pick(q.user(), PROFILE)));
        s.on("user/updateNickname", q -> {
            q.user().addProperty("nickname", q.need("nickname"));
            return ok("修改成功");
        });
        s.on("user/editPersonInfo", q -> {
            JsonObject u = q.user();
            for (String key : new String[]{"sex", "address"}) {
                if (q.str(key) != null) {
                    u.addProperty(key, q.str(key));
                }
            }
            return ok("修改成功");
        });
        s.on("user/updateIcon", q -> {
            JsonObject u = q.user();
            if (q.files.get("img") == null) {
                return fail(ERROR, "请选择头像图片");
            }
            u.addProperty("avatar", q.files.get("img"));
            return ok(q.files.get("img"));
        });
        s.on("user/editMobile", q -> {
            JsonObject u = q.user();
            String mobile = mobile(q);
            if (q.db.find("users", "mobile", mobile) != null) {
                return fail(ERROR, "该手机号已被注册");
            }
            if (!q.db.useCode(mobile, q.str("vercode"))) {
                return fail(ERROR, "验证码错误");
            }
            u.addProperty("mobile", mobile);
            return ok("修改成功");
        });
        s.on("user/getMobileNumber", q -> {
            JsonObject shop = q.db.byId("shops", q.str("shop_id", ""));
            return ok(shop != null ? s(shop, "mobile") : s(q.db.config(), "service_phone"));
        });
        s.on("system/upgrade", q -> {
            JsonObject version = q.db.config().getAsJsonObject("version");
            if (q.num("version_code", 0) >= Integer.parseInt(s(version, "version_code"))) {
                return fail(ERROR, "已是最新版本");
            }
            return ok(version);
        });
        s.on("realnameAuth/result", q -> {
            JsonObject u = q.user();
            // status "" = not submitted yet: the app then opens the certification form. MineFragment
            // shows the reason of 待审核 and 审核通过 alike (its own text when it is empty).
            JsonObject data = Api.pick(u, "reason");
            data.addProperty("status", s(u, "cert_status"));
            if ("审核通过".equals(s(u, "cert_status")) && s(u, "reason").isEmpty()) {
                data.addProperty("reason", "您的实名认证已审核通过!");
            }
            return ok(data);
        });
    }

    private static String mobile(Api.Req q) {
        String mobile = q.str("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Api.Fail(ERROR, "请输入正确的手机号");
        }
        return mobile;
    }

    private static void checkPassword(String field, String value) {
        if ("pay_password".equals(field) ? !value.matches("\\d{6}") : value.length() < 6) {
            throw new Api.Fail(ERROR, "pay_password".equals(field) ? "支付密码须为6位数字" : "密码不能少于6位");
        }
    }

    private static JsonObject signUp(Api.Req q) {
        String mobile = mobile(q);
        if (q.db.find("users", "mobile", mobile) != null) {
            return fail(ERROR, "该手机号已注册");
        }
        String password = q.str("password", "");
        String payPassword = q.str("pay_password", "");
        checkPassword("password", password);
        if (!payPassword.isEmpty()) {
            checkPassword("pay_password", payPassword);
        }
        JsonObject inviter = null;
        if (!q.str("inviter_code", "").isEmpty()) {
            inviter = q.db.find("users", "invite_code", q.str("inviter_code"));
            if (inviter == null) {
                return fail(ERROR, "邀请码不存在");
            }
        }
        if (!q.db.useCode(mobile, q.str("vercode"))) {
            return fail(ERROR, "验证码错误");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", q.db.nextId("users"));
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("pay_password", payPassword);
        u.addProperty("nickname", "用户" + mobile.substring(7));
        u.addProperty("avatar", q.server.img());
        u.addProperty("sex", "");
        u.addProperty("address", "");
        u.addProperty("money", "0.00");
        u.addProperty("yesterday_money", "0.00");
        u.addProperty("spread_awards", "0.00");
        u.addProperty("level", "普通会员");
        u.addProperty("role", "普通用户");
        u.addProperty("type", "1");
        u.addProperty("invite_code", "YQ" + q.db.digits(6));
        u.addProperty("parent_id", inviter == null ? "" : s(inviter, "id"));
        u.addProperty("is_check_card", "0");
        u.addProperty("cert_status", "");
        u.addProperty("reason", "");
        u.addProperty("line_shop_status", "未申请");
        u.addProperty("online_shop_status", "未申请");
        u.addProperty("shop_id", "");
        u.addProperty("create_time", Store.now());
        q.db.insert("users", u);
        return ok("注册成功");
    }

    /** Password login (mobile + password) or code login (mobile + vercode). */
    private static JsonObject login(Api.Req q) {
        JsonObject u = q.db.find("users", "mobile", mobile(q));
        if (u == null) {
            return fail(ERROR, "该手机号未注册");
        }
        if (q.str("password") != null) {
            if (!q.str("password").equals(s(u, "password"))) {
                return fail(ERROR, "密码错误");
            }
        } else if (!q.db.useCode(s(u, "mobile"), q.str("vercode"))) {
            return fail(ERROR, "验证码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s(u, "id"));
        o.addProperty("token", q.db.login(u));
        for (String key : new String[]{"type", "nickname", "avatar", "mobile", "invite_code", "shop_id"}) {
            o.addProperty(key, s(u, key));
        }
        return ok(o);
    }

    /** Forgotten password: a new one for the mobile's user, with the code sent to it. */
    private static JsonObject reset(Api.Req q, String field, String value) {
        JsonObject u = q.db.find("users", "mobile", mobile(q));
        if (u == null) {
            return fail(ERROR, "该手机号未注册");
        }
        checkPassword(field, value == null ? "" : value);
        if (!q.db.useCode(s(u, "mobile"), q.str("vercode"))) {
            return fail(ERROR, "验证码错误");
        }
        u.addProperty(field, value);
        return ok("修改成功");
    }

    /** A signed-in change: old_password must match (a pay password not yet set needs none). */
    private static JsonObject change(Api.Req q, String field) {
        JsonObject u = q.user();
        String old = s(u, field);
        if (!old.isEmpty() && !old.equals(q.str("old_password"))) {
            return fail(ERROR, "原密码错误");
        }
        String value = q.str("new_password", "");
        checkPassword(field, value);
        u.addProperty(field, value);
        return ok("修改成功");
    }
}
