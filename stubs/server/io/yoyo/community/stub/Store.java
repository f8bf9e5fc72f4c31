// Replacement of the app's backend for tests and the start: the in-memory data (seeded from /seed.json)
// and the rules of each endpoint (accounts, e-mailed codes, tokens, paging, search, collections, markets,
// comments, notices, cloud upload tokens). StubServer carries the HTTP side.
package io.yoyo.community.stub;

import com.google.gson.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Store {
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final String API_KEY = "stub-api-key";
    final String base, secret = hex(16);
    final JsonObject seed;
    final Map<String, String> codes = new HashMap<>(), wxCodes = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, Integer> state = new HashMap<>(); // "n|c:user:id" -> 1 read, 2 cleared
    final List<StubServer.Mail> outbox = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    int next = 1000;
    // the current request
    Map<String, String> q;
    JsonObject b, me;

    Store(String base, String seedText) {
        this.base = base;
        seed = new JsonParser().parse(seedText.replaceAll("\"@([\\w-]+\\.png)\"", "\"" + base + "images/$1\"")).getAsJsonObject();
        for (JsonObject u : t("users")) {
            u.addProperty("_password", sha(s(u, "_password")));
            u.addProperty("_token", hex(20));
        }
    }

    // ---- helpers
    List<JsonObject> t(String name) {
        JsonArray a = seed.getAsJsonArray(name);
        if (a == null) seed.add(name, a = new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject add(String name, JsonObject o) {
        o.addProperty("id", ++next);
        o.addProperty("created_at", now());
        t(name);
        seed.getAsJsonArray(name).add(o);
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) { return num(s(o, k)); }

    static int num(String v) {
        try { return v == null ? 0 : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    String p(String k) { return q.containsKey(k) ? q.get(k) : b == null ? null : s(b, k); }

    List<JsonObject> where(String name, Predicate<JsonObject> f) {
        return t(name).stream().filter(f).collect(Collectors.toList());
    }

    JsonObject find(String name, int id) {
        for (JsonObject o : t(name)) if (i(o, "id") == id) return o;
        throw new Fail(404, "内容不存在");
    }

    JsonObject first(String name, Predicate<JsonObject> f) { return where(name, f).stream().findFirst().orElse(null); }

    JsonObject classify(int id) { return first("classifies", c -> i(c, "id") == id); }

    static boolean like(String kw, JsonObject o, String... keys) {
        if (empty(kw)) return true;
        for (String k : keys) { String v = s(o, k); if (v != null && v.toLowerCase().contains(kw.trim().toLowerCase())) return true; }
        return false;
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "created_at"))).thenComparing(o -> i(o, "id")).reversed());
        return l;
    }

    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : new Gson().toJsonTree(kv[k + 1]));
        return o;
    }

    static JsonArray arr(List<JsonObject> l, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(f.apply(o));
        return a;
    }

    JsonObject page(List<JsonObject> rows, Function<JsonObject, JsonElement> f) {
        int p = Math.max(1, num(q.get("page"))), size = num(q.get("page_size"));
        if (size < 1) size = 10;
        int total = rows.size(), from = Math.min(total, (p - 1) * size);
        return obj("current_page", p, "data", arr(rows.subList(from, Math.min(total, from + size)), f),
                "last_page", Math.max(1, (total + size - 1) / size), "per_page", size, "total", total);
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String hex(int n) {
        byte[] r = new byte[n];
        new SecureRandom().nextBytes(r);
        return hex(r);
    }

    static String hex(byte[] r) {
        StringBuilder sb = new StringBuilder();
        for (byte x : r) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha(String v) {
        try { return hex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(v).getBytes("UTF-8"))); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /**
     * The signature is an HMAC-SHA1 keyed with the per-run random secret over public_id and
     * timestamp. Cloudinary instead signs with a SHA-1 digest of the sorted parameters with the
     * API secret appended. The app gets the finished signature from cloud/token, so only this
     * server can check it.
     */
    String sign(String publicId, String timestamp) {
        try {
            Mac m = Mac.getInstance("HmacSHA1");
            m.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            return hex(m.doFinal(("public_id=" + publicId + "&timestamp=" + timestamp).getBytes("UTF-8")));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    String detail(String table, JsonObject o) { return base + "pages/" + table + "/" + i(o, "id"); }

    // ---- entity views
    JsonObject school() {
        JsonObject o = pub(seed.getAsJsonObject("school"));
        o.addProperty("fans_num", t("users").size());
        o.addProperty("hots_num", where("users", u -> i(u, "is_hot") == 1).size());
        o.addProperty("science_num", t("sciences").size());
        return o;
    }

    JsonObject user(JsonObject u) {
        JsonObject o = pub(u);
        o.addProperty("school_name", s(seed.getAsJsonObject("school"), "name"));
        o.addProperty("collect_articles_count", where("collects", c -> i(c, "user_id") == i(u, "id")).size());
        o.addProperty("markets_count", where("markets", m -> i(m, "user_id") == i(u, "id")).size());
        o.addProperty("is_wechat", !empty(s(u, "_openid")));
        if (!o.has("is_show")) o.addProperty("is_show", 0);
        if (u == me) o.addProperty("red_dot", unread("n", notices()) + unread("c", commentMsgs()) > 0);
        else o.remove("email");
        return o;
    }

    JsonObject auth(JsonObject u) {
        JsonObject o = user(me = u);
        o.addProperty("api_token", s(u, "_token"));
        return o;
    }

    JsonObject collectOf(String type, int id) {
        return me == null ? null : first("collects", c -> i(c, "user_id") == i(me, "id") && type.equals(s(c, "type")) && i(c, "able_id") == id);
    }

    JsonObject collected(JsonObject o, String type) {
        JsonObject c = collectOf(type, i(o, "id"));
        o.addProperty("is_collect", c == null ? 0 : i(c, "id"));
        o.add("collect_article", c == null ? JsonNull.INSTANCE : obj("id", i(c, "id")));
        if (!o.has("content_detail")) { String t = String.valueOf(s(o, "content")).replaceAll("<[^>]*>", ""); o.addProperty("content_detail", t.length() > 40 ? t.substring(0, 40) : t); }
        return o;
    }

    JsonObject article(JsonObject a) {
        JsonObject o = collected(pub(a), "hot");
        o.addProperty("detail_url", detail("articles", a));
        if (!o.has("images")) o.add("images", new JsonArray());
        return o;
    }

    JsonObject science(JsonObject a) {
        JsonObject o = collected(pub(a), "school");
        o.addProperty("detail_url", detail("sciences", a));
        JsonObject c = classify(i(a, "type_id"));
        o.addProperty("type_name", c == null ? "" : s(c, "name"));
        o.addProperty("school_id", i(seed.getAsJsonObject("school"), "id"));
        o.addProperty("school_name", s(seed.getAsJsonObject("school"), "name"));
        return o;
    }

    JsonObject plain(String table, JsonObject a) {
        JsonObject o = pub(a);
        o.addProperty("detail_url", detail(table, a));
        return o;
    }

    JsonObject comment(JsonObject c) {
        JsonObject o = pub(c), u = find("users", i(c, "user_id"));
        o.addProperty("able_type", "App\\Models\\Market");
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("is_hot", i(u, "is_hot"));
        return o;
    }

    JsonObject market(JsonObject m, boolean withComments) {
        JsonObject o = pub(m), u = find("users", i(m, "user_id"));
        List<JsonObject> cs = where("comments", c -> i(c, "able_id") == i(m, "id"));
        o.add("user", user(u));
        o.addProperty("is_show", i(u, "is_show"));
        o.addProperty("school_id", i(u, "school_id"));
        JsonObject c = classify(i(m, "type_id"));
        o.addProperty("type_name", c == null ? "" : s(c, "name"));
        o.addProperty("comments_count", cs.size());
        if (!o.has("images")) o.add("images", new JsonArray());
        if (!withComments) return o;
        JsonArray tree = new JsonArray();
        for (JsonObject root : cs) {
            if (i(root, "parent_id") != 0) continue;
            JsonObject r = comment(root);
            r.add("comments", arr(cs.stream().filter(x -> i(x, "comment_id") == i(root, "id")).collect(Collectors.toList()), x -> {
                JsonObject y = comment(x);
                y.add("comment", comment(find("comments", i(x, "parent_id"))));
                return y;
            }));
            tree.add(r);
        }
        o.add("comments", tree);
        return o;
    }

    JsonObject notice(JsonObject n) {
        boolean art = String.valueOf(s(n, "able_type")).contains("Article");
        JsonObject a = find(art ? "articles" : "sciences", i(n, "able_id")), o = pub(n);
        o.addProperty("title", s(a, "title"));
        o.addProperty("detail_url", detail(art ? "articles" : "sciences", a));
        o.addProperty("is_one", art ? i(a, "is_one") : 0);
        JsonArray im = new JsonArray();
        if (art && a.has("images")) im = a.getAsJsonArray("images").deepCopy();
        else if (s(a, "cover") != null) im.add(obj("url", s(a, "cover")));
        o.add("images", im);
        return o;
    }

    // notices and comment messages of the current user, without the cleared ones
    List<JsonObject> notices() { return newest(where("notices", n -> st("n", n) < 2)); }

    List<JsonObject> commentMsgs() {
        int id = i(me, "id");
        return newest(where("comments", c -> i(c, "user_id") != id && st("c", c) < 2
                && (i(find("markets", i(c, "able_id")), "user_id") == id
                || i(c, "parent_id") != 0 && i(find("comments", i(c, "parent_id")), "user_id") == id)));
    }

    int st(String kind, JsonObject o) { return state.getOrDefault(kind + ":" + i(me, "id") + ":" + i(o, "id"), 0); }

    int unread(String kind, List<JsonObject> l) { return (int) l.stream().filter(o -> st(kind, o) == 0).count(); }

    JsonObject inbox(String kind, List<JsonObject> rows, Function<JsonObject, JsonElement> f) {
        boolean clear = "1".equals(q.get("read")); // read=1 clears them all; a plain read marks the page read
        JsonObject pg = page(clear ? new ArrayList<>() : rows, f);
        int size = i(pg, "per_page"), from = Math.min(rows.size(), (i(pg, "current_page") - 1) * size);
        for (JsonObject o : clear ? rows : rows.subList(from, Math.min(rows.size(), from + size)))
            state.put(kind + ":" + i(me, "id") + ":" + i(o, "id"), clear ? 2 : 1);
        return pg;
    }

    // ---- accounts
    JsonObject byEmail(String email) {
        return first("users", u -> !empty(email) && email.trim().equalsIgnoreCase(s(u, "email")));
    }

    void code(String email) {
        String e = String.valueOf(email).toLowerCase(), c = codes.get(e);
        if (c == null || !c.equals(p("captcha"))) throw new Fail(422, "验证码错误");
        codes.remove(e); // a code serves once
    }

    String password() {
        String pw = p("password");
        if (pw == null || pw.length() < 6) throw new Fail(422, "密码至少6位");
        return sha(pw);
    }

    JsonObject newUser(String email, String nick, String avatar) {
        JsonObject u = obj("email", email, "nickname", nick, "avatar", avatar == null ? base + "images/gray-avatar.png" : avatar, "is_hot", 0, "is_show", 0, "school_id", i(seed.getAsJsonObject("school"), "id"), "_token", hex(20));
        add("users", u).addProperty("updated_at", now());
        return u;
    }

    // ---- the endpoints (paths as the io.yoyo.community.api Retrofit interfaces declare them). As they send them:
    // PUT user/settings?id=&is_show=, POST user/collects?type=&id= (type "hot" = articles, "school" = sciences),
    // DELETE user/markets/{ids} and user/collects/{ids} take item ids as "3, 7"; read=1 clears notices / comment messages.
    synchronized JsonElement api(String method, String[] seg, Map<String, String> query, JsonObject body, String bearer) {
        q = query;
        b = body;
        me = null;
        for (JsonObject u : t("users")) if (bearer != null && bearer.equals(s(u, "_token"))) me = u;
        StringBuilder k = new StringBuilder(method);
        for (int n = 0; n < seg.length; n++) k.append(n == 0 ? " " : "/").append(seg[n].matches("\\d.*") ? "#" : seg[n]);
        String key = k.toString();
        int id = seg.length > 1 ? num(seg[1]) : 0;
        if (me == null && (key.contains(" user/") || key.equals("GET user") || key.startsWith("POST markets") || key.startsWith("PUT users")))
            throw new Fail(401, "请先登录");
        String kw = p("keyword");
        int tid = num(p("type_id"));
        switch (key) {
            case "GET school": return school();
            case "GET school-emails": return arr(t("school_emails"), Store::pub);
            case "GET banners": return arr(where("banners", o -> String.valueOf(p("key")).equals(s(o, "key"))), Store::pub);
            case "GET classifies": return arr(where("classifies", o -> String.valueOf(p("type")).equals(s(o, "type"))), Store::pub);
            case "GET searches": return arr(t("searches"), Store::pub);
            case "GET agreement": return obj("agreement", s(seed, "agreement"));
            case "GET contact-us": return obj("text", s(seed, "contact_us"));
            case "GET articles": {
                JsonObject c = classify(tid);
                return page(newest(where("articles", a -> like(kw, a, "title", "content") && (tid == 0 || i(a, "_type") == tid
                        || c != null && i(c, "_hot") == 1 && i(a, "_hot") == 1))), this::article);
            }
            case "GET articles/#": return article(find("articles", id));
            case "GET activities": return page(newest(where("activities", a -> like(kw, a, "title"))), a -> plain("activities", a));
            case "GET activities/#": return plain("activities", find("activities", id));
            case "GET sciences": return page(newest(where("sciences", a -> like(kw, a, "title") && (tid == 0 || i(a, "type_id") == tid))), this::science);
            case "GET sciences/#": return science(find("sciences", id));
            case "GET managements": return page(where("managements", a -> like(kw, a, "name", "desc") && (tid == 0 || i(a, "_type") == tid)), a -> plain("managements", a));
            case "GET managements/hot": return page(where("managements", a -> i(a, "_hot") == 1), a -> plain("managements", a));
            case "GET managements/#": return plain("managements", find("managements", id));
            case "GET students": return page(where("users", u -> !empty(s(u, "email")) && like(kw, u, "nickname") && (num(p("is_hot")) == 0 || i(u, "is_hot") == 1)), this::user);
            case "GET students/#": case "GET users/#": {
                JsonObject u = find("users", id), o = user(u);
                if ("market".equals(p("type")))
                    o.add("markets", arr(i(u, "is_show") == 1 && u != me ? Collections.emptyList() : newest(where("markets", m -> i(m, "user_id") == id)), m -> market(m, false)));
                if ("article".equals(p("type"))) o.add("articles", arr(newest(where("articles", a -> i(a, "userId") == id)), this::article));
                return o;
            }
            case "GET markets": return page(newest(where("markets", m -> like(kw, m, "title", "desc") && (empty(p("tab")) || p("tab").equals(s(m, "tab"))))), m -> market(m, false));
            case "GET markets/#": case "GET user/markets/#": return market(find("markets", key.contains("user") ? num(seg[2]) : id), true);
            case "POST markets": {
                JsonObject c = classify(tid);
                if (c == null || !"market".equals(s(c, "type"))) throw new Fail(422, "请选择分类");
                if (empty(p("desc"))) throw new Fail(422, "请填写描述");
                String price = p("price");
                if (!empty(price)) try { price = String.format(Locale.US, "%.2f", Double.parseDouble(price.trim())); } catch (NumberFormatException e) { throw new Fail(422, "价格格式错误"); }
                JsonObject m = obj("tab", empty(p("tab")) ? s(c, "_tab") : p("tab"), "title", p("title"), "desc", p("desc"), "price", price,
                        "address", p("address"), "contact_way", p("contact_way"), "type_id", tid, "user_id", i(me, "id"), "is_index", 0);
                m.add("images", b != null && b.get("images") instanceof JsonArray ? b.get("images") : new JsonArray());
                return market(add("markets", m), true);
            }
            case "POST markets/#/comments": {
                JsonObject m = find("markets", id);
                int parent = num(p("parent_id"));
                String text = p("content");
                if (empty(text)) throw new Fail(422, "请输入评论内容");
                JsonObject pc = parent == 0 ? null : find("comments", parent);
                if (pc != null && i(pc, "able_id") != id) throw new Fail(404, "评论不存在");
                add("comments", obj("content", text.trim(), "able_id", id, "user_id", i(me, "id"), "parent_id", parent,
                        "comment_id", pc == null ? 0 : i(pc, "comment_id") == 0 ? parent : i(pc, "comment_id"), "is_show", 0));
                return market(m, true);
            }
            // ---- accounts
            case "POST captcha": {
                String email = String.valueOf(p("email")).trim().toLowerCase();
                if (!email.matches("[^@\\s]+@[^@\\s]+") || where("school_emails", e -> email.endsWith("@" + s(e, "email"))).isEmpty())
                    throw new Fail(422, "请使用学校邮箱");
                String c = String.format("%06d", new SecureRandom().nextInt(1000000));
                codes.put(email, c);
                outbox.add(new StubServer.Mail(email, c));
                return obj("email", email);
            }
            case "POST register": {
                String email = String.valueOf(p("email")).trim().toLowerCase();
                if (byEmail(email) != null) throw new Fail(422, "该邮箱已注册");
                String pw = password();
                code(email);
                JsonObject u = newUser(email, empty(p("nickname")) ? email.split("@")[0] : p("nickname"), null);
                u.addProperty("_password", pw);
                return auth(u);
            }
            case "POST login": {
                JsonObject u = byEmail(p("email"));
                if (u == null) throw new Fail(422, "账号不存在");
                if (!sha(p("password")).equals(s(u, "_password"))) throw new Fail(422, "密码错误");
                return auth(u);
            }
            case "POST password/reset": {
                JsonObject u = byEmail(p("email"));
                if (u == null) throw new Fail(422, "账号不存在");
                String pw = password();
                if (p("password_confirmation") != null && !p("password_confirmation").equals(p("password"))) throw new Fail(422, "两次密码不一致");
                code(s(u, "email"));
                u.addProperty("_password", pw);
                return auth(u);
            }
            case "POST login/wechat": {
                String code = p("unique_id");
                if (empty(code)) throw new Fail(422, "微信授权失败");
                // A code registered through addWechatCode is removed on use. Any other code always
                // maps to "wx-" plus the code and works again on every call, unlike WeChat, where
                // a login code can be exchanged only once.
                String openid = wxCodes.containsKey(code) ? wxCodes.remove(code) : "wx-" + code;
                JsonObject u = first("users", x -> openid.equals(s(x, "_openid")));
                if (me != null && u != null && u != me) throw new Fail(422, "该微信已绑定其他账号");
                if (u == null) u = me != null ? me : newUser("", empty(p("nickname")) ? "微信用户" : p("nickname"), p("avatar"));
                u.addProperty("_openid", openid);
                return auth(u);
            }
            case "POST register/email": {
                JsonObject u = find("users", num(p("user_id")));
                String email = String.valueOf(p("email")).trim().toLowerCase();
                if (!empty(s(u, "email"))) throw new Fail(422, "该账号已绑定邮箱");
                if (byEmail(email) != null) throw new Fail(422, "该邮箱已注册");
                String pw = password();
                code(email);
                u.addProperty("email", email);
                u.addProperty("_password", pw);
                return auth(u);
            }
            // ---- the signed-in user
            case "GET user": case "GET user/settings": return user(me);
            case "PUT users/#": {
                if (id != i(me, "id")) throw new Fail(422, "无权修改他人资料");
                if (p("nickname") != null && empty(p("nickname"))) throw new Fail(422, "昵称不能为空");
                for (String f : new String[]{"avatar", "nickname", "poster", "real_name", "major", "college", "contact_way"})
                    if (p(f) != null) me.addProperty(f, p(f).trim());
                if (!empty(p("gender"))) me.addProperty("gender", num(p("gender")));
                me.addProperty("updated_at", now());
                return user(me);
            }
            case "PUT user/settings": {
                String v = p("is_show");
                if (!"0".equals(v) && !"1".equals(v)) throw new Fail(422, "参数错误");
                me.addProperty("is_show", num(v));
                return user(me);
            }
            case "GET user/markets": return page(newest(where("markets", m -> i(m, "user_id") == i(me, "id"))), m -> market(m, false));
            case "DELETE user/markets/#": {
                Set<Integer> ids = ids(seg[2]);
                List<JsonObject> mine = where("markets", m -> ids.contains(i(m, "id")) && i(m, "user_id") == i(me, "id"));
                if (mine.isEmpty()) throw new Fail(404, "内容不存在");
                remove("markets", mine::contains);
                remove("comments", c -> mine.stream().anyMatch(m -> i(m, "id") == i(c, "able_id")));
                return obj("deleted", mine.size());
            }
            case "GET user/notices": {
                boolean red = unread("c", commentMsgs()) > 0;
                JsonObject o = new JsonObject();
                o.add("0", inbox("n", notices(), this::notice));
                o.addProperty("red_hot", red);
                return o;
            }
            case "GET user/comments": return inbox("c", commentMsgs(), c -> {
                JsonObject o = comment(c);
                o.add("user", user(find("users", i(c, "user_id"))));
                o.add("able", market(find("markets", i(c, "able_id")), false));
                o.addProperty("is_hot", st("c", c)); // the app reads a comment message's is_hot 1 as "already read"
                return o;
            });
            case "POST user/collects": {
                String type = p("type");
                int able = num(p("id"));
                find(table(type), able);
                JsonObject c = collectOf(type, able);
                if (c == null) c = add("collects", obj("user_id", i(me, "id"), "type", type, "able_id", able));
                return obj("id", i(c, "id"), "able_id", able, "created_at", s(c, "created_at"));
            }
            case "GET user/collects": {
                String type = p("type"), tb = table(type);
                List<JsonObject> cs = newest(where("collects", c -> i(c, "user_id") == i(me, "id") && type.equals(s(c, "type"))));
                return page(cs, c -> "hot".equals(type) ? article(find(tb, i(c, "able_id"))) : science(find(tb, i(c, "able_id"))));
            }
            case "DELETE user/collects/#": {
                String type = p("type");
                table(type);
                Set<Integer> ids = ids(seg[2]);
                return obj("deleted", remove("collects", c -> i(c, "user_id") == i(me, "id") && type.equals(s(c, "type")) && ids.contains(i(c, "able_id"))));
            }
            case "GET cloud/token": {
                String pid = "u" + hex(8), ts = String.valueOf(System.currentTimeMillis() / 1000);
                tokens.put(pid, ts);
                return obj("drive", "cloudinary", "cloud_name", "yoyo",
                        "form", obj("timestamp", Long.parseLong(ts), "public_id", pid, "signature", sign(pid, ts), "api_key", API_KEY));
            }
            default: throw new Fail(404, "接口不存在");
        }
    }

    static String table(String collectType) {
        if ("hot".equals(collectType)) return "articles";
        if ("school".equals(collectType)) return "sciences";
        throw new Fail(422, "收藏类型错误");
    }

    static Set<Integer> ids(String list) {
        Set<Integer> s = new HashSet<>();
        for (String v : list.split(",")) s.add(num(v));
        return s;
    }

    int remove(String name, Predicate<JsonObject> f) {
        JsonArray a = seed.getAsJsonArray(name);
        int n = 0;
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) if (f.test(it.next().getAsJsonObject())) { it.remove(); n++; }
        return n;
    }

    // the HTML page at an entity's detail_url; each visit counts
    synchronized String html(String table, int id) {
        JsonObject o = find(table, id);
        o.addProperty("visit_num", i(o, "visit_num") + 1);
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(s(o, "title") != null ? s(o, "title") : s(o, "name"))).append("</title><style>body{font-family:sans-serif;padding:12px}img{width:100%;margin:6px 0}</style></head><body><h2>")
                .append(esc(s(o, "title") != null ? s(o, "title") : s(o, "name"))).append("</h2><p style=\"color:#888\">")
                .append(esc(s(o, "publisher") != null ? s(o, "publisher") : "")).append(' ').append(esc(s(o, "created_at"))).append("</p>");
        for (String k : new String[]{"cover", "img"}) if (s(o, k) != null) h.append("<img src=\"").append(esc(s(o, k))).append("\">");
        h.append("<div>").append(s(o, "content") != null ? s(o, "content") : esc(s(o, "desc"))).append("</div>");
        if (o.get("images") instanceof JsonArray) for (JsonElement e : o.getAsJsonArray("images"))
            h.append("<img src=\"").append(esc(s(e.getAsJsonObject(), "url"))).append("\">");
        return h.append("</body></html>").toString();
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
