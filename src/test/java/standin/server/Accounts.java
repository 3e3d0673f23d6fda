package standin.server;

/** The account tests' side of the server stand-in: the SMS codes it "sent" (its log lines), sessions. */
public final class Accounts {
    private Accounts() {
    }

    /** The code last sent to phone for purpose (verCodeType), as the line "SMS phone purpose code" tells; null if none. */
    public static String code(String phone, String purpose) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.codes.get(phone + "/" + purpose);
        }
    }

    /** The merchant logs in somewhere else: the session the app holds is no longer known to the server. */
    public static void loginElsewhere(String phone) {
        Store store = StandinServer.store();
        synchronized (store) {
            store.login(store.byPhone(phone));
        }
    }

    /** Whether the server holds a session (token) of the merchant with this phone. */
    public static boolean online(String phone) {
        Store store = StandinServer.store();
        synchronized (store) {
            return store.tokens.containsValue(Store.str(store.byPhone(phone), "friId"));
        }
    }
}
