package love.wintrue.com.jiusen.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.HomeBean;

/**
 * Caches of server data in SharedPreferences, as fastjson text.
 */
public class PreferenceConfig {
    private static final String PREFS_NAME = "jiusen_cache";
    private static final String KEY_HOME_DATA = "home_data";

    /**
     * The last saved home data, or null when nothing was saved.
     */
    public static HomeBean readHomeData(Context context) {
        String text = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_HOME_DATA, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text, HomeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveHomeData(Context context, HomeBean data) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_HOME_DATA, data == null ? "" : JSON.toJSONString(data)).commit();
    }
}
