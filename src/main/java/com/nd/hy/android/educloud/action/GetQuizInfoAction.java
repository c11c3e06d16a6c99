/*
 * Looks up one discussion: the constructor stores quizId, and execute returns the QuizInfo that
 * QuizService.getQuizInfo gives for it; the no-argument constructor leaves the id at 0.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.model.QuizInfo;
import com.nd.hy.android.educloud.service.biz.QuizService;
import com.nd.hy.android.hermes.frame.action.Action;

public class GetQuizInfoAction implements Action<QuizInfo> {
    private int quizId;

    public GetQuizInfoAction() {

    }

    public GetQuizInfoAction(int quizId) {
        this.quizId = quizId;
    }

    @Override
    public QuizInfo execute() throws Exception {
        return QuizService.getQuizInfo(quizId);
    }
}
