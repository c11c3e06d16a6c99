/*
 * Cached row of one month's article count, as found in PartyArticleCount.getMonthCounts; month
 * stays the String that was sent, and the caller sets projectId and userId to scope the rows.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "PartyArticleMonthCount")
public class PartyArticleMonthCount extends Model {

    @Column(name = "month")
    private String month;
    @Column(name = "count")
    private int count;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "userId")
    private long userId;

    public String getMonth() {
        return month;
    }

    public int getCount() {
        return count;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
