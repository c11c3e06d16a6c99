/*
 * Request body for creating a full discussion, filled through setters only and sent as the @Body
 * of the /discuss/create/full POST.
 */
package com.nd.hy.android.educloud.model;

import java.util.List;

public class CreateDiscussInfo {

    private String content;
    private String courseId;
    private int catalogId;
    private int boardId;
    private String title;
    /**
     * Image storage ids; the setter keeps the list passed in, so later changes to that list show
     * in the body.
     */
    private List<Integer> imgStorageIds;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgStorageIds(List<Integer> imgStorageIds) {
        this.imgStorageIds = imgStorageIds;
    }
}
