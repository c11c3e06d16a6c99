/*
 * Marks one message as read: execute passes the stored msgId, a long, to
 * MessageService.readMessage and returns its Integer result.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.service.biz.MessageService;
import com.nd.hy.android.hermes.frame.action.Action;

public class SetMessageReadAction implements Action<Integer> {
    private long msgId;

    public SetMessageReadAction() {

    }

    public SetMessageReadAction(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public Integer execute() throws Exception {
        return MessageService.readMessage(msgId);
    }
}
