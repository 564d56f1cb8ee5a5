// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.s;

/**
 * The request and reply helpers that every area's paths use. A handler gets a {@link Req} and
 * returns the whole reply, {@code ok(data)} or {@code fail(code, message)}; {@link Fail} thrown
 * anywhere in it becomes {@code fail(code, message)}.
 */
public final class Api {
    /** Code of every reply that is not a success but wants the app to sign in again. */
    public static final String NEED_LOGIN = "001";
    /** Code of an ordinary refusal (wrong password, missing field, …); data carries the message. */
    public static final String ERROR = "002";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Api() {
    }

    /** One path of the server. */
    public interface Handler {
        JsonObject handle(Req q) throws Exception;
    }

    /** A refusal thrown out of a handler or a helper; the server answers {@code fail(code, message)}. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** {@code {"code":"000","data":data}}; data may be a String, a number, a JsonElement, a Map or a List. */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "000");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** {@code {"code":code,"data":message}}: the app shows the message. */
    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("data", message);
        return o;
    }

    /**
     * One page of a list as {@code {"datas":[…],"totalRecord":n}}, by the params pageNo (from 1) and
     * size (or pageSize, which some lists send instead).
     */
    public static JsonObject page(List<? extends JsonElement> list, Req q) {
        int size = Math.max(1, q.num("size", q.num("pageSize", 10)));
        int from = Math.max(0, (q.num("pageNo", 1) - 1) * size);
        JsonArray datas = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            datas.add(list.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        o.addProperty("totalRecord", list.size());
        return o;
    }

    /** The row cut down to the keys (values as strings). */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(row, k));
        }
        return o;
    }

    /** Each row cut down to the keys. */
    public static List<JsonObject> rows(List<JsonObject> list, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list) {
            out.add(pick(r, keys));
        }
        return out;
    }

    /** An image upload (part "img"): answers the URL the server now serves it at. */
    static JsonObject uploaded(Req q) {
        q.user();
        String url = q.files.get("img");
        return url == null ? fail(ERROR, "请选择图片") : ok(url);
    }

    /** One request: query, form and multipart fields in one map; uploaded files by part name. */
    public static final class Req {
        public final FakeServer server;
        public final Store db;
        public final Map<String, String> params;
        /** Part name of each uploaded file -> the absolute URL the server now serves it at (also in params). */
        public final Map<String, String> files;

        Req(FakeServer server, Map<String, String> params, Map<String, String> files) {
            this.server = server;
            this.db = server.store;
            this.params = params;
            this.files = files;
        }

        /** The param, or null when it is absent. */
        public String str(String key) {
            return params.get(key);
        }

        public String str(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        /** The param, refused with "缺少参数" when absent or empty. */
        public String need(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty() || "null".equals(v)) {
                throw new Fail(ERROR, "缺少参数" + key);
            }
            return v.trim();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The param as an amount of money, 0 when it is absent or not a number. */
        public double amount(String key) {
            try {
                return Double.parseDouble(params.get(key).trim());
            } catch (Exception e) {
                return 0;
            }
        }

        /** The signed-in user of lt-id + lt-token, or a refusal with data "需要登录！". */
        public JsonObject user() {
            JsonObject u = db.userByToken(params.get("lt-id"), params.get("lt-token"));
            if (u == null) {
                throw new Fail(NEED_LOGIN, "需要登录！");
            }
            return u;
        }
    }
}
