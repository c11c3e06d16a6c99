// Stand-in for the player core's MediaCreator: makes the engine (only the stand-in engine exists).
package com.nd.hy.media.core.engine;

import android.content.Context;

public class MediaCreator {
    public enum EngineType {
        MediaEngineVLC
    }

    public static MediaEngine create(Context context, EngineType type) {
        return new MediaEngine(context.getApplicationContext());
    }
}
