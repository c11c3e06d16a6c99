/*
 * Serializable project with a numeric id and a title, while every EduCloudApi call takes projectId
 * as a String.
 */
package com.nd.hy.android.educloud.model;

import java.io.Serializable;

public class Project implements Serializable {

    private int projectId;
    private String title;

    public int getProjectId() {
        return projectId;
    }

    public String getTitle() {
        return title;
    }
}
