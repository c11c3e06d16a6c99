/*
 * One uploaded file's result from /upload: a storage id and a URL, plus an index with a setter,
 * which the client can assign.
 */
package com.nd.hy.android.educloud.model;

public class UploadFileBackInfo {

    private int storageId;
    private String url;
    private int index;

    public int getStorageId() {
        return storageId;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
