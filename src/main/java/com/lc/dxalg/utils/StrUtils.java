package com.lc.dxalg.utils;

/**
 * Text checks for form input.
 */
public class StrUtils {

    /**
     * True when the text holds an emoji (pictographs, symbols and dingbats, flags, variation
     * selectors).
     */
    public static boolean isEmojiCharacter(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FFFF)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || (cp >= 0xFE00 && cp <= 0xFE0F)
                    || cp == 0x200D || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
