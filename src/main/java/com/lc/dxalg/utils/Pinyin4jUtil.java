package com.lc.dxalg.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Chinese text to pinyin, through the platform's ICU transliterator (Android 10 and later; on
 * older systems the text is returned unchanged).
 */
public class Pinyin4jUtil {

    /**
     * Full pinyin without tones or spaces, lower case, e.g. "北京" gives "beijing".
     */
    public static String converterToSpell(String chines) {
        if (chines == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return chines;
        }
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        return transliterator.transliterate(chines).replace(" ", "");
    }
}
