/*
 * Asks MessageService for the unread-message count of one type and returns it as a MsgUnread.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.model.MsgUnread;
import com.nd.hy.android.educloud.service.biz.MessageService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetMsgUnreadAction implements Action<MsgUnread> {

    /**
     * The field is boxed, so the no-argument constructor leaves it null, and null is then what
     * getUnreadCount receives.
     */
    Integer type;

    public GetMsgUnreadAction(Integer type) {
        this.type = type;
    }

    public GetMsgUnreadAction() {

    }


    @Override
    public MsgUnread execute() throws Exception {
        return MessageService.getUnreadCount(type);
    }
}
