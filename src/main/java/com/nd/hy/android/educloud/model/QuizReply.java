/*
 * Like QuizInfo, serves both as a cached reply row and, through the non-column fields totalCount
 * and replyList, as the page wrapper that /discuss/replies returns. The caller sets uid, quizId
 * and projectId; replyId, content and toUid are read from the server data.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.util.List;

@Table(name = "QuizReply")
public class QuizReply extends Model {

    @Column(name = "replyId")
    private int replyId;
    @Column(name = "userId")
    private long uid;
    @Column(name = "quizId")
    private int quizId;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "content")
    private String content;
    /**
     * Matches the toUid form field that replyDiscuss sends.
     */
    @Column(name = "toUid")
    private long toUid;
    private int totalCount;
    private List<QuizReply> replyList;

    public int getReplyId() {
        return replyId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getContent() {
        return content;
    }

    public long getToUid() {
        return toUid;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<QuizReply> getReplyList() {
        return replyList;
    }
}
