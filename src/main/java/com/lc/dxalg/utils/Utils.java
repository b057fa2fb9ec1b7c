package com.lc.dxalg.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Small helpers: QQ client check, text between two markers, and whether the app process runs.
 */
public class Utils {

    /**
     * True when the QQ (or QQ Lite / TIM) client is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String[] names = {"com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.tim"};
        for (String name : names) {
            try {
                packageManager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return false;
    }

    /**
     * The text between the first start marker and the next end marker after it, e.g.
     * splitData("a￥xyz￥b", "￥", "￥") gives "xyz". Gives "" when either marker is missing.
     */
    public static String splitData(String src, String start, String end) {
        if (src == null) {
            return "";
        }
        int from = src.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = src.indexOf(end, from);
        if (to < 0) {
            return "";
        }
        return src.substring(from, to);
    }

    /**
     * True when a process of this app's package is running.
     */
    public static boolean isAppAlive(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
