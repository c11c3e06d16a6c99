/*
 * Carries the fields of a new discussion post. On execute it hands them to QuizService.createQuiz
 * and returns that call's String result. The board ID decides which createQuiz overload runs.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.service.biz.QuizService;
import com.nd.hy.android.hermes.frame.action.Action;

import java.util.ArrayList;

public class CreateDiscussAction implements Action<String> {

    private String content;
    private String courseId;
    //讨论板块ID
    private int boardId;
    //资源ID
    private int catalogId;
    private ArrayList<Integer> imgStorageIds;

    private String title;


    public CreateDiscussAction() {

    }

    public CreateDiscussAction(String content, String courseId, int catalogId, int boardId, String title, ArrayList<Integer> imageUrlIds) {
        this.content = content;
        this.courseId = courseId;
        this.catalogId = catalogId;
        this.boardId = boardId;
        this.title = title;
        this.imgStorageIds = imageUrlIds;
    }

    @Override
    public String execute() throws Exception {

        // -1 means no board, and that call sends only content, course, catalog and title, so any
        // imgStorageIds are dropped. For example, boardId 5 sends the board ID and the image IDs
        // as well.
        if (-1 == boardId) {

            return QuizService.createQuiz(content, courseId, catalogId, title);
        } else {

            return QuizService.createQuiz(content, courseId, catalogId, boardId, title, imgStorageIds);
        }
    }
}
