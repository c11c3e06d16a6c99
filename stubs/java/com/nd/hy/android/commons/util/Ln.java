// Stand-in for the commons library's Ln: formatted debug logging.
package com.nd.hy.android.commons.util;

import android.util.Log;

public class Ln {
    public static void d(String format, Object... args) {
        Log.d("Ln", String.format(format, args));
    }
}
