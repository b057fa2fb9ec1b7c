package com.lc.dxalg.view;

import android.os.Build;

/**
 * Which vendor ROM the device runs, for the status-bar tweaks that OPPO and MIUI need.
 */
public class Rom {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.BRAND)
                || "redmi".equalsIgnoreCase(Build.BRAND);
    }
}
