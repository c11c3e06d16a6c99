// Stand-in for the hermes framework's HermesLogger: prints to logcat at one level.
package com.nd.hy.android.hermes.frame.base;

import android.util.Log;

public class HermesLogger {
    public static final HermesLogger E = new HermesLogger(Log.ERROR);

    private final int priority;

    private HermesLogger(int priority) {
        this.priority = priority;
    }

    public void print(Object o) {
        Log.println(priority, "hermes", o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
    }
}
