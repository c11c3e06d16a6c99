/*
 * Unread-message count returned by /message/unread.
 */
package com.nd.hy.android.educloud.model;

public class MsgUnread {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
