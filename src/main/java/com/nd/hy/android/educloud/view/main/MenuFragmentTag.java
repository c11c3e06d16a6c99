package com.nd.hy.android.educloud.view.main;

/**
 * The screens that ContainerActivity and its kin open. Only the first four are held by this app;
 * the others belong to other parts of it.
 */
public enum MenuFragmentTag {
    SystemMsgFragment,
    MyJoinedFragment,
    MyReleaseFragment,
    HomeAriticleListFragment,
    MyLearnTaskFragment,
    QuizDetailFragment,
    ExamDetailFragment,
    TaskDetailFragment,
    PartyWorkDetailFragment,
    ArticleCommentFragment,
    CommonArticleDetailFragment,
    HomeArticleDetailFragment,
    HomeSearchFragment,
    BeautifulHometownActivity
}
