// Stand-in for the app's own server (network/AppClient's BASE_URL, ".../SellWineApp/"), which
// can't be had.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A small working replacement on the JDK's HttpServer, answering the app's paths from the in-memory
 * {@link Store} in the app's reply shape {"code":"000","data":…}. Each area registers its paths
 * from its own XxxApi class. It also serves one placeholder image (img/placeholder.png), the
 * uploaded files (upload/…) and the seed's html pages (html/…).
 */
public final class FakeServer {
    static final String PREFIX = "/SellWineApp/";

    private final Map<String, Api.Handler> routes = new HashMap<>();
    final Store store;
    private final HttpServer http;
    private final String base;
    private final Path uploads;
    private final byte[] placeholder;

    private FakeServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
        store = new Store(base);
        uploads = Files.createTempDirectory("fakeserver-upload");
        placeholder = png();
        http.createContext(PREFIX, this::serve);
        UserApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        CartOrderApi.register(this);
        PayApi.register(this);
        MyOrderApi.register(this);
        AddressApi.register(this);
        MineApi.register(this);
        ShopOwnerApi.register(this);
        OpenShopApi.register(this);
        DriveApi.register(this);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static FakeServer start(int port) {
        try {
            FakeServer s = new FakeServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        FakeServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server replacement at " + s.baseUrl());
    }

    /** http://127.0.0.1:port/SellWineApp/ */
    public String baseUrl() {
        return base;
    }

    /** The absolute URL of the placeholder image. */
    public String img() {
        return base + "img/placeholder.png";
    }

    public Store store() {
        return store;
    }

    /** Stops and removes the uploaded files. */
    public void stop() {
        http.stop(0);
        try (Stream<Path> files = Files.list(uploads)) {
            files.forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
            // the temp dir stays behind
        }
        uploads.toFile().delete();
    }

    /** Registers a path, written as after /SellWineApp/ (e.g. "user/loginByPsd"). */
    public void on(String path, Api.Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length()).replaceAll("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", placeholder);
                return;
            }
            if (path.startsWith("html/")) {
                JsonObject page = store.find("pages", "name", path.substring(5));
                send(ex, page == null ? 404 : 200, "text/html;charset=utf-8", Store.s(page, "html").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("upload/") && !routes.containsKey(path)) {
                Path file = uploads.resolve(path.substring(7)).normalize();
                boolean found = file.startsWith(uploads) && Files.isRegularFile(file);
                send(ex, found ? 200 : 404, "application/octet-stream", found ? Files.readAllBytes(file) : new byte[0]);
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, String> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            Api.Handler handler = routes.get(path);
            JsonObject reply;
            int status = 200;
            if (handler == null) {
                status = 404;
                reply = Api.fail("404", "没有这个接口：" + path);
            } else {
                try {
                    reply = handler.handle(new Api.Req(this, params, files));
                } catch (Api.Fail f) {
                    reply = Api.fail(f.code, f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    reply = Api.fail("500", "服务器异常：" + e);
                }
            }
            send(ex, status, "application/json;charset=utf-8", Api.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /** Adds the pairs of a query string or an urlencoded form. */
    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Adds the fields of a multipart body; each file part is saved and its URL put under the part's name. */
    private void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, String> files)
            throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start > body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // less the CRLF before the delimiter
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null && filename != null) {
                String stored = UUID.randomUUID().toString().replace("-", "") + extension(filename);
                Files.write(uploads.resolve(stored), content);
                params.put(name, base + "upload/" + stored);
                files.put(name, base + "upload/" + stored);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A small solid grey PNG (8x8, 8-bit greyscale), written by hand. */
    private static byte[] png() throws IOException {
        byte[] raw = new byte[8 * 9]; // each row: filter byte 0, then 8 grey pixels
        for (int i = 0; i < raw.length; i++) {
            raw[i] = (byte) (i % 9 == 0 ? 0 : 0xCC);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[256];
        packed = Arrays.copyOf(packed, deflater.deflate(packed));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 0, 0, 0, 0});
        chunk(out, "IDAT", packed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(head);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
