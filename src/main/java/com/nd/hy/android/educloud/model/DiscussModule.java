/*
 * Cached discussion board row: the server supplies boardId and title, and the caller sets uid and
 * projectId, which give a where clause per-user and per-project columns to scope on.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DiscussModule")
public class DiscussModule extends Model {

    @Column(name = "boardId")
    private int boardId;
    @Column(name = "title")
    private String title;
    /**
     * Field uid is stored in the column named userId.
     */
    @Column(name = "userId")
    private long uid;
    @Column(name = "projectId")
    private String projectId;

    public int getBoardId() {
        return boardId;
    }

    public String getTitle() {
        return title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
