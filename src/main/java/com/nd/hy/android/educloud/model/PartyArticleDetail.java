/*
 * Cached article detail row from /article/detail. title, content and createTime come from the
 * server; userId and projectId are set by the caller, and meetingId has both a getter and a
 * setter, so it can be read back or set locally.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "PartyArticleDetail")
public class PartyArticleDetail extends Model {

    @Column(name = "title")
    private String title;
    @Column(name = "content")
    private String content;
    @Column(name = "createTime")
    private String createTime;
    /**
     * userId has only a setter; nothing here reads it back.
     */
    @Column(name = "userId")
    private long userId;
    @Column(name = "meetingId")
    private int meetingId;
    @Column(name = "projectId")
    private String projectId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
