// Stand-in for the app's own server (the freight back end behind APIPublic / APIPrivate), which can't be had here:
// a small HTTP server on 127.0.0.1 that answers the endpoints the app calls from the state kept in Store and the
// reference data of data.json. Answers have the app's Result shape {code, message, success, data}; code "802" when the
// "token" header is unknown. SMS codes are written to the log as "SMS <phone> <verCodeType> <code>".
// Start: StandinServer.start() (port from -Dstandin.port or STANDIN_PORT, 0 = any free port) returns the base URL
// (http://127.0.0.1:PORT/api/) to store under the MMKV keys REMOTE_URL_FLAG, REMOTE_URL_FILE_FLAG and
// REMOTE_URL_FILE_UP_FLAG; or run main(). Everything lives under /api because the JDK server cannot route a request line
// that starts with "//" and has one segment (BASE_URL + "/login" on a bare host); under /api any run of slashes is fine.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.server.Store.dec;
import static standin.server.Store.fail;
import static standin.server.Store.money;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * Serves the app's HTTP calls from in-memory state. start binds a JDK HttpServer to loopback,
 * builds a Store for the base URL and routes every request to handle. handle normalises the path,
 * answers a GET for a stored file with its bytes, and otherwise turns a JSON, form, query or
 * multipart body into one JsonObject that call dispatches on by path. call takes the merchant from
 * the token header unless the path is in OPEN, then reads and changes Store's maps. A Store.Fail
 * thrown anywhere becomes a reply carrying its code, and any other runtime error becomes a 500.
 * Each request's Store work runs under one lock on the store.
 */
public class StandinServer implements HttpHandler {

    /** Endpoints answered without a logged-in merchant. */
    private static final Set<String> OPEN = Set.of("/login", "/verCode", "/register/merchant", "/goods/type/list",
            "/resetPassword", "/verificationCode", "/online/resetPassword", "/app/checkVersion", "/updateDevice",
            "/uploadFiles", "/cartype/list", "/cartype/list/special", "/manage/carry/findRollingBroadcasting",
            "/timeScope/list", "/manage/carry/findChargeExplainStr", "/order/manager/findCarryExplainList",
            "/order/mobile/queryCarryBaseList", "/order/carryMoney", "/order/carryMoneyDetail",
            "/activity/center/record/list", "/h5/order", "/driver/report", "/driver/refuse");
    /**
     * Used with String.matches, so the whole value must fit: eleven digits starting with 1, e.g.
     * 12345678901 passes and +8612345678901 fails.
     */
    private static final String PHONE = "1\\d{10}";
    /**
     * Static and shared by all worker threads; stop clears only server, so a later start builds a
     * new Store and the earlier state is dropped.
     */
    private static HttpServer server;
    private static Store store;
    private static String baseUrl;

    /**
     * A second call while running returns the same URL. The port comes from the system property,
     * else the environment variable, else 0 so the OS picks a free one; a non-numeric value throws
     * NumberFormatException and a bind failure is rethrown as UncheckedIOException.
     */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        String port = System.getProperty("standin.port", System.getenv().getOrDefault("STANDIN_PORT", "0"));
        try {
            // Backlog 0 leaves the queue length to the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port)), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        store = new Store(baseUrl.substring(0, baseUrl.length() - 1));
        // One context at the root catches every path; handle strips the /api/ prefix itself.
        server.createContext("/", new StandinServer());
        // Worker threads are daemon threads, so they do not by themselves keep the JVM running.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.out.println("STANDIN " + baseUrl);
        return baseUrl;
    }

    /**
     * stop(0) closes at once without waiting for exchanges in progress; store and baseUrl stay
     * set, so store() still returns the old state afterwards.
     */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The state, for a test or a person playing the other side (drivers, customers) or changing the reference data. */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) {
        start();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // Drops the query string, collapses runs of slashes and removes a leading /api/, e.g.
        // //api//order/orderDetail?x=1 becomes /order/orderDetail; a path without that prefix is
        // kept as is.
        String path = ex.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("/+", "/").replaceFirst("^/api/", "/");
        String type = "application/json;charset=utf-8";
        // The body is read whole before taking the lock, also for GET requests.
        byte[] in = ex.getRequestBody().readAllBytes(), out;
        int status = 200;
        // One lock on the shared store makes requests run one at a time, so call, multipart and
        // Store need no locking of their own; the response is written after the lock is released.
        synchronized (store) {
            // Only GET may fetch a stored file; store.file gets the path without its leading
            // slash, the same form multipart uses as a key (upload/<day>/<id><ext>), and returns a
            // content type and bytes, or null to fall through to call.
            Object[] file = "GET".equals(ex.getRequestMethod()) ? store.file(path.substring(1)) : null;
            if (file != null) {
                type = (String) file[0];
                out = (byte[]) file[1];
                ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + path.substring(path.lastIndexOf('/') + 1));
            } else {
                JsonObject r;
                try {
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    // A multipart body is split into fields and stored files; any other body goes
                    // through parse, which falls back to form encoding.
                    JsonElement q = ct != null && ct.startsWith("multipart/") ? multipart(ct, in) : parse(in);
                    // URL query parameters are merged only into object bodies, and only where the
                    // body lacks that raw key.
                    if (q.isJsonObject()) query(q.getAsJsonObject(), ex.getRequestURI().getRawQuery());
                    r = call(path, q, ex.getRequestHeaders().getFirst("token"));
                    // call gives null only from its default branch, so an unknown path gets HTTP
                    // 404 with the usual Result shape.
                    if (r == null) {
                        status = 404;
                        r = reply("404", "not found", null);
                    }
                } catch (Store.Fail e) {
                    r = reply(e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    r = reply("500", String.valueOf(e), null);
                }
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        System.out.println("HTTP " + ex.getRequestMethod() + " " + path + " " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        // The exact byte count is sent as the length, so the exchange uses a fixed-length body;
        // close then ends the exchange.
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * success is true only for code "200". A String data becomes a JSON string, null becomes JSON
     * null, and any other value must already be a JsonElement or the cast throws
     * ClassCastException.
     */
    static JsonObject reply(String code, String message, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.addProperty("success", "200".equals(code));
        r.add("data", data instanceof String ? new JsonPrimitive((String) data) : (JsonElement) data);
        return r;
    }

    static JsonObject ok(Object data, String message) {
        return reply("200", message, data);
    }

    /**
     * Adds the objects themselves, not copies, so callers passing live state copy first, as
     * /order/calculatePrice does with deepCopy.
     */
    static JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /**
     * An absent key or a non-object value gives a fresh empty object, so callers can chain lookups
     * without null checks; writes to that empty object are not kept in o.
     */
    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /**
     * A blank body gives an empty object; a body Gson cannot parse is read as url-encoded form
     * fields instead.
     */
    private static JsonElement parse(byte[] in) {
        String s = new String(in, StandardCharsets.UTF_8).trim();
        try {
            return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            query(o, s);
            return o;
        }
    }

    /**
     * Splits on & and on the first =, so a=b=c gives a = "b=c"; a pair without = is dropped, + and
     * %XX are decoded as UTF-8, and a null query (no query string) does nothing.
     */
    private static void query(JsonObject o, String query) {
        if (query != null) for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2 && !o.has(p[0])) o.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8), URLDecoder.decode(p[1], StandardCharsets.UTF_8));
        }
    }

    /** Form fields as properties; each file part is stored and its path listed under "_files". */
    private static JsonObject multipart(String contentType, byte[] in) {
        JsonObject o = new JsonObject();
        JsonArray files = new JsonArray();
        // Takes the boundary parameter with or without quotes, e.g. multipart/form-data;
        // boundary="abc" gives abc.
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), body = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            // The empty piece before the first boundary and the closing "--" piece have no blank
            // line after headers, so they are skipped.
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            // Removes the CRLF that belongs to the next boundary line, not to the content.
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                // The extension runs from the last dot and is lowercased, e.g. photo.PNG gives
                // .png; a filename with no dot gets .jpg.
                String ext = file.group(1).contains(".") ? file.group(1).substring(file.group(1).lastIndexOf('.')) : ".jpg";
                // Uses the static store, safe here because handle calls multipart inside the store
                // lock; the key is the same relative path returned to the app.
                String path = "upload/" + Store.time(System.currentTimeMillis(), "yyyyMMdd") + "/" + store.next("F") + ext.toLowerCase();
                store.files.put(path, bytes);
                files.add(path);
            } else o.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
        // _files is always present, possibly empty, which /uploadFiles relies on.
        o.add("_files", files);
        return o;
    }

    private JsonObject call(String path, JsonElement body, String token) {
        JsonObject o = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        // For every path outside OPEN the merchant is resolved from the token before the switch,
        // even for /logout.
        JsonObject me = OPEN.contains(path) ? null : store.merchant(token);
        JsonObject data = store.data, r;
        switch (path) {
            // ---------- account ----------
            case "/verCode": {
                String tel = str(o, "telephone"), purpose = str(o, "verCodeType");
                if (!tel.matches(PHONE)) throw fail("请输入正确手机号码");
                if (!Set.of("1", "2", "3").contains(purpose)) throw fail("验证码类型错误");
                boolean known = store.byPhone(tel) != null;
                // Purpose 2 needs a registered phone, 1 and 3 need an unregistered one: a known
                // phone with purpose 1 gives true != false and fails, an unknown phone with
                // purpose 2 gives false != true and fails.
                if (known != "2".equals(purpose)) throw fail(known ? "该手机号已注册" : "该手机号未注册");
                store.sendCode(tel, purpose);
                return ok(null, "验证码已发送");
            }
            case "/verificationCode":
                store.checkCode(str(o, "telephone"), str(o, "verCodeType"), str(o, "verCode"), false);
                return ok(null, "验证成功");
            case "/register/merchant": {
                String tel = str(o, "friTele");
                // All form checks, then the password pair, run before checkCode and register, so a
                // refused form creates no merchant.
                if (str(o, "headPath").isEmpty()) throw fail("请上传头像");
                if (str(o, "friName").isEmpty()) throw fail("请输入商家名称");
                if (!tel.matches(PHONE)) throw fail("请输入正确的手机号");
                if (store.byPhone(tel) != null) throw fail("该手机号已注册");
                if (str(o, "salesman_no").isEmpty()) throw fail("请输入业务员编号");
                password(o);
                store.checkCode(tel, "1", str(o, "verCode"), true);
                store.register(o);
                return ok(null, "注册成功");
            }
            case "/login": {
                JsonObject m = null;
                // Scans every merchant; if several share a loginName the last one iterated is
                // used. An unknown name and a wrong password give the same message.
                for (JsonObject c : store.merchants.values()) if (str(o, "loginName").equals(str(c, "loginName"))) m = c;
                if (m == null || !str(m, "password").equals(str(o, "loginPwd"))) throw fail("用户名或密码错误");
                m.addProperty("deviceId", str(o, "deviceId"));
                // store.login issues the token and store.user builds the account view returned
                // with it.
                return ok(store.user(m, store.login(m)), "登录成功");
            }
            case "/logout":
                store.tokens.remove(token);
                return ok(null, "退出成功");
            case "/modifyPwd":
                if (!str(me, "password").equals(str(o, "oldPwd"))) throw fail("原密码错误");
                me.addProperty("password", password(o));
                // tokens maps token to friId, so removing every entry whose value is this
                // merchant's friId ends all of its sessions, the current one included.
                store.tokens.values().removeIf(str(me, "friId")::equals);
                return ok(null, "修改成功");
            case "/modifyTele": {
                String tel = str(o, "telphone");
                if (!tel.matches(PHONE)) throw fail("请输入正确手机号码");
                if (store.byPhone(tel) != null) throw fail("该手机号已注册");
                store.checkCode(tel, "3", str(o, "verCode"), true);
                // The new number goes into loginName too, which /login compares, so the merchant
                // then logs in with it.
                for (String k : new String[]{"friTele", "loginName", "loginTel"}) me.addProperty(k, tel);
                return ok(store.user(me, token), "修改成功");
            }
            case "/resetPassword":
            case "/online/resetPassword": {
                String tel = str(o, "telphone");
                JsonObject m = store.byPhone(tel);
                if (m == null) throw fail("该手机号未注册");
                // The new password pair is checked before the SMS code.
                String pwd = password(o);
                store.checkCode(tel, "2", str(o, "verCode"), true);
                m.addProperty("password", pwd);
                if (path.equals("/resetPassword")) return ok(null, "密码重置成功");
                // /online/resetPassword also returns an account view: it keeps the caller's token
                // when that token belongs to this merchant and otherwise logs the merchant in for
                // a new one.
                return ok(store.user(m, str(m, "friId").equals(store.tokens.get(token)) ? token : store.login(m)), "密码修改成功");
            }
            case "/user/updateHeadPath":
                if (str(o, "value").isEmpty()) throw fail("请上传头像");
                me.addProperty("headPath", str(o, "value"));
                return ok(null, "修改成功");
            case "/updateDevice": {
                // An open path, so the token is looked up here; a missing or unknown token is
                // ignored and the reply is still success.
                JsonObject m = token == null || store.tokens.get(token) == null ? null : store.merchants.get(store.tokens.get(token));
                if (m != null) m.addProperty("deviceId", str(o, "deviceId"));
                return ok(null, "");
            }
            case "/app/checkVersion": {
                JsonObject v = data.getAsJsonObject("version");
                // Offers an update only when the server's versionNo exceeds the larger of the
                // client's versionNo and versionCode, e.g. server 5 against client versionCode 4
                // gives an update, against 5 gives "latest".
                if (num(v, "versionNo") <= Math.max(num(o, "versionNo"), num(o, "versionCode"))) return ok(null, "已是最新版本");
                // The absolute fileUrl is set on a copy so the reference data keeps its relative
                // path.
                JsonObject e = v.deepCopy();
                e.addProperty("fileUrl", store.base + "/" + str(v, "fileUrl"));
                return ok(e, "发现新版本");
            }
            case "/uploadFiles": {
                // Only a multipart request carries _files; a JSON body has none and fails here.
                JsonArray files = o.getAsJsonArray("_files"), results = new JsonArray();
                if (files == null || files.size() == 0) throw fail("没有上传的文件");
                for (JsonElement f : files) {
                    JsonObject x = new JsonObject();
                    x.add("accessPath", f);
                    x.addProperty("fileName", f.getAsString().substring(f.getAsString().lastIndexOf('/') + 1));
                    results.add(x);
                }
                r = ok(null, "上传成功");
                // The file list goes beside data as "results", not inside it.
                r.add("results", results);
                return r;
            }
            case "/goods/type/list":
                return ok(store.arr("goodsTypes"), "");

            // ---------- main screen and reference data ----------
            case "/merchant/snapshotInfo": {
                JsonObject d = new JsonObject();
                int unread = 0;
                // Counts messages whose msgIsRead is 0.
                for (JsonElement g : me.getAsJsonArray("messages")) if (num(g.getAsJsonObject(), "msgIsRead") == 0) unread++;
                d.addProperty("countVoucher", store.vouchers(me, 1).size());
                d.addProperty("unreadMessageNum", unread);
                d.addProperty("accountMoney", str(me, "accountMoney"));
                d.addProperty("marketName", str(me, "marketName"));
                return ok(d, "");
            }
            case "/cartype/list":
            case "/cartype/list/special": {
                JsonArray cars = new JsonArray();
                for (JsonElement c : store.arr("carTypes"))
                    if (path.endsWith("list") || dec(str(c.getAsJsonObject(), "carryRate")).signum() > 0) cars.add(c);
                return ok(cars, "");
            }
            case "/manage/carry/findRollingBroadcasting":
                return ok(store.arr("notices"), "");
            case "/merchant/workTime":
                return ok(data.get("workTime"), "");
            case "/timeScope/list":
                return ok(store.arr("timeSlots"), "");
            case "/manage/carry/findChargeExplainStr":
                return ok(store.arr("chargeExplain"), "");
            case "/order/manager/findCarryExplainList":
                return ok(store.arr("carryExplain"), "");
            case "/activity/center/record/list":
            case "/activity/center/record/popups": {
                JsonArray records = new JsonArray();
                for (JsonElement e : store.arr("activities")) {
                    JsonObject a = e.getAsJsonObject();
                    // On the open list path me is null and every activity is returned; on the
                    // popups path only popup activities not yet in _shown are returned, and each
                    // is recorded so it appears once.
                    if (me != null && (!a.get("popup").getAsBoolean() || me.getAsJsonArray("_shown").contains(a.get("recordId")))) continue;
                    if (me != null) me.getAsJsonArray("_shown").add(a.get("recordId"));
                    JsonObject c = a.deepCopy();
                    // The absolute link is set on the copy, not on the reference data.
                    c.addProperty("link", store.base + "/" + str(a, "link"));
                    records.add(c);
                }
                return ok(records, "");
            }
            case "/merchant/voucher/list/activity": {
                JsonArray l = new JsonArray();
                for (JsonElement e : store.arr("activityVouchers")) {
                    // Vouchers this merchant already fetched are left out.
                    if (me.getAsJsonArray("_fetched").contains(e.getAsJsonObject().get("fvId"))) continue;
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    // Validity starts at the time of the request: days 7 gives now + 7 ×
                    // 86,400,000 ms. Nothing here is stored; the list is rebuilt on each call.
                    long end = System.currentTimeMillis() + v.get("days").getAsLong() * 86400000L;
                    v.addProperty("fvStatus", 1);
                    v.addProperty("endValidityDate", end);
                    v.addProperty("endTime", Store.time(end, "yyyy-MM-dd"));
                    l.add(v);
                }
                return ok(l, "");
            }
            case "/merchant/voucher/fetch": {
                JsonObject t = Store.find(store.arr("activityVouchers"), "fvId", str(o, "fvId"));
                // The fvId is recorded in _fetched before granting, so fetching again fails and
                // the activity list stops offering it.
                if (t == null || me.getAsJsonArray("_fetched").contains(t.get("fvId"))) throw fail("优惠券已领取或不存在");
                me.getAsJsonArray("_fetched").add(t.get("fvId"));
                store.grant(me, t);
                return ok(null, "领取成功");
            }
            case "/merchant/voucher/list/me": {
                JsonObject d = new JsonObject();
                // Keys "1" to "3" each hold the vouchers Store.vouchers gives for that status.
                for (int s = 1; s <= 3; s++) d.add(String.valueOf(s), list(store.vouchers(me, s)));
                return ok(d, "");
            }
            case "/order/calculatePrice":
            case "/order/calculatePrice/merge": {
                boolean merge = path.endsWith("merge");
                JsonObject car = store.car(str(o, "fctId")), p = store.price(o, car, merge);
                // Only a non-merged estimate with isVerify "1" checks for unpaid orders (code 250)
                // and working hours (code 40001); these come back as replies with null data, not
                // as thrown failures.
                if (!merge && "1".equals(str(o, "isVerify"))) {
                    if (!store.unpaid(me).isEmpty()) return reply("250", "您有未支付的订单，请先支付", null);
                    // useCarTime "2" is a booked time and is checked at appointmentStartTime; any
                    // other value is checked at the current time.
                    long use = "2".equals(str(o, "useCarTime")) ? when(str(o, "appointmentStartTime")) : System.currentTimeMillis();
                    JsonObject w = data.getAsJsonObject("workTime");
                    if (!store.inWorkTime(use))
                        return reply("40001", "不在营业时间内，营业时间为" + str(w, "appointmentStartTime") + "-" + str(w, "appointmentEndTime"), null);
                }
                BigDecimal fare = dec(str(p, "foAnticipatedMoney"));
                List<JsonObject> usable = new ArrayList<>();
                for (JsonObject v : store.vouchers(me, 1)) {
                    JsonObject c = v.deepCopy();
                    // A voucher is usable when the fare reaches its fullMoneyUse and it is not
                    // market-bound or the merchant has a marketName, e.g. fare 50.00 against
                    // fullMoneyUse 60 gives false.
                    c.addProperty("state", fare.compareTo(dec(str(v, "fullMoneyUse"))) >= 0 && ("0".equals(str(v, "marketStatus")) || !str(me, "marketName").isEmpty()));
                    usable.add(c);
                }
                // Usable vouchers come first, then higher fvMoney first within each group, e.g.
                // usable 10 and 5 plus unusable 20 sort as 10, 5, 20, so the head is the best
                // usable one.
                usable.sort((a, b) -> a.get("state").getAsBoolean() != b.get("state").getAsBoolean() ? (a.get("state").getAsBoolean() ? -1 : 1)
                        : dec(str(b, "fvMoney")).compareTo(dec(str(a, "fvMoney"))));
                p.add("voucherList", list(usable));
                // null, sent as JSON null, when no voucher is usable.
                p.add("bestFavorableVoucher", usable.isEmpty() || !usable.get(0).get("state").getAsBoolean() ? null : usable.get(0));
                p.add("remarksList", store.arr("remarks"));
                return ok(p, "");
            }
            case "/account/remind/pendingOrders": {
                List<JsonObject> l = store.unpaid(me);
                // data is null when nothing is unpaid; otherwise allMoney is the sum of the
                // orders' payMoney.
                if (l.isEmpty()) return ok(null, "");
                JsonObject d = new JsonObject();
                d.addProperty("allMoney", money(sum(l, "payMoney")));
                d.add("orderList", views(me, l));
                return ok(d, "");
            }

            // ---------- addresses ----------
            case "/merchant/oftenaddr/listOftenAddr":
                return ok(addresses(me), "");
            case "/merchant/oftenaddr/defaultOftenAddr":
                return ok(Store.find(me.getAsJsonArray("addresses"), "isDefaultPl", "1"), "");
            case "/merchant/oftenaddr/saveOftenAddr": {
                JsonArray all = me.getAsJsonArray("addresses");
                // An empty fodId adds a new address; a given fodId must name one of this
                // merchant's addresses.
                JsonObject a = str(o, "fodId").isEmpty() ? null : Store.find(all, "fodId", str(o, "fodId"));
                JsonObject other = Store.find(all, "isDefaultPl", "1");
                if (!str(o, "fodId").isEmpty() && a == null) throw fail("地址不存在");
                if (str(o, "plPersonName").isEmpty()) throw fail("请输入联系人");
                if (!str(o, "plTelephone").matches(PHONE)) throw fail("请输入正确的联系电话");
                if (str(o, "plAddrName").isEmpty()) throw fail("请选择地址");
                boolean def = "1".equals(str(o, "isDefaultPl"));
                // Making an address default while another one is default needs coverDefaultPl
                // "true", and then clears the old one; re-saving the current default as default
                // passes, since other == a.
                if (def && other != null && other != a && !"true".equals(str(o, "coverDefaultPl"))) throw fail("已有默认发货地址");
                if (def && other != null) other.addProperty("isDefaultPl", 0);
                if (a == null) {
                    // A new address is appended with an id from store.next("A") and the merchant's
                    // friId.
                    all.add(a = new JsonObject());
                    a.addProperty("fodId", store.next("A"));
                    a.addProperty("friId", str(me, "friId"));
                }
                // These fields are overwritten on every save, an edit included.
                for (String k : new String[]{"plTitle", "detailAddr", "plPersonName", "plTelephone", "plAddrName", "plAddrDetailName"}) a.addProperty(k, str(o, k));
                a.addProperty("plLatitude", Store.dbl(o, "plLatitude"));
                a.addProperty("plLongitude", Store.dbl(o, "plLongitude"));
                a.addProperty("isDefaultPl", def ? 1 : 0);
                a.addProperty("oprTime", System.currentTimeMillis());
                a.addProperty("oprUserId", str(me, "userId"));
                return ok(null, "保存成功");
            }
            case "/merchant/oftenaddr/deleteOftenAddr": {
                JsonObject a = Store.find(me.getAsJsonArray("addresses"), "fodId", str(o, "fodId"));
                if (a == null) throw fail("地址不存在");
                me.getAsJsonArray("addresses").remove(a);
                // The reply is the remaining list, newest first.
                return ok(addresses(me), "删除成功");
            }

            // ---------- orders ----------
            case "/order/waybill":
                // newOrder stores the order; the view adds isCollected for the reply.
                return ok(view(me, newOrder(me, o, false)), "下单成功");
            case "/h5/order": {
                // An open path for a customer's web order, so the merchant comes from friId in the
                // body.
                JsonObject m = store.merchants.get(str(o, "friId"));
                if (m == null) throw fail("商家不存在");
                return ok(view(m, newOrder(m, o, true)), "下单成功");
            }
            case "/order/allocationCar": {
                // Accepts the order id as either foid or foId.
                JsonObject ord = store.order(me, str(o, "foid").isEmpty() ? str(o, "foId") : str(o, "foid"));
                if (num(ord, "foStatus") != 1) throw fail("订单已派车或已结束");
                // Only merged orders start with earnestStatus 0, so only they need their deposit
                // paid first.
                if (num(ord, "earnestStatus") == 0) throw fail("请先支付定金");
                // A driver named in the body or its speedInfo makes this a named-driver order
                // (foPurpose 2).
                String driver = str(o, "foPurposeDriverId").isEmpty() ? str(obj(o, "speedInfo"), "foPurposeDriverId") : str(o, "foPurposeDriverId");
                if (!driver.isEmpty()) {
                    ord.addProperty("_driver", driver);
                    ord.addProperty("foPurpose", 2);
                }
                // _dispatched marks the order so /order/orderDetail has Store.assign it.
                ord.addProperty("_dispatched", true);
                // pushScope is at least 1, also when absent.
                ord.addProperty("pushScope", Math.max(1, num(o, "pushScope")));
                return ok(null, "1".equals(str(o, "again")) ? "已重新派单" : "正在为您派车");
            }
            case "/order/orderDetail": {
                JsonObject ord = store.order(me, str(o, "foId"));
                // A waiting order (status 1) that was dispatched gets a driver from Store.assign
                // when its details are read, so assignment happens on the app's poll, not at
                // dispatch.
                if (num(ord, "foStatus") == 1 && ord.has("_dispatched")) store.assign(ord);
                return ok(view(me, ord), "");
            }
            case "/order/findOrderDriverGPS": {
                JsonObject ord = store.order(me, str(o, "foId")), d = new JsonObject();
                // Fails until an order has a driver id.
                if (str(ord, "fdiId").isEmpty()) throw fail("司机尚未接单");
                // The driver is one state further at each poll, once a poll has seen the state 2 s or more before (the app
                // polls every 5 s; its presenter's extra call beside the first poll sees the same state).
                long now = System.currentTimeMillis();
                if (ord.has("_seen") && now - ord.get("_seen").getAsLong() >= 2000) store.step(ord);
                // The first poll only records the time.
                if (!ord.has("_seen")) ord.addProperty("_seen", now);
                for (String k : new String[]{"fdiId", "latitude", "longitude", "fwStatus", "timeStatus"}) d.addProperty(k, str(ord, k));
                return ok(d, "");
            }
            case "/order/cancel": {
                JsonObject ord = store.order(me, str(o, "foId"));
                int st = num(ord, "foStatus");
                // Status 3 and 4 orders cannot be cancelled; a status 2 order can be until its
                // _step reaches 2.
                if (st >= 3) throw fail("订单已完成或已取消");
                if (st == 2 && num(ord, "_step") >= 2) throw fail("司机已到达装货地，不能取消订单");
                ord.addProperty("foStatus", 4);
                ord.addProperty("cancelCauseType", num(o, "cancelCauseType"));
                ord.addProperty("cancelCause", str(o, "cancelCause"));
                // A deposit paid from the balance is booked back as a positive amount.
                if (ord.has("_deposit")) store.book(me, str(ord, "foNum"), dec(str(ord, "_deposit")), "拼单定金退回");
                // The voucher is found by the fvId of the copy kept on the order and set back to
                // 1, undoing the 2 that newOrder set.
                JsonObject v = Store.find(me.getAsJsonArray("vouchers"), "fvId", str(obj(ord, "merchantVoucher"), "fvId"));
                if (v != null) v.addProperty("fvStatus", 1);
                store.message(me, 7, str(ord, "foId"), "您的订单" + str(ord, "foNum") + "已取消");
                return ok(null, "订单已取消");
            }
            case "/order/delete": {
                JsonObject ord = store.order(me, str(o, "foId"));
                // Allowed for cancelled (4) or settled (settlementStatus 1) orders; it only sets
                // _deleted and the order stays in the store.
                if (num(ord, "foStatus") != 4 && num(ord, "settlementStatus") != 1) throw fail("只能删除已取消或已结清的订单");
                ord.addProperty("_deleted", true);
                return ok(null, "删除成功");
            }
            case "/order/queryOrderListV2":
            case "/order/queryHtmlOrderListV2": {
                boolean customer = path.contains("Html");
                String tab = str(o, "status");
                // page is zero-based and limit defaults to 20.
                int limit = num(o, "limit") > 0 ? num(o, "limit") : 20, page = num(o, "page");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : store.own(me, customer)) {
                    int st = num(x, "foStatus"), paid = num(x, "settlementStatus");
                    // Tab 1 is status 1 or 2; tab 2 is status 3, and on the merchant list also
                    // settled; tab 3 is status 3 unsettled, merchant list only; tab 4 is
                    // cancelled; any other tab matches nothing.
                    if (tab.equals("1") ? st == 1 || st == 2 : tab.equals("2") ? st == 3 && (customer || paid == 1)
                            : tab.equals("3") ? st == 3 && paid != 1 && !customer : tab.equals("4") && st == 4) l.add(x);
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", l.size());
                // Out-of-range bounds are clamped, e.g. 45 matches with limit 20 and page 2 give
                // items 40 to 44 and total 45; a page past the end gives an empty list.
                d.add("data", views(me, l.subList(Math.min(l.size(), page * limit), Math.min(l.size(), (page + 1) * limit))));
                return ok(d, "");
            }
            case "/order/updateOrder": {
                JsonObject ord = store.order(me, str(o, "foId"));
                // An empty phone is allowed and clears the field; a non-empty one must match
                // PHONE.
                if (!str(o, "consigneeTele").isEmpty() && !str(o, "consigneeTele").matches(PHONE)) throw fail("请输入正确的联系电话");
                for (String k : new String[]{"consigneeName", "consigneeTele"}) {
                    ord.addProperty(k, str(o, k));
                    // Each field is also copied under its str-prefixed name, e.g. consigneeTele to
                    // strConsigneeTele.
                    ord.addProperty("str" + Character.toUpperCase(k.charAt(0)) + k.substring(1), str(o, k));
                }
                return ok(null, "修改成功");
            }
            case "/order/evaluate": {
                JsonObject ord = store.order(me, str(o, "foId"));
                if (num(ord, "foStatus") != 3) throw fail("订单完成后才能评价");
                if (num(ord, "evalStatus") != 0) throw fail("该订单已评价");
                // The score must be 1 to 5.
                if (num(o, "evaluateScore") < 1 || num(o, "evaluateScore") > 5) throw fail("请选择评分");
                ord.addProperty("evalStatus", 1);
                ord.addProperty("evaluateScore", num(o, "evaluateScore"));
                ord.addProperty("evaluateContent", str(o, "evaluateContent"));
                return ok(null, "评价成功");
            }
            case "/order/complaint": {
                JsonObject ord = store.order(me, str(o, "foId"));
                // The driver id sent must be the order's own driver.
                if (str(ord, "fdiId").isEmpty() || !str(ord, "fdiId").equals(str(o, "fdiId"))) throw fail("该订单没有此司机");
                if (num(ord, "complaintStatus") != 0) throw fail("该订单已投诉");
                if (str(o, "complaintReason").isEmpty()) throw fail("请输入投诉内容");
                for (String k : new String[]{"complaintReason", "complaintFirstPicture", "complaintSecondPicture"}) ord.addProperty(k, str(o, k));
                ord.addProperty("complaintStatus", 1);
                return ok(null, "投诉成功");
            }
            case "/order/mobile/queryCarryBaseList":
                return ok(store.arr("carry"), "");
            case "/order/carryMoney":
            case "/order/carryMoneyDetail": {
                JsonObject c = store.carry(store.car(str(o, "fctId")), str(o, "carryBaseId"), str(o, "carryFloorId"), str(o, "carryElevatorValue"));
                // The Detail path returns the whole carry object, the other only its carryAllMoney
                // string as data.
                return ok(path.endsWith("Detail") ? c : str(c, "carryAllMoney"), "");
            }

            // ---------- drivers ----------
            case "/merchant/collectDriver": {
                JsonObject d = Store.find(store.arr("drivers"), "fdiId", str(o, "fdiId"));
                if (d == null) throw fail("司机不存在");
                // Collected entries use snake_case keys (fcd_id, fdi_id); collecting a driver
                // twice still succeeds, with another message.
                if (Store.find(me.getAsJsonArray("collected"), "fdi_id", str(d, "fdiId")) != null) return ok(null, "已收藏");
                JsonObject c = new JsonObject();
                c.addProperty("fcd_id", store.next("C"));
                c.addProperty("fdi_id", str(d, "fdiId"));
                me.getAsJsonArray("collected").add(c);
                return ok(null, "收藏成功");
            }
            case "/merchant/queryCollectDriver": {
                JsonArray l = new JsonArray();
                for (JsonElement e : me.getAsJsonArray("collected")) {
                    // Works on a copy so the driver fields added below are not stored in the
                    // collected entry; an fctId in the request keeps only drivers of that car
                    // type.
                    JsonObject c = e.getAsJsonObject().deepCopy(), d = Store.find(store.arr("drivers"), "fdiId", str(c, "fdi_id"));
                    if (!str(o, "fctId").isEmpty() && !str(o, "fctId").equals(str(d, "fctId"))) continue;
                    String[][] names = {{"driver_name", "driverName"}, {"driver_telephone", "driverTelephone"}, {"car_num", "carNum"},
                            {"evaluate_score", "driverScore"}, {"head_path", "headPath"}, {"fct_id", "fctId"}};
                    // Maps the driver's camelCase fields to the snake_case keys of the collected
                    // view.
                    for (String[] n : names) c.add(n[0], d.get(n[1]));
                    c.addProperty("car_model_name", str(store.car(str(d, "fctId")), "carTypeName"));
                    l.add(c);
                }
                return ok(l, "");
            }
            case "/merchant/deleteCollectDriver": {
                // The body must be a non-empty JSON array of fcd_id values; entries whose fcd_id
                // is in it are removed through the iterator.
                if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) throw fail("请选择司机");
                Iterator<JsonElement> it = me.getAsJsonArray("collected").iterator();
                while (it.hasNext()) if (body.getAsJsonArray().contains(it.next().getAsJsonObject().get("fcd_id"))) it.remove();
                return ok(null, "删除成功");
            }
            case "/driver/report":
                // Open paths for the driver's side; they take only a foId and no merchant.
                return ok(store.step(str(o, "foId")), "");
            case "/driver/refuse":
                return ok(store.refuse(str(o, "foId")), "");

            // ---------- messages, wallet, bills ----------
            case "/merchantMessage/queryMessageList":
                // Returns the stored messages newest last-added first; reversed does not copy
                // them.
                return ok(reversed(me.getAsJsonArray("messages")), "");
            case "/merchantMessage/read": {
                JsonObject g = Store.find(me.getAsJsonArray("messages"), "msgId", str(o, "msgId"));
                if (g == null) throw fail("消息不存在");
                g.addProperty("msgIsRead", 1);
                return ok(null, "");
            }
            case "/account/snapshoot": {
                JsonObject d = new JsonObject();
                d.addProperty("accountMoney", str(me, "accountMoney"));
                // Sent as a string count.
                d.addProperty("bankCardNum", String.valueOf(me.getAsJsonArray("bankCards").size()));
                return ok(d, "");
            }
            case "/account/balance/transactions":
                return ok(reversed(me.getAsJsonArray("transactions")), "");
            case "/account/charge/money":
                // Sums payMoney over a comma-separated list of foNums.
                return ok(money(sum(byNums(me, str(o, "foNum")), "payMoney")), "");
            case "/account/settlement/unlock":
                // Orders left pending (settlementStatus 2) by a non-balance charge go back to
                // unpaid (0); others are unchanged.
                for (JsonObject x : byNums(me, str(o, "foNum"))) if (num(x, "settlementStatus") == 2) x.addProperty("settlementStatus", 0);
                return ok(null, "");
            case "/account/charge":
                try {
                    return charge(me, o);
                } catch (Store.Fail f) {
                    // a payment the server refuses answers code "101", the one PayUtils.pay(Fragment, ...) reports
                    throw new Store.Fail("101", f.getMessage());
                }
            case "/bill/list":
                // Always an empty list.
                return ok(new JsonArray(), "");
            default:
                // null here makes handle answer 404.
                return null;
        }
    }

    /**
     * Used by registration, password change and reset; returns the new password once it is
     * non-empty and equals surePassword.
     */
    private static String password(JsonObject o) {
        if (str(o, "password").isEmpty()) throw fail("请输入密码");
        if (!str(o, "password").equals(str(o, "surePassword"))) throw fail("两次密码不一致");
        return str(o, "password");
    }

    /** A time as epoch ms, or "yyyy-M-d HH:mm:ss" (merged orders' slots). */
    private static long when(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return new java.text.SimpleDateFormat("yyyy-M-d HH:mm:ss").parse(s).getTime();
            } catch (java.text.ParseException p) {
                throw fail("请选择用车时间");
            }
        }
    }

    /**
     * An empty list gives zero.
     */
    private static BigDecimal sum(List<JsonObject> l, String key) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject o : l) s = s.add(dec(str(o, key)));
        return s;
    }

    /**
     * New array, same element objects.
     */
    private static JsonArray reversed(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) r.add(a.get(i));
        return r;
    }

    /**
     * Newest first; isHaveDefault is written onto the stored address objects, since reversed does
     * not copy them, so the flag stays in the state.
     */
    private static JsonArray addresses(JsonObject me) {
        JsonArray all = me.getAsJsonArray("addresses"), r = reversed(all);
        for (JsonElement a : r) a.getAsJsonObject().addProperty("isHaveDefault", Store.find(all, "isDefaultPl", "1") != null);
        return r;
    }

    /**
     * Store.copy detaches the view, so isCollected (1 or 0, whether the order's driver is in this
     * merchant's collected list) is not stored on the order.
     */
    private static JsonObject view(JsonObject me, JsonObject order) {
        JsonObject v = Store.copy(order);
        v.addProperty("isCollected", Store.find(me.getAsJsonArray("collected"), "fdi_id", str(order, "fdiId")) != null ? 1 : 0);
        return v;
    }

    private static JsonArray views(JsonObject me, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(view(me, o));
        return a;
    }

    /**
     * Each trimmed foNum must match one of the merchant's own orders (Store.own with customer
     * false), the last match being used; a miss fails the whole call, and a number listed twice is
     * counted twice in sums.
     */
    private static List<JsonObject> byNums(JsonObject me, String nums) {
        List<JsonObject> l = new ArrayList<>();
        for (String n : nums.split(",")) {
            JsonObject o = null;
            for (JsonObject x : store.own(me, false)) if (str(x, "foNum").equals(n.trim())) o = x;
            if (o == null) throw fail("订单不存在");
            l.add(o);
        }
        return l;
    }

    /** A new order from the app's OrderParams (or a customer's web order): fares by the estimate's rules, carry fee, voucher, deposit. */
    private static JsonObject newOrder(JsonObject me, JsonObject o, boolean customer) {
        JsonObject car = store.car(str(o, "fctId")), ord = new JsonObject();
        // Only app orders with foType "2" are merged; customer orders never are.
        boolean merge = !customer && "2".equals(str(o, "foType"));
        JsonObject p = store.price(o, car, merge), speed = obj(o, "speedInfo");
        BigDecimal fare = dec(str(p, "foAnticipatedMoney")), carry = BigDecimal.ZERO, off = BigDecimal.ZERO;
        // The carry fee counts only when ifCarry is "1", and the request's orderCarry is kept on
        // the order.
        if ("1".equals(str(o, "ifCarry"))) {
            JsonObject c = obj(o, "orderCarry");
            carry = dec(str(store.carry(car, str(c, "carryBaseId"), str(c, "carryFloorId"), str(c, "carryElevatorValue")), "carryAllMoney"));
            ord.add("orderCarry", c);
        }
        if (!customer && !str(speed, "fvId").isEmpty()) {
            JsonObject v = Store.find(me.getAsJsonArray("vouchers"), "fvId", str(speed, "fvId"));
            // The voucher must exist, have Store.status 1, have its fullMoneyUse reached by the
            // fare, and, if market-bound, the merchant must have a marketName; it is then set to
            // 2, which /order/cancel sets back to 1.
            if (v == null || store.status(v) != 1 || fare.compareTo(dec(str(v, "fullMoneyUse"))) < 0
                    || "1".equals(str(v, "marketStatus")) && str(me, "marketName").isEmpty()) throw fail("优惠券不可用");
            v.addProperty("fvStatus", 2);
            off = dec(str(v, "fvMoney"));
            ord.add("merchantVoucher", v.deepCopy());
        }
        if (merge) {
            JsonObject g = obj(o, "mergeInfo");
            String[][] limits = {{"goodsLength", "strCarLength"}, {"goodsWidth", "strCarWidth"}, {"goodsHeight", "strCarHeight"}, {"goodsWeight", "strCarWeight"}};
            for (String[] l : limits) {
                BigDecimal v;
                try {
                    v = new BigDecimal(str(g, l[0]));
                } catch (NumberFormatException e) {
                    throw fail("请填写货物的长宽高和重量");
                }
                // Each of length, width, height and weight must parse, be positive and stay within
                // the car's limit, e.g. goodsLength 4.5 against strCarLength 4.2 fails.
                if (v.signum() <= 0 || v.compareTo(dec(str(car, l[1]))) > 0) throw fail("货物尺寸或重量超出" + str(car, "carTypeName") + "的限制");
            }
            ord.add("mergeInfo", g);
        }
        // foNum is "JS" + the current yyyyMMdd + foId.
        String foId = store.next(""), now = Store.time(System.currentTimeMillis(), "yyyyMMdd");
        for (String k : new String[]{"startLocaName", "endLocaName", "consignerName", "consignerTele", "consigneeName", "consigneeTele",
                "foDescription", "appointmentStartTime", "appointmentEndTime", "showTimeData", "startHouseNumber", "endHouseNumber", "ifInstall"})
            ord.addProperty(k, str(o, k));
        for (String k : new String[]{"startLocaLatitude", "startLocaLongitude", "endLocaLatitude", "endLocaLongitude"}) ord.addProperty(k, Store.dbl(o, k));
        // The driver position starts at the pickup point.
        ord.add("latitude", ord.get("startLocaLatitude"));
        ord.add("longitude", ord.get("startLocaLongitude"));
        for (String k : new String[]{"fctId", "useCarTime", "ifCarry"}) ord.addProperty(k, num(o, k));
        // Named-driver (2) only when speedInfo asks for it; otherwise 1.
        int purpose = num(speed, "foPurpose") == 2 ? 2 : 1;
        JsonObject si = new JsonObject();
        si.addProperty("foId", foId);
        si.addProperty("foUserType", num(speed, "foUserType"));
        si.addProperty("foPurpose", purpose);
        si.addProperty("foPurposeDriverId", str(speed, "foPurposeDriverId"));
        si.addProperty("fvId", str(speed, "fvId"));
        si.addProperty("fvMoney", money(off));
        if (!str(speed, "foPurposeDriverId").isEmpty()) ord.addProperty("_driver", str(speed, "foPurposeDriverId"));
        ord.add("speedInfo", si);
        ord.addProperty("foId", foId);
        ord.addProperty("foNum", "JS" + now + foId);
        ord.addProperty("strFoId", "JS" + now + foId);
        ord.addProperty("friId", str(me, "friId"));
        ord.addProperty("foType", merge ? 2 : 1);
        ord.addProperty("foPurpose", purpose);
        ord.addProperty("strFoPurpose", purpose == 2 ? "指定司机" : "普通订单");
        ord.addProperty("foTime", System.currentTimeMillis());
        ord.addProperty("strFoTime", Store.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        ord.addProperty("isReservation", num(o, "useCarTime") == 2);
        ord.addProperty("strIsAppointment", num(o, "useCarTime") == 2 ? "预约" : "实时");
        ord.addProperty("strConsigneeName", str(o, "consigneeName"));
        ord.addProperty("strConsigneeTele", str(o, "consigneeTele"));
        ord.addProperty("strFoDescription", str(o, "foDescription"));
        for (String k : new String[]{"foStatus", "pushScope"}) ord.addProperty(k, 1);
        for (String k : new String[]{"fwStatus", "settlementStatus", "evalStatus", "complaintStatus", "cancelCauseType", "driverScore"}) ord.addProperty(k, 0);
        // Merged orders start with the deposit unpaid and the price's earnestMoney, which blocks
        // /order/allocationCar until /account/charge pays it; other orders need none.
        ord.addProperty("earnestStatus", merge ? 0 : 1);
        ord.addProperty("earnestMoney", merge ? str(p, "earnestMoney") : "0.00");
        for (String k : new String[]{"startPrice", "startMileage", "foAnticipatedMileage", "beyondMileage", "beyondMoney"}) ord.add(k, p.get(k));
        // Fare plus carry minus voucher, floored at zero, e.g. fare 80.00, carry 30.00 and voucher
        // 120.00 give 0.00.
        BigDecimal total = fare.add(carry).subtract(off).max(BigDecimal.ZERO);
        ord.addProperty("transportMoney", money(fare));
        ord.addProperty("carryMoney", money(carry));
        ord.addProperty("fvMoney", money(off));
        ord.addProperty("foAnticipatedMoney", money(total));
        ord.addProperty("payMoney", money(total));
        for (String k : new String[]{"timeoutMoney", "returnMoney", "floatMoney"}) ord.addProperty(k, "0.00");
        // Only customer orders carry a royalty: total × royaltyRate from the reference data.
        ord.addProperty("royaltyMoney", customer ? money(total.multiply(dec(str(store.data, "royaltyRate")))) : "0.00");
        ord.add("_refused", new JsonArray());
        if (customer) {
            ord.addProperty("_customer", true);
            // Customer orders pay no deposit, so they are dispatched at once.
            ord.addProperty("_dispatched", true);
        }
        // Stored under foId; the live object is returned, so callers copy before replying.
        store.orders.put(foId, ord);
        return ord;
    }

    /** Pays orders (subject = foNums) or a merged order's deposit (earnestMoney set): from the balance, else a charge for the payment service. */
    private static JsonObject charge(JsonObject me, JsonObject o) {
        String channel = str(o, "channel");
        if (channel.isEmpty()) throw fail("请选择支付方式");
        // The presence of earnestMoney chooses deposit mode; its value is not used, the amounts
        // come from the orders.
        boolean deposit = !str(o, "earnestMoney").isEmpty();
        List<JsonObject> l = byNums(me, str(o, "subject"));
        for (JsonObject x : l)
            if (deposit ? num(x, "earnestStatus") != 0 : num(x, "foStatus") != 3 || num(x, "settlementStatus") == 1)
                throw fail(deposit ? "定金已支付" : "订单" + str(x, "foNum") + "无需支付");
        BigDecimal amount = sum(l, deposit ? "earnestMoney" : "payMoney");
        if (!"balance".equals(channel)) {
            // Fare orders become pending (settlementStatus 2) until paid;
            // /account/settlement/unlock sets them back to 0.
            if (!deposit) for (JsonObject x : l) x.addProperty("settlementStatus", 2);
            JsonObject c = new JsonObject();
            c.addProperty("id", "ch_" + store.next(""));
            c.addProperty("object", "charge");
            c.addProperty("channel", channel);
            // In the smallest currency unit, e.g. 123.45 gives 12345.
            c.addProperty("amount", amount.movePointRight(2).intValue());
            c.addProperty("currency", "cny");
            c.addProperty("subject", str(o, "subject"));
            c.addProperty("paid", false);
            c.addProperty("livemode", false);
            c.addProperty("created", System.currentTimeMillis() / 1000);
            // The charge goes back as a JSON string in data.
            return ok(c.toString(), "");
        }
        // The whole amount is checked before anything is booked, so either every order is paid or
        // none.
        if (store.balance(me).compareTo(amount) < 0) throw fail("余额不足");
        for (JsonObject x : l) {
            if (deposit) {
                // The deposit is booked as a negative amount and kept in _deposit for a refund on
                // cancel; payMoney drops by it, floored at zero, e.g. 200.00 with a 50.00 deposit
                // leaves 150.00, and the order is dispatched.
                BigDecimal d = dec(str(x, "earnestMoney"));
                store.book(me, str(x, "foNum"), d.negate(), "支付拼单定金");
                x.addProperty("earnestStatus", 1);
                x.addProperty("_deposit", money(d));
                x.addProperty("payMoney", money(dec(str(x, "foAnticipatedMoney")).subtract(d).max(BigDecimal.ZERO)));
                x.addProperty("_dispatched", true);
            } else {
                // The fare is booked as a negative amount and the order marked settled.
                store.book(me, str(x, "foNum"), dec(str(x, "payMoney")).negate(), "支付运费");
                x.addProperty("settlementStatus", 1);
            }
        }
        return ok("", "支付成功");
    }
}
