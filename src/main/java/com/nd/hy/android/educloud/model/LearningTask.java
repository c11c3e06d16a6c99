/*
 * Serializable task record with write-only fields: only setters exist, so its values can be read
 * back only through serialization or reflection.
 */
package com.nd.hy.android.educloud.model;

import java.io.Serializable;

public class LearningTask implements Serializable {

    private int taskId;
    private String title;
    private String decription;
    private int examId;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }
}
