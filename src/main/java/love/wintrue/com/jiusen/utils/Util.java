package love.wintrue.com.jiusen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import love.wintrue.com.jiusen.config.AppConfig;

/**
 * Money formatting, phone and image path helpers.
 */
public class Util {

    /**
     * The amount with scale decimals, e.g. ("37.5", 2) gives "37.50"; text that is no number counts
     * as 0.
     */
    public static String formatMoney(String value, int scale) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(value.trim());
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        return amount.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The amount with two decimals, after "￥" when withSymbol is true.
     */
    public static String formatMoney(double value, boolean withSymbol) {
        String text = formatMoney(Double.toString(value), 2);
        return withSymbol ? "￥" + text : text;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    /**
     * A new file path for a picture in the app's picture folder; null when storage is unavailable.
     */
    public static String createImagePath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            return null;
        }
        File dir = new File(root, AppConfig.PICTURE_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isValidMobileNumber(String number) {
        return number != null && number.trim().matches("1\\d{10}");
    }
}
