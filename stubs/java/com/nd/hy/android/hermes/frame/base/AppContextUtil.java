// Stand-in for the hermes framework's AppContextUtil: holds the application context.
package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

public class AppContextUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
