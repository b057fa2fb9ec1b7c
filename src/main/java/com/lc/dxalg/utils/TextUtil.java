package com.lc.dxalg.utils;

import android.text.TextUtils;

/**
 * Text checks for server values.
 */
public class TextUtil {

    /**
     * True for null, empty or blank text and for the JSON null text "null".
     */
    public static boolean isNull(String s) {
        return TextUtils.isEmpty(s) || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
