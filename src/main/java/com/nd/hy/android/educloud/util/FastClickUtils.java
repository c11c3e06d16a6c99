package com.nd.hy.android.educloud.util;

import android.os.SystemClock;

/**
 * Tells a second tap within half a second of the last one, so it can be ignored.
 */
public class FastClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
