/*
 * Adds and multiplies doubles through BigDecimal built from each value's shortest decimal text.
 */
package love.wintrue.com.jiusen.utils;

import java.math.BigDecimal;

/**
 * Exact decimal sums and products.
 */
public class DoubleNum {

    public static double add(double v1, double v2) {
        // Going through Double.toString makes 0.1 + 0.2 give 0.3 instead of 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
