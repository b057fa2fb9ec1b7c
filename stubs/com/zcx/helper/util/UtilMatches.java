// Stand-in for the unavailable com.zcx.helper library: mobile number and e-mail checks.
package com.zcx.helper.util;

import java.util.regex.Pattern;

public final class UtilMatches {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private UtilMatches() {
    }

    public static boolean checkMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean checkEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }
}
