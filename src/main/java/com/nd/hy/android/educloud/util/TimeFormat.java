package com.nd.hy.android.educloud.util;

/**
 * Shows a server time "yyyy-MM-dd HH:mm:ss" to the minute; any other text as it is.
 */
public class TimeFormat {

    public static String format(String time) {
        if (time != null && time.length() == 19) {
            return time.substring(0, 16);
        }
        return time;
    }
}
