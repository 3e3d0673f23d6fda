package standin.server;

import com.google.gson.JsonObject;

/** Test set-up on the server stand-in's side: merchants that exist before a test runs. */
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
}
