/*
 * Cached row of the home article list. articleId, title, summary and createTime come from the
 * server and are read through getters; typeId, areaId, projectId and userId have only setters, so
 * the caller fills them to record which filter, project and user a row belongs to.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "HomeArticleListItem")
public class HomeArticleListItem extends Model {

    /**
     * The server's article id, distinct from the row id that the Model keeps.
     */
    @Column(name = "articleId")
    private int articleId;
    @Column(name = "title")
    private String title;
    @Column(name = "summary")
    private String summary;
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "typeId")
    private int typeId;
    @Column(name = "areaId")
    private int areaId;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "userId")
    private long userId;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
