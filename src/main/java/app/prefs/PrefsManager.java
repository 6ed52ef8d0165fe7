package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's session in SharedPreferences: token, logged-in flag, balance and UPI IDs. */
public final class PrefsManager {

    public static final String NAME = "matka_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveToken(Context context, String token) {
        putString(context, "token", token);
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    /** The balance is kept as a string; "0" when none is stored. */
    public static void saveBalance(Context context, String balance) {
        putString(context, "balance", balance);
    }

    public static String getBalance(Context context) {
        return prefs(context).getString("balance", "0");
    }

    /** Drops the whole session. */
    public static void clearSession(Context context) {
        prefs(context).edit().clear().apply();
    }
}
