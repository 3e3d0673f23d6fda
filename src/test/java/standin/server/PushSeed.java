package standin.server;

import com.google.gson.JsonObject;

/** What the push tests read on the server stand-in's side: an order as the server holds it. */
public final class PushSeed {
    private PushSeed() {
    }

    public static JsonObject order(String foId) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.orders.get(foId).deepCopy();
        }
    }
}
