/*
 * Loads one page of articles of a given type through PartyWorkService.getArticleList and returns
 * the PartyWork it gives back.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.model.PartyWork;
import com.nd.hy.android.educloud.service.biz.PartyWorkService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetArticleListAction implements Action<PartyWork> {
    private int typeId;
    private int mIndex;
    private int mSize;

    public GetArticleListAction() {

    }

    /**
     * page and pageSize are stored as mIndex and mSize; the no-argument constructor leaves all
     * three fields at 0.
     */
    public GetArticleListAction(int typeId, int page, int pageSize) {
        this.typeId = typeId;
        this.mIndex = page;
        this.mSize = pageSize;
    }

    @Override
    public PartyWork execute() throws Exception {
        return PartyWorkService.getArticleList(typeId, mIndex, mSize);
    }
}
