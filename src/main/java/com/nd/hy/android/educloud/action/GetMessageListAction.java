/*
 * Carries one page request for the message list; execute hands pageIndex and pageSize to
 * MessageService.getMessageList and returns the MessageInfo it gives back, letting any exception
 * propagate.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.model.MessageInfo;
import com.nd.hy.android.educloud.service.biz.MessageService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetMessageListAction implements Action<MessageInfo> {
    private int pageIndex;
    private int pageSize;

    /**
     * Leaves both paging fields at 0.
     */
    public GetMessageListAction() {

    }

    public GetMessageListAction(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public MessageInfo execute() throws Exception {
        return MessageService.getMessageList(pageIndex, pageSize);
    }
}
