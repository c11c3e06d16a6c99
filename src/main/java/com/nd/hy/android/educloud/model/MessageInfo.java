/*
 * One page of messages from /message/list: the server's total count and this page's Message rows.
 */
package com.nd.hy.android.educloud.model;

import java.util.List;

public class MessageInfo {

    private int totalCount;
    private List<Message> messageList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Message> getMessageList() {
        return messageList;
    }
}
