package standin.server;

import com.google.gson.JsonObject;

/** Test set-up and checks on the server stand-in's side: merchants, as registered before a test runs and as the server holds them. */
public final class Seed {
    private static int next = 0;

    private Seed() {
    }

    /** Registers a merchant with a fresh phone number and returns the phone; its password is "pass123". */
    public static synchronized String merchant() {
        String tel = String.format("139%08d", System.nanoTime() % 100000000L / 100 * 100 + (next++ % 100));
        JsonObject q = new JsonObject();
        q.addProperty("friName", "测试商家");
        q.addProperty("friTele", tel);
        q.addProperty("headPath", "");
        q.addProperty("salesman_no", "");
        q.addProperty("password", "pass123");
        Store store = StandinServer.store();
        synchronized (store) {
            store.register(q);
        }
        return tel;
    }

    /** A copy of the merchant with this phone as the stand-in keeps it, or null. */
    public static JsonObject merchant(String phone) {
        Store store = StandinServer.store();
        synchronized (store) {
            JsonObject m = store.byPhone(phone);
            return m == null ? null : m.deepCopy();
        }
    }

    /** Sets a field of the merchant (e.g. "accountMoney"). */
    public static void set(String phone, String key, String value) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.byPhone(phone).addProperty(key, value);
        }
    }

    /** A bank card the merchant has bound (no screen of the app binds one). */
    public static void bankCard(String phone) {
        Store store = StandinServer.store();
        synchronized (store) {
            JsonObject card = new JsonObject();
            card.addProperty("cardNo", "6222020000000000000");
            store.byPhone(phone).getAsJsonArray("bankCards").add(card);
        }
    }

    /** A system message to the merchant. */
    public static void message(String phone, String text) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.message(store.byPhone(phone), 1, null, text);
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
