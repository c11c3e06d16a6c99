// Stand-in for the player core's MediaInfo: what the engine is asked to play.
package com.nd.hy.media.core.engine.model;

public class MediaInfo {
    public enum MediaMode {
        NormalPlay, RetryPlay
    }

    public final String url;
    public final String id;
    /** Position (ms) to start from. */
    public long last;
    public MediaMode mode = MediaMode.NormalPlay;
    /** Length (ms) when already known, else 0. */
    public long duration;

    public MediaInfo(String url, String id) {
        this.url = url;
        this.id = id;
    }
}
