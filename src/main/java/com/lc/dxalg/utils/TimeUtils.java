package com.lc.dxalg.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {

    /**
     * Unix seconds as "yyyy-MM-dd", e.g. "1546300800" gives "2019-01-01" (China time). Text that
     * is not a number is returned as it is.
     */
    public static String getStrTime3(String unixSeconds) {
        try {
            long seconds = Long.parseLong(unixSeconds.trim());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
        } catch (Exception e) {
            return unixSeconds;
        }
    }
}
