// Stand-in for the player core's Clip: one playable item (url, id, subtitle, start position).
package com.nd.hy.media.core.model;

public class Clip {
    private final String url;
    private final String id;
    private CSubTitle subTitle;
    private long start;

    public Clip(String url, String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public CSubTitle getSubTitle() {
        return subTitle;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /** A subtitle choice of the clip. */
    public static class CSubTitle {
    }
}
