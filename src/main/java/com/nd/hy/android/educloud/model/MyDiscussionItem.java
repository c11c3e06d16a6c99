/*
 * Rows come from the /discuss/joined and /discuss/released pages. The fields the server fills are
 * read through getters; discussType, userId and projectId have only setters and are set by the
 * caller before saving, so joined and released rows for different users and projects can share one
 * table.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

/**
 * One row of "my joined" or "my released" discussions; discussType tells the two lists apart.
 */
@Table(name = "MyDiscussionItem")
public class MyDiscussionItem extends Model {
    /**
     * Values for discussType: 1 for the joined list, 2 for the released list.
     */
    public static final int TYPE_JOINED = 1;
    public static final int TYPE_RELEASED = 2;

    @Column(name = "quizId")
    private int quizId;
    @Column(name = "title")
    private String title;
    @Column(name = "content")
    private String content;
    @Column(name = "updateTime")
    private String updateTime;
    @Column(name = "replyCount")
    private int replyCount;
    @Column(name = "diggCount")
    private int diggCount;
    @Column(name = "boardTitle")
    private String boardTitle;
    @Column(name = "imgStores")
    private List<ImageInfo> imgStores;
    /**
     * The author's details, stored as a nested UserInfo object in a single column.
     */
    @Column(name = "userinfo")
    private UserInfo userinfo;
    @Column(name = "discussType")
    private int discussType;
    @Column(name = "userId")
    private long userId;
    @Column(name = "projectId")
    private String projectId;

    public int getQuizId() {
        return quizId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public List<ImageInfo> getImgStores() {
        return imgStores;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setDiscussType(int discussType) {
        this.discussType = discussType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * A holder with public fields for the poster's name, manager flag and logo; it is not a Model,
     * so it has no table of its own.
     */
    public static class UserInfo {
        public String username;
        public boolean isManager;
        public String userLogo;
    }
}
