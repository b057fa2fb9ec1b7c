// Stand-in for the unavailable com.zcx.helper library: splits a time span into day, hour, minute
// and second strings.
package com.zcx.helper.util;

import java.util.Locale;

public class UtilTime {

    public static final int DATE_HOUR_MINUTE_SECOND = 0;

    /** Splits millis and calls onConversion with zero-padded parts, e.g. 90061000 gives 01, 01, 01, 01. */
    public void loadMillisecond(int format, long millis) {
        long seconds = Math.max(0, millis / 1000);
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        onConversion(pad(day), pad(hour), pad(min), pad(sec));
    }

    public void onConversion(String day, String hour, String min, String sec) {
    }

    static String pad(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
