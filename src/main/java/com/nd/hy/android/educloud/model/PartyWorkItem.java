/*
 * Cached article list row. articleId, title and createTime come from the server; userId, typeId
 * and projectId have only setters and are filled by the caller, so rows can be told apart by user,
 * type and project.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "PartyWorkItem")
public class PartyWorkItem extends Model {

    /**
     * The server's article id, separate from the row id that the Model keeps.
     */
    @Column(name = "articleId")
    private int articleId;
    @Column(name = "title")
    private String title;
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "userId")
    private long userId;
    @Column(name = "typeId")
    private int typeId;
    @Column(name = "projectId")
    private String projectId;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
