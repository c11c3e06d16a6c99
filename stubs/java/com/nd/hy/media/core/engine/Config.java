// Stand-in for the player core's engine Config: keeps the player view's size.
package com.nd.hy.media.core.engine;

import android.content.Context;

public class Config {
    public static int width;
    public static int height;

    public static void initConfig(Context context, int width, int height) {
        Config.width = width;
        Config.height = height;
    }
}
