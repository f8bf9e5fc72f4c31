// Replacement of the app's backend for tests and the start (the real one is not in this project):
// a loopback HTTP server answering the API of the io.yoyo.community.api Retrofit interfaces in its JSON envelope, plus the image host
// (signed upload, image serving with generated solid-colour placeholders) and the HTML detail pages.
package io.yoyo.community.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    /** A sent e-mail: the address and the code in it. */
    public static final class Mail {
        public final String to, code;
        Mail(String to, String code) { this.to = to; this.code = code; }
        @Override public String toString() { return to + ": " + code; }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Integer> COLOURS = new HashMap<>();
    static {
        String[] c = {"red", "e57373", "orange", "ffb74d", "yellow", "fff176", "green", "81c784", "teal", "4db6ac",
                "blue", "64b5f6", "purple", "9575cd", "pink", "f06292", "gray", "bdbdbd"};
        for (int k = 0; k < c.length; k += 2) COLOURS.put(c[k], Integer.parseInt(c[k + 1], 16));
    }
    private static StubServer instance;

    private final HttpServer http;
    private final Store store;
    private final String url;

    private StubServer() throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(url, new String(read(StubServer.class.getResourceAsStream("/seed.json")), StandardCharsets.UTF_8));
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        // started from a daemon thread, so that its dispatcher thread is a daemon too and never holds the JVM open
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        t.join();
    }

    /** Starts the server once (per class loader) and returns it. */
    public static synchronized StubServer get() {
        try {
            if (instance == null) instance = new StubServer();
            return instance;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String url() { return url; }

    /** Every e-mail sent so far, oldest first. */
    public List<Mail> outbox() { synchronized (store) { return new ArrayList<>(store.outbox); } }

    /** The last code sent to that address, or null. */
    public String lastCode(String email) {
        for (Mail m : outbox()) if (m.to.equalsIgnoreCase(email.trim())) email = m.to;
        String code = null;
        for (Mail m : outbox()) if (m.to.equals(email)) code = m.code;
        return code;
    }

    /** Plays WeChat's part: code will log in as the WeChat account of that user (0: an account nobody has yet). */
    public void addWechatCode(String code, int userId) {
        synchronized (store) {
            String openid = "wx-user-" + (userId == 0 ? code : String.valueOf(userId));
            if (userId != 0) {
                JsonObject u = store.find("users", userId);
                if (Store.empty(Store.s(u, "_openid"))) u.addProperty("_openid", openid);
                openid = Store.s(u, "_openid");
            }
            store.wxCodes.put(code, openid);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(get().url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = x.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            String[] seg = path.split("/");
            for (int k = 0; k < seg.length; k++) seg[k] = URLDecoder.decode(seg[k].replace("+", "%2B"), "UTF-8");
            byte[] body = read(x.getRequestBody());
            if (seg[0].equals("images") && seg.length == 2) {
                out = image(seg[1]);
                if (out == null) { status = 404; out = "not found".getBytes(); type = "text/plain"; }
                else type = seg[1].endsWith(".png") ? "image/png" : seg[1].endsWith(".gif") ? "image/gif" : "image/jpeg";
            } else if (seg[0].equals("v1_1")) {
                JsonObject r = new JsonObject();
                status = upload(seg, x.getRequestHeaders().getFirst("Content-Type"), body, r);
                out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            } else if (seg[0].equals("pages") && seg.length == 3 && seg[1].matches("articles|sciences|activities|managements")) {
                type = "text/html; charset=utf-8";
                try {
                    out = store.html(seg[1], Store.num(seg[2])).getBytes(StandardCharsets.UTF_8);
                } catch (Store.Fail f) {
                    status = 404;
                    out = ("<html><body>" + f.getMessage() + "</body></html>").getBytes(StandardCharsets.UTF_8);
                }
            } else {
                Map<String, String> q = new HashMap<>();
                String raw = x.getRequestURI().getRawQuery();
                if (raw != null) for (String kv : raw.split("&")) {
                    int e = kv.indexOf('=');
                    if (e > 0) q.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
                }
                String text = new String(body, StandardCharsets.UTF_8).trim(), auth = x.getRequestHeaders().getFirst("Authorization");
                JsonObject env = new JsonObject();
                try {
                    JsonElement data = store.api(x.getRequestMethod(), seg, q, text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : null,
                            auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : q.get("api_token"));
                    env.addProperty("code", 200);
                    env.addProperty("message", "success");
                    env.add("data", data == null ? JsonNull.INSTANCE : data);
                } catch (Store.Fail f) {
                    status = f.code;
                    env.addProperty("code", f.code);
                    env.addProperty("message", f.getMessage());
                    env.add("data", JsonNull.INSTANCE);
                } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                    status = 422;
                    env.addProperty("code", 422);
                    env.addProperty("message", "请求格式错误");
                    env.add("data", JsonNull.INSTANCE);
                }
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"code\":500,\"message\":\"服务器错误\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) { os.write(out); }
    }

    /** Stored uploads, or a solid-colour PNG for seeded names "&lt;colour&gt;-&lt;anything&gt;.png". */
    private byte[] image(String name) throws IOException {
        synchronized (store) {
            byte[] b = store.images.get(name);
            Integer c = COLOURS.get(name.split("[-.]")[0]);
            if (b == null && c != null && name.endsWith(".png")) store.images.put(name, b = png(c, 160, 120));
            return b;
        }
    }

    /** The image host's signed upload: POST v1_1/&lt;cloud_name&gt;/image/upload, multipart form. */
    private int upload(String[] seg, String ctype, byte[] body, JsonObject r) {
        Map<String, String> f = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ctype));
        if (bm.find()) {
            String s = new String(body, StandardCharsets.ISO_8859_1), b = "--" + bm.group(1);
            for (int p = s.indexOf(b), n; p >= 0 && (n = s.indexOf(b, p + b.length())) > 0; p = n) {
                String part = s.substring(p + b.length() + 2, n - 2);
                int h = part.indexOf("\r\n\r\n");
                Matcher nm = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !nm.find() || nm.start() > h) continue;
                f.put(nm.group(1), part.substring(h + 4));
                Matcher fn = Pattern.compile("filename=\"[^\"]*\\.(\\w+)\"").matcher(part.substring(0, h));
                if (fn.find()) f.put(nm.group(1) + ".ext", fn.group(1).toLowerCase());
            }
        }
        String pid = f.get("public_id"), ts = f.get("timestamp"), file = f.get("file");
        int status = 200;
        synchronized (store) {
            // The form must carry exactly a public_id and timestamp pair that cloud/token issued,
            // and the check removes that pair. A signed form therefore serves one upload, and a
            // second attempt fails with 401. Cloudinary accepts any correctly signed request whose
            // timestamp is less than an hour old.
            if (seg.length != 4 || !"yoyo".equals(seg[1]) || !"upload".equals(seg[3])) status = 404;
            else if (file == null || file.isEmpty()) status = 400;
            else if (pid == null || ts == null || !Store.API_KEY.equals(f.get("api_key")) || !store.sign(pid, ts).equals(f.get("signature"))
                    || !ts.equals(store.tokens.remove(pid))) status = 401;
            else {
                byte[] bytes = file.getBytes(StandardCharsets.ISO_8859_1);
                String ext = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "png" : bytes.length > 3 && bytes[0] == 'G' ? "gif"
                        : bytes.length > 2 && (bytes[0] & 0xff) == 0xff ? "jpg" : f.getOrDefault("file.ext", "jpg");
                store.images.put(pid + "." + ext, bytes);
                // The reply has only public_id and secure_url, and the URL points at this server's
                // images/ path. Cloudinary's reply also carries fields such as version, format,
                // width and height, and its URLs are on its own delivery host.
                r.addProperty("public_id", pid);
                r.addProperty("secure_url", url + "images/" + pid + "." + ext);
                return 200;
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("message", status == 404 ? "Unknown cloud or action" : status == 400 ? "Missing required parameter - file" : "Invalid Signature");
        r.add("error", e);
        return status;
    }

    static byte[] png(int rgb, int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int k = 0; k < w; k++) { row[1 + 3 * k] = (byte) (rgb >> 16); row[2 + 3 * k] = (byte) (rgb >> 8); row[3 + 3 * k] = (byte) rgb; }
            for (int k = 0; k < h; k++) z.write(row);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
