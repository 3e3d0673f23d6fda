package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The order tests' side of the server stand-in: an order or a merchant as the server holds it, and what a test sets on them. */
public final class OrderSeed {
    private OrderSeed() {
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

    /** The foId of the merchant's newest order. */
    public static String lastOrder(String phone) {
        Store store = StandinServer.store();
        synchronized (store) {
            return Store.str(store.own(store.byPhone(phone), false).get(0), "foId");
        }
    }

    public static void setBalance(String phone, String money) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.byPhone(phone).addProperty("accountMoney", money);
        }
    }

    /** Every driver of the data file has turned the order down: it stays waiting. */
    public static void noDriver(String foId) {
        Store store = StandinServer.store();
        synchronized (store) {
            for (JsonElement d : store.arr("drivers")) store.orders.get(foId).getAsJsonArray("_refused").add(d.getAsJsonObject().get("fdiId"));
        }
    }
}
