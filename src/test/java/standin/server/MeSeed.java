package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The "me" tests' side of the server stand-in: a merchant's orders, payments and collected drivers through its own endpoints. */
public final class MeSeed {
    private MeSeed() {
    }

    /** POSTs body to the stand-in as the merchant with this phone (its current token); returns the answer. */
    public static JsonObject post(String phone, String path, String body) throws Exception {
        String token = null;
        Store store = StandinServer.store();
        synchronized (store) {
            for (Map.Entry<String, String> t : store.tokens.entrySet()) if (t.getValue().equals(Store.str(store.byPhone(phone), "friId"))) token = t.getKey();
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StandinServer.start() + path.substring(1)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A real-time order of car type 1 over about 18 km (fare 68.10), with the voucher fvId when given; returns the order. */
    public static JsonObject order(String phone, String fvId) throws Exception {
        return post(phone, "/order/waybill", "{\"fctId\":\"1\",\"startLocaName\":\"站前物流中心\",\"endLocaName\":\"城南货场\","
                + "\"startLocaLatitude\":43.909,\"startLocaLongitude\":125.323,\"endLocaLatitude\":43.75,\"endLocaLongitude\":125.3245,"
                + "\"useCarTime\":1,\"speedInfo\":{\"fvId\":\"" + (fvId == null ? "" : fvId) + "\"}}").getAsJsonObject("data");
    }

    /** Asks for a car and drives the order to its end as the driver (messages 4, 5 and 6). */
    public static void finish(String phone, String foId) throws Exception {
        post(phone, "/order/allocationCar", "{\"foid\":\"" + foId + "\"}");
        while (Store.num(merchantOrder(foId), "foStatus") != 3) StandinServer.store().step(foId);
    }

    public static JsonObject merchantOrder(String foId) {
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

    /** Time passes for the merchant's voucher of this name: its validity ended yesterday. */
    public static void expire(String phone, String fvName) {
        Store store = StandinServer.store();
        synchronized (store) {
            Store.find(store.byPhone(phone).getAsJsonArray("vouchers"), "fvName", fvName)
                    .addProperty("endValidityDate", System.currentTimeMillis() - 86400000L);
        }
    }
}
