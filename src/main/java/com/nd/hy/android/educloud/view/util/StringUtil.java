package com.nd.hy.android.educloud.view.util;

public class StringUtil {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * Cuts s to at most length characters, marking a cut with symbol.
     */
    public static String getLimitLengthString(String s, int length, String symbol) {
        return s.length() > length ? s.substring(0, length) + symbol : s;
    }
}
