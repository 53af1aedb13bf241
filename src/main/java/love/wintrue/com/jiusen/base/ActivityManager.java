package love.wintrue.com.jiusen.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities; BaseActivity and BaseFragmentActivity add and remove themselves.
 */
public class ActivityManager {
    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    private ActivityManager() {
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity. An activity started just before this call is not created
     * yet, so it is not tracked and stays.
     */
    public void finishAllActivity() {
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity except the one just started, which is not tracked yet.
     */
    public void finishAllActivityExcept() {
        finishAllActivity();
    }
}
