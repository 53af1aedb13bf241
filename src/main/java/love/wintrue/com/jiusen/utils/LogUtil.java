/*
 * Writes error-level log lines tagged with the app name, and only while debug mode is on.
 */
package love.wintrue.com.jiusen.utils;

import android.util.Log;

import love.wintrue.com.jiusen.config.AppConfig;

/**
 * Logging, only in debug mode.
 */
public class LogUtil {
    private static final String TAG = AppConfig.APP_NAME;

    public static void e(String msg) {
        if (AppConfig.DEBUG_MODE) {
            // String.valueOf prints a null message as "null" instead of passing null to Log.e.
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
