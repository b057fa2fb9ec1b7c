package com.lc.dxalg.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Initials of Chinese text, through the platform's ICU transliterator (Android 10 and later; on
 * older systems the text is returned unchanged).
 */
public class PingYinUtil {

    /**
     * The first letter of each syllable, lower case, e.g. "北京" gives "bj". Other characters
     * are kept.
     */
    public static String converterToFirstSpell(String chines) {
        if (chines == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return chines;
        }
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < chines.length(); ) {
            int cp = chines.codePointAt(i);
            String c = new String(Character.toChars(cp));
            String spell = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN
                    ? transliterator.transliterate(c).trim() : c;
            initials.append(spell.length() > 0 ? spell.substring(0, 1) : c);
            i += Character.charCount(cp);
        }
        return initials.toString();
    }
}
