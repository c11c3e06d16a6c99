/*
 * Cached message row from /message/list. The caller fills uid and projectId; the server fills the
 * rest. Among the server fields, only status has a setter, so the local row can be updated without
 * fetching it again.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Message")
public class Message extends Model {

    /**
     * Field uid is stored in the column named userId.
     */
    @Column(name = "userId")
    private long uid;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "msgId")
    private long msgId;
    @Column(name = "title")
    private String title;
    @Column(name = "type")
    private int type;
    @Column(name = "objectId")
    private int objectId;
    @Column(name = "status")
    private int status;
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "data")
    private MessageData data;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing status alters only the object in memory; save() must follow for the row to keep it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public MessageData getData() {
        return data;
    }
}
