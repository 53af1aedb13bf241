/*
 * Stores and reads string settings in one private SharedPreferences file through a lazily created
 * singleton, looking the file up through the application instance on each call.
 */
package love.wintrue.com.jiusen.utils;

import android.content.SharedPreferences;

import love.wintrue.com.jiusen.base.MApplication;

/**
 * Plain string settings in the app's SharedPreferences.
 */
public class PrefersUtil {
    private static final String PREFS_NAME = "jiusen_prefs";

    private static PrefersUtil instance;

    /**
     * synchronized keeps two threads that call at once from each creating an instance.
     */
    public static synchronized PrefersUtil getInstance() {
        if (instance == null) {
            instance = new PrefersUtil();
        }
        return instance;
    }

    private PrefersUtil() {
    }

    private SharedPreferences prefs() {
        return MApplication.getInstance().getSharedPreferences(PREFS_NAME, MApplication.MODE_PRIVATE);
    }

    /**
     * "" when the key was never set.
     */
    public String getStrValue(String key) {
        return prefs().getString(key, "");
    }

    public void setValue(String key, String value) {
        // commit writes synchronously, so the value is stored before setValue returns.
        prefs().edit().putString(key, value).commit();
    }
}
