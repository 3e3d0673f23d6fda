// Stand-in for the app's own server (see StandinServer): the state it keeps in memory (merchants, tokens, SMS codes,
// orders, uploaded files) with the order life cycle, and the reference data of data.json beside it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Store {

    /** Failure answered as {code, message, success:false}. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The reference data (data.json); a test may change it, e.g. the work hours or the version. */
    public final JsonObject data;
    final String base;
    final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    Store(String base) {
        this.base = base;
        data = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static Fail fail(String message) {
        return new Fail("500", message);
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    // ---------- small helpers ----------

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            throw fail("位置信息不完整");
        }
    }

    static BigDecimal dec(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    // ---------- merchants ----------

    JsonObject byPhone(String phone) {
        for (JsonObject m : merchants.values()) if (phone.equals(str(m, "friTele"))) return m;
        return null;
    }

    /** The merchant of a token, else code "802" (the app's expired-session path). */
    JsonObject merchant(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) throw new Fail("802", "登录已失效，请重新登录");
        return merchants.get(id);
    }

    String login(JsonObject m) {
        String friId = str(m, "friId");
        tokens.values().removeIf(friId::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, friId);
        return token;
    }

    /** The user as the app stores it (UserData) with its token. */
    JsonObject user(JsonObject m, String token) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"userId", "friId", "loginName", "loginTel", "friTele", "friName", "headPath", "qrCode", "marketName",
                "businessLicensePath", "salesman_no"}) u.addProperty(k, str(m, k));
        u.addProperty("token", token);
        return u;
    }

    JsonObject register(JsonObject q) {
        JsonObject m = new JsonObject();
        String tel = str(q, "friTele"), friId = next("M");
        for (String k : new String[]{"friName", "friTele", "headPath", "businessLicensePath", "salesman_no", "password"}) m.addProperty(k, str(q, k));
        m.addProperty("friId", friId);
        m.addProperty("userId", friId);
        m.addProperty("loginName", tel);
        m.addProperty("loginTel", tel);
        m.addProperty("marketName", str(data.getAsJsonObject("markets"), str(q, "salesman_no")));
        m.add("goodsTypeList", q.has("goodsTypeList") ? q.get("goodsTypeList") : new JsonArray());
        m.addProperty("qrCode", Base64.getEncoder().encodeToString(qr(base + "/h5/order?friId=" + friId)));
        m.addProperty("accountMoney", str(data.getAsJsonObject("newMerchant"), "accountMoney"));
        for (String k : new String[]{"addresses", "vouchers", "messages", "collected", "transactions", "bankCards", "_fetched", "_shown"}) m.add(k, new JsonArray());
        for (JsonElement t : data.getAsJsonObject("newMerchant").getAsJsonArray("vouchers")) grant(m, t.getAsJsonObject());
        merchants.put(friId, m);
        return m;
    }

    /** A 6-digit code per phone and purpose (verCodeType), "sent" by writing it to the log. */
    void sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + purpose, code);
        System.out.println("SMS " + phone + " " + purpose + " " + code);
    }

    void checkCode(String phone, String purpose, String code, boolean use) {
        String key = phone + "/" + purpose;
        if (code.isEmpty() || !code.equals(codes.get(key))) throw fail("验证码错误");
        if (use) codes.remove(key);
    }

    BigDecimal balance(JsonObject m) {
        return dec(str(m, "accountMoney"));
    }

    /** Changes the balance and records the change (a transaction and a message of type 10). */
    void book(JsonObject m, String orderNo, BigDecimal change, String what) {
        m.addProperty("accountMoney", money(balance(m).add(change)));
        JsonObject t = new JsonObject();
        t.addProperty("orderNo", orderNo);
        t.addProperty("createDate", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        t.addProperty("money", (change.signum() > 0 ? "+" : "") + money(change));
        t.addProperty("type", what);
        m.getAsJsonArray("transactions").add(t);
        message(m, 10, null, what + " " + money(change.abs()) + "元，订单" + orderNo + "，当前余额" + str(m, "accountMoney") + "元");
    }

    void message(JsonObject m, int type, String foId, String text) {
        JsonObject g = new JsonObject();
        g.addProperty("msgId", next(""));
        g.addProperty("msgType", type);
        g.addProperty("foId", foId);
        g.addProperty("msgIsRead", 0);
        g.addProperty("msgContent", text);
        g.addProperty("createTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        m.getAsJsonArray("messages").add(g);
    }

    // ---------- vouchers: fvStatus 1 usable, 2 used, 3 expired ----------

    JsonObject grant(JsonObject m, JsonObject template) {
        JsonObject v = template.deepCopy();
        long now = System.currentTimeMillis(), end = now + v.remove("days").getAsLong() * 86400000L;
        v.addProperty("fvId", next("V"));
        v.addProperty("friId", str(m, "friId"));
        v.addProperty("fvStatus", 1);
        v.addProperty("fvCreateTime", now);
        v.addProperty("startValidityDate", now);
        v.addProperty("endValidityDate", end);
        v.addProperty("strValidateDate", time(now, "yyyy.MM.dd") + "-" + time(end, "yyyy.MM.dd"));
        v.addProperty("strEndValidityDate", time(end, "yyyy-MM-dd"));
        m.getAsJsonArray("vouchers").add(v);
        return v;
    }

    int status(JsonObject v) {
        int s = num(v, "fvStatus");
        if (s == 1 && v.get("endValidityDate").getAsLong() < System.currentTimeMillis()) v.addProperty("fvStatus", s = 3);
        return s;
    }

    List<JsonObject> vouchers(JsonObject m, int status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("vouchers")) if (status(e.getAsJsonObject()) == status) l.add(e.getAsJsonObject());
        return l;
    }

    // ---------- prices ----------

    JsonObject car(String fctId) {
        JsonObject c = find(arr("carTypes"), "fctId", fctId);
        if (c == null) throw fail("请选择车型");
        return c;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Fare from the two points of q and the car's fares: start price with its included km, then a price per km beyond. */
    JsonObject price(JsonObject q, JsonObject car, boolean merge) {
        if (str(q, "startLocaName").isEmpty()) throw fail("请选择出发点");
        if (str(q, "endLocaName").isEmpty()) throw fail("请选择目的地");
        // Distance is the straight great-circle line between the two points, rounded to 0.1 km,
        // not a road distance; for example 12.34 km becomes 12.3, and with startMileage 5 the
        // beyond part is 7.3 km times beyondPrice.
        BigDecimal dist = BigDecimal.valueOf(km(dbl(q, "startLocaLatitude"), dbl(q, "startLocaLongitude"),
                dbl(q, "endLocaLatitude"), dbl(q, "endLocaLongitude"))).setScale(1, RoundingMode.HALF_UP);
        BigDecimal beyond = dist.subtract(dec(str(car, "startMileage"))).max(BigDecimal.ZERO);
        BigDecimal beyondMoney = beyond.multiply(dec(str(car, "beyondPrice")));
        BigDecimal full = dec(str(car, "startPrice")).add(beyondMoney), fare = merge ? full.multiply(dec(str(data, "mergeRate"))) : full;
        JsonObject p = new JsonObject();
        p.addProperty("startPrice", money(dec(str(car, "startPrice"))));
        p.addProperty("startMileage", str(car, "startMileage"));
        p.addProperty("foAnticipatedMileage", dist.toPlainString());
        p.addProperty("beyondMileage", beyond.toPlainString());
        p.addProperty("beyondMoney", money(beyondMoney));
        p.addProperty("money", money(full));
        p.addProperty("discount", money(full.subtract(fare)));
        p.addProperty("foAnticipatedMoney", money(fare));
        p.addProperty("earnestMoney", merge ? str(data, "earnestMoney") : "0.00");
        p.addProperty("returnMoney", "0.00");
        p.addProperty("isMerge", merge);
        return p;
    }

    /** Carry fee: the base item times the car's carry rate, plus the floor fee when there is no elevator. */
    JsonObject carry(JsonObject car, String baseId, String floorId, String elevator) {
        BigDecimal rate = dec(str(car, "carryRate"));
        if (rate.signum() == 0) throw fail("该车型不提供搬运服务");
        JsonArray lists = arr("carry");
        JsonObject b = find(lists.get(0).getAsJsonArray(), "carryBaseId", baseId), f = find(lists.get(3).getAsJsonArray(), "carryBaseId", floorId);
        if (b == null || f == null) throw fail("请选择搬运信息");
        BigDecimal baseMoney = dec(str(b, "carryBaseValue")).multiply(rate);
        BigDecimal floorMoney = "1".equals(elevator) ? BigDecimal.ZERO : dec(str(f, "carryBaseValue")).multiply(rate);
        JsonObject r = new JsonObject();
        r.addProperty("baseMoney", money(baseMoney));
        r.addProperty("floorMoney", money(floorMoney));
        r.addProperty("carryAllMoney", money(baseMoney.add(floorMoney)));
        return r;
    }

    boolean inWorkTime(long ms) {
        JsonObject w = data.getAsJsonObject("workTime");
        String t = time(ms, "HH:mm");
        return t.compareTo(str(w, "appointmentStartTime")) >= 0 && t.compareTo(str(w, "appointmentEndTime")) <= 0;
    }

    // ---------- orders: foStatus 1 waiting, 2 with a driver, 3 finished, 4 cancelled; settlementStatus 0 unpaid, 1 paid, 2 paying ----------

    JsonObject order(JsonObject m, String foId) {
        JsonObject o = orders.get(foId);
        if (o == null || !str(o, "friId").equals(str(m, "friId")) || o.has("_deleted")) throw fail("订单不存在");
        return o;
    }

    List<JsonObject> own(JsonObject m, boolean customer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values())
            if (str(o, "friId").equals(str(m, "friId")) && !o.has("_deleted") && o.has("_customer") == customer) l.add(0, o);
        return l;
    }

    List<JsonObject> unpaid(JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : own(m, false)) if (num(o, "foStatus") == 3 && num(o, "settlementStatus") != 1) l.add(o);
        return l;
    }

    /** Gives a dispatched order a driver of the data file: the one asked for, else one of its car type, else any, never one who refused it. */
    void assign(JsonObject o) {
        JsonArray refused = o.getAsJsonArray("_refused");
        JsonObject d = null;
        for (JsonElement e : arr("drivers")) {
            JsonObject c = e.getAsJsonObject();
            if (refused.contains(c.get("fdiId"))) continue;
            if (str(c, "fdiId").equals(str(o, "_driver"))) { d = c; break; }
            // The first driver not refused is kept as a fallback and is replaced only by the first
            // later one whose car type matches the order; a driver whose fdiId equals _driver ends
            // the search at once.
            if (d == null || str(c, "fctId").equals(str(o, "fctId")) && !str(d, "fctId").equals(str(o, "fctId"))) d = c;
        }
        if (d == null) return;
        for (String k : new String[]{"fdiId", "driverName", "driverTelephone", "carNum", "driverScore", "headPath"}) o.add(k, d.get(k));
        o.addProperty("carModelName", str(car(str(d, "fctId")), "carTypeName"));
        o.addProperty("fwId", "W" + str(o, "foId"));
        o.addProperty("foStatus", 2);
        o.addProperty("_step", -1);
        step(o);
        message(merchants.get(str(o, "friId")), 4, str(o, "foId"), "您的订单" + str(o, "foNum") + "已由" + str(d, "driverName") + "(" + str(d, "carNum") + ")接单");
    }

    /** The driver's side: one state further (waiting to leave, to the start, loading, to the end, unloading, unloaded, return trip, finished). */
    public synchronized void step(JsonObject o) {
        // Orders never get a driver or move on by themselves: a dispatched waiting order is given
        // one only when step is called, and each further call moves it one stage.
        if (num(o, "foStatus") == 1 && o.has("_dispatched")) { assign(o); return; }
        if (num(o, "foStatus") != 2) return;
        o.remove("_seen");
        int s = num(o, "_step") + 1;
        o.addProperty("_step", s);
        o.addProperty("fwStatus", s == 0 ? "1" : s < 7 ? "2" : "3");
        o.addProperty("timeStatus", s == 0 ? "" : String.valueOf(s - 1));
        double sa = dbl(o, "startLocaLatitude"), so = dbl(o, "startLocaLongitude"), ea = dbl(o, "endLocaLatitude"), eo = dbl(o, "endLocaLongitude");
        // Driver positions come from no device but from the order's own points: 0.02° and then
        // 0.01° off the start, the start, the midpoint, the end twice, the midpoint again, then
        // the end. Since finish sets foStatus 3 at _step 7, a later call returns early and never
        // indexes past the table.
        double[][] at = {{sa + 0.02, so + 0.02}, {sa + 0.01, so + 0.01}, {sa, so}, {(sa + ea) / 2, (so + eo) / 2}, {ea, eo}, {ea, eo}, {(sa + ea) / 2, (so + eo) / 2}, {ea, eo}};
        o.addProperty("latitude", BigDecimal.valueOf(at[s][0]).setScale(6, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("longitude", BigDecimal.valueOf(at[s][1]).setScale(6, RoundingMode.HALF_UP).toPlainString());
        if (s == 7) finish(o);
    }

    /** Public form of step for a test or a person: moves the order with this foId one state on. */
    public synchronized JsonObject step(String foId) {
        JsonObject o = orders.get(foId);
        if (o == null) throw fail("订单不存在");
        step(o);
        return copy(o);
    }

    void finish(JsonObject o) {
        JsonObject m = merchants.get(str(o, "friId"));
        o.addProperty("foStatus", 3);
        if (o.has("_customer")) {
            // the customer pays on the web page; the merchant gets the rebate
            o.addProperty("settlementStatus", 1);
            // A customer order is marked paid with no payment step at all, and the merchant's
            // balance grows by royaltyMoney through book.
            book(m, str(o, "foNum"), dec(str(o, "royaltyMoney")), "客户订单返利");
            return;
        }
        message(m, 5, str(o, "foId"), "您的订单" + str(o, "foNum") + "已完成");
        if (dec(str(o, "payMoney")).signum() <= 0) o.addProperty("settlementStatus", 1);
        else message(m, 6, str(o, "foId"), "订单" + str(o, "foNum") + "待支付运费" + str(o, "payMoney") + "元");
    }

    /** The driver turns the order down: it waits again, and is not offered to that driver again. */
    public synchronized JsonObject refuse(String foId) {
        JsonObject o = orders.get(foId);
        // Refusal is allowed only in the first two driver states, _step 0 (set when assign calls
        // step) or 1; once loading has begun it fails.
        if (o == null || num(o, "foStatus") != 2 || num(o, "_step") > 1) throw fail("订单当前不能拒单");
        o.getAsJsonArray("_refused").add(o.get("fdiId"));
        for (String k : new String[]{"fdiId", "driverName", "driverTelephone", "carNum", "carModelName", "headPath", "fwId", "_dispatched", "_driver"}) o.remove(k);
        o.addProperty("foStatus", 1);
        o.addProperty("fwStatus", 0);
        o.add("latitude", o.get("startLocaLatitude"));
        o.add("longitude", o.get("startLocaLongitude"));
        return copy(o);
    }

    // ---------- files ----------

    /** [content type, bytes] of a stored or reference file, else null. */
    Object[] file(String path) {
        if (files.containsKey(path)) return new Object[]{path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path)};
        JsonObject images = data.getAsJsonObject("images"), pages = data.getAsJsonObject("pages"), other = data.getAsJsonObject("files");
        if (images.has(path)) {
            // Reference images are not stored pictures: each is a 96 × 72 PNG of one colour, read
            // as hex after the first character of its data.json value, inside a white frame 4
            // pixels wide.
            int c = Integer.parseInt(str(images, path).substring(1), 16), w = 96, h = 72;
            int[] px = new int[w * h];
            for (int i = 0; i < px.length; i++) px[i] = i % w < 4 || i % w >= w - 4 || i / w < 4 || i / w >= h - 4 ? 0xFFFFFF : c;
            return new Object[]{"image/png", png(w, h, px)};
        }
        if (pages.has(path)) return new Object[]{"text/html;charset=utf-8", str(pages, path).getBytes(StandardCharsets.UTF_8)};
        if (other.has(path)) return new Object[]{"application/octet-stream", Base64.getDecoder().decode(str(other, path))};
        return null;
    }

    /** RGB picture as PNG. */
    static byte[] png(int w, int h, int[] rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) for (int s = 16; s >= 0; s -= 8) raw.write(rgb[y * w + x] >> s);
        }
        Deflater z = new Deflater();
        z.setInput(raw.toByteArray());
        z.finish();
        byte[] buf = new byte[raw.size() + 1024];
        int n = z.deflate(buf);
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0}, 13);
        chunk(out, "IDAT", buf, n);
        chunk(out, "IEND", new byte[0], 0);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] b, int n) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(b, 0, n);
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.write(b, 0, n);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** QR code (version 3, level L, byte mode, mask 0; up to 53 bytes) of text, as a PNG. */
    static byte[] qr(String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        int size = 29, cap = 55;
        byte[] d = new byte[cap];
        int bit = 0;
        int[][] fields = {{4, 4}, {t.length, 8}};
        for (int[] f : fields) for (int i = f[1] - 1; i >= 0; i--, bit++) if ((f[0] >> i & 1) != 0) d[bit >> 3] |= 0x80 >> (bit & 7);
        for (byte b : t) for (int i = 7; i >= 0; i--, bit++) if ((b >> i & 1) != 0) d[bit >> 3] |= 0x80 >> (bit & 7);
        for (int i = (bit + 4 + 7) / 8, pad = 0xEC; i < cap; i++, pad ^= 0xEC ^ 0x11) d[i] = (byte) pad;
        byte[] gen = new byte[15], ec = new byte[15];
        gen[14] = 1;
        for (int i = 0, root = 1; i < 15; i++, root = gf(root, 2))
            for (int j = 0; j < 15; j++) gen[j] = (byte) (gf(gen[j] & 0xFF, root) ^ (j + 1 < 15 ? gen[j + 1] : 0));
        for (byte b : d) {
            int f = (b ^ ec[0]) & 0xFF;
            System.arraycopy(ec, 1, ec, 0, 14);
            ec[14] = 0;
            for (int i = 0; i < 15; i++) ec[i] ^= gf(gen[i] & 0xFF, f);
        }
        boolean[][] dark = new boolean[size][size], fn = new boolean[size][size];
        for (int i = 0; i < size; i++) { set(dark, fn, 6, i, i % 2 == 0); set(dark, fn, i, 6, i % 2 == 0); }
        for (int[] c : new int[][]{{3, 3}, {size - 4, 3}, {3, size - 4}})
            for (int dy = -4; dy <= 4; dy++) for (int dx = -4; dx <= 4; dx++) {
                int x = c[0] + dx, y = c[1] + dy, r = Math.max(Math.abs(dx), Math.abs(dy));
                if (x >= 0 && x < size && y >= 0 && y < size) set(dark, fn, x, y, r != 2 && r != 4);
            }
        for (int dy = -2; dy <= 2; dy++) for (int dx = -2; dx <= 2; dx++) set(dark, fn, 22 + dx, 22 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
        int fmt = 1 << 3, rem = fmt;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        fmt = (fmt << 10 | rem) ^ 0x5412;
        for (int i = 0; i < 15; i++) {
            boolean b = (fmt >> i & 1) != 0;
            if (i < 6) set(dark, fn, 8, i, b); else if (i < 8) set(dark, fn, 8, i + 1, b); else if (i == 8) set(dark, fn, 7, 8, b); else set(dark, fn, 14 - i, 8, b);
            if (i < 8) set(dark, fn, size - 1 - i, 8, b); else set(dark, fn, 8, size - 15 + i, b);
        }
        set(dark, fn, 8, size - 8, true);
        byte[] all = new byte[cap + 15];
        System.arraycopy(d, 0, all, 0, cap);
        System.arraycopy(ec, 0, all, cap, 15);
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int v = 0; v < size; v++) for (int j = 0; j < 2; j++) {
                int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - v : v;
                if (fn[y][x]) continue;
                boolean b = i < all.length * 8 && (all[i >>> 3] >> (7 - (i & 7)) & 1) != 0;
                i++;
                dark[y][x] = b ^ (x + y) % 2 == 0;
            }
        }
        int scale = 8, px = (size + 8) * scale;
        int[] rgb = new int[px * px];
        for (int p = 0; p < rgb.length; p++) {
            int x = p % px / scale - 4, y = p / px / scale - 4;
            rgb[p] = x >= 0 && y >= 0 && x < size && y < size && dark[y][x] ? 0 : 0xFFFFFF;
        }
        return png(px, px, rgb);
    }

    private static void set(boolean[][] dark, boolean[][] fn, int x, int y, boolean b) {
        dark[y][x] = b;
        fn[y][x] = true;
    }

    private static int gf(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
