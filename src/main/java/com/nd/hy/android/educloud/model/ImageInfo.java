/*
 * A Serializable pair of an image id and its URL, both settable, so it can travel inside QuizInfo.
 */
package com.nd.hy.android.educloud.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private int imageId;
    private String url;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
