package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The after-ordering tests' side of the server stand-in: orders placed through its own endpoints as a merchant, moved on as a driver. */
public final class AfterSeed {
    private AfterSeed() {
    }

    /** POSTs body to the stand-in as the merchant with this phone (its current token, or none for open endpoints); returns the answer. */
    public static JsonObject post(String phone, String path, String body) throws Exception {
        String token = null;
        Store store = StandinServer.store();
        synchronized (store) {
            JsonObject m = phone == null ? null : store.byPhone(phone);
            for (Map.Entry<String, String> t : store.tokens.entrySet()) if (m != null && t.getValue().equals(Store.str(m, "friId"))) token = t.getKey();
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StandinServer.start() + path.substring(1)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A real-time order of car type 1 placed by the merchant; merged (foType 2, deposit unpaid) when merge. Returns its foId. */
    public static String order(String phone, boolean merge, String remark) throws Exception {
        String body = "{\"fctId\":\"1\",\"startLocaName\":\"站前物流中心\",\"endLocaName\":\"南湖宾馆\",\"startLocaLatitude\":43.909,"
                + "\"startLocaLongitude\":125.323,\"endLocaLatitude\":43.818,\"endLocaLongitude\":125.3245,\"useCarTime\":1,"
                + "\"consigneeName\":\"李四\",\"consigneeTele\":\"13900000002\",\"foDescription\":\"" + remark + "\""
                + (merge ? ",\"foType\":\"2\",\"mergeInfo\":{\"goodsLength\":\"100\",\"goodsWidth\":\"50\",\"goodsHeight\":\"50\",\"goodsWeight\":\"100\"}" : "") + "}";
        JsonObject r = post(phone, "/order/waybill", body);
        return r.getAsJsonObject("data").get("foId").getAsString();
    }

    /** Asks for a car, then moves the order n states on as its driver (1: a driver has it, 8: finished). */
    public static void drive(String phone, String foId, int n) throws Exception {
        post(phone, "/order/allocationCar", "{\"foid\":\"" + foId + "\"}");
        for (int i = 0; i < n; i++) StandinServer.store().step(foId);
    }

    /** A customer's web order for the merchant's QR code; driven n states on. Returns its foId. */
    public static String customerOrder(String phone, int n) throws Exception {
        String friId = Store.str(merchant(phone), "friId");
        JsonObject r = post(null, "/h5/order", "{\"friId\":\"" + friId + "\",\"fctId\":\"1\",\"startLocaName\":\"站前物流中心\",\"endLocaName\":\"南湖宾馆\","
                + "\"startLocaLatitude\":43.909,\"startLocaLongitude\":125.323,\"endLocaLatitude\":43.818,\"endLocaLongitude\":125.3245,"
                + "\"useCarTime\":1,\"consigneeName\":\"王五\",\"consigneeTele\":\"13900000003\"}");
        String foId = r.getAsJsonObject("data").get("foId").getAsString();
        for (int i = 0; i < n; i++) StandinServer.store().step(foId);
        return foId;
    }

    public static JsonObject order(String foId) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.orders.get(foId).deepCopy();
        }
    }

    public static JsonObject merchant(String phone) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.byPhone(phone).deepCopy();
        }
    }

    /** Whether an uploaded file is kept under this path. */
    public static boolean stored(String path) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.files.containsKey(path);
        }
    }

    public static void set(String phone, String key, String value) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.byPhone(phone).addProperty(key, value);
        }
    }
}
