package love.wintrue.com.jiusen.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;

import love.wintrue.com.jiusen.bean.User;

/**
 * The application: holds the logged-in user and the WeChat api.
 */
public class MApplication extends Application {

    /**
     * WeChat app id handed to registerApp.
     */
    private static final String WX_APP_ID = "wx_jiusen_app";

    private static final String PREFS_USER = "user";
    private static final String KEY_USER = "user_json";

    private static MApplication instance;

    private User user;

    private IWXAPI iwxapi;

    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RongIM.init(this);
    }

    /**
     * Never null: before a login, and after setUser(null), an empty user is returned. The same
     * object is returned until setUser replaces it, so callers may change it in place.
     */
    public User getCurrentUser() {
        if (user == null) {
            user = JSON.parseObject(getSharedPreferences(PREFS_USER, MODE_PRIVATE).getString(KEY_USER, null), User.class);
            if (user == null) {
                user = new User();
            }
        }
        return user;
    }

    /**
     * Stores the user across launches; null logs out.
     */
    public void setUser(User user) {
        this.user = user;
        getSharedPreferences(PREFS_USER, MODE_PRIVATE).edit().putString(KEY_USER, JSON.toJSONString(user)).commit();
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        ActivityManager.getInstance().finishAllActivity();
    }

    public IWXAPI getIwxapi() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
            iwxapi.registerApp(WX_APP_ID);
        }
        return iwxapi;
    }

    /**
     * The version name of the manifest, "" when it can't be read.
     */
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
