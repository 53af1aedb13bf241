package love.wintrue.com.jiusen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
        return getTimeState(millis, "yyyy-MM-dd");
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDateTime(String millis) {
        return getTimeState(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Milliseconds in the pattern; text that is no number is returned as it is ("" for null).
     */
    public static String getTimeState(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis == null ? "" : millis;
        }
    }
}
