/*
 * Collects event names as string constants, so the code that posts an event and the code that
 * listens for it use one spelling. Every value in this class is distinct, so each constant names
 * its own event. Values mix camelCase and snake_case and sometimes differ from the constant name,
 * so use the constant rather than a retyped string.
 */
package com.nd.hy.android.educloud.constants;

/**
 * 消息事件集中管理
 */
public class Events {
    /**
     * 别名
     */
    public static final String ADD_ALIAS = "addAlias";

    /**
     * Snake_case values; the case style is part of the value and must be kept as written.
     */
    public static final String CATALOG_LIST_DATA = "catalog_list_data";
    public static final String CATALOG_TYPE_CHANGED = "catalog_type_changed";

    public static final String CLOSE_CATALOG_TYPE_DRAWER = "close_catalog_type_drawer";

    /**
     * 用户登陆成功
     */
    public static final String USER_LOGIN = "userLogin";

    /**
     * 游客登录成功
     */
    public static final String VISITOR_lOGIN = "visitorLoginSuccess";
    /**
     * 课程 游客登陆
     */
    public static final String VISITOR_lOGIN_COURSE = "visitorLoginSuccessCourse";

    /**
     * 开始倒计时
     */
    public static final String START_COUNT = "startCount";


    /**
     * 知识库：创建笔记
     */
    public static final String CREATE_NOTE_SUCCESS = "createNoteSuccess";

    /**
     * 知识库：编辑笔记
     */
    public static final String EDIT_NOTE_SUCCESS = "editNoteSuccess";

    /**
     * 提问：编辑讨论
     */
    public static final String EDIT_DISCUSS_SUCCESS = "editDisCussSuccess";


    /**
     * 新的提问：编辑讨论
     */
    public static final String EDIT_DISCUSS_SUCCESS_NEW = "editDisCussSuccessNew";

    /**
     * 提问：创建讨论
     */
    public static final String CREATE_DISCUSS_SUCCESS = "createDisCussSuccess";

    /**
     * 回答：创建回复
     */
    public static final String CREATE_REPLY_SUCCESS = "createReplySuccess";


    /**
     * 回答：编辑回复
     */
    public static final String EDIT_REPLY_SUCCESS = "editReplySuccess";

    /**
     * The value "getInfoCacheInfo" does not follow the constant name.
     */
    public static final String GET_APP_CACHE_INFO = "getInfoCacheInfo";


    public static final String SAVE_USER_INFO_SUCCESS = "save_user_info_success";

    /**
     * Distinct from MY_DISCUSS_NOTIFY below; this value extends that one, but they are separate
     * strings.
     */
    public static final String MY_DISCUSS_NOTIFY_BY_DEL = "myDiscussNotifyByDel";

    public static final String MY_DISCUSS_NOTIFY = "myDiscussNotify";

    /**
     * 学习方案：同步学习进度
     */
    public static final String SYNC_PROGRESS_NOTIFY = "syncProgressNotify";

    /**
     * 编辑头像
     */
    public static final String CHANGE_PHOTO = "changePhoto";
    /**
     * Same string as BundleKey.REGISTER_USER_AGREEMENT, but declared separately.
     */
    public static final String REGISTER_USER_AGREEMENT = "registerUserAgreement";
    public final static String CHOSE_REGISTER_TYPE = "choseRegisterType";
    public static final String VERIFY_REGISTER_CODE_SUCCESS = "verifyRegisterCodeSuccess";
    public static final String VERIFY_SMS_CODE_SUCCESS = "verifySMSCodeSuccess";

    public static final String UPDATE_COURSE_HOUR = "updateCourseHour";
    public static final String CLICK_HISTORY_ITEM_SEARCH = "clickHistoryItemSearch";
    /**
     * The value is "catchReplySketch", not a spelling of the constant name.
     */
    public static final String CACHE_REPLY_SKETCH = "catchReplySketch";

    public static final String WRITE_NEW_QUIZ = "writeNewQuiz";

    /**
     * mini答题完成
     */
    public final static String EVENT_CLOSE_MINI_EXERCISE = "closeMiniExercise";
    /**
     * mini答题继续学习
     */
    public final static String CONTINUE_STUDY_VIEW = "continueStudyView";
    public final static String RESET_COURSE_PLAYER_SIZE = "resetCoursePlayerSize";

    /**
     * 学习资源结束页面:关闭
     */
    public final static String STUDY_RESOURCE_CLOSE = "studyResourceClose";

    //停止视频
    public final static String PAUSE_VIDEO = "pause_video";
    /**
     * A separate string from PAUSE_VIDEO, not a variant of it.
     */
    public final static String PAUSE_VIDEO_WHILE_OTHER_TERMINAL_PLAY = "pause_video_while_other_terminal_play";

    //播放视频
    public final static String PLAY_VIDEO = "play_video";
    public final static String CONTINUE_PLAY_VIDEO = "continue_play_video";
    public final static String WRITE_NEW_NOTE = "writeNewNote";
    public final static String MAIN_GUIDE_DISMISS = "mainGuideDismiss";
    public final static String READER_GUIDE_DISMISS = "readerGuideDismiss";
    public final static String ARTICLE_COMMENT_PRAISE="articleCommentPraise";
    public final static String ARTICLE_COMMENT_ITEM_CLICK="articleCommentItemClick";
    /**
     * The value starts with "taransfer"; use the constant.
     */
    public final static String TRANSFER_LAST_DOCUMENT_DATA="taransferLastDocData";

    public final static String RANK_PLAN_ITEM="rank_plan_item";
    //学习计划首页监听
    public final static String RANK_LIST_EMPTY ="rank_list_empty";
    public final static String SET_DATE_TIME ="set_date_time";

    public final static String STUDY_EXERCISE_CALLBACK="studyExerciseCallback";


    /**
     * 知识库编辑、删除成功
     */
    public static final String DELETE_COMMENT_SUCCESS = "deleteCommentSuccess";

    /**
     * Snake_case "delete_comment", distinct from DELETE_COMMENT_SUCCESS's "deleteCommentSuccess".
     */
    public static final String DELETE_COMMENT = "delete_comment";

    /**
     * 知识库编辑、删除成功
     */
    public static final String DELETE_DISCUSS_SUCCESS = "deleteDiscusSuccess";

    /**
     * 创建评论成功
     */
    public static final String CREATE_COMMENT_SUCCESS = "createCommentSuccess";

    /**
     * 提问：删除
     */
    public static final String QUIZ_ITEM_DELETE_READY = "quizItemDeleteReady";
    /**
     * 提问：回复删除
     */
    public static final String QUIZ_ITEM_ANSWER_DELETE_READY = "quizItemAnswerDeleteReady";
    /**
     * 提问：编辑
     */
    public static final String QUIZ_ITEM_EDIT_READY = "quizItemEditReady";
    /**
     * 提问：回复编辑
     */
    public static final String QUIZ_ITEM_ANSWER_EDIT_READY = "quizItemAnswerEditReady";
    /**
     * 知识库：笔记编辑
     */
    public static final String NOTE_ITEM_EDIT = "noteItemEdit";

    public static final String DELETE_REPLY = "deleteReply";

    /**
     * "deleteDiscuss" differs from DELETE_DISCUSS_SUCCESS's "deleteDiscusSuccess", so the two
     * never match each other.
     */
    public static final String DELETE_DISCUSS = "deleteDiscuss";

    public static final String DISCUSS_TYPE_CHANGED = "discuss_type_changed";

    /**
     * A new constant must not reuse any value above, or two events would share one name.
     */
    public static final String DELETE_MY_NOTE = "delete_my_note";
}
