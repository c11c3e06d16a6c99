/*
 * Cached article category from /article/types; typeId and title can be set as well as read, so a
 * type can also be built locally, and projectId scopes the row to a project.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "PartyWorkType")
public class PartyWorkType extends Model {

    @Column(name = "typeId")
    private int typeId;
    @Column(name = "title")
    private String title;
    @Column(name = "projectId")
    private String projectId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
