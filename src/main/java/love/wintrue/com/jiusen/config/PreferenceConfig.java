package love.wintrue.com.jiusen.config;

import android.content.Context;
import android.content.SharedPreferences;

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
        return JSON.parseObject(prefs(context).getString(KEY_HOME_DATA, null), HomeBean.class);
    }

    public static void saveHomeData(Context context, HomeBean data) {
        prefs(context).edit().putString(KEY_HOME_DATA, JSON.toJSONString(data)).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
