// Stand-in for the unavailable com.zcx.helper library: money formatting.
package com.zcx.helper.util;

import java.util.Locale;

public class UtilFormat {

    private static UtilFormat instance;

    public static UtilFormat getInstance() {
        if (instance == null) {
            instance = new UtilFormat();
        }
        return instance;
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
