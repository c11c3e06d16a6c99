package com.nd.hy.android.educloud.model;

/**
 * The target that a message points at; which fields are set depends on the message type.
 */
public class MessageData {

    private String description;
    private String taskTitle;
    private int examId;
    private int taskType;
    private int articleId;
    private int quizId;

    public String getDescription() {
        return description;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getExamId() {
        return examId;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getQuizId() {
        return quizId;
    }
}
