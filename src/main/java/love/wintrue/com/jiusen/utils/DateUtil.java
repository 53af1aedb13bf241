package love.wintrue.com.jiusen.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates: timestamps are milliseconds as strings.
 */
public class DateUtil {

    /**
     * "yyyy-MM-dd" to milliseconds; 0 when it can't be read.
     */
    public static long getStringToDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Milliseconds to "yyyy-MM-dd".
     */
    public static String stampToDate(String millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDateTime(String millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Relative time for recent stamps ("刚刚", "5分钟前", today "HH:mm"), else the pattern.
     */
    public static String getTimeState(String millis, String pattern) {
        Long time = toLong(millis);
        if (time == null) {
            return millis == null ? "" : millis;
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (diff >= 0 && today.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static String format(String millis, String pattern) {
        Long time = toLong(millis);
        if (time == null) {
            return millis == null ? "" : millis;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static Long toLong(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return null;
        }
        try {
            return Long.parseLong(millis.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
