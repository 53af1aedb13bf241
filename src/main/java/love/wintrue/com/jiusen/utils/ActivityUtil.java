package love.wintrue.com.jiusen.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities.
 */
public class ActivityUtil {

    public static void next(Activity from, Class<?> cls) {
        next(from, cls, null, false);
    }

    public static void next(Activity from, Class<?> cls, boolean finish) {
        next(from, cls, null, finish);
    }

    /**
     * Starts cls with the extras (may be null), then finishes from when asked.
     */
    public static void next(Activity from, Class<?> cls, Bundle extras, boolean finish) {
        Intent intent = new Intent(from, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        if (finish) {
            from.finish();
        }
    }
}
