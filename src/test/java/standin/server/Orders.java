package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Orders on the server stand-in's side: placed through its own endpoints as a merchant, moved on as a driver, read as it holds them. */
public final class Orders {
    private Orders() {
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

    /** The JSON fields of a real-time trip of car type fctId from 站前物流中心 to end. */
    private static String trip(String fctId, String end, double endLat) {
        return "\"fctId\":\"" + fctId + "\",\"startLocaName\":\"站前物流中心\",\"endLocaName\":\"" + end + "\",\"startLocaLatitude\":43.909,"
                + "\"startLocaLongitude\":125.323,\"endLocaLatitude\":" + endLat + ",\"endLocaLongitude\":125.3245,\"useCarTime\":1";
    }

    /** An order placed by the merchant (/order/waybill) with these fields beside the trip; returns the order. */
    private static JsonObject waybill(String phone, String trip, String fields) throws Exception {
        return post(phone, "/order/waybill", "{" + trip + fields + "}").getAsJsonObject("data");
    }

    /** An order of car type 1 to 南湖宾馆; merged (foType 2, deposit unpaid) when merge. Returns its foId. */
    public static String place(String phone, boolean merge, String remark) throws Exception {
        return waybill(phone, trip("1", "南湖宾馆", 43.818), ",\"consigneeName\":\"李四\",\"consigneeTele\":\"13900000002\",\"foDescription\":\"" + remark + "\""
                + (merge ? ",\"foType\":\"2\",\"mergeInfo\":{\"goodsLength\":\"100\",\"goodsWidth\":\"50\",\"goodsHeight\":\"50\",\"goodsWeight\":\"100\"}" : ""))
                .get("foId").getAsString();
    }

    /** An order of car type 2 to 南湖宾馆 with both people and the end's house number; returns its foId. */
    public static String placeType2(String phone) throws Exception {
        return waybill(phone, trip("2", "南湖宾馆", 43.818), ",\"consignerName\":\"张三\",\"consignerTele\":\"13900000001\","
                + "\"consigneeName\":\"李四\",\"consigneeTele\":\"13900000002\",\"endHouseNumber\":\"3栋\"").get("foId").getAsString();
    }

    /** An order of car type 1 over about 18 km (fare 68.10), with the voucher fvId when given; returns the order. */
    public static JsonObject placeFar(String phone, String fvId) throws Exception {
        return waybill(phone, trip("1", "城南货场", 43.75), ",\"speedInfo\":{\"fvId\":\"" + (fvId == null ? "" : fvId) + "\"}");
    }

    /** A customer's web order for the merchant's QR code; driven n states on. Returns its foId. */
    public static String customerOrder(String phone, int n) throws Exception {
        String friId = Store.str(Seed.merchant(phone), "friId");
        JsonObject r = post(null, "/h5/order", "{\"friId\":\"" + friId + "\"," + trip("1", "南湖宾馆", 43.818)
                + ",\"consigneeName\":\"王五\",\"consigneeTele\":\"13900000003\"}");
        String foId = r.getAsJsonObject("data").get("foId").getAsString();
        for (int i = 0; i < n; i++) StandinServer.store().step(foId);
        return foId;
    }

    /** Asks for a car, then moves the order n states on as its driver (1: a driver has it, 8: finished). */
    public static void drive(String phone, String foId, int n) throws Exception {
        post(phone, "/order/allocationCar", "{\"foid\":\"" + foId + "\"}");
        for (int i = 0; i < n; i++) StandinServer.store().step(foId);
    }

    /** Asks for a car and drives the order to its end as the driver (messages 4, 5 and 6). */
    public static void finish(String phone, String foId) throws Exception {
        drive(phone, foId, 0);
        while (Store.num(get(foId), "foStatus") != 3) StandinServer.store().step(foId);
    }

    /** A copy of the order as the stand-in holds it. */
    public static JsonObject get(String foId) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.orders.get(foId).deepCopy();
        }
    }

    /** The foId of the merchant's newest order. */
    public static String last(String phone) {
        Store store = StandinServer.store();
        synchronized (store) {
            return Store.str(store.own(store.byPhone(phone), false).get(0), "foId");
        }
    }

    /** The order finished by its driver and left unpaid. */
    public static void unpaid(String foId) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.orders.get(foId).addProperty("foStatus", 3);
        }
    }

    /** Every driver of the data file has turned the order down: it stays waiting. */
    public static void noDriver(String foId) {
        Store store = StandinServer.store();
        synchronized (store) {
            for (JsonElement d : store.arr("drivers")) store.orders.get(foId).getAsJsonArray("_refused").add(d.getAsJsonObject().get("fdiId"));
        }
    }

    /** Whether an uploaded file is kept under this path. */
    public static boolean stored(String path) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.files.containsKey(path);
        }
    }
}
