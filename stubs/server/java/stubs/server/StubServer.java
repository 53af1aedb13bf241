package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the shop backend (https://api.shop.example/): a small HTTP server on 127.0.0.1
 * that answers every request of the app's http/task classes and the uploads, on state kept in
 * memory (Store). Reply envelope {"code":"0","msg":"ok","data":…}; the user is the one of the
 * "Authorization: Bearer <token>" header.
 */
public final class StubServer {

    /** One endpoint: returns the payload (data) or throws Store.Fail. */
    interface Handler {
        Object handle(Req r);
    }

    /** A request: merged query and form fields, uploaded files and the caller. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        String userId;

        /** The field, or null when it was not sent. */
        String get(String name) {
            return params.get(name);
        }

        /** The field, "" when it was not sent. */
        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The caller's custId; a failure "401" when no valid token came. */
        String user() {
            if (userId == null) {
                throw new Store.Fail("401", "请先登录");
            }
            return userId;
        }
    }

    static final class Upload {
        final String fileName;
        final byte[] content;

        Upload(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    private final HttpServer server;
    final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::exchange);
        store.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AccountApi.register(routes, store);
        CatalogApi.register(routes, store);
        OrderApi.register(routes, store);
        routes.put("avatar", this::upload);
        routes.put("cust", this::upload);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the replacement server on port " + port, e);
        }
    }

    public String baseUrl() {
        return store.base;
    }

    /** Base of the file URLs; stored paths are "attachments/<name>" below it. */
    public String fileUrl() {
        return store.base;
    }

    /** The verify code last made for the phone (what the SMS would have carried), or null. */
    public String verifyCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("replacement server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("attachments/")) {
                serveFile(ex, path.substring("attachments/".length()));
                return;
            }
            Object reply;
            try {
                Req r = read(ex);
                Handler h = routes.get(path);
                if (h == null) {
                    throw new Store.Fail("404", "接口不存在：" + path);
                }
                if (path.endsWith("/create") && !"POST".equals(ex.getRequestMethod())) {
                    throw new Store.Fail("405", "新建请用POST提交：" + path);
                }
                Object data;
                synchronized (store) {
                    data = h.handle(r);
                }
                reply = Store.obj("code", "0", "msg", "ok", "data", data);
            } catch (Store.Fail f) {
                reply = Store.obj("code", f.code, "msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Store.obj("code", "500", "msg", "服务器错误：" + e);
            }
            byte[] body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json;charset=UTF-8", body);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = Store.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            synchronized (store) {
                r.userId = store.tokens.get(auth.substring(7));
            }
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: each part with a file name becomes an upload. */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fileName.find()) {
                r.files.add(new Upload(fileName.group(1), content));
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- files ----

    /** avatar / cust: stores each file part, answers [{path, pathUrl}]. */
    private Object upload(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Upload u : r.files) {
            String name = store.randomHex(8) + (u.fileName.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg");
            store.files.put(name, u.content);
            String path = "attachments/" + name;
            out.add(Store.obj("path", path, "pathUrl", store.url(path)));
        }
        return out;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] content;
        synchronized (store) {
            content = store.files.get(name);
        }
        if (content == null && name.startsWith("seed/")) {
            content = placeholder(name);
        }
        if (content == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", content);
        }
    }

    /** The picture of a seeded path: a 240×160 PNG of one solid colour taken from the name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
