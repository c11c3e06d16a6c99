// Stand-in for the player core's SharePref: the played-position record of each media, in SharedPreferences.
package com.nd.hy.media.core.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hy.media.core.engine.model.MediaInfo;

public class SharePref {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("media_record", Context.MODE_PRIVATE);
    }

    public static void saveMedia(Context context, MediaInfo info, long time) {
        prefs(context).edit().putLong(info.id, time).apply();
    }

    /** The saved position, 0 when there is no record. */
    public static long getMedia(Context context, MediaInfo info) {
        return prefs(context).getLong(info.id, 0);
    }

    public static void removeMedia(Context context, MediaInfo info) {
        prefs(context).edit().remove(info.id).apply();
    }
}
