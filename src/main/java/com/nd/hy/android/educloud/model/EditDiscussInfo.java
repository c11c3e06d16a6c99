/*
 * Request body for the /discuss/edit POST, built through setters only and sent with @Body
 * alongside the projectId query parameter.
 */
package com.nd.hy.android.educloud.model;

import java.util.List;

public class EditDiscussInfo {

    private int quizId;
    private String content;
    private String title;
    private boolean editTitle;
    /**
     * The setter keeps the given list, so later changes to it show in the body.
     */
    private List<Integer> imgStorageIds;

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEditTitle(boolean editTitle) {
        this.editTitle = editTitle;
    }

    public void setImgStorageIds(List<Integer> imgStorageIds) {
        this.imgStorageIds = imgStorageIds;
    }
}
