/*
 * Bundles the filter and paging arguments of a home-article list request into an Action; execute
 * forwards all five fields, in constructor order, to HometownService.getHomeArticleList and
 * returns its Integer result.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.service.biz.HometownService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetHomeArticleListAction implements Action<Integer> {
    private int typeId;
    private int areaId;
    private int recomFilter;
    private int pageIndex;
    private int pageSize;

    /**
     * Every field stays 0 when this constructor is used.
     */
    public GetHomeArticleListAction() {

    }

    public GetHomeArticleListAction(int typeId, int areaId, int recomFilter, int pageIndex, int pageSize) {
        this.typeId = typeId;
        this.areaId = areaId;
        this.recomFilter = recomFilter;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public Integer execute() throws Exception {
        return HometownService.getHomeArticleList(typeId, areaId, recomFilter, pageIndex, pageSize);
    }
}
