/*
 * Action for one page of the discussions the user released: execute passes pageIndex and pageSize
 * to QuizService.getMyReleasedDiscussList and returns its Integer.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.service.biz.QuizService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetMyIReleasedDiscussListAction implements Action<Integer> {
    private int pageIndex;
    private int pageSize;

    /**
     * Both paging fields stay 0 here.
     */
    public GetMyIReleasedDiscussListAction() {

    }

    public GetMyIReleasedDiscussListAction(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public Integer execute() throws Exception {
        return QuizService.getMyReleasedDiscussList(pageIndex, pageSize);
    }
}
