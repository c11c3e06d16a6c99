package com.nd.hy.android.educloud.cache;

import com.nd.hy.android.educloud.model.Project;

/**
 * The project the user is in; null until one is chosen.
 */
public class ProjectCache {

    private static Project project;

    public static Project getProject() {
        return project;
    }

    public static void setProject(Project current) {
        project = current;
    }
}
