package com.evlevel.shoppingguide.util.format;

import java.text.DecimalFormat;

/**
 * Formats amounts with thousands separators and at most two decimals, e.g. 12345.5 -> "12,345.5".
 */
public class NumberFormatUtil {
    public static String format(float value) {
        // Rounds half-even and uses the default locale's symbols, e.g. 0.125 gives "0.12".
        return new DecimalFormat("#,##0.##").format(value);
    }
}
