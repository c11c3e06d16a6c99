/*
 * Holds an edited discussion's content, title and images, and on execute passes them unchanged to
 * QuizService.editDiscuss, returning its String result.
 */
package com.nd.hy.android.educloud.action;

import com.nd.hy.android.educloud.service.biz.QuizService;
import com.nd.hy.android.hermes.frame.action.Action;

import java.util.ArrayList;

public class EditDiscussAction implements Action<String> {

    private String content;
    private int quizId;
    private String title;
    private ArrayList<Integer> imgStorageIds;
    private ArrayList<String> imgStorageUrls;


    public EditDiscussAction() {

    }

    /**
     * The argument order differs from the field listing: quizId comes before title, and storage
     * IDs come before URLs. Both lists are stored by reference, so changes the caller makes to
     * them afterwards are seen by execute.
     */
    public EditDiscussAction(String content, int quizId, String title, ArrayList<Integer> imgStorageIds, ArrayList<String> imageUrls) {
        this.content = content;
        this.quizId = quizId;

        this.title = title;
        this.imgStorageIds = imgStorageIds;
        this.imgStorageUrls = imageUrls;
    }

    @Override
    public String execute() throws Exception {


        return QuizService.editDiscuss(content, quizId, title, imgStorageIds, imgStorageUrls);
    }
}
