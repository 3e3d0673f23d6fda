package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The main-screen tests' side of the server stand-in: a merchant's addresses, messages and orders. */
public final class MainSeed {
    private MainSeed() {
    }

    public static JsonObject merchant(String tel) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.byPhone(tel);
        }
    }

    /** A saved address of the merchant, as a save would keep it. */
    public static void address(String tel, String name, String person, String phone, double lat, double lng, boolean def) {
        Store store = StandinServer.store();
        synchronized (store) {
            JsonObject a = new JsonObject();
            a.addProperty("fodId", store.next("A"));
            a.addProperty("plTitle", "");
            a.addProperty("plPersonName", person);
            a.addProperty("plTelephone", phone);
            a.addProperty("plAddrName", name);
            a.addProperty("detailAddr", "2号门");
            a.addProperty("plLatitude", lat);
            a.addProperty("plLongitude", lng);
            a.addProperty("isDefaultPl", def ? 1 : 0);
            store.byPhone(tel).getAsJsonArray("addresses").add(a);
        }
    }

    public static void message(String tel, String text) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.message(store.byPhone(tel), 1, null, text);
        }
    }

    /** An order of car type 2 placed by the merchant through the stand-in; returns its foId. */
    public static String order(String tel) throws Exception {
        return post(tel, "/order/waybill", "{\"fctId\":\"2\",\"startLocaName\":\"站前物流中心\",\"endLocaName\":\"南湖宾馆\",\"startLocaLatitude\":43.909,"
                + "\"startLocaLongitude\":125.323,\"endLocaLatitude\":43.818,\"endLocaLongitude\":125.3245,\"useCarTime\":1,\"consignerName\":\"张三\","
                + "\"consignerTele\":\"13900000001\",\"consigneeName\":\"李四\",\"consigneeTele\":\"13900000002\",\"endHouseNumber\":\"3栋\"}")
                .getAsJsonObject("data").get("foId").getAsString();
    }

    /** The order finished by its driver and left unpaid. */
    public static void unpaid(String foId) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.orders.get(foId).addProperty("foStatus", 3);
        }
    }

    public static JsonObject post(String tel, String path, String body) throws Exception {
        String token = null;
        Store store = StandinServer.store();
        synchronized (store) {
            String friId = Store.str(store.byPhone(tel), "friId");
            for (Map.Entry<String, String> t : store.tokens.entrySet()) if (t.getValue().equals(friId)) token = t.getKey();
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
}
