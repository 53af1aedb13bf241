package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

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

    /** A request: merged query, form, JSON or multipart fields, uploaded files and the caller. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        String userId;

        Req(String path) {
            this.path = path;
        }

        /** The field, or null when it was not sent. */
        String get(String name) {
            return params.get(name);
        }

        /** The field, "" when it was not sent. */
        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** A field that must be given, else a failure with the message. */
        String need(String name, String msg) {
            String v = str(name);
            if (v.isEmpty()) {
                throw Store.fail(msg);
            }
            return v;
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
        final String contentType;
        final byte[] content;

        Upload(String fileName, String contentType, byte[] content) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        store.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AccountApi.register(routes, store);
        CatalogApi.register(routes, store);
        OrderApi.register(routes, store);
        Handler upload = this::upload;
        for (String p : new String[]{"avatar", "cust", "attachments/avatar", "attachments/cust"}) {
            routes.put(p, upload);
        }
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

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return store.base;
    }

    /** Base of the file URLs; stored paths are "attachments/<name>" below it. */
    public String fileUrl() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The verify code last made for the phone (what the SMS would have carried), or null. */
    public String verifyCode(String phone) {
        synchronized (store) {
            JSONObject c = store.codes.get(phone);
            return c == null ? null : c.getString("code");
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
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("attachments/")
                    && !routes.containsKey(path)) {
                serveFile(ex, path.substring("attachments/".length()));
                return;
            }
            Object reply;
            try {
                Req r = read(ex, path);
                Handler h = routes.get(path);
                if (h == null) {
                    throw new Store.Fail("404", "接口不存在：" + path);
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

    private Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = Store.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.contains("json") && body.length > 0) {
            JSONObject o = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String k : o.keySet()) {
                Object v = o.get(k);
                if (v != null) {
                    r.params.put(k, v instanceof String ? (String) v : JSON.toJSONString(v));
                }
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            synchronized (store) {
                r.userId = store.tokens.get(auth.substring(7).trim());
            }
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a file name become uploads. */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        int at = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) {
            throw Store.fail("上传格式错误");
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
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
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            String partType = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (fileName != null) {
                r.files.add(new Upload(fileName, partType, content));
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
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
        r.user();
        if (r.files.isEmpty()) {
            throw Store.fail("请选择要上传的图片");
        }
        List<JSONObject> out = new ArrayList<>();
        for (Upload u : r.files) {
            String ext = "";
            int dot = u.fileName.lastIndexOf('.');
            if (dot >= 0 && u.fileName.length() - dot <= 6) {
                ext = u.fileName.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
            }
            if (ext.length() < 2) {
                ext = u.contentType != null && u.contentType.contains("png") ? ".png" : ".jpg";
            }
            String name = store.randomHex(8) + ext;
            store.files.put(name, u.content);
            store.fileTypes.put(name, u.contentType != null && u.contentType.startsWith("image/")
                    ? u.contentType : typeOf(name));
            String path = "attachments/" + name;
            out.add(Store.obj("path", path, "pathUrl", store.url(path)));
        }
        return out;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] content;
        String type;
        synchronized (store) {
            content = store.files.get(name);
            type = store.fileTypes.get(name);
        }
        if (content == null && name.startsWith("seed/") && name.endsWith(".png")) {
            content = placeholder(name);
            type = "image/png";
        }
        if (content == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, content);
        }
    }

    private static String typeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        } else if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** The picture of a seeded path: a 240×160 PNG in a colour taken from the name. */
    private static byte[] placeholder(String name) throws IOException {
        int w = 240;
        int h = 160;
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = (x / 40 + y / 40) % 2 == 0 ? rgb : rgb + 0x181818;
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
