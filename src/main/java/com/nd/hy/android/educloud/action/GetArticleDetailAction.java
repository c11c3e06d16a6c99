/*
 * Wraps one article-detail request as an Action: the constructor stores the article id, and
 * execute passes it to PartyWorkService.getArticleDetail and returns that method's String result.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.service.biz.PartyWorkService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetArticleDetailAction implements Action<String> {
    private int articleId;

    /**
     * Leaves articleId at 0.
     */
    public GetArticleDetailAction() {

    }

    public GetArticleDetailAction(int articleId) {
        this.articleId = articleId;
    }

    @Override
    public String execute() throws Exception {
        return PartyWorkService.getArticleDetail(articleId);
    }
}
