// Part of the stand-in for the app's own server (see FakeServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The in-memory store, seeded from /seed.json (one array of rows per table, plus the object
 * "config"). "{BASE}" in the seed becomes the server's own base URL, so seeded image URLs point at
 * the server. Rows are Gson JsonObjects; values are kept as strings (Gson reads a quoted number
 * into an int or double field too).
 */
public final class Store {
    public final JsonObject db;
    /** Signed-in sessions: token -> user id. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Last verification code sent to each mobile. */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final String base;

    Store(String base) throws IOException {
        this.base = base;
        db = new JsonObject();
        reset();
    }

    /** Back to the seed: every table as in seed.json, no sessions, no codes. */
    public void reset() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the classpath");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{BASE}", base);
            new ArrayList<>(db.keySet()).forEach(db::remove);
            new JsonParser().parse(text).getAsJsonObject().entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
        }
        tokens.clear();
        codes.clear();
    }

    /** The table's rows (the array is created when the seed has none). */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The seed's "config" object (service phone, app version, …). */
    public JsonObject config() {
        return db.getAsJsonObject("config");
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Rows whose field key holds value (compared as strings). */
    public List<JsonObject> where(String table, String key, String value) {
        return where(table, r -> s(r, key).equals(value));
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    /** One more than the table's largest numeric id. */
    public String nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // non-numeric ids take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Adds the row, giving it the next id when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, String id) {
        JsonObject row = byId(table, id);
        return row != null && table(table).remove(row);
    }

    /** The field as a string, "" when absent or null. */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number, 0 when absent or not a number. */
    public static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money as the app shows it: "12.50". */
    public static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The rows, newest (by create_time) first. */
    public static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return rows;
    }

    /** The rows, the last added (highest id) first. */
    public static List<JsonObject> lastFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> Long.compare(Long.parseLong(s(b, "id")), Long.parseLong(s(a, "id"))));
        return rows;
    }

    /** The array field's strings joined by spaces (the app's form of an image list). */
    public static String joined(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        return String.join(" ", list);
    }

    /** A fresh number: the prefix, the time now to the second and four random digits (order, recharge, transfer). */
    public String code(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + digits(4);
    }

    /** A fresh string of the given number of random digits (codes, order numbers). */
    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Opens a session for the user and returns its token. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    /** The user whose session token is given, if the id matches; otherwise null. */
    public JsonObject userByToken(String id, String token) {
        String owner = token == null ? null : tokens.get(token);
        return owner != null && owner.equals(id) ? byId("users", id) : null;
    }

    /** Issues a six-digit code for the mobile, replacing any earlier one. */
    public String newCode(String mobile) {
        String code = digits(6);
        codes.put(mobile, code);
        return code;
    }

    /** Whether the code is the last one sent to the mobile; a matching code is used up. */
    public boolean useCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }
}
