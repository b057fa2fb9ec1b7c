// Stand-in for the unavailable com.zcx.helper library: size and clearing of the app's caches.
package com.zcx.helper.util;

import android.content.Context;

import com.zcx.helper.app.AppApplication;

import java.io.File;
import java.util.Locale;

public final class UtilData {

    private UtilData() {
    }

    public static String getTotalCacheSize() throws Exception {
        Context context = AppApplication.INSTANCE;
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return format(size);
    }

    public static void clearAllCache() {
        Context context = AppApplication.INSTANCE;
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds and keeps the folder itself. */
    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    /** e.g. 0 gives "0K", 1536 gives "1.50KB", 1258291 gives "1.20MB". */
    private static String format(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
