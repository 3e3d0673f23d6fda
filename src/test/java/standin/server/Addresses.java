package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Test set-up and checks on the server stand-in's side: a merchant's saved addresses. */
public final class Addresses {
    private Addresses() {
    }

    /** Adds a saved address to the merchant with this phone, as a save would; returns its fodId. */
    public static String add(String tel, String title, String name, String phone, String place, double lat, double lng, boolean def) {
        return add(tel, title, name, phone, place, "", lat, lng, def);
    }

    /** The same with the detail (house number) of the place. */
    public static String add(String tel, String title, String name, String phone, String place, String detail, double lat, double lng, boolean def) {
        Store store = StandinServer.store();
        synchronized (store) {
            JsonObject a = new JsonObject();
            a.addProperty("fodId", store.next("A"));
            a.addProperty("plTitle", title);
            a.addProperty("plPersonName", name);
            a.addProperty("plTelephone", phone);
            a.addProperty("plAddrName", place);
            a.addProperty("detailAddr", detail);
            a.addProperty("plLatitude", lat);
            a.addProperty("plLongitude", lng);
            a.addProperty("isDefaultPl", def ? 1 : 0);
            of(tel).add(a);
            return a.get("fodId").getAsString();
        }
    }

    /** The merchant's saved addresses as the server holds them. */
    public static JsonArray of(String tel) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.byPhone(tel).getAsJsonArray("addresses");
        }
    }
}
